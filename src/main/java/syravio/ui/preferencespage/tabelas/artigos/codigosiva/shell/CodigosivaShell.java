/*
 * Builds a primary-modal window that edits one Codigosiva record taken from the container, tying
 * five input widgets to its properties through JFace data binding, with converters for the rate
 * text and for the two read-only combos. The constructor runs createContents, which builds widgets
 * first and then the formatted-text wrapper, bindings, validator and listeners; each later step
 * uses widgets made by an earlier one. The validator's validateToolbar turns the save button on or
 * off through the getters at the end. Saving hands the bound record back to the container, calls
 * insertObject and disposes the window, and every disposal clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell;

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
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Interface Gráfica da Janela codigosiva 
 **/

public class CodigosivaShell extends CustomShell {

	// Composites
	private Composite composite_container;
	private Composite composite_botoes;
	
	// Labels
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_taxa;
	private Label label_taxa;
	private Label label_tipotaxa;
	private Combo combo_tipotaxa;
	private ComboViewer comboviewer_tipotaxa;
	private Label label_espacofiscal;
	private Combo combo_espacofiscal;
	private ComboViewer comboviewer_espacofiscal;
	
	// Buttons
	private Button button_sair;
	private Button button_gravar;
	
	// Formatted Texts
	private FormattedText format_taxa;
	
	// Managers
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CodigosivaShellValidator validator;
	private TraverseSupport traverseSupport;	

	// Objects
	private final CodigosivaContainer tableContainer;	
	private final Codigosiva codigoiva;
	private final String comando;		

	//--------------------------------------------------------------------------------------//		
	
	public CodigosivaShell(Shell parent_shell, CodigosivaContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this window is open, and
		// CLOSE|TITLE gives a title bar with only a close control, without resize, minimize or
		// maximize.
		super(parent_shell, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		// This one instance is what the bindings edit and what actionGravar hands back, so user
		// edits reach it directly as they are typed rather than through a copy.
		this.codigoiva = tableContainer.getCodigoiva();
		this.comando = comando;
		// Widgets must exist before pack so it can size the shell from them; setLayout gives the
		// shell a single-column grid, stacking the field composite above the button composite.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	//--------------------------------------------------------------------------------------//

	protected void createContents() {

		// Any setup failure goes to ExceptionHandler instead of propagating, so the constructor
		// still finishes and the window can open partly built.
		try {
			// GUI
			setText(LabelVARS.menu_tabelas_artigos_codigosiva);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// SHELL
			createComposite();
			// Order matters here: the formatted text wraps text_taxa, the bindings need
			// format_taxa and the combo viewers, the validator needs the labels, fields and
			// buttons, and the button listeners need the buttons.
			createFormattedTexts();
			createButtons();
			createBindings();
			createValidator();
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
			
		}

		catch (Exception e) {
			// Once an exception is caught, the remaining setup steps are skipped.
			ExceptionHandler.error(e);
		}
	}

	//--------------------------------------------------------------------------------------//

	private void createComposite() {

		composite_container = new Composite(this, SWT.NONE);
		// Two columns give each row a right-aligned label followed by its input.
		SWTFactory.newGridLayout(composite_container, 2);
		
		// CODIGO
		label_codigo = new Label(composite_container, SWT.NONE) ;
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));	
		label_codigo.setText(LabelVARS.codigosiva_codigo);		
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);	

		// DESCRICAO
		label_descricao = new Label(composite_container, SWT.NONE) ;
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));	
		label_descricao.setText(LabelVARS.codigosiva_descricao);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);	

		// TAXA
		label_taxa = new Label(composite_container, SWT.NONE) ;
		label_taxa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));	
		label_taxa.setText(LabelVARS.codigosiva_taxa);
		
		text_taxa = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_taxa = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_taxa.widthHint = 100;
		text_taxa.setLayoutData(gd_text_taxa);
		
		// TIPOTAXA
		label_tipotaxa = new Label(composite_container, SWT.NONE) ;
		label_tipotaxa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));	
		label_tipotaxa.setText(LabelVARS.codigosiva_tipotaxa);

		// READ_ONLY limits the choice to the ComboVARS items, and the same array is handed to the
		// converters in createBindings.
		combo_tipotaxa = new Combo(composite_container, SWT.READ_ONLY);
		combo_tipotaxa.setItems(ComboVARS.codigosiva_tipotaxa);
		combo_tipotaxa.setVisibleItemCount(20);		
		comboviewer_tipotaxa = SWTFactory.newComboViewer(combo_tipotaxa);
				
		// ESPACOFISCAL
		label_espacofiscal = new Label(composite_container, SWT.NONE) ;
		label_espacofiscal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));	
		label_espacofiscal.setText(LabelVARS.codigosiva_espacofiscal);

		combo_espacofiscal = new Combo(composite_container, SWT.READ_ONLY);
		combo_espacofiscal.setItems(ComboVARS.codigosiva_espacofiscal);
		combo_espacofiscal.setVisibleItemCount(20);
		comboviewer_espacofiscal = SWTFactory.newComboViewer(combo_espacofiscal);
		
	}

	//--------------------------------------------------------------------------------------//

	private void createButtons() {
		// Created after the field composite, so it sits below it, aligned to the right.
		composite_botoes = new Composite(this,SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80,30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80,30));
		button_sair.setText(LabelVARS.botao_sair);
		
	}

	//--------------------------------------------------------------------------------------//
	
	private void createFormattedTexts() {
		// Wraps the existing text_taxa rather than creating a new widget; the returned object is
		// shared by both taxa converters and the taxa validator registration.
		format_taxa = FormattedTextFactory.createNumberFormattedText(text_taxa, "codigosiva", "taxa");
	}
	
	//--------------------------------------------------------------------------------------//
	
	private void createBindings() {
		
		try {
			// MODELS
			IObservableValue observe_model_codigo = BeansObservables.observeValue(codigoiva, "codigo");	
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

			IObservableValue observe_model_descricao = BeansObservables.observeValue(codigoiva, "descricao");	
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			IObservableValue observe_model_taxa = BeansObservables.observeValue(codigoiva, "taxa");
			ISWTObservableValue observe_text_taxa = SWTObservables.observeText(text_taxa, SWT.Modify);

			IObservableValue observe_model_tipotaxa = BeansObservables.observeValue(Realm.getDefault(), codigoiva, "tipotaxa");																				
			IViewerObservableValue observe_combo_tipotaxa= ViewersObservables.observeSingleSelection(comboviewer_tipotaxa);

			IObservableValue observe_model_espacofiscal = BeansObservables.observeValue(Realm.getDefault(), codigoiva, "espacofiscal");																				
			IViewerObservableValue observe_combo_espacofiscal= ViewersObservables.observeSingleSelection(comboviewer_espacofiscal);
			
			// CONVERTERS
			UpdateValueStrategy conversor_taxa_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_taxa));	
			UpdateValueStrategy conversor_taxa_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_taxa));	

			// Each converter pair is built from the same item array the combo was filled with, so
			// the selection-to-integer mapping agrees with what the combo shows.
			UpdateValueStrategy conversor_tipotaxa_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.codigosiva_tipotaxa));
			UpdateValueStrategy conversor_tipotaxa_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.codigosiva_tipotaxa));

			UpdateValueStrategy conversor_espacofiscal_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.codigosiva_espacofiscal));
			UpdateValueStrategy conversor_espacofiscal_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.codigosiva_espacofiscal));

			// BINDINGS
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);	
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			
			// Text to model goes through the string-to-BigDecimal converter and model to text
			// through the reverse one; the argument order must match that direction.
			bindingContext.bindValue(observe_text_taxa, observe_model_taxa, conversor_taxa_string_bigdecimal , conversor_taxa_bigdecimal_string);

			bindingContext.bindValue(observe_combo_tipotaxa, observe_model_tipotaxa, conversor_tipotaxa_combo_int, conversor_tipotaxa_int_combo);
			bindingContext.bindValue(observe_combo_espacofiscal, observe_model_espacofiscal, conversor_espacofiscal_combo_int, conversor_espacofiscal_int_combo);
			
		}
		
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	//--------------------------------------------------------------------------------------//

	public void createValidator() {
		// The command string is passed on so the validator runs its duplicate-code lookup only for
		// "Novo" and "Duplicar".
		validator = new CodigosivaShellValidator(comando,this);
		validator.registerValidator("codigosiva","codigo",label_codigo,text_codigo, 18);	
		validator.registerValidator("codigosiva","descricao",label_descricao,text_descricao, 04);	
		// Unlike the other fields, the rate registers against the FormattedText wrapper and with
		// no table name.
		validator.registerValidator("taxa",label_taxa,format_taxa,04);
		validator.registerValidator("codigosiva","tipotaxa",label_tipotaxa,combo_tipotaxa,04);
		validator.registerValidator("codigosiva","espacofiscal",label_espacofiscal,combo_espacofiscal,04);
		// Registered under the window title, so setText in createContents must already have run.
		validationManager.registerValidator(getText(),validator);
		validationManager.processValidators();
	}

	//--------------------------------------------------------------------------------------//

	private void addKeysListeners() {
		// TRAVERSE SUPPORT
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_taxa);
		traverseSupport.addTraverseSupport(combo_tipotaxa);
		traverseSupport.addTraverseSupport(combo_espacofiscal);
	}
	
	//--------------------------------------------------------------------------------------//

	private void addButtonsListeners() {

		// A single listener serves both buttons: anything other than the save button disposes the
		// window without calling insertObject.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) actionGravar();
				else dispose();
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
		
	}

	//--------------------------------------------------------------------------------------//

	private void createShellListeners() {

		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {

			}
			public void shellDeactivated(ShellEvent e) {

			}
			public void shellClosed(ShellEvent e) {
			}
		};
		
		// Disposal happens after a save, on exit and on the title-bar close button, so this clears
		// the status bar on every way out.
		DisposeListener disposeListener = new DisposeListener() {
		      @Override
				public void widgetDisposed(DisposeEvent e) {
		    	  ColibriGUI.getStatusbar().clearMessage();
		      }
	    };

		// The shell adapter's handlers are empty, so only the dispose listener has an effect.
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	//--------------------------------------------------------------------------------------//

	public void actionGravar() {
		try {	
			// Mirrors validateToolbar: while validation errors keep the button disabled, a direct
			// call to this method does nothing.
			if (button_gravar.isEnabled()) {
				// Set Objeto na Container
				tableContainer.setCodigoiva(codigoiva);

				// Executar Comando na Tabela
				tableContainer.insertObject();

				// Dispose Shell
				dispose();
				
			}
		}
		catch (Exception e) {
			// If insertObject throws, dispose is skipped, so the window stays open with the user's
			// input still in place.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Read by CodigosivaShellValidator.validateToolbar to check for errors and toggle the buttons.
	 */
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
	
}
