/*
 * Builds a tab holding one bordered, scrollable, multi-line text field that is bound two ways to
 * the "obs" bean property of the entity in the view's parameters. The constructor runs
 * createContents, which sets the tab label, builds the widgets, binds them, creates a validator
 * and registers it with the view's validation manager under the tab label, then hooks focus
 * retention. Any exception in those steps goes to ExceptionHandler. dispose undoes the validator
 * registration and the bindings before the tab item itself is released.
 */
package syravio.ui.views.entidades.registo.tabs.obs;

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

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Tab 6 for {@link EntidadesRegistoView}.
 */
public class EntidadesRegistoTab6 extends CustomTabItem {

	// Instance variables
	private Composite composite_obs;
	/**
	 * Parent for the tab's composite, used by createComposite.
	 */
	private final TabFolder tabFolder;
	private Text text_obs;

	// DataBinding-related
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * The observables and the binding are kept so removeBindings can detach and dispose them.
	 */
	private IObservableValue observe_model_obs;
	private ISWTObservableValue observe_text_obs;
	private Binding bind_obs;

	// Other variables
	private final EntidadesRegistoView view;
	private EntidadesRegistoTab6Validator validator;

	/**
	 * Constructor.
	 * 
	 * @param entidadesregistoView
	 *            EntidadesRegistoView
	 * @param tabFolder
	 *            TabFolder
	 */
	public EntidadesRegistoTab6(final EntidadesRegistoView entidadesregistoView, final TabFolder tabFolder) {
		super(tabFolder);
		view = entidadesregistoView;
		// Must be assigned before createContents, because createComposite uses it as the
		// composite's parent.
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * Create contents.
	 */
	public void createContents() {
		// Order matters: createBindings and registerValidator need text_obs from createComposite,
		// and registerValidator needs the validator from createValidator. If one step throws, the
		// later steps are skipped.
		try {
			setText(LabelVARS.entidades_tab6);
			createComposite();
			createBindings();
			initializeData();
			createValidator();
			registerValidator();
			addRetainFocusListener();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Initialize data on creation.
	 */
	private void initializeData() {
		view.getParameters().getComando();
	}

	@Override
	public void dispose() {
		// Unregisters under the same label key used at registration, then releases the bindings,
		// and only then disposes the tab item.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	/**
	 * Create {@link EntidadesRegistoTab6} container.
	 */
	private void createComposite() {
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_obs);
		setControl(composite_obs);

		// MULTI with both scroll bars gives a free-text area, and the grabbing FILL layout data
		// lets it take all of the tab's space.
		text_obs = new Text(composite_obs, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		final GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	/**
	 * Create bindings between UI and model.
	 */
	public void createBindings() {
		// Observes the entity object that the parameters hold at binding time, so the binding
		// stays tied to that instance.
		observe_model_obs = BeansObservables.observeValue(view.getParameters().getEntidade(), "obs");
		// SWT.Modify pushes every edit to the model, not only when focus leaves the field.
		observe_text_obs = SWTObservables.observeText(text_obs, SWT.Modify);
		// With the default strategies, the model's current value is copied into the text when the
		// binding is created, and text changes then update the model.
		bind_obs = bindingContext.bindValue(observe_text_obs, observe_model_obs);
	}

	/**
	 * Remove databindings.
	 */
	public void removeBindings() {
		// The binding is removed from the context before its two observables are disposed.
		bindingContext.removeBinding(bind_obs);
		observe_model_obs.dispose();
		observe_text_obs.dispose();
	}

	/**
	 * Create {@link EntidadesRegistoTab6Validator}.
	 */
	public void createValidator() {
		validator = new EntidadesRegistoTab6Validator(view.getParameters().getComando());
	}

	/**
	 * Register {@link EntidadesRegistoTab6Validator}.
	 */
	public void registerValidator() {
		// Sets the view's current command again, so a later call to registerValidator picks up a
		// changed command.
		validator.setComando(view.getParameters().getComando());
		validator.registerValidator("obs", text_obs, 0);
		// Keyed by the tab label, and unregisterValidator removes by that same key, so the two
		// labels must match.
		view.getValidationManager().registerValidator(LabelVARS.entidades_tab6, validator);
	}

	/**
	 * Unregister {@link EntidadesRegistoTab6Validator}.
	 */
	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab6);
	}

	/**
	 * Add RetainFocusListeners.
	 */
	private void addRetainFocusListener() {
		// Registers the notes field with the view's focus support.
		view.getFocusSupport().addRetainFocusListener(text_obs);
	}

}
