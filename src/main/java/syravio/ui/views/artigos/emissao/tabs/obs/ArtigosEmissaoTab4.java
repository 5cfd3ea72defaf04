/*
 * Builds a tab holding one multi-line text field, bound both ways to the "obs" property of the
 * view's current artigosdocumentos object, and connects it to the view's validation and focus
 * support. The constructor runs createContents, which sets the title, builds the widgets, binds
 * them, creates the validator and adds the focus listener, in that order. registerValidator and
 * unregisterValidator add and remove the validator in the view's validation manager under the
 * tab's label key. dispose unregisters the validator and tears down the binding before the tab
 * item itself is disposed.
 */
package syravio.ui.views.artigos.emissao.tabs.obs;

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
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

@SuppressWarnings("restriction")
public class ArtigosEmissaoTab4 extends CustomTabItem {

	private final TabFolder tabFolder;
	private final ArtigosEmissaoView view;
	private final DataBindingContext bindingContext = new DataBindingContext();
	private IObservableValue observe_model_obs;
	private ISWTObservableValue observe_text_obs;
	private Binding bind_obs;
	private Text text_obs;
	private Composite composite_obs;
	private ArtigosEmissaoTab4Validator validator;

	public ArtigosEmissaoTab4(ArtigosEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * The steps depend on each other: createBindings and addRetainFocusListener both use text_obs
	 * from createComposite. An exception in any step skips the steps after it and is passed to
	 * ExceptionHandler instead of leaving the constructor.
	 */
	public void createContents() {
		try {
			setText(LabelVARS.artigosdocumentos_tab4);
			createComposite();
			createBindings();
			createValidator();
			addRetainFocusListener();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The validator and binding are released first, while the view and the observed objects are
	 * still reachable.
	 */
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		// The composite is parented to the tab folder and set as this tab's control, so it is what
		// the tab shows when selected.
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_obs);
		setControl(composite_obs);

		text_obs = new Text(composite_obs, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL);
		// Fills its grid cell and takes spare space in both directions, so the notes area grows
		// with the tab.
		GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	public void createBindings() {
		// The bean observed is the artigosdocumentos object held at the time of this call; if the
		// view's parameters later hold a different object, the binding keeps following the old one
		// until it is rebuilt.
		observe_model_obs = BeansObservables.observeValue(view.getParameters()
				.getArtigosdocumentos(), "obs");
		// SWT.Modify pushes each keystroke to the model, not only on focus loss.
		observe_text_obs = SWTObservables
				.observeText(text_obs, SWT.Modify);

		// With default update strategies the model value is copied into the text on creation, and
		// later changes flow in both directions.
		bind_obs = bindingContext.bindValue(observe_text_obs,
				observe_model_obs);
	}

	/**
	 * Removes the binding from the context, then disposes both observables so they stop listening
	 * to the bean and the widget.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_obs);
		observe_model_obs.dispose();
		observe_text_obs.dispose();
	}

	public void createValidator() {
		validator = new ArtigosEmissaoTab4Validator(view.getParameters()
				.getComando());
	}
	
	public void registerValidator() {
		// The command is read again here because it may have changed since createValidator stored
		// it.
		validator.setComando(view.getParameters().getComando());
		validator.registerValidator("obs", text_obs, 0);
		// Registered under the same label key that unregisterValidator uses to remove it.
		view.getValidationManager().registerValidator(
				LabelVARS.artigosdocumentos_tab4, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(
				LabelVARS.artigosdocumentos_tab4);
	}

	private void addRetainFocusListener() {
		view.getFocusSupport().addRetainFocusListener(text_obs);
	}

}
