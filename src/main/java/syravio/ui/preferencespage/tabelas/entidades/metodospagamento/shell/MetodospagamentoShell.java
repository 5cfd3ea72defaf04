/*
 * Modal dialog that edits one Metodospagamento record taken from the MetodospagamentoContainer.
 * The constructor reads the record from the container, then createContents builds three label/text
 * rows and two buttons. It wraps the comissao text in a FormattedText, binds each text field to a
 * bean property of the record, and registers field validators with a ValidationManager. Because
 * the bindings write edits straight into the shared record, Gravar only has to hand that same
 * object back to the container, which stores it before the dialog is disposed. The comando string
 * goes to the validator and decides whether a duplicate-code check runs.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Metodospagamento;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.MetodospagamentoContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MetodospagamentoShell extends CustomShell {
	
	//************************************************************************************************************************************//
	//                                                            CLASS FIELDS                                                            //
	//************************************************************************************************************************************//
	private Composite  composite_container;
	private Composite  composite_botoes;
	private Text       text_codigo;
	private Label      label_codigo;
	private Text       text_descricao;
	private Label      label_descricao;
	private Text       text_comissao;
	private Label      label_comissao;
	private Button     button_sair;
	private Button     button_gravar;
	private FormattedText format_comissao;
	
	/**
	 * Holds the three text-to-property bindings made in createBindings; it exists before any
	 * widget is created.
	 */
	private final DataBindingContext bindingContext     = new DataBindingContext();
	/**
	 * Registered under the shell title in createValidator; the validator's validateToolbar asks it
	 * whether any field has an error in order to enable or disable Gravar.
	 */
	private final ValidationManager  validationManager  = new ValidationManager();
	private MetodospagamentoShellValidator validator;
	private TraverseSupport          traverseSupport;
	private final MetodospagamentoContainer     tableContainer;
	/**
	 * The record being edited, read from the container once at construction; every change typed
	 * into the fields is written into this same object.
	 */
	private final Metodospagamento     metodopagamento;
	/**
	 * Command passed to the validator; "Novo" and "Duplicar" turn on the duplicate-code check
	 * there.
	 */
	private final String             comando;
	
	//************************************************************************************************************************************//
	//                                                            CONSTRUCTOR                                                             //
	//************************************************************************************************************************************//
	public MetodospagamentoShell(Shell parent_shell,MetodospagamentoContainer tableContainer,String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open; CLOSE and
		// TITLE give a title bar with a close box only.
		super(parent_shell,SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		
		this.tableContainer    = tableContainer;
		// The container must already hold the record to edit when this runs, because
		// createContents binds the fields to this object.
		this.metodopagamento = tableContainer.getMetodopagamento();
		this.comando           = comando;
		
		createContents();
		
		// The shell layout is set after the contents are created, and pack then sizes the shell to
		// the preferred size of the composites.
		this.setLayout(new GridLayout());
		pack();
	}
	
	//************************************************************************************************************************************//
	//                                                            EVENT METHODS                                                           //
	//************************************************************************************************************************************//	
	protected void createContents() {
		// Any exception goes to ExceptionHandler and stops the remaining steps, which would leave
		// the dialog partly built.
		try {
			this.setText(LabelVARS.menu_tabelas_entidades_metodospagamento);
			this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			// The order matters: the widgets must exist before createFormattedTexts wraps
			// text_comissao, format_comissao must exist before createBindings builds its
			// converters, and the validator runs after the bindings have copied the model values
			// into the fields.
			createComposite();
			createButtons();
			createFormattedTexts();
			createBindings();
			createValidator();
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	private void createComposite() {
		this.composite_container = new Composite(this,SWT.NONE);
		// Two columns: each label sits right-aligned in the first column and its text field in the
		// second.
		SWTFactory.newGridLayout(composite_container,2);
		
		// *** CÓDIGO *** //
		this.label_codigo = new Label(composite_container,SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		label_codigo.setText(LabelVARS.metodospagamento_codigo);
		
		this.text_codigo = new Text(composite_container, SWT.BORDER);
		// The cell grabs extra width but the field stays left-aligned, so widthHint alone fixes
		// the field at 100 pixels.
		GridData gd_text_codigo = new GridData(SWT.LEFT,SWT.CENTER,true,false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// *** DESCRIÇÃO *** //
		this.label_descricao = new Label(composite_container,SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		label_descricao.setText(LabelVARS.metodospagamento_descricao);	
		
		this.text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT,SWT.CENTER,true,false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
		
		// *** COMISSÃO *** //
		this.label_comissao = new Label(composite_container,SWT.NONE);
		label_comissao.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		label_comissao.setText(LabelVARS.metodospagamento_comissao);	
		
		// SWT.RIGHT right-aligns the typed text, since this field holds a number.
		this.text_comissao = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_comissao = new GridData(SWT.LEFT,SWT.CENTER,true,false);
		gd_text_comissao.widthHint = 100;
		text_comissao.setLayoutData(gd_text_comissao);
	}
	private void createButtons() {
		this.composite_botoes = new Composite(this,SWT.NONE);
		// Puts the Gravar/Sair row at the right edge, below the form.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		SWTFactory.newGridLayout(composite_botoes,2);
		
		this.button_gravar = new Button(composite_botoes,SWT.NONE);
		// GridData(80,30) gives every button the same width and height hint.
		button_gravar.setLayoutData(new GridData(80,30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		this.button_sair = new Button(composite_botoes,SWT.NONE);
		button_sair.setLayoutData(new GridData(80,30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	public void createFormattedTexts() {
		// Wraps the existing text_comissao instead of creating a new widget; the returned
		// FormattedText feeds both converters in createBindings and the comissao validator.
		this.format_comissao = FormattedTextFactory.createNumberFormattedText(text_comissao,"metodospagamento","comissao");		
	}
	private void createBindings() {
		try {
			IObservableValue observe_model_codigo      = BeansObservables.observeValue(metodopagamento,"codigo");
			// SWT.Modify pushes the text to the model on every change, not only when focus leaves
			// the field.
			ISWTObservableValue observe_text_codigo  = SWTObservables.observeText(text_codigo,SWT.Modify);
			
			IObservableValue observe_model_descricao      = BeansObservables.observeValue(metodopagamento,"descricao");
			ISWTObservableValue observe_text_descricao  = SWTObservables.observeText(text_descricao,SWT.Modify);
			
			// Despite its name, this observes the "comissao" property.
			IObservableValue observe_model_periodo      = BeansObservables.observeValue(metodopagamento,"comissao");
			ISWTObservableValue observe_text_comissao  = SWTObservables.observeText(text_comissao,SWT.Modify);
			// Target-to-model strategy: parses the field text into a BigDecimal using the format
			// of format_comissao.
			UpdateValueStrategy conversor_comissao_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_comissao));
			// Model-to-target strategy: formats the stored BigDecimal back into text with the same
			// FormattedText.
			UpdateValueStrategy conversor_comissao_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_comissao));
			
			// codigo and descricao use the default strategies, so the String is copied in both
			// directions without conversion.
			bindingContext.bindValue(observe_text_codigo,observe_model_codigo);			
			bindingContext.bindValue(observe_text_descricao,observe_model_descricao);
			// In bindValue the third argument updates the model from the text and the fourth
			// updates the text from the model.
			bindingContext.bindValue(observe_text_comissao,observe_model_periodo,conversor_comissao_string_bigdecimal,conversor_comissao_bigdecimal_string);
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	public void createValidator() {
		this.validator = new MetodospagamentoShellValidator(comando,this); 
		this.validator.registerValidator("metodospagamento","codigo",label_codigo,text_codigo,18);
		this.validator.registerValidator("metodospagamento","descricao",label_descricao,text_descricao,4);
		// The comissao field is registered with the FormattedText, not the raw Text, so validation
		// goes through the formatted value.
		this.validator.registerValidator("comissao",label_comissao,format_comissao,4);
		// The validator is keyed by the shell title, which createContents sets before this step
		// runs.
		this.validationManager.registerValidator(this.getText(),validator);
		
		// Runs the validators once at opening so Gravar starts enabled or disabled according to
		// the loaded values.
		this.validationManager.processValidators();
	}
	private void addKeysListeners() {
		this.traverseSupport = new TraverseSupport();
		// Only the three input fields get traverse support; the buttons are not registered.
		this.traverseSupport.addTraverseSupport(text_codigo);
		this.traverseSupport.addTraverseSupport(text_descricao);
		this.traverseSupport.addTraverseSupport(text_comissao);
	}
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any other source, which here can only be button_sair, closes without calling the
				// container, although the bindings have already written the typed values into the
				// record object.
				if (e.getSource() == button_gravar) actionGravar();
				else dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e) {}
			public void shellClosed(ShellEvent e) {}
		};
		DisposeListener disposeListener = new DisposeListener() {
			// Clears the status bar message whenever the dialog goes away, whether through Gravar,
			// Sair or the close box.
			public void widgetDisposed(DisposeEvent e) {ColibriGUI.getStatusbar().clearMessage();}
		};
		
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	//************************************************************************************************************************************//
	//                                                            ACTION METHODS                                                          //
	//************************************************************************************************************************************//
	public void actionGravar() {
		try {
			// actionGravar is public, so it checks the button state itself; while a validation
			// error keeps Gravar disabled, nothing is stored.
			if (button_gravar.isEnabled()) {
				// Hands back the same object the bindings have been editing, and insertObject then
				// persists it.
				tableContainer.setMetodopagamento(metodopagamento);
				tableContainer.insertObject();
				// Reached only if insertObject does not throw; on failure the exception goes to
				// ExceptionHandler and the dialog stays open with its values.
				dispose();
			}
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	//************************************************************************************************************************************//
	//                                                            GETTER & SETTER METHODS                                                 //
	//************************************************************************************************************************************//
	public ValidationManager getValidationManager() {return validationManager;}
	public Button getButton_gravar() {return button_gravar;}
	public Button getButton_sair() {return button_sair;}

}
