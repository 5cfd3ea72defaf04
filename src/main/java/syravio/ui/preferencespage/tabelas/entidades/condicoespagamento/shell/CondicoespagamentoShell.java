/*
 * Shows a modal dialog for editing one payment-condition record that a CondicoespagamentoContainer
 * already holds. It has three fields (code, description and period in days) and save and exit
 * buttons. Each field is bound both ways to a bean property of that record, so typing changes the
 * object directly. A CondicoespagamentoShellValidator is registered with the shell's
 * ValidationManager, and its toolbar check turns the save button on or off from the manager's
 * error state. Saving hands the same object back to the container, asks it to insert, and then
 * disposes the dialog. The build order in createContents matters: bindings and the validator need
 * the formatted text, the labels and the buttons to exist already.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell;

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
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.CondicoespagamentoContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CondicoespagamentoShell extends CustomShell {
	
	private Composite composite_container;
	private Composite composite_botoes;
	
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_numero_dias;
	private Label label_numero_dias;
		
	private Button button_sair;
	private Button button_gravar;
	
	private FormattedText format_dias;
	
	/**
	 * Holds the three bindings made in createBindings for as long as the shell is open.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * The validator is registered here under the window title. validateToolbar asks hasError() on
	 * this manager to decide whether saving is allowed.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	
	private CondicoespagamentoShellValidator validator;
	private TraverseSupport traverseSupport;
	
	/**
	 * The container is both where the record comes from and where it goes. The record is read once
	 * in the constructor and passed back to the container on save.
	 */
	private final CondicoespagamentoContainer tableContainer;
	private final Condicoespagamento condicaopagamento;
	/**
	 * Passed on to the validator, where only "Novo" and "Duplicar" turn on the check for a code
	 * that already exists.
	 */
	private final String comando;
	

	public CondicoespagamentoShell(Shell parent_shell, CondicoespagamentoContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open. There is no
		// resize style, so the size that pack() computes is the final size.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		// The container must already hold the record to edit. The bindings observe this exact
		// instance, so every keystroke writes into it before any save happens.
		this.condicaopagamento = tableContainer.getCondicaopagamento();
		this.comando = comando;
		
		createContents();
		setLayout(new GridLayout());
		// The size comes from the children's width hints (100 px for code and period, 300 px for
		// description) plus the fixed 80x30 buttons.
		pack();
	}

	/**
	 * A failing step is reported through ExceptionHandler and stops every later step, which can
	 * leave the dialog without bindings or listeners.
	 */
	protected void createContents() {
		try {
			
			// Definições iniciais
			setText(LabelVARS.menu_tabelas_entidades_condicoespagamento);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// Criar componentes
			createComposite();
			createButtons();
			// Must run before createBindings, whose converters wrap format_dias, and before
			// createValidator, which registers format_dias for the period field.
			createFormattedTexts();
			createBindings();
			createValidator();
			createShellListeners();
			
			// Listeners
			addKeysListeners();
		    addButtonsListeners();
		    
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns put each right-aligned label beside its field.
		SWTFactory.newGridLayout(composite_container, 2);
				
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.condicoespagamento_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.condicoespagamento_descricao);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
		
		label_numero_dias = new Label(composite_container, SWT.NONE);
		label_numero_dias.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_numero_dias.setText(LabelVARS.condicoespagamento_periodo);
		// SWT.RIGHT right-aligns the numeric text so it reads like a number column.
		text_numero_dias = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_numero_dias = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_numero_dias.widthHint = 100;
		text_numero_dias.setLayoutData(gd_text_numero_dias);
		
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Two columns place save and exit side by side, and the composite is right-aligned under
		// the fields.
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		// Botão Gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		// Botão Sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
		
	}
	
	public void createFormattedTexts() {
		// Wraps text_numero_dias. The converters and the validator then use this FormattedText
		// rather than the plain Text.
		format_dias = FormattedTextFactory.createNumberFormattedText(text_numero_dias, "condicoespagamento", "periodo");
	}
	
	private void createBindings() {
		try {
			
			// Databinding - Provider
			IObservableValue observe_model_codigo = BeansObservables.observeValue(condicaopagamento, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(condicaopagamento, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			IObservableValue observe_model_periodo = BeansObservables.observeValue(condicaopagamento, "periodo");
			ISWTObservableValue observe_text_periodo = SWTObservables.observeText(text_numero_dias, SWT.Modify);
			
			// Databinding - Datatypes
			UpdateValueStrategy conversor_dias_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_dias));
		    UpdateValueStrategy conversor_dias_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_dias));
			
		    // Databinding - Bindings
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			// The third argument applies from the text to the model and the fourth from the model
			// to the text.
			bindingContext.bindValue(observe_text_periodo, observe_model_periodo, conversor_dias_string_integer, conversor_dias_integer_string);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createValidator() {
		validator = new CondicoespagamentoShellValidator(comando, this);
		// Code and description are registered with the table name "condicoespagamento" and their
		// raw Text widgets. The period is registered without a table name and against format_dias.
		validator.registerValidator("condicoespagamento", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("condicoespagamento", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("periodo", label_numero_dias, format_dias, 4);
		// The key is the window title, which createContents set before this step runs.
		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}
	
	
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_numero_dias);
	}
	
	private void addButtonsListeners() {
		// One listener serves both buttons. Any source other than button_gravar is treated as exit
		// and disposes without calling the container, but edits already written into
		// condicaopagamento by the bindings remain on that object.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				if(e.getSource() == button_gravar) 
					actionGravar();
				else
					dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e){}
			public void shellDeactivated(ShellEvent e){}
			public void shellClosed(ShellEvent e){}
		};
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs on every way the dialog ends (save, exit or window close) and clears the
				// workbench status bar.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	public void actionGravar() {
		try {
			
			// Acts only while the validator has left save enabled, so a direct call while an error
			// exists does nothing.
			if(button_gravar.isEnabled()) {
				tableContainer.setCondicaopagamento(condicaopagamento);
				// If insertObject throws, dispose is skipped and the dialog stays open after
				// ExceptionHandler reports the error.
				tableContainer.insertObject();
				dispose();
			}
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	/**
	 * These accessors serve CondicoespagamentoShellValidator, which gets this shell in its
	 * constructor.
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
