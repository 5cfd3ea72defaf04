/*
 * Modal dialog that edits the code and description of the Precarios object the container currently
 * holds. The constructor reads that object from `tableContainer.getPrecario()`, so the container
 * must set it before the shell is built. `createContents` builds the widgets and binds both text
 * fields to the bean. It then registers field validators, which enable or disable the save button.
 * Saving hands the same object back to the container, calls `insertObject` and closes the shell.
 * Sair closes it without saving, and disposal clears the status bar.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios.shell;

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
import syravio.dao.model.classes.Precarios;
import syravio.ui.preferencespage.tabelas.artigos.precarios.PrecariosContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PrecariosShell extends CustomShell {
	
	// Atributos GUI
    private Composite composite_container;
    private Composite composite_botoes;
    private Text text_codigo;
    private Label label_codigo;
    private Text text_descricao;
    private Label label_descricao;
    private Button button_sair;
    private Button button_gravar;
    
	// Atributos Tool Support
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private PrecariosShellValidator validator;
	private TraverseSupport traverseSupport;
	
	// Atributos
    private final PrecariosContainer tableContainer;
	private final Precarios precario;
    private final String comando;
	
	
	// Construtor
    public PrecariosShell(Shell parent_shell, PrecariosContainer tableContainer, String comando) {
		// Title bar and close box, and PRIMARY_MODAL blocks input to the parent shell while this
		// one is open.
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
        // Captured once. The bindings write into this same object as the user types, so it already
        // holds the edited values when `actionGravar` runs.
        this.precario = tableContainer.getPrecario();
        this.comando = comando;
		// Contents come first so that `pack()` can size the shell to the widgets just created.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

    
	// HandleShell
    protected void createContents() {
		try {
			setText(LabelVARS.menu_tabelas_artigos_precarios);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			createComposite();
			createButtons();
			
			createBindings();
			createValidator();
			
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
			
		} catch (RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}
	
    
	// Composite
	private void createComposite() {
		composite_container = new Composite(this, SWT.NULL);
		// Two columns, so each label sits to the left of its text field, one row per field.
		SWTFactory.newGridLayout(composite_container, 2);
		
        label_codigo = new Label(composite_container, SWT.NULL);
        label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_codigo.setText(LabelVARS.precarios_codigo);
        text_codigo = new Text(composite_container, SWT.BORDER);
        GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        // The code field asks for 100 pixels of width and the description field for 300.
        gd_text_codigo.widthHint = 100;
        text_codigo.setLayoutData(gd_text_codigo);

        label_descricao = new Label(composite_container, SWT.NULL);
        label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_descricao.setText(LabelVARS.precarios_descricao);
        text_descricao = new Text(composite_container, SWT.BORDER);
        GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao.widthHint = 300;
        text_descricao.setLayoutData(gd_text_descricao);
	}
	
    
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NULL);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NULL);
		// Width and height hints of 80 by 30 give both buttons the same size.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NULL);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
    
	// Binding Manager
	private void createBindings() {
		try {
            // Observes the bean property by name, so Precarios must expose matching accessors for
            // "codigo" and "descricao".
            IObservableValue observe_model_codigo = BeansObservables.observeValue(precario, "codigo");
            // SWT.Modify makes the observable fire on every edit, so the model and the validators
            // follow each keystroke.
            ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
            IObservableValue observe_model_descricao = BeansObservables.observeValue(precario, "descricao");
            ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
            
            // Binding target to model first copies the model value into the text, so edit and
            // duplicate open with the existing values.
            bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
            bindingContext.bindValue(observe_text_descricao, observe_model_descricao);		
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	// Validation
    public void createValidator() {
        // The command decides whether the validator checks the code for duplicates.
        validator = new PrecariosShellValidator(comando, this);
        
        // Each field is registered with its table and property name plus its label and text
        // widget.
        validator.registerValidator("precarios", "codigo", label_codigo, text_codigo, 18);
        validator.registerValidator("precarios", "descricao", label_descricao, text_descricao, 4);
        
        // Registered under the shell title set earlier in `createContents`. Running the validators
        // once here gives the save button its initial state before the user types.
        validationManager.registerValidator(getText(), validator);
        validationManager.processValidators();
    }
	
	
	// Teclas
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}
	
	
	// Botoes
	private void addButtonsListeners() {
		// One listener serves both buttons: the save button saves, and any other source, in
		// practice Sair, just closes.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	
	// Shell
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e) {}
			public void shellClosed(ShellEvent e) {}
		};
		
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs whenever the shell is disposed, whether through Sair, a successful save or
				// the close box.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	
	// Acoes
	public void actionGravar() {
		try {
            // Rechecking the enabled state means a call made while validation errors have disabled
            // the button does nothing.
            if (button_gravar.isEnabled()) {
                // The object is handed back before `insertObject`, which stores whatever the
                // container holds. The shell closes only if the insert did not throw; otherwise
                // the error is reported and the dialog stays open.
                tableContainer.setPrecario(precario);
                tableContainer.insertObject();
                dispose();
            }
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	

	// Getters & Setters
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
