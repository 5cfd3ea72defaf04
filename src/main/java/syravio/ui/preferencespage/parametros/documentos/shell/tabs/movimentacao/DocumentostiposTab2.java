/*
 * Builds the movement tab of the document-type dialog. It has seven label-and-combo rows, and each
 * row is bound to an integer property of the document-type bean that the shell's table container
 * supplies. createContents runs four steps in a fixed order: widgets, then data bindings that
 * observe the combo viewers, then a field validator that receives the same labels and combos, then
 * traversal support on the combos. The validator is registered with the shell's validation manager
 * under the tab's text, and other tabs' validators use that key to find it.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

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
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Every row follows the same pattern: a right-aligned label, a combo filled from a ComboVARS
 * array, and a ComboViewer wrapping that combo. The same array later builds that row's converter
 * pair, and the raw combo is handed to the validator and to traversal support.
 */
public class DocumentostiposTab2 extends CustomTabItem {

	/**
	 * Kept so createComposite can build the content composite on the folder itself, since SWT only
	 * accepts a tab control whose parent is the tab's folder.
	 */
	private final TabFolder tabFolder;

	private Composite composite_movimentacao;
	private Label label_movimentaartigos;
	private Combo combo_movimentaartigos;
	private ComboViewer comboviewer_movimentaartigos;
	private Label label_stockartigos;
	private Combo combo_stockartigos;
	private ComboViewer comboviewer_stockartigos;
	private Label label_movimentaproducao;
	private Combo combo_movimentaproducao;
	private ComboViewer comboviewer_movimentaproducao;
	private Label label_movimentaentidades;
	private Combo combo_movimentaentidades;
	private ComboViewer comboviewer_movimentaentidades;
	private Label label_saldoentidades;
	private Combo combo_saldoentidades;
	private ComboViewer comboviewer_saldoentidades;
	private Label label_tipocarregamento;
	private Combo combo_tipocarregamento;
	private ComboViewer comboviewer_tipocarregamento;
	private Label label_tipomercado;
	private Combo combo_tipomercado;
	private ComboViewer comboviewer_tipomercado;

	/**
	 * One context holds all seven bindings. It is created at field initialisation, so it already
	 * exists when the constructor runs createBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	/**
	 * Stays null until createValidator gets past its constructor call. getValidator returns the
	 * field as it is.
	 */
	private DocumentostiposTab2Validator validator;

	private final DocumentostiposShell shell;

	/**
	 * The bean edited by this tab, taken once from the shell's table container. Every binding
	 * writes combo selection changes into this object.
	 */
	private final Documentostipos tipodocumento;

	private TraverseSupport traverseSupport;

	/**
	 * The shell's table container must already hold the document type, because the bean is read
	 * here and bound straight away.
	 */
	public DocumentostiposTab2(TabFolder tabFolder, DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		// Read before createContents, since createBindings observes this object.
		tipodocumento = shell.getTableContainer().getTipodocumento();
		createContents();
	}

	/**
	 * Each step catches its own exceptions, so a failure in one step still lets the later steps
	 * run. addKeysListeners has no handler of its own and relies on the catch here.
	 */
	public void createContents() {
		try {

			// The text is set first because createValidator registers the validator under
			// getText(). Setting it afterwards would leave the registration under a different key.
			setText(LabelVARS.documentostipos_tab2);
			createComposite();
			createBindings();
			createValidator();
			addKeysListeners();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		try {

			composite_movimentacao = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_movimentacao, 2);
			// setControl makes this composite the tab's page.
			setControl(composite_movimentacao);

			// In the two-column grid each label lands in the first column and its combo in the
			// second, so every block below forms one row.
			label_movimentaartigos = new Label(composite_movimentacao, SWT.NONE);
			label_movimentaartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_movimentaartigos.setText(LabelVARS.documentostipos_movimentaartigos);
			combo_movimentaartigos = new Combo(composite_movimentacao, 8);
			// The order of the items here fixes the indices that the converters and the validator
			// work with. Index 0 is the entry the validator forces whenever it disables a field.
			combo_movimentaartigos.setItems(ComboVARS.documentostipos_movimentaartigos);
			// Shows up to 20 entries before the drop-down list needs to scroll.
			combo_movimentaartigos.setVisibleItemCount(20);
			// The viewer wraps the existing combo and gives the binding code a selection to
			// observe. The validator and traversal support still receive the raw combo.
			comboviewer_movimentaartigos = SWTFactory.newComboViewer(combo_movimentaartigos);

			label_stockartigos = new Label(composite_movimentacao, SWT.NONE);
			label_stockartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_stockartigos.setText(LabelVARS.documentostipos_stockartigos);
			combo_stockartigos = new Combo(composite_movimentacao, 8);
			combo_stockartigos.setItems(ComboVARS.documentostipos_stockartigos);
			combo_stockartigos.setVisibleItemCount(20);
			comboviewer_stockartigos = SWTFactory.newComboViewer(combo_stockartigos);

			label_movimentaproducao = new Label(composite_movimentacao, SWT.NONE);
			label_movimentaproducao
					.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_movimentaproducao.setText(LabelVARS.documentostipos_movimentaproducao);
			combo_movimentaproducao = new Combo(composite_movimentacao, 8);
			combo_movimentaproducao.setItems(ComboVARS.documentostipos_movimentaproducao);
			combo_movimentaproducao.setVisibleItemCount(20);
			comboviewer_movimentaproducao = SWTFactory.newComboViewer(combo_movimentaproducao);

			label_movimentaentidades = new Label(composite_movimentacao, SWT.NONE);
			label_movimentaentidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_movimentaentidades.setText(LabelVARS.documentostipos_movimentaentidades);
			combo_movimentaentidades = new Combo(composite_movimentacao, 8);
			combo_movimentaentidades.setItems(ComboVARS.documentostipos_movimentaentidades);
			combo_movimentaentidades.setVisibleItemCount(20);
			comboviewer_movimentaentidades = SWTFactory.newComboViewer(combo_movimentaentidades);

			label_saldoentidades = new Label(composite_movimentacao, SWT.NONE);
			label_saldoentidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_saldoentidades.setText(LabelVARS.documentostipos_saldoentidades);
			combo_saldoentidades = new Combo(composite_movimentacao, 8);
			combo_saldoentidades.setItems(ComboVARS.documentostipos_saldoentidades);
			combo_saldoentidades.setVisibleItemCount(20);
			comboviewer_saldoentidades = SWTFactory.newComboViewer(combo_saldoentidades);

			// The validator disables this row only when the articles and entities combos both sit
			// at index 0.
			label_tipocarregamento = new Label(composite_movimentacao, SWT.NONE);
			label_tipocarregamento
					.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipocarregamento.setText(LabelVARS.documentostipos_tipocarregamento);
			combo_tipocarregamento = new Combo(composite_movimentacao, 8);
			combo_tipocarregamento.setItems(ComboVARS.documentostipos_tipocarregamento);
			combo_tipocarregamento.setVisibleItemCount(20);
			comboviewer_tipocarregamento = SWTFactory.newComboViewer(combo_tipocarregamento);

			label_tipomercado = new Label(composite_movimentacao, SWT.NONE);
			label_tipomercado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_tipomercado.setText(LabelVARS.documentostipos_tipomercado);
			combo_tipomercado = new Combo(composite_movimentacao, 8);
			combo_tipomercado.setItems(ComboVARS.documentostipos_tipomercado);
			combo_tipomercado.setVisibleItemCount(20);
			comboviewer_tipomercado = SWTFactory.newComboViewer(combo_tipomercado);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Gives each of the seven rows one two-way binding. The viewer's single selection is the
	 * target side, the bean property is the model side, and a converter pair is built from the
	 * same ComboVARS array that filled the combo.
	 */
	private void createBindings() {
		try {

			// BeansObservables looks up each property on the bean by its name string. These
			// strings must match the bean's property names, and the compiler does not check them.
			IObservableValue observe_model_movimentaartigos = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "movimentaartigos");
			IViewerObservableValue observe_combo_movimentaartigos = ViewersObservables
					.observeSingleSelection(comboviewer_movimentaartigos);
			IObservableValue observe_model_stockartigos = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "stockartigos");
			IViewerObservableValue observe_combo_stockartigos = ViewersObservables
					.observeSingleSelection(comboviewer_stockartigos);
			IObservableValue observe_model_movimentaproducao = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "movimentaproducao");
			IViewerObservableValue observe_combo_movimentaproducao = ViewersObservables
					.observeSingleSelection(comboviewer_movimentaproducao);
			// The local names say movimentacontacorrente, but the observed property and viewer are
			// the movimentaentidades ones.
			IObservableValue observe_model_movimentacontacorrente = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "movimentaentidades");
			IViewerObservableValue observe_combo_movimentacontacorrente = ViewersObservables
					.observeSingleSelection(comboviewer_movimentaentidades);
			IObservableValue observe_model_saldoentidades = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "saldoentidades");
			IViewerObservableValue observe_combo_saldoentidades = ViewersObservables
					.observeSingleSelection(comboviewer_saldoentidades);
			IObservableValue observe_model_tipocarregamento = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "tipocarregamento");
			IViewerObservableValue observe_combo_tipocarregamento = ViewersObservables
					.observeSingleSelection(comboviewer_tipocarregamento);
			IObservableValue observe_model_tipomercado = BeansObservables.observeValue(
					Realm.getDefault(), tipodocumento, "tipomercado");
			IViewerObservableValue observe_combo_tipomercado = ViewersObservables
					.observeSingleSelection(comboviewer_tipomercado);

			// For each field, the combo_int strategy converts the selected entry for the bean and
			// the int_combo strategy converts the bean value back. Both are built from the same
			// item array that was passed to setItems, so the two directions agree on the list.
			final UpdateValueStrategy conversor_movimentaartigos_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaartigos));
			final UpdateValueStrategy conversor_movimentaartigos_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaartigos));
			final UpdateValueStrategy conversor_stockartigos_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_stockartigos));
			final UpdateValueStrategy conversor_stockartigos_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_stockartigos));
			final UpdateValueStrategy conversor_movimentaproducao_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaproducao));
			final UpdateValueStrategy conversor_movimentaproducao_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaproducao));
			final UpdateValueStrategy conversor_movimentacontacorrente_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaentidades));
			final UpdateValueStrategy conversor_movimentacontacorrente_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaentidades));
			final UpdateValueStrategy conversor_saldoentidades_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_saldoentidades));
			final UpdateValueStrategy conversor_saldoentidades_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_saldoentidades));
			final UpdateValueStrategy conversor_tipocarregamento_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_tipocarregamento));
			final UpdateValueStrategy conversor_tipocarregamento_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipocarregamento));
			final UpdateValueStrategy conversor_tipomercado_combo_int = new UpdateValueStrategy()
					.setConverter(new ComboToInteger(ComboVARS.documentostipos_tipomercado));
			final UpdateValueStrategy conversor_tipomercado_int_combo = new UpdateValueStrategy()
					.setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipomercado));

			// bindValue takes the target first and the model second, then the target-to-model and
			// model-to-target strategies. With default strategies the model value is pushed into
			// the combo when the binding is created, so the tab opens showing the bean's current
			// values.
			bindingContext.bindValue(observe_combo_movimentaartigos,
					observe_model_movimentaartigos, conversor_movimentaartigos_combo_int,
					conversor_movimentaartigos_int_combo);
			bindingContext.bindValue(observe_combo_stockartigos, observe_model_stockartigos,
					conversor_stockartigos_combo_int, conversor_stockartigos_int_combo);
			bindingContext.bindValue(observe_combo_movimentaproducao,
					observe_model_movimentaproducao, conversor_movimentaproducao_combo_int,
					conversor_movimentaproducao_int_combo);
			bindingContext.bindValue(observe_combo_movimentacontacorrente,
					observe_model_movimentacontacorrente,
					conversor_movimentacontacorrente_combo_int,
					conversor_movimentacontacorrente_int_combo);
			bindingContext.bindValue(observe_combo_saldoentidades, observe_model_saldoentidades,
					conversor_saldoentidades_combo_int, conversor_saldoentidades_int_combo);
			bindingContext.bindValue(observe_combo_tipocarregamento,
					observe_model_tipocarregamento, conversor_tipocarregamento_combo_int,
					conversor_tipocarregamento_int_combo);
			bindingContext.bindValue(observe_combo_tipomercado, observe_model_tipomercado,
					conversor_tipomercado_combo_int, conversor_tipomercado_int_combo);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Registers all seven combos with a tab-2 validator. Each is registered under table
	 * "documentostipos" and its property name, which are the names validateInput passes to
	 * getProperty. The trailing 0 is the same for every field.
	 */
	public void createValidator() {
		try {

			// The validator receives the shell's command, which it hands to its FieldValidator
			// base.
			validator = new DocumentostiposTab2Validator(shell.getCommand());
			validator.registerValidator("documentostipos", "movimentaartigos",
					label_movimentaartigos, combo_movimentaartigos, 0);
			validator.registerValidator("documentostipos", "stockartigos", label_stockartigos,
					combo_stockartigos, 0);
			validator.registerValidator("documentostipos", "movimentaproducao",
					label_movimentaproducao, combo_movimentaproducao, 0);
			validator.registerValidator("documentostipos", "movimentaentidades",
					label_movimentaentidades, combo_movimentaentidades,
					0);
			validator.registerValidator("documentostipos", "saldoentidades",
					label_saldoentidades, combo_saldoentidades, 0);
			validator.registerValidator("documentostipos", "tipocarregamento",
					label_tipocarregamento, combo_tipocarregamento, 0);
			validator.registerValidator("documentostipos", "tipomercado", label_tipomercado,
					combo_tipomercado, 0);
			// Keyed by the tab text. The tab-2 validator follows the same scheme when it fetches
			// tab 1's validator under LabelVARS.documentostipos_tab1.
			shell.getValidationManager().registerValidator(getText(), validator);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds traversal handling to each combo in top-to-bottom order. There is no try block here, so
	 * an exception, for example from a combo left null by a failed createComposite, reaches the
	 * handler in createContents.
	 */
	private void addKeysListeners() {

		traverseSupport = new TraverseSupport();

		traverseSupport.addTraverseSupport(combo_movimentaartigos);
		traverseSupport.addTraverseSupport(combo_stockartigos);
		traverseSupport.addTraverseSupport(combo_movimentaproducao);
		traverseSupport.addTraverseSupport(combo_movimentaentidades);
		traverseSupport.addTraverseSupport(combo_saldoentidades);
		traverseSupport.addTraverseSupport(combo_tipocarregamento);
		traverseSupport.addTraverseSupport(combo_tipomercado);
	}

	/**
	 * Returns null if createValidator failed before the assignment.
	 */
	public DocumentostiposTab2Validator getValidator() {
		return validator;
	}
}
