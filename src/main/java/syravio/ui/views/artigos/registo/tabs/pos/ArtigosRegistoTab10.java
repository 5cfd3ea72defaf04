/*
 * Lets the user pick one entry from a read-only combo filled with ComboVARS.artigos_botao and
 * keeps the choice in sync with the article's "botao" property through two converters.
 * Construction sets the tab text, builds the label and combo, binds the combo selection to the
 * bean, then creates a field validator and registers it with the view's validation manager under
 * the tab text. All of this runs inside one try, so a failure stops the remaining steps and goes
 * to ExceptionHandler. dispose unregisters the validator and removes the binding before disposing
 * the tab.
 */
package syravio.ui.views.artigos.registo.tabs.pos;

import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab10 extends CustomTabItem {
	private Composite composite_pos;
	private final TabFolder tabFolder;
	private Label label_botao;
	private Combo combo_botao;
	private ComboViewer comboviewer_botao;
	private IObservableValue observe_model_botao;
	private IViewerObservableValue observe_combo_botao;
	private Binding bind_botao;
	private final ArtigosRegistoView view;
	private final DataBindingContext bindingContext = new DataBindingContext();
	//validação de campos
	private ArtigosRegistoTab10Validator validator;

	public ArtigosRegistoTab10(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}

	public void createContents() {
		try {
			setText(LabelVARS.artigos_tab10);
			createComposite();
			initializeData();
			createBindings();
			createValidator();
			registerValidator();
			addRetainFocusListener();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void initializeData() {
		view.getParameters().getComando();
	}

	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		try {
			composite_pos = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_pos);
			setControl(composite_pos);

			label_botao = new Label(composite_pos, SWT.NONE);
			label_botao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_botao.setText(LabelVARS.artigos_botao);

			// Read-only means only the listed items can be selected, never free text; up to 20 of
			// them show in the drop-down before it scrolls.
			combo_botao = new Combo(composite_pos, SWT.READ_ONLY);
			combo_botao.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_botao.setItems(ComboVARS.artigos_botao);
			combo_botao.setVisibleItemCount(20);
			// The viewer wraps the combo so its selection can be observed as a single value for
			// the binding.
			comboviewer_botao = SWTFactory.newComboViewer(combo_botao);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void createBindings() {
		observe_model_botao = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "botao");
		observe_combo_botao = ViewersObservables.observeSingleSelection(comboviewer_botao);
		// converters
		UpdateValueStrategy conversor_botao_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_botao));
		UpdateValueStrategy conversor_botao_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_botao));
		// The third argument applies from combo to model and the fourth from model to combo, which
		// is why combo-to-integer comes first.
		bind_botao = bindingContext.bindValue(observe_combo_botao, observe_model_botao, conversor_botao_combo_int, conversor_botao_int_combo);
	}

	/**
	 * Removes the binding from the context and disposes both observables so they stop listening to
	 * the combo viewer and the article bean.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_botao);
		observe_model_botao.dispose();
		observe_combo_botao.dispose();
	}

	public void createValidator() {
		//criar o validador
		validator = new ArtigosRegistoTab10Validator(view.getParameters().getComando());
	}

	public void registerValidator() {
		//inicializar o validador
		validator.setComando(view.getParameters().getComando());
		// The combo is registered together with its label under the "artigos" and "botao" names.
		validator.registerValidator("artigos", "botao", label_botao, combo_botao, 4);
		// associar o validador à lista de validadores
		view.getValidationManager().registerValidator(this.getText(), validator);
	}

	public void unregisterValidator() {
		// cancelar o registo do validador desta página
		view.getValidationManager().unregisterValidator(this.getText());
	}

	private void addRetainFocusListener() {

	}

}
