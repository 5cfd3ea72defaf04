/*
 * Builds a preferences tab of four read-only combos, each with a label, and binds each combo's
 * selection both ways to an integer property of the Parametros object taken from the preference.
 * The constructor stores the preference and its Parametros, then createContents runs widget
 * creation, bindings, validator and traversal in that order, because the later steps use the
 * combos and viewers that createContainer makes. Each step catches its own exceptions and passes
 * them to ExceptionHandler, so later steps still run after one fails. The validator is registered
 * with the preference's validation manager, keyed by the tab's text.
 */
package syravio.ui.preferencespage.parametros.gerais.avisos;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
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
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab3 extends CustomTabItem {
	private Composite composite_avisos;

	private final TabFolder tabFolder;
	private Label label_avisastockminimo;

	private Combo combo_avisastockminimo;

	private ComboViewer comboviewer_avisastockminimo;
	private Label label_avisastocknegativo;

	private Combo combo_avisastocknegativo;

	private ComboViewer comboviewer_avisastocknegativo;
	private Label label_avisasemcomposicao;

	private Combo combo_avisasemcomposicao;

	private ComboViewer comboviewer_avisasemcomposicao;
	private Label label_avisasemiva;

	private Combo combo_avisasemiva;

	private ComboViewer comboviewer_avisasemiva;

	/**
	 * Holds all four combo-to-model bindings; it is set by the field initializer, so it exists
	 * before the constructor calls createBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	private ParametrosTab3Validator validator;

	private final ParametrosPreference preference;
	/**
	 * The bindings observe this instance, fetched once in the constructor, not whatever the
	 * preference returns later.
	 */
	private final Parametros parametros;

	private TraverseSupport traverseSupport;

	/**
	 * Both preference and parametros must be assigned before createContents, since createBindings
	 * reads parametros and createValidator reads preference.
	 */
	public ParametrosTab3(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		this.parametros = preference.getParametros();
		createContents();
	}

	public void createContents() {
		try {
			// The title is set first because createValidator uses getText() as the key when it
			// registers with the validation manager.
			setText(LabelVARS.parametros_tab3);
			createContainer();
			createBindings();
			createValidator();
			addKeysListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Uses a two-column grid, so each label and combo pair, created in that order, fills one row
	 * with the label on the left; setControl makes the composite the tab's content.
	 */
	public void createContainer() {
		try {
			composite_avisos = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_avisos, 2);
			setControl(composite_avisos);

			label_avisastockminimo = new Label(composite_avisos, SWT.NONE);
			label_avisastockminimo.setLayoutData(new GridData(SWT.RIGHT,
					SWT.CENTER, false, false));
			label_avisastockminimo
					.setText(LabelVARS.parametros_avisastockminimo);

			// Read-only, so the user can only choose listed items; those come from the same
			// ComboVARS array that createBindings gives this field's converters, which keeps the
			// list and the integer mapping aligned.
			combo_avisastockminimo = new Combo(composite_avisos,
					SWT.READ_ONLY);
			combo_avisastockminimo
					.setItems(ComboVARS.parametros_avisastockminimo);
			// Shows up to 20 entries before the drop-down scrolls.
			combo_avisastockminimo.setVisibleItemCount(20);
			// The viewer wraps the combo so createBindings can observe its selection through
			// ViewersObservables.
			comboviewer_avisastockminimo = SWTFactory
					.newComboViewer(combo_avisastockminimo);
			label_avisastocknegativo = new Label(composite_avisos, SWT.NONE);
			label_avisastocknegativo.setLayoutData(new GridData(SWT.RIGHT,
					SWT.CENTER, false, false));
			label_avisastocknegativo
					.setText(LabelVARS.parametros_avisastocknegativo);

			combo_avisastocknegativo = new Combo(composite_avisos,
					SWT.READ_ONLY);
			combo_avisastocknegativo
					.setItems(ComboVARS.parametros_avisastocknegativo);
			combo_avisastocknegativo.setVisibleItemCount(20);
			comboviewer_avisastocknegativo = SWTFactory
					.newComboViewer(combo_avisastocknegativo);
			label_avisasemcomposicao = new Label(composite_avisos, SWT.NONE);
			label_avisasemcomposicao.setLayoutData(new GridData(SWT.RIGHT,
					SWT.CENTER, false, false));
			label_avisasemcomposicao
					.setText(LabelVARS.parametros_avisasemcomposicao);

			combo_avisasemcomposicao = new Combo(composite_avisos,
					SWT.READ_ONLY);
			combo_avisasemcomposicao
					.setItems(ComboVARS.parametros_avisasemcomposicao);
			combo_avisasemcomposicao.setVisibleItemCount(20);
			comboviewer_avisasemcomposicao = SWTFactory
					.newComboViewer(combo_avisasemcomposicao);
			label_avisasemiva = new Label(composite_avisos, SWT.NONE);
			label_avisasemiva.setLayoutData(new GridData(SWT.RIGHT,
					SWT.CENTER, false, false));
			label_avisasemiva.setText(LabelVARS.parametros_avisasemiva);

			combo_avisasemiva = new Combo(composite_avisos,
					SWT.READ_ONLY);
			combo_avisasemiva.setItems(ComboVARS.parametros_avisasemiva);
			combo_avisasemiva.setVisibleItemCount(20);
			comboviewer_avisasemiva = SWTFactory
					.newComboViewer(combo_avisasemiva);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Each model side observes a Parametros bean property by its string name, so these names must
	 * match that class's property names; each target side observes the viewer's single selection.
	 */
	private void createBindings() {
		try {
			IObservableValue observe_model_avisastockminimo = BeansObservables
					.observeValue(Realm.getDefault(), parametros,
							"avisastockminimo");
			IViewerObservableValue observe_combo_avisastockminimo = ViewersObservables
					.observeSingleSelection(comboviewer_avisastockminimo);
			IObservableValue observe_model_avisastocknegativo = BeansObservables
					.observeValue(Realm.getDefault(), parametros,
							"avisastocknegativo");
			IViewerObservableValue observe_combo_avisastocknegativo = ViewersObservables
					.observeSingleSelection(comboviewer_avisastocknegativo);
			IObservableValue observe_model_avisasemcomposicao = BeansObservables
					.observeValue(Realm.getDefault(), parametros,
							"avisasemcomposicao");
			IViewerObservableValue observe_combo_avisasemcomposicao = ViewersObservables
					.observeSingleSelection(comboviewer_avisasemcomposicao);
			IObservableValue observe_model_avisasemiva = BeansObservables
					.observeValue(Realm.getDefault(), parametros,
							"avisasemiva");
			IViewerObservableValue observe_combo_avisasemiva = ViewersObservables
					.observeSingleSelection(comboviewer_avisasemiva);

			// For each field, ComboToInteger converts a selection to the stored integer and
			// IntegerToCombo converts back, both built from the same item array.
			UpdateValueStrategy conversor_avisastocknegativo_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(
							ComboVARS.parametros_avisastocknegativo));
			UpdateValueStrategy conversor_avisastocknegativo_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(
							ComboVARS.parametros_avisastocknegativo));
			UpdateValueStrategy conversor_avisastockminimo_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(
							ComboVARS.parametros_avisastockminimo));
			UpdateValueStrategy conversor_avisastockminimo_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(
							ComboVARS.parametros_avisastockminimo));
			UpdateValueStrategy conversor_avisasemcomposicao_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(
							ComboVARS.parametros_avisasemcomposicao));
			UpdateValueStrategy conversor_avisasemcomposicao_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(
							ComboVARS.parametros_avisasemcomposicao));
			UpdateValueStrategy conversor_avisasemiva_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(
							ComboVARS.parametros_avisasemiva));
			UpdateValueStrategy conversor_avisasemiva_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(
							ComboVARS.parametros_avisasemiva));

			// The bindValue arguments run target, model, target-to-model, model-to-target; with
			// default strategies the binding copies the model value into the combo when it is
			// created, so each combo opens showing the current setting.
			bindingContext.bindValue(observe_combo_avisastockminimo,
					observe_model_avisastockminimo,
					conversor_avisastockminimo_combo_int,
					conversor_avisastockminimo_int_combo);
			bindingContext.bindValue(observe_combo_avisastocknegativo,
					observe_model_avisastocknegativo,
					conversor_avisastocknegativo_combo_int,
					conversor_avisastocknegativo_int_combo);
			bindingContext.bindValue(observe_combo_avisasemcomposicao,
					observe_model_avisasemcomposicao,
					conversor_avisasemcomposicao_combo_int,
					conversor_avisasemcomposicao_int_combo);
			bindingContext.bindValue(observe_combo_avisasemiva,
					observe_model_avisasemiva,
					conversor_avisasemiva_combo_int,
					conversor_avisasemiva_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Registers each label and combo under the "parametros" group with its property name, then
	 * adds the whole validator to the preference's validation manager.
	 */
	public void createValidator() {
		try {
			validator = new ParametrosTab3Validator("Editar");
			validator.registerValidator("parametros", "avisastockminimo",
					label_avisastockminimo, combo_avisastockminimo, SWT.NONE);
			validator.registerValidator("parametros", "avisastocknegativo",
					label_avisastocknegativo, combo_avisastocknegativo,
					SWT.NONE);
			validator.registerValidator("parametros", "avisasemcomposicao",
					label_avisasemcomposicao, combo_avisasemcomposicao,
					SWT.NONE);
			validator.registerValidator("parametros", "avisasemiva",
					label_avisasemiva, combo_avisasemiva, SWT.NONE);

			// The key is the tab title that createContents set before this call.
			preference.getValidationManager().registerValidator(getText(),
					validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Gives each of the four combos to one shared TraverseSupport instance; the labels are not
	 * added.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_avisastockminimo);
		traverseSupport.addTraverseSupport(combo_avisastocknegativo);
		traverseSupport.addTraverseSupport(combo_avisasemcomposicao);
		traverseSupport.addTraverseSupport(combo_avisasemiva);
	}

	/**
	 * Returns the container made by createContainer; it stays null if that step failed before
	 * creating it.
	 */
	public Composite getComposite() {
		return composite_avisos;
	}

}
