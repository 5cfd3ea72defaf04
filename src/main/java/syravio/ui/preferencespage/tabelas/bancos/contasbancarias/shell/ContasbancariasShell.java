/*
 * Runs a modal dialog for editing one bank account record that it takes from a
 * ContasbancariasContainer. It builds a two-column form and binds each widget to a bean property
 * of that record with JFace data binding. It registers per-field validators that decide whether
 * the save button is enabled, and on save it returns the record to the container and inserts it.
 * createContents fixes the order of setup: widgets first, then the combo registration and the
 * formatted saldo text, then the bindings and validators that depend on them. A dispose listener
 * releases the combo registration and the binding context and clears the status bar.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Contasbancarias;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.IntegerToString;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.dao.model.converters.StringToInteger;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.ContasbancariasContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ContasbancariasShell extends CustomShell
{
   private Composite composite_container;
   private Composite composite_botoes;
   private Text text_codigo;
   private Label label_codigo;
   private Text text_abreviaturabanco;
   private Label label_abreviaturabanco;
   private Text text_numeroconta;
   private Label label_numeroconta;
   private Text text_nib;
   private Label label_nib;
   private Text text_nomebanco;
   private Label label_nomebanco;
   private Text text_titular;
   private Label label_titular;
   private Text text_morada;
   private Label label_morada;
   private Label label_codigopostal;
   private Combo combo_codigospostais;
   private ComboViewer comboViewer_codigospostais;
   private Text text_contacto;
   private Label label_contacto;
   private Text text_telefone;
   private Label label_telefone;
   private Text text_fax;
   private Label label_fax;
   private Text text_email;
   private Label label_email;
   private Text text_ultimocheque;
   private Label label_ultimocheque;
   private Text text_observacoes;
   private Label label_observacoes;
   private Text text_saldo;
   private Label label_saldo;
   private Button button_sair;
   private Button button_gravar;
   private FormattedText format_saldo;
   
   private final DataBindingContext bindingContext = new DataBindingContext();
   private final ValidationManager validationManager = new ValidationManager();
   private ContasbancariasShellValidator validator;
   private TraverseSupport traverseSupport;
   
   /**
    * Source and destination of the record: it supplies the record at construction, and
    * actionGravar hands the record back and calls insertObject on it.
    */
   private final ContasbancariasContainer tableContainer;
   /**
    * Whatever object the container returns here is the one the bindings edit in place, keystroke
    * by keystroke, before any save happens.
    */
   private final Contasbancarias contabancaria;
   /**
    * Passed unchanged to the validator, which uses it to decide whether a duplicate codigo is an
    * error.
    */
   private final String comando;
   
   public ContasbancariasShell( final Shell parent_shell,
		   						final ContasbancariasContainer tableContainer,
		   						final String comando )
   {
	   // PRIMARY_MODAL blocks input to the parent shell while this dialog is open, and TITLE and
	   // CLOSE give it a title bar with a close box but no resize.
	   super( parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE );
	   
	   this.tableContainer = tableContainer;
	   // Must be read before createContents runs, because createBindings and the validator both
	   // use this field.
	   this.contabancaria = tableContainer.getContabancaria();
	   this.comando = comando;
	   
       // The layout is set and pack is called after all children exist, because pack sizes the
       // shell from the preferred sizes of its children.
       this.createContents();
       this.setLayout( new GridLayout() );
       this.pack();
   }
   
   /**
    * The step order matters. createFormattedTexts must run after createComposite, because it wraps
    * text_saldo, and before createBindings and createValidator, which both read format_saldo.
    * registerCombos must come before createBindings, which fetches the combo converter by the same
    * key.
    */
   protected void createContents()
   {
	   try
	   {
		   this.setText( LabelVARS.menu_tabelas_bancos_contasbancarias );
		   this.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_EDITAR ) );
			
		   this.createComposite();
		   this.createButtons();
		   this.registerCombos();
		   this.createFormattedTexts();
		   this.createBindings();
		   this.createValidator();
		   this.createShellListeners();
		   this.addKeysListeners();
		   this.addButtonsListeners();
	   }
	   catch( RuntimeException e ){ ExceptionHandler.error( e ); }
   }
   
   private void createComposite()
   {
	   // composite_container
	   composite_container = new Composite( this, SWT.NONE );
	   // With two columns, every label and widget pair below fills one row, so the creation order
	   // is the row order of the form.
	   SWTFactory.newGridLayout( composite_container, 2 );
	   
	   // label_codigo
	   label_codigo = new Label( composite_container, SWT.NONE );
	   // Labels are right-aligned in the first column so that they sit flush against their fields.
	   label_codigo.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_codigo.setText( LabelVARS.contasbancarias_codigo );
	   
	   // text_codigo
	   text_codigo = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_codigo = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   // widthHint sets the preferred width in pixels that pack uses; grabbing excess space is
	   // enabled, but the field stays left-aligned at this width.
	   gd_text_codigo.widthHint = 100;
	   text_codigo.setLayoutData( gd_text_codigo );
	   
	   // label_abreviaturabanco
	   label_abreviaturabanco = new Label( composite_container, SWT.NONE );
	   label_abreviaturabanco.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_abreviaturabanco.setText( LabelVARS.contasbancarias_abreviaturabanco );
	   
	   // text_abreviaturabanco
	   text_abreviaturabanco = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_abreviaturabanco = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_abreviaturabanco.widthHint = 100;
	   text_abreviaturabanco.setLayoutData( gd_text_abreviaturabanco );
	   
	   // label_numeroconta
	   label_numeroconta = new Label( composite_container, SWT.NONE );
	   label_numeroconta.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_numeroconta.setText( LabelVARS.contasbancarias_numeroconta );
	   
	   // text_numeroconta
	   text_numeroconta = new Text( composite_container, SWT.LEFT | SWT.BORDER );
	   GridData gd_text_numeroconta = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_numeroconta.widthHint = 200;
	   text_numeroconta.setLayoutData( gd_text_numeroconta );
	   
	   // label_nib
	   label_nib = new Label( composite_container, SWT.NONE );
	   label_nib.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_nib.setText( LabelVARS.contasbancarias_nib );
	   
	   // text_nib
	   text_nib = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_nib = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_nib.widthHint = 200;
	   text_nib.setLayoutData( gd_text_nib );
	   
	   // label_nomebanco
	   label_nomebanco = new Label( composite_container, SWT.NONE );
	   label_nomebanco.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_nomebanco.setText( LabelVARS.contasbancarias_nomebanco );
	   
	   // text_nomebanco
	   text_nomebanco = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_nomebanco = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_nomebanco.widthHint = 300;
	   text_nomebanco.setLayoutData( gd_text_nomebanco );
	   
	   // label_titular
	   label_titular = new Label( composite_container, SWT.NONE );
	   label_titular.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_titular.setText( LabelVARS.contasbancarias_titular );
	   
	   // text_titular
	   text_titular = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_titular = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_titular.widthHint = 300;
	   text_titular.setLayoutData( gd_text_titular );
	   
	   // label_morada
	   label_morada = new Label( composite_container, SWT.NONE );
	   label_morada.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_morada.setText( LabelVARS.contasbancarias_morada );
	   
	   // text_morada
	   text_morada = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_morada = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_morada.widthHint = 400;
	   text_morada.setLayoutData( gd_text_morada );

	   // label_codigo_postal
	   label_codigopostal = new Label( composite_container, SWT.NONE );
	   GridData gd_label_codigo_postal = new GridData( SWT.RIGHT, SWT.CENTER, false, false );
	   label_codigopostal.setLayoutData( gd_label_codigo_postal );
	   label_codigopostal.setText( LabelVARS.armazens_codigopostal );
	   
	   // combo_codigos_postais
	   combo_codigospostais = new Combo( composite_container, SWT.BORDER );
	   combo_codigospostais.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, true, false ) );
	   // Shows up to 20 entries in the drop-down before it scrolls.
	   combo_codigospostais.setVisibleItemCount(  20  );
	   // The viewer wraps the combo so that its selection can be observed as an object; it is
	   // filled through the ComboManager registration under "codigospostais".
	   comboViewer_codigospostais = new ComboViewer( combo_codigospostais );
	   
	   // label_contacto
	   label_contacto = new Label( composite_container, SWT.NONE );
	   label_contacto.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_contacto.setText( LabelVARS.contasbancarias_contacto );
	   
	   // text_contacto
	   text_contacto = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_contacto = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_contacto.widthHint = 300;
	   text_contacto.setLayoutData( gd_text_contacto );
	   
	   // label_telefone
	   label_telefone = new Label( composite_container, SWT.NONE );
	   label_telefone.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_telefone.setText( LabelVARS.contasbancarias_telefone );
	   
	   // text_telefone
	   text_telefone = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_telefone = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_telefone.widthHint = 100;
	   text_telefone.setLayoutData( gd_text_telefone );
	   
	   // label_fax
	   label_fax = new Label( composite_container, SWT.NONE );
	   label_fax.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_fax.setText( LabelVARS.contasbancarias_fax );
	   
	   // text_fax
	   text_fax = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_fax = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_fax.widthHint = 100;
	   text_fax.setLayoutData( gd_text_fax );
	   
	   // label_email
	   label_email = new Label( composite_container, SWT.NONE );
	   label_email.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_email.setText( LabelVARS.contasbancarias_email );
	   
	   // text_email
	   text_email = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_email = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_email.widthHint = 200;
	   text_email.setLayoutData( gd_text_email );
	   
	   // label_ultimocheque
	   label_ultimocheque = new Label( composite_container, SWT.NONE );
	   label_ultimocheque.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_ultimocheque.setText( LabelVARS.contasbancarias_ultimocheque );
	   
	   // text_ultimocheque
	   text_ultimocheque = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_ultimocheque = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_ultimocheque.widthHint = 100;
	   text_ultimocheque.setLayoutData( gd_text_ultimocheque );
	   
	   // label_observacoes
	   label_observacoes = new Label( composite_container, SWT.NONE );
	   label_observacoes.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_observacoes.setText( LabelVARS.contasbancarias_obs );
	   
	   // text_observacoes
	   text_observacoes = new Text( composite_container, SWT.BORDER );
	   GridData gd_text_observacoes = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_observacoes.widthHint = 300;
	   text_observacoes.setLayoutData( gd_text_observacoes );
	   
	   // label_saldo
	   label_saldo = new Label( composite_container, SWT.NONE );
	   label_saldo.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   label_saldo.setText( LabelVARS.contasbancarias_saldo );
	   
	   // text_saldo
	   text_saldo = new Text( composite_container, SWT.BORDER | SWT.RIGHT );
	   GridData gd_text_saldo = new GridData( SWT.LEFT, SWT.CENTER, true, false );
	   gd_text_saldo.widthHint = 100;
	   text_saldo.setLayoutData( gd_text_saldo );
   }
   
   private void createButtons()
   {
   	   // composite_botoes
	   composite_botoes = new Composite( this, SWT.NONE );
	   // The button row is a second child of the shell's one-column layout, so it appears below
	   // the form, aligned to the right.
	   composite_botoes.setLayoutData( new GridData( SWT.RIGHT, SWT.CENTER, false, false ) );
	   SWTFactory.newGridLayout( composite_botoes, 2 );
	   
	   // button_gravar
	   button_gravar = new Button( composite_botoes, SWT.NONE );
	   // Both buttons get a fixed 80 by 30 pixel size so that they stay the same size whatever
	   // their label text.
	   button_gravar.setLayoutData( new GridData( 80, 30 ) );
	   button_gravar.setText( LabelVARS.botao_gravar[1] );
	   
	   // button_sair
	   button_sair = new Button( composite_botoes, SWT.NONE );
	   button_sair.setLayoutData( new GridData( 80, 30 ) );
	   button_sair.setText( LabelVARS.botao_sair );
   }
   
   private void registerCombos()
   {
	   // The key "codigospostais" must match the one passed to ComboManager.getConverter in
	   // createBindings.
	   ComboManager.register( "codigospostais", comboViewer_codigospostais );
   }
   
   private void disposeCombos()
   {
	   // Called only from the dispose listener, which undoes registerCombos when the shell is
	   // destroyed.
	   ComboManager.dispose( comboViewer_codigospostais );
   }
   
   public void createFormattedTexts()
   {
	   // The result is shared by the saldo converters in both directions and by the saldo
	   // validator, so those must be created after this call.
	   format_saldo = FormattedTextFactory.createNumberFormattedText( text_saldo, "contasbancarias", "saldo" );
   }
   
   /**
    * Each field pairs a bean property observable with a widget observable. SWT.Modify pushes text
    * into the model on every keystroke rather than on focus loss.
    */
   @SuppressWarnings("unchecked")
   private void createBindings()
   {
	   try
	   {
		   IObservableValue observe_model_codigo =
			   BeansObservables.observeValue( contabancaria, "codigo" );
		   ISWTObservableValue observe_text_codigo =
			   SWTObservables.observeText( text_codigo, SWT.Modify );
		   
		   IObservableValue observe_model_abreviaturabanco =
			   BeansObservables.observeValue( contabancaria, "abreviaturabanco" );
		   ISWTObservableValue observe_text_abreviaturabanco =
			   SWTObservables.observeText( text_abreviaturabanco, SWT.Modify );
		   
		   IObservableValue observe_model_numeroconta =
			   BeansObservables.observeValue( contabancaria, "numeroconta" );
		   ISWTObservableValue observe_text_numeroconta =
			   SWTObservables.observeText( text_numeroconta, SWT.Modify );
		   
		   IObservableValue observe_model_nib =
			   BeansObservables.observeValue( contabancaria, "nib" );
		   ISWTObservableValue observe_text_nib =
			   SWTObservables.observeText( text_nib, SWT.Modify );
		   
		   IObservableValue observe_model_nomebanco =
			   BeansObservables.observeValue( contabancaria, "nomebanco" );
		   ISWTObservableValue observe_text_nomebanco =
			   SWTObservables.observeText( text_nomebanco, SWT.Modify );
		   
		   IObservableValue observe_model_titular =
			   BeansObservables.observeValue( contabancaria, "titular" );
		   ISWTObservableValue observe_text_titular =
			   SWTObservables.observeText( text_titular, SWT.Modify );
		   
		   IObservableValue observe_model_morada =
			   BeansObservables.observeValue( contabancaria, "morada" );
		   ISWTObservableValue observe_text_morada =
			   SWTObservables.observeText( text_morada, SWT.Modify );
		   
		   IViewerObservableValue observe_combo_codigospostais =
			   ViewersObservables.observeSingleSelection( comboViewer_codigospostais );
		   // Unlike the other properties, the realm is given explicitly here, as the default
		   // realm.
		   IObservableValue observe_model_codigospostais =
			   BeansObservables.observeValue( Realm.getDefault(), contabancaria, "codigopostal" );
		   
		   IObservableValue observe_model_contacto =
			   BeansObservables.observeValue( contabancaria, "contacto" );
		   ISWTObservableValue observe_text_contacto =
			   SWTObservables.observeText( text_contacto, SWT.Modify );
		   
		   IObservableValue observe_model_telefone =
			   BeansObservables.observeValue( contabancaria, "telefone" );
		   ISWTObservableValue observe_text_telefone =
			   SWTObservables.observeText( text_telefone, SWT.Modify );
		   
		   IObservableValue observe_model_fax =
			   BeansObservables.observeValue( contabancaria, "fax" );
		   ISWTObservableValue observe_text_fax =
			   SWTObservables.observeText( text_fax, SWT.Modify );
		   
		   IObservableValue observe_model_email =
			   BeansObservables.observeValue( contabancaria, "email" );
		   ISWTObservableValue observe_text_email =
			   SWTObservables.observeText( text_email, SWT.Modify );
		   
		   IObservableValue observe_model_ultimocheque =
			   BeansObservables.observeValue( contabancaria, "ultimocheque" );
		   ISWTObservableValue observe_text_ultimocheque =
			   SWTObservables.observeText( text_ultimocheque, SWT.Modify );
		   
		   IObservableValue observe_model_observacoes =
			   BeansObservables.observeValue( contabancaria, "obs" );
		   ISWTObservableValue observe_text_observacoes =
			   SWTObservables.observeText( text_observacoes, SWT.Modify );
		   
		   IObservableValue observe_model_saldo =
			   BeansObservables.observeValue( contabancaria, "saldo" );
		   ISWTObservableValue observe_text_saldo =
			   SWTObservables.observeText( text_saldo, SWT.Modify );
		   
           // converters
		   UpdateValueStrategy conversor_codigospostais_obj_combo =
			   new UpdateValueStrategy()
			   	.setConverter( ComboManager.getConverter( "codigospostais" ) );        
		   UpdateValueStrategy conversor_saldo_string_bigdecimal =
			   new UpdateValueStrategy()
			    .setConverter( new StringToBigDecimalFormatted( format_saldo ) );
		   UpdateValueStrategy conversor_saldo_bigdecimal_string =
			   new UpdateValueStrategy()
			    .setConverter( new BigDecimalToStringFormatted( format_saldo ) );
		   UpdateValueStrategy conversor_string_integer =
			   new UpdateValueStrategy()
			    .setConverter( new StringToInteger() );
		   UpdateValueStrategy conversor_integer_string =
			   new UpdateValueStrategy()
			    .setConverter( new IntegerToString() );
		        
		   // bindings
		   bindingContext.bindValue( observe_text_codigo, observe_model_codigo );
		   bindingContext.bindValue( observe_text_abreviaturabanco, observe_model_abreviaturabanco );
		   bindingContext.bindValue( observe_text_numeroconta, observe_model_numeroconta );
		   bindingContext.bindValue( observe_text_nib, observe_model_nib );
		   bindingContext.bindValue( observe_text_nomebanco, observe_model_nomebanco );
		   bindingContext.bindValue( observe_text_titular, observe_model_titular );
		   bindingContext.bindValue( observe_text_morada, observe_model_morada );
		   // A null target-to-model strategy means the selected combo element is written to
		   // codigopostal with the default strategy. Only the model-to-combo direction goes
		   // through the ComboManager converter.
		   bindingContext.bindValue( observe_combo_codigospostais, observe_model_codigospostais, null, conversor_codigospostais_obj_combo );
		   bindingContext.bindValue( observe_text_contacto, observe_model_contacto );
		   bindingContext.bindValue( observe_text_telefone, observe_model_telefone );
		   bindingContext.bindValue( observe_text_fax, observe_model_fax );
		   bindingContext.bindValue( observe_text_email, observe_model_email );
		   // ultimocheque is converted to an Integer in the model, while the Text holds a string,
		   // so both directions need a converter.
		   bindingContext.bindValue( observe_text_ultimocheque, observe_model_ultimocheque, conversor_string_integer, conversor_integer_string );
		   bindingContext.bindValue( observe_text_observacoes, observe_model_observacoes );
		   // The balance is parsed into and formatted from the BigDecimal property through
		   // format_saldo, so the text follows that formatter's number pattern.
		   bindingContext.bindValue( observe_text_saldo, observe_model_saldo, conversor_saldo_string_bigdecimal, conversor_saldo_bigdecimal_string );
	   }
	   catch ( Exception e ) { ExceptionHandler.error( e ); }
   }
   
   
   /**
    * The trailing number passed with each field is handed to FieldValidator as is; its meaning is
    * defined there. saldo uses the overload that takes the FormattedText and no table name.
    */
   public void createValidator()
   {
	   validator = new ContasbancariasShellValidator( comando, this );
	   validator.registerValidator( "contasbancarias", "codigo", label_codigo, text_codigo, 18 );
	   validator.registerValidator( "contasbancarias", "abreviaturabanco", label_abreviaturabanco, text_abreviaturabanco, 4 );
	   validator.registerValidator( "contasbancarias", "numeroconta", label_numeroconta, text_numeroconta, 0 );
	   validator.registerValidator( "contasbancarias", "nib", label_nib, text_nib, 0 );
	   validator.registerValidator( "contasbancarias", "nomebanco", label_nomebanco, text_nomebanco, 0 );
	   validator.registerValidator( "contasbancarias", "titular", label_titular, text_titular, 0 );
	   validator.registerValidator( "contasbancarias", "morada", label_morada, text_morada, 0 );
	   validator.registerValidator( "contasbancarias", "contacto", label_contacto, text_contacto, 0 );
	   validator.registerValidator( "contasbancarias", "telefone", label_telefone, text_telefone, 0 );
	   validator.registerValidator( "contasbancarias", "fax", label_fax, text_fax, 0 );
	   validator.registerValidator( "contasbancarias", "email", label_email, text_email, 0 );
	   validator.registerValidator( "contasbancarias", "ultimocheque", label_ultimocheque, text_ultimocheque, 0 );
	   validator.registerValidator( "contasbancarias", "obs", label_observacoes, text_observacoes, 0 );
	   validator.registerValidator( "saldo", label_saldo, format_saldo, 1 );
	   validator.registerValidator( "contasbancarias", "codigopostal", label_codigopostal, combo_codigospostais, 0 );
	   // The manager keys the validator by the shell title, which createContents set before this
	   // runs.
	   validationManager.registerValidator( this.getText(), validator );
	   // Called after every field is registered, so the processing covers the whole form.
	   validationManager.processValidators();
   }
   
   private void addKeysListeners()
   {
	   // Fields are added in the same order as the form rows, which the traversal helper follows.
	   traverseSupport = new TraverseSupport();
	   traverseSupport.addTraverseSupport( text_codigo );
	   traverseSupport.addTraverseSupport( text_abreviaturabanco );
	   traverseSupport.addTraverseSupport( text_numeroconta );
	   traverseSupport.addTraverseSupport( text_nib );
	   traverseSupport.addTraverseSupport( text_nomebanco );
	   traverseSupport.addTraverseSupport( text_titular );
	   traverseSupport.addTraverseSupport( text_morada );
	   traverseSupport.addTraverseSupport( combo_codigospostais );
	   traverseSupport.addTraverseSupport( text_contacto );
	   traverseSupport.addTraverseSupport( text_telefone );
	   traverseSupport.addTraverseSupport( text_fax );
	   traverseSupport.addTraverseSupport( text_email );
	   traverseSupport.addTraverseSupport( text_ultimocheque );
	   traverseSupport.addTraverseSupport( text_observacoes );
	   traverseSupport.addTraverseSupport( text_saldo );
   }
   
   private void addButtonsListeners()
   {
	   // One listener serves both buttons: only button_gravar saves, and any other source, which
	   // here is button_sair, just closes the dialog.
	   SelectionListener selectionListener = new SelectionAdapter()
	   {
		   @Override
		   public void widgetSelected( SelectionEvent e )
		   {
			   if( e.getSource() ==  button_gravar ) actionGravar();
			   else dispose();
		   }
	   };
	   
	   button_gravar.addSelectionListener( selectionListener );
	   button_sair.addSelectionListener( selectionListener );
   }
   
   private void createShellListeners()
   {
	   // Every callback is empty, so this adapter changes no behaviour; closing with the title bar
	   // box still disposes the shell and fires the dispose listener.
	   ShellAdapter shellListener = new ShellAdapter()
	   {
			@Override
			public void shellActivated( ShellEvent e ) { }
			@Override
			public void shellDeactivated( ShellEvent e ) { }
			@Override
			public void shellClosed( ShellEvent e ) { }
	   };
	   
	   DisposeListener disposeListener = new DisposeListener()
	   {
		    // Runs however the shell is disposed (save, exit or close box). It frees the combo
		    // registration and disposes the bindings so that they stop writing into the record.
		    public void widgetDisposed( DisposeEvent e )
		    {
		    	disposeCombos();
		    	bindingContext.dispose();
		    	ColibriGUI.getStatusbar().clearMessage();
		    }
	   };
	   
	   this.addShellListener( shellListener );
	   this.addDisposeListener( disposeListener );
   }
   
   /**
    * Saving is gated on the button's enabled state, which validateToolbar turns off while the
    * ValidationManager reports an error, so a call while fields are invalid does nothing.
    */
   public void actionGravar()
   {
	   try
	   {
		   if( button_gravar.isEnabled() )
	   	   {
			   // Hands the edited record back before insertObject runs. dispose follows only if
			   // the insert does not throw; on an exception the error is reported and the dialog
			   // stays open for correction.
			   tableContainer.setContabancaria( contabancaria );
			   tableContainer.insertObject();
			   dispose();
		   }
	   }
	   catch( Exception e ) { ExceptionHandler.error( e ); }
   }
   
   /**
    * These accessors exist for ContasbancariasShellValidator, which reads the error state and
    * toggles both buttons through them.
    */
   public ValidationManager getValidationManager(){ return validationManager; }
   
   public Button getButton_gravar() { return button_gravar; }
   public Button getButton_sair() { return button_sair; }
   
}
