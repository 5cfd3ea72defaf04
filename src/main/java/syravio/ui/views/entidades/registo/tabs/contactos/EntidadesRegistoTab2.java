/*
 * Builds the contacts tab of the entity record view from eight label and text pairs: telefone,
 * telefone2, telemovel, fax, email, email2, url and responsavel. Each text is two-way bound to the
 * bean property of the same name on the view's entity. createContents runs once from the
 * constructor: widgets first, then observables and bindings in one DataBindingContext, then a
 * field validator registered with the view's validation manager under the tab's label, then
 * traversal and focus listeners. dispose works in reverse: it unregisters the validator, drops the
 * bindings and observables, and then disposes the tab item.
 */
package syravio.ui.views.entidades.registo.tabs.contactos;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab2 extends CustomTabItem {

    // COMPOSITE
    private Composite composite_contactos;

    // PARENT
    private final TabFolder tabFolder;

    // COMPONENTES
    private Label label_telefone;
    private Text text_telefone;
    private Label label_telefone2;
    private Text text_telefone2;
    private Label label_telemovel;
    private Text text_telemovel;
    private Label label_fax;
    private Text text_fax;
    private Label label_email;
    private Text text_email;
    private Label label_email2;
    private Text text_email2;
    private Label label_url;
    private Text text_url;
    private Label label_responsavel;
    private Text text_responsavel;
    /**
     * Each model observable watches one entity property, and each text observable watches its
     * widget. They are kept in fields so removeBindings can dispose each of them.
     */
    private IObservableValue observe_model_telefone;
    private ISWTObservableValue observe_text_telefone;
    private IObservableValue observe_model_telefone2;
    private ISWTObservableValue observe_text_telefone2;
    private IObservableValue observe_model_telemovel;
    private ISWTObservableValue observe_text_telemovel;
    private IObservableValue observe_model_fax;
    private ISWTObservableValue observe_text_fax;
    private IObservableValue observe_model_email;
    private ISWTObservableValue observe_text_email;
    private IObservableValue observe_model_email2;
    private ISWTObservableValue observe_text_email2;
    private IObservableValue observe_model_url;
    private ISWTObservableValue observe_text_url;
    private IObservableValue observe_model_responsavel;
    private ISWTObservableValue observe_text_responsavel;
    /**
     * Kept so removeBindings can detach exactly these bindings from bindingContext.
     */
    private Binding bind_telefone;
    private Binding bind_telefone2;
    private Binding bind_telemovel;
    private Binding bind_fax;
    private Binding bind_email;
    private Binding bind_email2;
    private Binding bind_url;
    private Binding bind_responsavel;

    // MAIN VIEW
    private final EntidadesRegistoView view;

    // BINDING CONTEXT
    private final DataBindingContext bindingContext = new DataBindingContext();

    /**
     * Created in createValidator and reused by registerValidator, so it must exist before
     * registration or registerValidator throws NullPointerException.
     */
    private EntidadesRegistoTab2Validator validator;

    /**
     * Holds the traversal handling attached to the eight text fields.
     */
    private TraverseSupport traverseSupport;

    /*
     * Constructor
     */
    public EntidadesRegistoTab2(EntidadesRegistoView entidadesregistoView, TabFolder tabFolder) {
        super(tabFolder);
        this.view = entidadesregistoView;
        this.tabFolder = tabFolder;
        // Called last, so view and tabFolder are set before any widget or binding reads them.
        createContents();
    }

    /*
     * Criacao do conteudo do TabItem
     */
    public void createContents() {
        try {
            setText(LabelVARS.entidades_tab2);

            // Order matters because createBindings and registerValidator use the text widgets and
            // labels, and registerValidator also needs the validator. An exception skips the later
            // steps and is reported via ExceptionHandler.
            createComposite();
            createBindings();
            createValidator();
            registerValidator();

            addKeysListeners();
            addRetainFocusListener();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Releases in reverse of creation. The validator leaves the manager, then bindings and
     * observables are dropped while the widgets still exist, and only then does super.dispose
     * dispose the tab.
     */
    @Override
    public void dispose() {
        // VALIDATOR
        unregisterValidator();
        // BINDINGS
        removeBindings();
        // DISPOSE
        super.dispose();
    }

    private void createComposite() {
        composite_contactos = new Composite(tabFolder, SWT.NONE);
        // With two columns, widgets pair up in creation order: each label takes the first column
        // and its text the second, giving one field per row. Moving a block without its partner
        // shifts every later pair out of line.
        SWTFactory.newGridLayout(composite_contactos, 2);
        // Shows this composite as the tab's page.
        setControl(composite_contactos);
        {
            label_telefone = new Label(composite_contactos, SWT.NONE);
            // Labels are right-aligned so they sit flush against their fields.
            label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_telefone.setText(LabelVARS.entidades_telefone);
        }
        {
            text_telefone = new Text(composite_contactos, SWT.BORDER);
            // The field grabs horizontal space but stays left-aligned, so it keeps its 300-pixel
            // width hint instead of stretching.
            GridData gd_text_telefone = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_telefone.widthHint = 300;
            text_telefone.setLayoutData(gd_text_telefone);
        }
        {
            label_telefone2 = new Label(composite_contactos, SWT.NONE);
            label_telefone2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_telefone2.setText(LabelVARS.entidades_telefone2);
        }
        {
            text_telefone2 = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_telefone2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_telefone2.widthHint = 300;
            text_telefone2.setLayoutData(gd_text_telefone2);
        }
        {
            label_telemovel = new Label(composite_contactos, SWT.NONE);
            label_telemovel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_telemovel.setText(LabelVARS.entidades_telemovel);
        }
        {
            text_telemovel = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_telemovel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_telemovel.widthHint = 300;
            text_telemovel.setLayoutData(gd_text_telemovel);
        }
        {
            label_fax = new Label(composite_contactos, SWT.NONE);
            label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_fax.setText(LabelVARS.entidades_fax);
        }
        {
            text_fax = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_fax = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_fax.widthHint = 300;
            text_fax.setLayoutData(gd_text_fax);
        }
        {
            label_email = new Label(composite_contactos, SWT.NONE);
            label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_email.setText(LabelVARS.entidades_email);
        }
        {
            text_email = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_email = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_email.widthHint = 300;
            text_email.setLayoutData(gd_text_email);
        }
        {
            label_email2 = new Label(composite_contactos, SWT.NONE);
            label_email2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_email2.setText(LabelVARS.entidades_email2);
        }
        {
            text_email2 = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_email2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_email2.widthHint = 300;
            text_email2.setLayoutData(gd_text_email2);
        }
        {
            label_url = new Label(composite_contactos, SWT.NONE);
            label_url.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_url.setText(LabelVARS.entidades_url);
        }
        {
            text_url = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_url = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_url.widthHint = 300;
            text_url.setLayoutData(gd_text_url);
        }
        {
            label_responsavel = new Label(composite_contactos, SWT.NONE);
            label_responsavel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_responsavel.setText(LabelVARS.entidades_responsavel);
        }
        {
            text_responsavel = new Text(composite_contactos, SWT.BORDER);
            GridData gd_text_responsavel = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_responsavel.widthHint = 300;
            text_responsavel.setLayoutData(gd_text_responsavel);
        }
    }

    public void createBindings() {
        // TELEFONE
        observe_model_telefone = BeansObservables.observeValue(view.getParameters().getEntidade(), "telefone");
        // SWT.Modify fires on every edit, so the model is updated as the user types rather than
        // when focus leaves the field.
        observe_text_telefone = SWTObservables.observeText(text_telefone, SWT.Modify);

        // TELEFONE2
        observe_model_telefone2 = BeansObservables.observeValue(view.getParameters().getEntidade(), "telefone2");
        observe_text_telefone2 = SWTObservables.observeText(text_telefone2, SWT.Modify);

        // TELEMOVEL
        observe_model_telemovel = BeansObservables.observeValue(view.getParameters().getEntidade(), "telemovel");
        observe_text_telemovel = SWTObservables.observeText(text_telemovel, SWT.Modify);

        // FAX
        observe_model_fax = BeansObservables.observeValue(view.getParameters().getEntidade(), "fax");
        observe_text_fax = SWTObservables.observeText(text_fax, SWT.Modify);

        // EMAIL
        observe_model_email = BeansObservables.observeValue(view.getParameters().getEntidade(), "email");
        observe_text_email = SWTObservables.observeText(text_email, SWT.Modify);

        // EMAIL2
        observe_model_email2 = BeansObservables.observeValue(view.getParameters().getEntidade(), "email2");
        observe_text_email2 = SWTObservables.observeText(text_email2, SWT.Modify);

        // URL
        observe_model_url = BeansObservables.observeValue(view.getParameters().getEntidade(), "url");
        observe_text_url = SWTObservables.observeText(text_url, SWT.Modify);

        // RESPONSAVEL
        observe_model_responsavel = BeansObservables.observeValue(view.getParameters().getEntidade(), "responsavel");
        observe_text_responsavel = SWTObservables.observeText(text_responsavel, SWT.Modify);

        // BINDINGS
        bind_telefone = bindingContext.bindValue(observe_text_telefone, observe_model_telefone);
        bind_telefone2 = bindingContext.bindValue(observe_text_telefone2, observe_model_telefone2);
        bind_telemovel = bindingContext.bindValue(observe_text_telemovel, observe_model_telemovel);
        bind_fax = bindingContext.bindValue(observe_text_fax, observe_model_fax);
        bind_email = bindingContext.bindValue(observe_text_email, observe_model_email);
        bind_email2 = bindingContext.bindValue(observe_text_email2, observe_model_email2);
        bind_url = bindingContext.bindValue(observe_text_url, observe_model_url);
        bind_responsavel = bindingContext.bindValue(observe_text_responsavel, observe_model_responsavel);
    }

    public void removeBindings() {
        // BINDINGS
        bindingContext.removeBinding(bind_telefone);
        bindingContext.removeBinding(bind_telefone2);
        bindingContext.removeBinding(bind_telemovel);
        bindingContext.removeBinding(bind_fax);
        bindingContext.removeBinding(bind_email);
        bindingContext.removeBinding(bind_email2);
        bindingContext.removeBinding(bind_url);
        bindingContext.removeBinding(bind_responsavel);
        // OBSERVABLES
        observe_model_telefone.dispose();
        observe_text_telefone.dispose();
        observe_model_telefone2.dispose();
        observe_text_telefone2.dispose();
        observe_model_telemovel.dispose();
        observe_text_telemovel.dispose();
        observe_model_fax.dispose();
        observe_text_fax.dispose();
        observe_model_email.dispose();
        observe_text_email.dispose();
        observe_model_email2.dispose();
        observe_text_email2.dispose();
        observe_model_url.dispose();
        observe_text_url.dispose();
        observe_model_responsavel.dispose();
        observe_text_responsavel.dispose();
    }

    public void createValidator() {
        // Takes the comando string from the view's parameters at creation time.
        validator = new EntidadesRegistoTab2Validator(view.getParameters().getComando());
    }

    public void registerValidator() {
        // COMANDO
        validator.setComando(view.getParameters().getComando());
        // REGISTAR
        validator.registerValidator("entidades", "telefone", label_telefone, text_telefone, 0);
        validator.registerValidator("entidades", "telefone2", label_telefone2, text_telefone2, 0);
        validator.registerValidator("entidades", "telemovel", label_telemovel, text_telemovel, 0);
        validator.registerValidator("entidades", "fax", label_fax, text_fax, 0);
        validator.registerValidator("entidades", "email", label_email, text_email, 0);
        validator.registerValidator("entidades", "email2", label_email2, text_email2, 0);
        validator.registerValidator("entidades", "url", label_url, text_url, 0);
        validator.registerValidator("entidades", "responsavel", label_responsavel, text_responsavel, 0);
        // REGISTAR NO MANAGER
        view.getValidationManager().registerValidator(LabelVARS.entidades_tab2, validator);
    }

    public void unregisterValidator() {
        view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab2);
    }

    /*
     * TRAVERSE
     */
    private void addKeysListeners() {
        // A new TraverseSupport is applied to every text field in row order.
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseSupport(text_telefone);
        traverseSupport.addTraverseSupport(text_telefone2);
        traverseSupport.addTraverseSupport(text_telemovel);
        traverseSupport.addTraverseSupport(text_fax);
        traverseSupport.addTraverseSupport(text_email);
        traverseSupport.addTraverseSupport(text_email2);
        traverseSupport.addTraverseSupport(text_url);
        traverseSupport.addTraverseSupport(text_responsavel);
    }

    /*
     * FOCUS
     */
    private void addRetainFocusListener() {
        // Every text field is handed to the view's focus support, so that shared helper, not this
        // tab, holds these listeners.
        view.getFocusSupport().addRetainFocusListener(text_telefone);
        view.getFocusSupport().addRetainFocusListener(text_telefone2);
        view.getFocusSupport().addRetainFocusListener(text_telemovel);
        view.getFocusSupport().addRetainFocusListener(text_fax);
        view.getFocusSupport().addRetainFocusListener(text_email);
        view.getFocusSupport().addRetainFocusListener(text_email2);
        view.getFocusSupport().addRetainFocusListener(text_url);
        view.getFocusSupport().addRetainFocusListener(text_responsavel);
    }
}
