/*
 * Edits the article's "obs" text in a multi-line field kept in two-way sync with the bean property
 * through this tab's own DataBindingContext. Construction builds the text field first because both
 * the binding and the field validator refer to it, then creates and registers the validator with
 * the view's validation manager and asks the view's focus support to keep focus in the text.
 * dispose undoes this in reverse: it unregisters the validator, removes the binding and disposes
 * both observables before the tab itself.
 */
package syravio.ui.views.artigos.registo.tabs.obs;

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
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab7 extends CustomTabItem {
    private Composite composite_obs;
    private final TabFolder tabFolder;
    private Text text_obs;
    private IObservableValue observe_model_obs;
    private ISWTObservableValue observe_text_obs;
    private Binding bind_obs;
    private final ArtigosRegistoView view;
    private final DataBindingContext bindingContext = new DataBindingContext();
    //validação de campos
    private ArtigosRegistoTab7Validator validator;

    public ArtigosRegistoTab7(ArtigosRegistoView view, TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        createContents();
    }

    public void createContents() {
        setText(LabelVARS.artigos_tab7);
        createComposite();
        createBindings();
        createValidator();
        registerValidator();
        addRetainFocusListener();
    }

    @Override
    public void dispose() {
        unregisterValidator();
        removeBindings();
        super.dispose();
    }

    private void createComposite() {
        composite_obs = new Composite(tabFolder, SWT.NONE);
        SWTFactory.newGridLayout(composite_obs);
        setControl(composite_obs);

        // Scroll bars in both directions let long notes be read without widening the tab; the fill
        // data below makes the text take up the whole page.
        text_obs = new Text(composite_obs, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
        text_obs.setLayoutData(gd_text_obs);
    }

    public void createBindings() {
        observe_model_obs = BeansObservables.observeValue(view.getParameters().getArtigo(), "obs");
        // Observing SWT.Modify pushes every keystroke to the model instead of waiting for focus to
        // leave the field.
        observe_text_obs = SWTObservables.observeText(text_obs, SWT.Modify);
        // With default strategies the model value is copied into the text when the binding is
        // created, so an existing article shows its notes at once.
        bind_obs = bindingContext.bindValue(observe_text_obs, observe_model_obs);
    }

    /**
     * Disposing the observables stops them from listening to the text widget and the article bean.
     */
    public void removeBindings() {
        bindingContext.removeBinding(bind_obs);
        observe_model_obs.dispose();
        observe_text_obs.dispose();
    }

    public void createValidator() {
        //criar o validador
        validator = new ArtigosRegistoTab7Validator(view.getParameters().getComando());
    }

    /**
     * Requires createValidator to have run first, since it uses the validator field; the command
     * is read again here rather than relying on the value given at creation.
     */
    public void registerValidator() {
        //inicializar o validador
        validator.setComando(view.getParameters().getComando());
        // associar os campos ao validador
        validator.registerValidator("obs", text_obs, 0);
        // associar o validador à lista de validadores
        view.getValidationManager().registerValidator(LabelVARS.artigos_tab7, validator);
    }

    /**
     * The key must match the one used at registration, LabelVARS.artigos_tab7.
     */
    public void unregisterValidator() {
        // cancelar o registo do validador desta página
        view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab7);
    }

    private void addRetainFocusListener() {
        // manter o foco no texto
        view.getFocusSupport().addRetainFocusListener(text_obs);
    }

}
