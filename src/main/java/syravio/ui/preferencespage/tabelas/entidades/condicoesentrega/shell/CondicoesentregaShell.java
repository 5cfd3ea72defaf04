/*
 * Opens a modal dialog for editing the codigo and descricao of the Condicoesentrega held by the
 * container, with save and exit buttons. The constructor builds the widgets and binds them two-way
 * to the bean through JFace data binding. It then registers a CondicoesentregaShellValidator with
 * the ValidationManager, which drives whether save is enabled. Saving hands the edited object back
 * to the container, calls insertObject and disposes the dialog, while exit only disposes it. The
 * comando string is passed on to the validator, which uses it to choose the checks that apply.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CondicoesentregaShell extends CustomShell{
	
	private Composite composite_container, composite_botoes;
	
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	
	private Button button_sair, button_gravar;
	
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CondicoesentregaShellValidator validator;
	
	private TraverseSupport traverseSupport;

	private final CondicoesentregaContainer tableContainer;
	/**
	 * Taken from the container at construction. The text fields edit this same object through the
	 * bindings.
	 */
	private final Condicoesentrega condicaoentrega;
	private final String comando;
	
	public CondicoesentregaShell(Shell parent_shell, CondicoesentregaContainer tableContainer, String comando) {
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		this.condicaoentrega = tableContainer.getCondicaoentrega();
		this.comando = comando;
		
		// The contents are built before setLayout and pack, so pack sizes the shell around the
		// finished widgets.
		createContents();
		setLayout(new GridLayout());
		pack();
	}
	
	
	protected void createContents() {	
		try{
			setText(LabelVARS.menu_tabelas_entidades_condicoesentrega);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			createComposite();
			createButtons();
			
			createBindings();
			createValidator();

			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}

	
	
	private void createComposite(){
			composite_container = new Composite(this, SWT.NONE);
			// Two columns, so each label sits to the left of its text field.
			SWTFactory.newGridLayout(composite_container, 2);
	
			label_codigo = new Label(composite_container, SWT.NONE);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigo.setText(LabelVARS.condicoesentrega_codigo);
			text_codigo = new Text(composite_container, SWT.BORDER);
			GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_codigo.widthHint = 100;
			text_codigo.setLayoutData(gd_text_codigo);
	
			label_descricao = new Label(composite_container, SWT.NONE);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(LabelVARS.condicoesentrega_descricao);
			text_descricao = new Text(composite_container, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = 300;
			text_descricao.setLayoutData(gd_text_descricao);
	}
	
	
	private void createButtons(){
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	
	private void createBindings() {
		try{
			// Property names are resolved by name against the bean's getters and setters, so they
			// must match Condicoesentrega exactly.
			IObservableValue observe_model_codigo = BeansObservables.observeValue(condicaoentrega, "codigo");
    		// Observing SWT.Modify pushes every keystroke into the model rather than waiting for
    		// focus to leave the field.
    		ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(condicaoentrega, "descricao");
    		ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

    		// By default bindValue first copies the model value into the text, so the fields show
    		// the record's current values before the validator runs.
    		bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
   			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
	
	/**
	 * Runs after createBindings, so the first validation pass sees the bound values already in the
	 * text fields.
	 */
	public void createValidator(){		
		validator = new CondicoesentregaShellValidator(comando, this);
		validator.registerValidator("condicoesentrega", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("condicoesentrega", "descricao", label_descricao, text_descricao, 4);
	
		// The validator is registered under the shell's title, which createContents set before
		// this point.
		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}
	

	private void addKeysListeners(){
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}
	
	
	private void addButtonsListeners(){
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any source other than save, which here can only be button_sair, closes the
				// dialog without calling the container. The bound object still holds any edits
				// typed so far.
				if(e.getSource() == button_gravar)		actionGravar();
				else dispose();
			}  				
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e)	{}
			public void shellClosed(ShellEvent e) {}
		};

		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs on every way the dialog closes, whether by save, exit or the window's close
				// button, and clears any status bar message left by validation.
				ColibriGUI.getStatusbar().clearMessage();
			}			
		};
		
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}	
	
	
	public void actionGravar(){
		try{
			// Save stays blocked while the validator has it disabled because of validation errors.
			if(button_gravar.isEnabled()){
				tableContainer.setCondicaoentrega(condicaoentrega);
				tableContainer.insertObject();
				// The dialog is disposed only after insertObject returns. An exception leaves it
				// open and is passed to ExceptionHandler.
				dispose();
			}
		}
		catch (Exception e){ExceptionHandler.error(e);}
	}

	
	/** 
	 * @return the validationManager
	 */
	public ValidationManager getValidationManager() {
		// Read by CondicoesentregaShellValidator to decide whether save can be enabled.
		return this.validationManager;
	}

	
	/** 
	 * @return the button_gravar
	 */
	public Button getButton_gravar() {
		return this.button_gravar;
	}


	
	/** 
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		return this.button_sair;
	}


}
