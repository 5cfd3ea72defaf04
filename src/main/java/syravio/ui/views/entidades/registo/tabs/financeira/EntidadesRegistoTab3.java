/*
 * Builds the financial tab of an entity-registration view as a two-column form of labelled combos
 * and two discount text fields, each bound to a property of the entity returned by
 * view.getParameters().getEntidade(). Construction runs a fixed pipeline: widgets, ComboManager
 * registration, number-formatted wrappers, data bindings, validator, traversal and focus
 * listeners. An exception in that pipeline goes to ExceptionHandler and skips the remaining steps.
 * The seven editable combos get their model-to-combo conversion from ComboManager under a string
 * key, while the three read-only combos map between fixed ComboVARS items and an Integer. dispose
 * undoes the validator, bindings and ComboManager registrations in reverse order before disposing
 * the tab item itself.
 */
package syravio.ui.views.entidades.registo.tabs.financeira;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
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
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The widget, viewer, observable and binding fields for one entity property share a suffix. Adding
 * or removing a property means touching createComposite, createBindings, removeBindings,
 * registerValidator, addKeysListeners and addRetainFocusListener, and also registerCombos and
 * disposeCombos when the combo is backed by ComboManager.
 */
public class EntidadesRegistoTab3 extends CustomTabItem {

	// =========================================================================

	private Composite composite_financeira;

	/**
	 * Kept because createComposite needs the folder as the parent of the tab's composite; the
	 * superclass only receives it in the constructor.
	 */
	private final TabFolder tabFolder;

	private Label label_condicaopagamento;
	/**
	 * Each combo property has a raw Combo and a ComboViewer wrapping that same Combo. The binding
	 * observes the viewer's selection, while the validator, traversal and focus code work with the
	 * raw Combo.
	 */
	private Combo combo_condicaopagamento;
	private ComboViewer comboViewer_condicaopagamento;

	private Label label_metodopagamento;
	private Combo combo_metodopagamento;
	private ComboViewer comboViewer_metodopagamento;

	private Label label_vendedor;
	private Combo combo_vendedor;
	private ComboViewer comboViewer_vendedor;

	private Label label_moeda;
	private Combo combo_moeda;
	private ComboViewer comboViewer_moeda;

	private Label label_tipopreco;
	/**
	 * Unlike the editable combos, this one is read-only with fixed items, and its viewer comes
	 * from SWTFactory.newComboViewer.
	 */
	private Combo combo_tipopreco;
	private ComboViewer comboViewer_tipopreco;

	private Label label_precario;
	private Combo combo_precario;
	private ComboViewer comboViewer_precario;

	private Label label_descontofactura;
	/**
	 * Raw text widget; its number-formatting wrapper is held separately in format_descontofactura.
	 */
	private Text text_descontofactura;

	private Label label_descontorecibo;
	private Text text_descontorecibo;

	private Label label_retencao;
	private Combo combo_retencao;
	private ComboViewer comboViewer_retencao;

	private Label label_tipoiva;
	private Combo combo_tipoiva;
	private ComboViewer comboViewer_tipoiva;

	private Label label_codigoiva;
	private Combo combo_codigoiva;
	private ComboViewer comboViewer_codigoiva;

	private Label label_isencaoiva;
	private Combo combo_isencaoiva;
	private ComboViewer comboViewer_isencaoiva;

	// =========================================================================

	private FormattedText format_descontofactura;
	/**
	 * Both wrappers are created in createFormattedTexts from the Text widgets above. They are
	 * shared by the two converters of each discount binding and by the validator, so they must
	 * exist before createBindings and registerValidator run.
	 */
	private FormattedText format_descontorecibo;

	// =========================================================================

	private IObservableValue observe_model_condicaopagamento;
	/**
	 * Model and target observables are kept as fields only so removeBindings can dispose each of
	 * them after its binding has been removed.
	 */
	private IViewerObservableValue observe_combo_coondicaopagamento;
	private IObservableValue observe_model_metodopagamento;
	private IViewerObservableValue observe_combo_metodopagamento;
	private IObservableValue observe_model_vendedor;
	private IViewerObservableValue observe_combo_vendedor;
	private IObservableValue observe_model_moeda;
	private IViewerObservableValue observe_combo_moeda;
	private IObservableValue observe_model_tipopreco;
	private IViewerObservableValue observe_combo_tipopreco;
	private IObservableValue observe_model_precario;
	private IViewerObservableValue observe_combo_precario;
	private IObservableValue observe_model_descontofactura;
	private ISWTObservableValue observe_text_descontofactura;
	private IObservableValue observe_model_descontorecibo;
	private ISWTObservableValue observe_text_descontorecibo;
	private IObservableValue observe_model_retencao;
	private IViewerObservableValue observe_combo_retencao;
	private IObservableValue observe_model_tipoiva;
	private IViewerObservableValue observe_combo_tipoiva;
	private IObservableValue observe_model_codigoiva;
	private IViewerObservableValue observe_combo_codigoiva;
	private IObservableValue observe_model_isencaoiva;
	private IViewerObservableValue observe_combo_isencaoiva;

	// =========================================================================

	private Binding bind_condicaopagamento;
	/**
	 * Binding handles are kept so removeBindings can take each one out of bindingContext
	 * individually.
	 */
	private Binding bind_metodopagamento;
	private Binding bind_vendedor;
	private Binding bind_moeda;
	private Binding bind_tipopreco;
	private Binding bind_precario;
	private Binding bind_descontofactura;
	private Binding bind_descontorecibo;
	private Binding bind_retencao;
	private Binding bind_tipoiva;
	private Binding bind_codigoiva;
	private Binding bind_isencaoiva;

	// =========================================================================

	private final EntidadesRegistoView view;
	/**
	 * One context per tab holds all twelve bindings created in createBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Stays null until createValidator runs; registerValidator dereferences it, so that call must
	 * come after createValidator.
	 */
	private EntidadesRegistoTab3Validator validator;
	/**
	 * Created in addKeysListeners.
	 */
	private TraverseSupport traverseSupport;

	// =========================================================================

	public EntidadesRegistoTab3(final EntidadesRegistoView view, final TabFolder tabFolder) {
		// The tab item is created in the folder first, because createContents calls setText and
		// setControl on it.
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		// Runs after view and tabFolder are assigned, since building the contents reads both.
		createContents();
	}

	// =========================================================================

	/**
	 * Inicia o conteudo do TAB.
	 */
	public void createContents() {
		// The order matters. The composite must exist before its viewers are registered, and the
		// formatted wrappers must exist before the bindings that convert through them. The
		// validator must be created before it is registered.
		try {
			setText(LabelVARS.entidades_tab3);
			createComposite();
			registerCombos();
			createFormattedTexts();
			createBindings();
			createValidator();
			registerValidator();
			addKeysListeners();
			addRetainFocusListener();
		} catch (final Exception e) {
			// Steps after the failing one are skipped, and the error is handed to ExceptionHandler
			// instead of propagating out of the constructor.
			ExceptionHandler.error(e);
		}
	}

	// =========================================================================

	/**
	 * Dispose.
	 */
	@Override
	public void dispose() {
		// Teardown runs in reverse of construction: validator first, then bindings and their
		// observables, then the ComboManager registrations.
		unregisterValidator();
		removeBindings();
		disposeCombos();
		// The tab item is disposed last, after all cleanup that still refers to this tab's widgets
		// and viewers.
		super.dispose();
	}

	// =========================================================================

	/**
	 * Cria o composite a ser utilizado no separador da classe.
	 */
	private void createComposite() {

		// The grid layout has two columns, so each label followed by its control fills one row,
		// and creation order below is the on-screen order.
		composite_financeira = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_financeira, 2);
		// Makes the composite the page shown when this tab is selected.
		setControl(composite_financeira);

		label_condicaopagamento = new Label(composite_financeira, SWT.NONE);
		// Labels are right-aligned against their control. Controls are left-aligned and grab
		// excess horizontal space.
		label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_condicaopagamento.setText(LabelVARS.entidades_condicaopagamento);

		// SWT.BORDER without READ_ONLY gives an editable combo. No items are set here; the viewer
		// is registered under the key condicoespagamento in registerCombos.
		combo_condicaopagamento = new Combo(composite_financeira, SWT.BORDER);
		combo_condicaopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// At most 20 items are shown in the drop-down before it scrolls; the same count is used
		// for every combo in this tab.
		combo_condicaopagamento.setVisibleItemCount(20);
		comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);

		label_metodopagamento = new Label(composite_financeira, SWT.NONE);
		label_metodopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_metodopagamento.setText(LabelVARS.entidades_metodopagamento);

		combo_metodopagamento = new Combo(composite_financeira, SWT.BORDER);
		combo_metodopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_metodopagamento.setVisibleItemCount(20);
		comboViewer_metodopagamento = new ComboViewer(combo_metodopagamento);

		label_vendedor = new Label(composite_financeira, SWT.NONE);
		label_vendedor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_vendedor.setText(LabelVARS.entidades_vendedor);

		combo_vendedor = new Combo(composite_financeira, SWT.BORDER);
		combo_vendedor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_vendedor.setVisibleItemCount(20);
		comboViewer_vendedor = new ComboViewer(combo_vendedor);

		label_moeda = new Label(composite_financeira, SWT.NONE);
		label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_moeda.setText(LabelVARS.entidades_moeda);

		combo_moeda = new Combo(composite_financeira, SWT.BORDER);
		combo_moeda.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_moeda.setVisibleItemCount(20);
		comboViewer_moeda = new ComboViewer(combo_moeda);

		label_tipopreco = new Label(composite_financeira, SWT.NONE);
		label_tipopreco.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipopreco.setText(LabelVARS.entidades_tipopreco);

		// Read-only combo filled from ComboVARS.entidades_tipopreco. createBindings builds both
		// converters from that same array, so the items and the Integer mapping stay in step.
		combo_tipopreco = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_tipopreco.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_tipopreco.setItems(ComboVARS.entidades_tipopreco);
		combo_tipopreco.setVisibleItemCount(20);
		comboViewer_tipopreco = SWTFactory.newComboViewer(combo_tipopreco);

		label_precario = new Label(composite_financeira, SWT.NONE);
		label_precario.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precario.setText(LabelVARS.entidades_precario);

		// Editable like the payment combos; registered under the key precarios.
		combo_precario = new Combo(composite_financeira, SWT.BORDER);
		combo_precario.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_precario.setVisibleItemCount(20);
		comboViewer_precario = new ComboViewer(combo_precario);

		label_descontofactura = new Label(composite_financeira, SWT.NONE);
		label_descontofactura.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descontofactura.setText(LabelVARS.entidades_descontofactura);

		// SWT.RIGHT right-aligns the typed number. The number formatting itself is added later by
		// createFormattedTexts.
		text_descontofactura = new Text(composite_financeira, SWT.RIGHT | SWT.BORDER);
		final GridData gd_text_descontofactura = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Fixed preferred width of 100 pixels, so the field does not take the full column width.
		gd_text_descontofactura.widthHint = 100;
		text_descontofactura.setLayoutData(gd_text_descontofactura);

		label_descontorecibo = new Label(composite_financeira, SWT.NONE);
		label_descontorecibo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descontorecibo.setText(LabelVARS.entidades_descontorecibo);

		text_descontorecibo = new Text(composite_financeira, SWT.RIGHT | SWT.BORDER);
		final GridData gd_text_descontorecibo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descontorecibo.widthHint = 100;
		text_descontorecibo.setLayoutData(gd_text_descontorecibo);

		label_retencao = new Label(composite_financeira, SWT.NONE);
		label_retencao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_retencao.setText(LabelVARS.entidades_retencao);

		// Same pattern as tipopreco: read-only, fixed items from ComboVARS.entidades_retencao, and
		// Integer conversion built from that array.
		combo_retencao = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_retencao.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_retencao.setItems(ComboVARS.entidades_retencao);
		combo_retencao.setVisibleItemCount(20);
		comboViewer_retencao = SWTFactory.newComboViewer(combo_retencao);

		label_tipoiva = new Label(composite_financeira, SWT.NONE);
		label_tipoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipoiva.setText(LabelVARS.entidades_tipoiva);

		// Same read-only pattern, using ComboVARS.entidades_tipoiva for both items and conversion.
		combo_tipoiva = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_tipoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_tipoiva.setItems(ComboVARS.entidades_tipoiva);
		combo_tipoiva.setVisibleItemCount(20);
		comboViewer_tipoiva = SWTFactory.newComboViewer(combo_tipoiva);

		label_codigoiva = new Label(composite_financeira, SWT.NONE);
		label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigoiva.setText(LabelVARS.entidades_codigoiva);

		// Editable; registered under codigosiva.
		combo_codigoiva = new Combo(composite_financeira, SWT.BORDER);
		combo_codigoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_codigoiva.setVisibleItemCount(20);
		comboViewer_codigoiva = new ComboViewer(combo_codigoiva);

		label_isencaoiva = new Label(composite_financeira, SWT.NONE);
		label_isencaoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_isencaoiva.setText(LabelVARS.entidades_isencaoiva);

		// Editable; registered under isencoesiva.
		combo_isencaoiva = new Combo(composite_financeira, SWT.BORDER);
		combo_isencaoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_isencaoiva.setVisibleItemCount(20);
		comboViewer_isencaoiva = new ComboViewer(combo_isencaoiva);

	}// createComposite

	// =========================================================================

	/**
	 * Regista todas as ComboViewers no ComboManager.
	 */
	private void registerCombos() {
		// Only the seven editable combos are registered. The three read-only combos keep their
		// fixed ComboVARS items. Each key here is the same string passed to
		// ComboManager.getConverter in createBindings, so a renamed key must change in both
		// places.
		ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
		ComboManager.register("metodospagamento", comboViewer_metodopagamento);
		ComboManager.register("vendedores", comboViewer_vendedor);
		ComboManager.register("moedas", comboViewer_moeda);
		ComboManager.register("precarios", comboViewer_precario);
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		ComboManager.register("isencoesiva", comboViewer_isencaoiva);
	}

	// =========================================================================

	/**
	 * Remove todas as ComboViewers no ComboManager.
	 */
	private void disposeCombos() {
		// Mirrors registerCombos exactly, covering the same seven viewers and none of the
		// read-only ones.
		ComboManager.dispose(comboViewer_condicaopagamento);
		ComboManager.dispose(comboViewer_metodopagamento);
		ComboManager.dispose(comboViewer_vendedor);
		ComboManager.dispose(comboViewer_moeda);
		ComboManager.dispose(comboViewer_precario);
		ComboManager.dispose(comboViewer_codigoiva);
		ComboManager.dispose(comboViewer_isencaoiva);
	}

	// =========================================================================

	/**
	 * Cria os campos com FormattedText.
	 */
	public void createFormattedTexts() {
		// Each wrapper is built over the existing Text with an entity name and field name. The
		// returned FormattedText feeds both converters of that field's binding and its validator
		// registration.
		this.format_descontofactura = FormattedTextFactory.createNumberFormattedText(text_descontofactura, "entidades", "descontofactura");
		this.format_descontorecibo = FormattedTextFactory.createNumberFormattedText(text_descontorecibo, "entidades", "descontorecibo");
	}

	// =========================================================================

	/**
	 * Define os bindings efeutados entre os combos e a classe entidade.
	 */
	public void createBindings() {

		// Each model observable watches a named bean property of the entity instance fetched now.
		// The string must match a property of that entity, and later changes to what getParameters
		// returns do not retarget these observables.
		observe_model_condicaopagamento = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "condicaopagamento");
		// The observed value is the single element selected in the viewer, not the combo's text.
		observe_combo_coondicaopagamento = ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento);

		observe_model_metodopagamento = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "metodopagamento");
		observe_combo_metodopagamento = ViewersObservables.observeSingleSelection(comboViewer_metodopagamento);

		observe_model_vendedor = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "vendedor");
		observe_combo_vendedor = ViewersObservables.observeSingleSelection(comboViewer_vendedor);

		observe_model_moeda = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "moeda");
		observe_combo_moeda = ViewersObservables.observeSingleSelection(comboViewer_moeda);

		observe_model_tipopreco = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "tipopreco");
		observe_combo_tipopreco = ViewersObservables.observeSingleSelection(comboViewer_tipopreco);

		observe_model_precario = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "precario");
		observe_combo_precario = ViewersObservables.observeSingleSelection(comboViewer_precario);

		// This overload without a Realm uses the default realm, so it ends up in the same realm as
		// the calls that pass Realm.getDefault() explicitly.
		observe_model_descontofactura = BeansObservables.observeValue(view.getParameters().getEntidade(), "descontofactura");
		// SWT.Modify makes the text observable change on every edit. The model is therefore
		// updated as the user types, through the string-to-BigDecimal converter.
		observe_text_descontofactura = SWTObservables.observeText(text_descontofactura, SWT.Modify);

		observe_model_descontorecibo = BeansObservables.observeValue(view.getParameters().getEntidade(), "descontorecibo");
		observe_text_descontorecibo = SWTObservables.observeText(text_descontorecibo, SWT.Modify);

		observe_model_retencao = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "retencao");
		observe_combo_retencao = ViewersObservables.observeSingleSelection(comboViewer_retencao);

		observe_model_tipoiva = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "tipoiva");
		observe_combo_tipoiva = ViewersObservables.observeSingleSelection(comboViewer_tipoiva);

		observe_model_codigoiva = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "codigoiva");
		observe_combo_codigoiva = ViewersObservables.observeSingleSelection(comboViewer_codigoiva);

		observe_model_isencaoiva = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getEntidade(), "isencaoiva");
		observe_combo_isencaoiva = ViewersObservables.observeSingleSelection(comboViewer_isencaoiva);

		// Converters looked up by the keys registered in registerCombos. They are used only in the
		// model-to-combo direction of each binding.
		final UpdateValueStrategy conversor_condicaopagamento_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoespagamento"));
		final UpdateValueStrategy conversor_metodopagamento_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodospagamento"));
		final UpdateValueStrategy conversor_vendedor_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("vendedores"));
		final UpdateValueStrategy conversor_moeda_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedas"));
		final UpdateValueStrategy conversor_precario_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("precarios"));
		final UpdateValueStrategy conversor_codigoiva_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"));
		final UpdateValueStrategy conversor_isencaoiva_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("isencoesiva"));

		// Read-only combos need conversion both ways. ComboToInteger turns the selected item into
		// an Integer for the entity, and IntegerToCombo turns the entity's Integer back into an
		// item of the same ComboVARS array.
		final UpdateValueStrategy conversor_tipopreco_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_tipopreco));
		final UpdateValueStrategy conversor_tipopreco_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_tipopreco));

		final UpdateValueStrategy conversor_retencao_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_retencao));
		final UpdateValueStrategy conversor_retencao_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_retencao));

		final UpdateValueStrategy conversor_tipoiva_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_tipoiva));
		final UpdateValueStrategy conversor_tipoiva_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_tipoiva));

		// Discount converters are built around the field's FormattedText, so parsing typed text
		// into BigDecimal and formatting the BigDecimal back both follow that wrapper.
		final UpdateValueStrategy conversor_descontofactura_string_bigdecimal = new UpdateValueStrategy()
				.setConverter(new StringToBigDecimalFormatted(format_descontofactura));
		final UpdateValueStrategy conversor_descontofactura_bigdecimal_string = new UpdateValueStrategy()
				.setConverter(new BigDecimalToStringFormatted(format_descontofactura));

		final UpdateValueStrategy conversor_descontorecibo_string_bigdecimal = new UpdateValueStrategy()
				.setConverter(new StringToBigDecimalFormatted(format_descontorecibo));
		final UpdateValueStrategy conversor_descontorecibo_bigdecimal_string = new UpdateValueStrategy()
				.setConverter(new BigDecimalToStringFormatted(format_descontorecibo));

		// bindValue takes target, model, target-to-model and model-to-target strategies. A null
		// target-to-model strategy uses a default with no custom converter, so the selected
		// element is written to the entity as is, while entity values reach the combo through the
		// ComboManager converter. On creation the binding also copies the model's current value
		// into the target.
		bind_condicaopagamento = bindingContext.bindValue(observe_combo_coondicaopagamento, observe_model_condicaopagamento, null,
				conversor_condicaopagamento_obj_combo);
		bind_metodopagamento = bindingContext.bindValue(observe_combo_metodopagamento, observe_model_metodopagamento, null,
				conversor_metodopagamento_obj_combo);
		bind_vendedor = bindingContext.bindValue(observe_combo_vendedor, observe_model_vendedor, null, conversor_vendedor_obj_combo);
		bind_moeda = bindingContext.bindValue(observe_combo_moeda, observe_model_moeda, null, conversor_moeda_obj_combo);
		// The only combo bindings with converters in both directions are this one and retencao and
		// tipoiva, because their models hold an Integer rather than the selected element.
		bind_tipopreco = bindingContext.bindValue(observe_combo_tipopreco, observe_model_tipopreco, conversor_tipopreco_combo_int,
				conversor_tipopreco_int_combo);
		bind_precario = bindingContext.bindValue(observe_combo_precario, observe_model_precario, null, conversor_precario_obj_combo);
		// Text to BigDecimal on the way to the entity, and BigDecimal back to text on the way to
		// the widget, both through format_descontofactura.
		bind_descontofactura = bindingContext.bindValue(observe_text_descontofactura, observe_model_descontofactura, conversor_descontofactura_string_bigdecimal,
				conversor_descontofactura_bigdecimal_string);
		bind_descontorecibo = bindingContext.bindValue(observe_text_descontorecibo, observe_model_descontorecibo, conversor_descontorecibo_string_bigdecimal,
				conversor_descontorecibo_bigdecimal_string);
		bind_retencao = bindingContext.bindValue(observe_combo_retencao, observe_model_retencao, conversor_retencao_combo_int, conversor_retencao_int_combo);
		bind_tipoiva = bindingContext.bindValue(observe_combo_tipoiva, observe_model_tipoiva, conversor_tipoiva_combo_int, conversor_tipoiva_int_combo);
		bind_codigoiva = bindingContext.bindValue(observe_combo_codigoiva, observe_model_codigoiva, null, conversor_codigoiva_obj_combo);
		bind_isencaoiva = bindingContext.bindValue(observe_combo_isencaoiva, observe_model_isencaoiva, null, conversor_isencaoiva_obj_combo);

	}

	// =========================================================================

	/**
	 * Remove os bindings efeutados entre os combos e a classe entidade.
	 */
	public void removeBindings() {

		// Bindings are removed from the context before their observables are disposed below, so no
		// live binding is left listening to a disposed observable.
		bindingContext.removeBinding(bind_condicaopagamento);
		bindingContext.removeBinding(bind_metodopagamento);
		bindingContext.removeBinding(bind_vendedor);
		bindingContext.removeBinding(bind_moeda);
		bindingContext.removeBinding(bind_tipopreco);
		bindingContext.removeBinding(bind_precario);
		bindingContext.removeBinding(bind_descontofactura);
		bindingContext.removeBinding(bind_descontorecibo);
		bindingContext.removeBinding(bind_retencao);
		bindingContext.removeBinding(bind_tipoiva);
		bindingContext.removeBinding(bind_codigoiva);
		bindingContext.removeBinding(bind_isencaoiva);

		// Each binding contributes one model and one target observable, so twenty-four are
		// disposed here.
		observe_model_condicaopagamento.dispose();
		observe_combo_coondicaopagamento.dispose();
		observe_model_metodopagamento.dispose();
		observe_combo_metodopagamento.dispose();
		observe_model_vendedor.dispose();
		observe_combo_vendedor.dispose();
		observe_model_moeda.dispose();
		observe_combo_moeda.dispose();
		observe_model_tipopreco.dispose();
		observe_combo_tipopreco.dispose();
		observe_model_precario.dispose();
		observe_combo_precario.dispose();
		observe_model_descontofactura.dispose();
		observe_text_descontofactura.dispose();
		observe_model_descontorecibo.dispose();
		observe_text_descontorecibo.dispose();
		observe_model_retencao.dispose();
		observe_combo_retencao.dispose();
		observe_model_tipoiva.dispose();
		observe_combo_tipoiva.dispose();
		observe_model_codigoiva.dispose();
		observe_combo_codigoiva.dispose();
		observe_model_isencaoiva.dispose();
		observe_combo_isencaoiva.dispose();

	}

	// =========================================================================

	/**
	 * Cria o validator associado a view.
	 */
	public void createValidator() {
		// The validator receives the command current at creation time and the view.
		// registerValidator later sets the command again from the view's parameters.
		this.validator = new EntidadesRegistoTab3Validator(view.getParameters().getComando(), view);
	}

	// =========================================================================

	/**
	 * Associa o validator associado a view ao objecto
	 * ValidationStatusProvider.
	 */
	public void registerValidator() {

		// Comando actualmente em execu&ccedil;&atilde;o.
		validator.setComando(view.getParameters().getComando());

		// Registar validators.
		validator.registerValidator("entidades", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento, 4);
		// Each call ties the entity and field names, the label and the control to the validator.
		// The last argument is 4 for exactly the seven ComboManager-backed combos and SWT.NONE for
		// the read-only combos and the two discount fields.
		validator.registerValidator("entidades", "metodopagamento", label_metodopagamento, combo_metodopagamento, 4);
		validator.registerValidator("entidades", "vendedor", label_vendedor, combo_vendedor, 4);
		validator.registerValidator("entidades", "moeda", label_moeda, combo_moeda, 4);
		validator.registerValidator("entidades", "tipopreco", label_tipopreco, combo_tipopreco, SWT.NONE);
		validator.registerValidator("entidades", "precario", label_precario, combo_precario, 4);
		// The discount fields use a different overload: no entity name, and the FormattedText
		// wrapper instead of the raw Text.
		validator.registerValidator("descontofactura", label_descontofactura, format_descontofactura, SWT.NONE);
		validator.registerValidator("descontorecibo", label_descontorecibo, format_descontorecibo, SWT.NONE);
		validator.registerValidator("entidades", "retencao", label_retencao, combo_retencao, SWT.NONE);
		validator.registerValidator("entidades", "tipoiva", label_tipoiva, combo_tipoiva, SWT.NONE);
		validator.registerValidator("entidades", "codigoiva", label_codigoiva, combo_codigoiva, 4);
		validator.registerValidator("entidades", "isencaoiva", label_isencaoiva, combo_isencaoiva, 4);

		// Registrar validator (na classe view).
		view.getValidationManager().registerValidator(LabelVARS.entidades_tab3, validator);
	}

	// =========================================================================

	/**
	 * Remove o validator associado associado ao objecto
	 * ValidationStatusProvider.
	 */
	public void unregisterValidator() {
		// Uses the same key, LabelVARS.entidades_tab3, under which registerValidator added this
		// tab's validator to the view's validation manager; the tab's text comes from that same
		// constant.
		view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab3);
	}

	// =========================================================================

	/**
	 * Adiciona KeysListeners ao varios componentes graficos do separador.
	 */
	private void addKeysListeners() {
		// A fresh TraverseSupport is created for each call and kept in the field.
		this.traverseSupport = new TraverseSupport();

		// All twelve input controls are added in the same order they appear in the layout.
		traverseSupport.addTraverseSupport(combo_condicaopagamento);
		traverseSupport.addTraverseSupport(combo_metodopagamento);
		traverseSupport.addTraverseSupport(combo_vendedor);
		traverseSupport.addTraverseSupport(combo_moeda);
		traverseSupport.addTraverseSupport(combo_tipopreco);
		traverseSupport.addTraverseSupport(combo_precario);
		traverseSupport.addTraverseSupport(text_descontofactura);
		traverseSupport.addTraverseSupport(text_descontorecibo);
		traverseSupport.addTraverseSupport(combo_retencao);
		traverseSupport.addTraverseSupport(combo_tipoiva);
		traverseSupport.addTraverseSupport(combo_codigoiva);
		traverseSupport.addTraverseSupport(combo_isencaoiva);
	}

	// =========================================================================

	/** Cria os RetainFocusListeners ao componentes. */
	private void addRetainFocusListener() {
		// The same twelve controls, in layout order, are registered with the focus support shared
		// through the view.
		view.getFocusSupport().addRetainFocusListener(combo_condicaopagamento);
		view.getFocusSupport().addRetainFocusListener(combo_metodopagamento);
		view.getFocusSupport().addRetainFocusListener(combo_vendedor);
		view.getFocusSupport().addRetainFocusListener(combo_moeda);
		view.getFocusSupport().addRetainFocusListener(combo_tipopreco);
		view.getFocusSupport().addRetainFocusListener(combo_precario);
		view.getFocusSupport().addRetainFocusListener(text_descontofactura);
		view.getFocusSupport().addRetainFocusListener(text_descontorecibo);
		view.getFocusSupport().addRetainFocusListener(combo_retencao);
		view.getFocusSupport().addRetainFocusListener(combo_tipoiva);
		view.getFocusSupport().addRetainFocusListener(combo_codigoiva);
		view.getFocusSupport().addRetainFocusListener(combo_isencaoiva);
	}

	// =========================================================================

}
