/*
 * Builds the observations tab of the document-issuing view. The tab holds one multi-line text
 * field, bound two-way to the "obs" property of the view's current Entidadesdocumentos, and a
 * field validator registered with the view's validation manager under the tab's label. The
 * constructor runs createContents, which creates the widgets first because the binding, the
 * validator and the focus listener all need text_obs to exist. A failure in any step is reported
 * through ExceptionHandler and skips the steps after it. dispose unregisters the validator and
 * removes the binding before the tab item itself is disposed.
 */
package syravio.ui.views.entidades.emissao.tabs.obs;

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
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab8 extends CustomTabItem {

	private Composite composite_obs;
	
	private final TabFolder tabFolder;
	private Text text_obs;
	
	private IObservableValue observe_model_obs;
	private ISWTObservableValue observe_text_obs;
	
	private Binding bind_obs;
	
	private final EntidadesEmissaoView view;
	private final DataBindingContext bindingContext = new DataBindingContext();
	private EntidadesEmissaoTab8Validator validator;

	public EntidadesEmissaoTab8(EntidadesEmissaoView view, TabFolder tabFolder){
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.createContents();
	}

	public void createContents() {
		try{
			this.setText(LabelVARS.entidadesdocumentos_tab8);
			createComposite();
			createBindings();
			createValidator();
			registerValidator();
			addRetainFocusListener();
		}
		catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}
	
	private void createComposite(){
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_obs);
		
		// The composite becomes the content shown when this tab is selected, and the text field is
		// placed inside it to fill both directions.
		this.setControl(composite_obs);
		
		text_obs = new Text(composite_obs, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	public void createBindings() {
		observe_model_obs = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "obs");
		// SWT.Modify pushes every keystroke into the model instead of waiting for the field to
		// lose focus.
		observe_text_obs = SWTObservables.observeText(text_obs, SWT.Modify);
		// Uses default update strategies in both directions, with no converter or validator of its
		// own.
		bind_obs = this.bindingContext.bindValue(observe_text_obs, observe_model_obs);
	}
	
	public void removeBindings(){
		this.bindingContext.removeBinding(bind_obs);
		observe_model_obs.dispose();
		observe_text_obs.dispose();
	}
	
	public void createValidator(){
		validator = new EntidadesEmissaoTab8Validator(view.getParameters().getComando());
	}
	
	public void registerValidator(){
		// The command is refreshed on every registration, so the validator follows the view's
		// current command and not only the one given at construction.
		validator.setComando(view.getParameters().getComando());
		validator.registerValidator("obs", text_obs, 0);
		view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab8, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab8);
	}
	
	private void addRetainFocusListener(){
		view.getFocusSupport().addRetainFocusListener(text_obs);
	}
}
