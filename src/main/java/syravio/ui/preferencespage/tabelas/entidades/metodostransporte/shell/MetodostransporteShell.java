/*
 * A modal dialog that edits one transport-method object obtained from the table container. Its
 * codigo, descricao and tipo properties are bound to two text fields and a read-only combo. The
 * constructor builds the widgets, then the bindings, then the validator, because bindings and
 * validators need the widgets to exist. The shell validator is registered with a
 * ValidationManager, and the save button's enabled state decides whether actionGravar hands the
 * object to the container and inserts it. Disposing the shell releases the bindings and clears the
 * status bar.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell;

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
import syravio.dao.model.classes.Metodostransporte;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.MetodostransporteContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MetodostransporteShell extends CustomShell {

    private Composite               composite_container;
    private Composite               composite_botoes;

    private Text                    text_codigo;
    private Label                   label_codigo;
    private Text                    text_descricao;
    private Label                   label_descricao;
    private Label                   label_tipo;
    private Combo                   combo_tipo;
    private ComboViewer             comboviewer_tipo;
    private Button                  button_sair;
    private Button                  button_gravar;

    /**
     * One binding context per dialog; the dispose listener disposes it so the observers stop
     * tracking widgets and model.
     */
    private final DataBindingContext      bindingContext = new DataBindingContext();
    private final ValidationManager       validationManager = new ValidationManager();
    private MetodostransporteShellValidator validator;

    private TraverseSupport         traverseSupport;


    private final MetodostransporteContainer   tableContainer;
    /**
     * The bindings write user edits directly into this object, so by the time of saving it already
     * holds the typed values.
     */
    private final Metodostransporte         metodotransporte;
    /**
     * Passed to the shell validator, where only "Novo" or "Duplicar" triggers the existing-code
     * check.
     */
    private final String                    comando;

    public MetodostransporteShell(Shell parent_shell, MetodostransporteContainer tableContainer, String comando) {
        // PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
        super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
        this.tableContainer = tableContainer;
        this.metodotransporte  = tableContainer.getMetodotransporte();
        this.comando        = comando;

        this.createContents();
        this.setLayout(new GridLayout());
        // Layout is set after the children exist, and pack sizes the shell to fit them.
        this.pack();

    }

    /**
     * Create contents of the window.
     */
    protected void createContents() {
        try {
            this.setText(LabelVARS.menu_tabelas_entidades_metodostransporte);
            this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

            // Order matters: the buttons must exist before the validator runs, because
            // processValidators toggles button_gravar.
            this.createComposite();
            this.createButtons();
            this.createBindings();
            this.createValidator();
            this.createShellListeners();
            this.addKeysListeners();
            this.addButtonsListeners();


        } catch (Exception e) {
            // An exception here is only reported, so the dialog can open partially built.
            ExceptionHandler.error(e);
        }
    }

    private void createComposite() {
        this.composite_container = new Composite(this, SWT.NONE);
        SWTFactory.newGridLayout(this.composite_container, 2);

        this.label_codigo = new Label(this.composite_container, SWT.NONE);
        this.label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        this.label_codigo.setText(LabelVARS.metodostransporte_codigo);

        this.text_codigo = new Text(this.composite_container, SWT.BORDER);
        GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_codigo.widthHint = 100;
        this.text_codigo.setLayoutData(gd_text_codigo);

        this.label_descricao = new Label(this.composite_container, SWT.NONE);
        this.label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        this.label_descricao.setText(LabelVARS.metodostransporte_descricao);

        this.text_descricao = new Text(this.composite_container, SWT.BORDER);
        GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao.widthHint = 300;
        this.text_descricao.setLayoutData(gd_text_descricao);

        this.label_tipo = new Label(this.composite_container, SWT.NONE);
        this.label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        this.label_tipo.setText(LabelVARS.metodostransporte_tipo);

        // READ_ONLY limits the tipo to the ComboVARS entries, which are the same list the
        // converters use.
        this.combo_tipo = new Combo(this.composite_container, SWT.READ_ONLY);
        this.combo_tipo.setItems(ComboVARS.metodostransporte_tipo);
        this.combo_tipo.setVisibleItemCount(20);
        this.comboviewer_tipo = SWTFactory.newComboViewer(this.combo_tipo);

    }

    private void createButtons() {
        this.composite_botoes = new Composite(this, SWT.NONE);
        this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        SWTFactory.newGridLayout(this.composite_botoes, 2);

        this.button_gravar = new Button(this.composite_botoes, SWT.NONE);
        this.button_gravar.setLayoutData(new GridData(80, 30));
        // botao_gravar is an array, and this takes its entry at index 1.
        this.button_gravar.setText(LabelVARS.botao_gravar[1]);

        this.button_sair = new Button(this.composite_botoes, SWT.NONE);
        this.button_sair.setLayoutData(new GridData(80, 30));
        this.button_sair.setText(LabelVARS.botao_sair);
    }

    private void createBindings() {
        try {
            IObservableValue observe_model_codigo =  BeansObservables.observeValue(this.metodotransporte, "codigo");
            // SWT.Modify pushes each keystroke into the model, so validation sees the current text
            // rather than only the text at focus loss.
            ISWTObservableValue observe_text_codigo = SWTObservables.observeText(this.text_codigo, SWT.Modify);

            IObservableValue observe_model_descricao = BeansObservables.observeValue(this.metodotransporte,"descricao");
            ISWTObservableValue observe_text_descricao = SWTObservables.observeText(this.text_descricao, SWT.Modify);

            // The realm is given explicitly here, while the other two observables use the implicit
            // default.
            IObservableValue observe_model_tipo =  BeansObservables.observeValue(Realm.getDefault(), this.metodotransporte, "tipo");
            IViewerObservableValue observe_combo_tipo = ViewersObservables.observeSingleSelection(this.comboviewer_tipo);
            // Combo-to-model strategy: the selected entry becomes an Integer for the tipo
            // property. The reverse strategy below converts back, and both are built from the same
            // item list the combo shows.
            UpdateValueStrategy conversor_tipo_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.metodostransporte_tipo));
            UpdateValueStrategy conversor_tipo_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.metodostransporte_tipo));

            // bindValue takes the widget side first and the model side second. The text bindings
            // use default strategies, with no conversion.
            this.bindingContext.bindValue(observe_text_codigo,observe_model_codigo);
            this.bindingContext.bindValue(observe_text_descricao,observe_model_descricao);
            // The converters are passed in target-to-model, then model-to-target order, matching
            // the two strategies above.
            this.bindingContext.bindValue(observe_combo_tipo,observe_model_tipo,conversor_tipo_combo_int,conversor_tipo_int_combo);

        } catch (RuntimeException e) {
            ExceptionHandler.error(e);
        }
    }

    public void createValidator() {
        this.validator = new MetodostransporteShellValidator(this.comando, this);

        // Each registration links a property name to its label and input widget. The trailing
        // numbers are passed through unchanged.
        this.validator.registerValidator("metodostransporte", "codigo", this.label_codigo, this.text_codigo, 18);
        this.validator.registerValidator("metodostransporte", "descricao", this.label_descricao, this.text_descricao, 4);
        this.validator.registerValidator("metodostransporte", "tipo", this.label_tipo, this.combo_tipo, 4);

        // The window title serves as the key under which this validator is registered.
        this.validationManager.registerValidator(this.getText(), this.validator);
        // Running validation once at creation gives button_gravar its correct starting state
        // before the user types anything.
        this.validationManager.processValidators();
    }

    private void addKeysListeners() {
        this.traverseSupport = new TraverseSupport();
        this.traverseSupport.addTraverseSupport(this.text_codigo);
        this.traverseSupport.addTraverseSupport(this.text_descricao);
        this.traverseSupport.addTraverseSupport(this.combo_tipo);
    }

    private void addButtonsListeners() {
        // A single listener serves both buttons. Any source other than button_gravar closes the
        // dialog.
        SelectionListener selectionListener = new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                if (e.getSource() == MetodostransporteShell.this.button_gravar) {
                    MetodostransporteShell.this.actionGravar();
                } else {
                    MetodostransporteShell.this.dispose();
                }
            }
        };
        this.button_gravar.addSelectionListener(selectionListener);
        this.button_sair.addSelectionListener(selectionListener);
    }

    /**
     * This method creates the necessary shell listeners.
     * <p>
     * {@link SWT#Activate}<br>
     * {@link SWT#Close}<br>
     * {@link SWT#Deactivate}<br>
     * {@link SWT#Dispose}<br>
     */
    private void createShellListeners() {
        // Every handler is empty, so registering this adapter has no effect on activation,
        // deactivation or closing.
        ShellAdapter shellListener = new ShellAdapter() {

            public void shellActivated(ShellEvent e) {

            }

            public void shellDeactivated(ShellEvent e) {

            }

            public void shellClosed(ShellEvent e) {

            }
        };

        DisposeListener disposeListener = new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                MetodostransporteShell.this.bindingContext.dispose();
                // Clears any message the validators left on the status bar, so it does not outlive
                // the dialog.
                ColibriGUI.getStatusbar().clearMessage();
            }
        };

        this.addShellListener(shellListener);
        this.addDisposeListener(disposeListener);
    }

    public void actionGravar() {
        try {
            // The enabled check also blocks direct callers while validation errors remain, because
            // the validator disables the button whenever the manager has an error.
            if (this.button_gravar.isEnabled()) {
                // The object is set on the container before insertObject. The dialog is disposed
                // only if insertion does not throw; otherwise the error is reported and the dialog
                // stays open.
                this.tableContainer.setMetodotransporte(this.metodotransporte);
                this.tableContainer.insertObject();
                this.dispose();
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public ValidationManager getValidationManager() {
        return this.validationManager;
    }

    public Button getButton_gravar() {
        return this.button_gravar;
    }

    public Button getButton_sair() {
        return this.button_sair;
    }
}
