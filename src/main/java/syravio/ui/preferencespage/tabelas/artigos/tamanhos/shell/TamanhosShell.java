/*
 * Modal dialog that edits one Tamanhos object taken from a TamanhosContainer. Its two text fields
 * are bound to the object's codigo and descricao properties. A TamanhosShellValidator, whose
 * validateToolbar enables the save button only while the ValidationManager reports no error,
 * guards saving. Saving hands the object back to the container and calls its insertObject.
 * createContents builds the widgets first and only then the bindings, validator and listeners that
 * refer to them. Every dispose, after a save, through the exit button or from the close box,
 * clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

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
import syravio.dao.model.classes.Tamanhos;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TamanhosShell extends CustomShell
{
    private Composite composite_container;
    private Composite composite_botoes;
    
    private Text text_codigo;
    private Label label_codigo;
    
    private Text text_descricao;
    private Label label_descricao;
    
    private Button button_sair;
    private Button button_gravar;
    
    /**
     * Holds both text-to-model bindings for the life of the dialog.
     */
    private final DataBindingContext bindingContext = new DataBindingContext();
    /**
     * One manager per dialog, exposed through getValidationManager so the validator can read its
     * error state.
     */
    private final ValidationManager validationManager = new ValidationManager();
    
    private TamanhosShellValidator validator;
    
    private TraverseSupport traverseSupport;
    private final TamanhosContainer tableContainer;
    private final Tamanhos tamanho;
    /**
     * Passed to the validator, where it decides whether the duplicate-code check runs.
     */
    private final String comando;
    
    public TamanhosShell(final Shell parent_shell, final TamanhosContainer tableContainer, final String comando)
    {
        // PRIMARY_MODAL blocks input to the parent shell while this one is open. The close box
        // disposes the shell without saving, since the shellClosed handler does not veto it.
        super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
        
        this.tableContainer = tableContainer;
        // The model object is fetched once here. createBindings writes user edits into it and
        // actionGravar passes it back through setTamanho.
        this.tamanho = tableContainer.getTamanho();
        this.comando = comando;
        createContents();
        
        // The layout is set and pack is called only after createContents, so pack sizes the shell
        // from the composites already built.
        setLayout(new GridLayout());
        pack();
    }
    
    protected void createContents()
    {
        // An exception in any step goes to ExceptionHandler and skips all later steps.
        try {
        // This title is also the key under which createValidator registers the validator, so it
        // must be set before that call.
        setText(LabelVARS.menu_tabelas_artigos_tamanhos);
        setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
        
        // Widgets come first because createBindings, createValidator and the listener methods
        // dereference the text and button fields.
        this.createComposite();
        this.createButtons();
        this.createBindings();
        this.createValidator();
        this.createShellListeners();
        this.addKeysListeners();
        this.addButtonsListeners();
        
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    private void createComposite()
    {
        composite_container = new Composite(this, SWT.NONE);
        // Two columns: each right-aligned label sits in the first column with its text field
        // beside it.
        SWTFactory.newGridLayout(this.composite_container, 2);

        label_codigo = new Label(composite_container, SWT.NONE);
        label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_codigo.setText(LabelVARS.tamanhos_codigo);
        
        text_codigo = new Text(composite_container, SWT.BORDER);
        GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        // Width hints are in pixels: 100 for the code field, 300 for the description.
        gd_text_codigo.widthHint = 100;
        text_codigo.setLayoutData(gd_text_codigo);
        
        label_descricao = new Label(composite_container, SWT.NONE);
        label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_descricao.setText(LabelVARS.tamanhos_descricao);
        
        text_descricao = new Text(composite_container, SWT.BORDER);
        GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao.widthHint = 300;
        text_descricao.setLayoutData(gd_text_descricao);
    }
    
    private void createButtons()
    {
        composite_botoes = new Composite(this, SWT.NONE);
        // The shell's GridLayout has one column and stacks the two composites, so this right
        // alignment puts the buttons at the bottom right.
        composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        SWTFactory.newGridLayout(this.composite_botoes, 2);

        button_gravar = new Button(composite_botoes, SWT.NONE);
        // GridData(80, 30) sets the width and height hints of each button.
        button_gravar.setLayoutData(new GridData(80, 30));
        button_gravar.setText(LabelVARS.botao_gravar[1]);
        
        button_sair = new Button(composite_botoes, SWT.NONE);
        button_sair.setLayoutData(new GridData(80, 30));
        button_sair.setText(LabelVARS.botao_sair);
    }
    
    private void createBindings()
    {
        try {
            IObservableValue  observe_model_codigo = BeansObservables.observeValue(tamanho, "codigo");
            // SWT.Modify makes the observable fire on every keystroke, so the model property
            // follows the user's typing rather than waiting for focus loss.
            ISWTObservableValue  observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
            
            IObservableValue observe_model_descricao = BeansObservables.observeValue(tamanho, "descricao");
            ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
            
            
           // bindValue takes the target first and the model second. With the default strategies,
           // the model's current values are copied into the fields when the binding is made.
           this.bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
           this.bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
           
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    public void createValidator()
    {
        // The command is what lets TamanhosShellValidator run the existing-code check for Novo or
        // Duplicar.
        this.validator = new TamanhosShellValidator(this.comando, this);
        
        // Each field is registered under table tamanhos and its property name, with its label and
        // text. validateInput later finds the code field through getProperty("codigo").
        this.validator.registerValidator("tamanhos", "codigo", label_codigo, this.text_codigo,
                                         6);
        this.validator.registerValidator("tamanhos", "descricao", label_descricao, this.text_descricao,
                                         4);
        
        // Registered under the shell title set in createContents. processValidators is called
        // straight away, before the user types anything.
        this.validationManager.registerValidator(getText(), validator);
        this.validationManager.processValidators();
    }
    
    private void addKeysListeners()
    {
        traverseSupport = new TraverseSupport();
        
        traverseSupport.addTraverseSupport(this.text_codigo);
        traverseSupport.addTraverseSupport(this.text_descricao);
    }
    
    private void addButtonsListeners()
    {
        // One listener serves both buttons. Gravar triggers actionGravar, and any other source
        // disposes the shell without saving.
        SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent e) {
                if(e.getSource() == TamanhosShell.this.button_gravar) TamanhosShell.this.actionGravar();
                else TamanhosShell.this.dispose();
            }
        };
        
        this.button_gravar.addSelectionListener(selectionListener);
        this.button_sair.addSelectionListener(selectionListener);
    }
    
    private void createShellListeners()
    {
        ShellAdapter shellListener = new ShellAdapter () {
            public void shellActivated(final ShellEvent e) {
            }
            public void shellDeactivated(final ShellEvent e) {
            }
            public void shellClosed(final ShellEvent e) {
            }
        };
        
        DisposeListener disposeListener = new DisposeListener() {
            // Runs on every dispose, whichever way the dialog closes, so no status bar message is
            // left behind after the dialog is gone.
            public void widgetDisposed(final DisposeEvent e) {
                ColibriGUI.getStatusbar().clearMessage();
            }
        };
        
        addShellListener(shellListener);
        addDisposeListener(disposeListener);
    }
    
    public void actionGravar()
    {
        try {
            // Checked again because the method is public. validateToolbar keeps the button
            // disabled while the ValidationManager has an error.
            if(button_gravar.isEnabled()) {
                // setTamanho comes before insertObject so the container works on this object. If
                // either call throws, dispose is skipped and the dialog stays open with the user's
                // input.
                this.tableContainer.setTamanho(this.tamanho);
                tableContainer.insertObject();
                dispose();
            }
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    /**
     * Read by TamanhosShellValidator.validateToolbar to decide whether Gravar is enabled.
     */
    public ValidationManager getValidationManager()
    {
        return this.validationManager;
    }
    
    public Button getButton_gravar() {return this.button_gravar;}
    public Button getButton_sair() {return this.button_sair;}
}
