/*
 * Builds the general tab of the article registration view and keeps its inputs in sync with the
 * article object from the view parameters. Labels and inputs are laid out as pairs in a two-column
 * grid. Each input is bound through JFace data binding to a property of that article. The tab then
 * hooks into the view's validation manager, focus support and ExecutionManager. The constructor
 * runs these steps in a fixed order because later steps use objects made by earlier ones. dispose
 * undoes them in roughly reverse order.
 */
package syravio.ui.views.artigos.registo.tabs.geral;

import org.dma.utils.eclipse.execution.ExecutionManager;
import org.dma.utils.eclipse.execution.IExecution;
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
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.views.artigos.registo.actions.ExecutionActions;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab1 extends CustomTabItem implements
		IExecution {

	/**
	 * Control of the tab item and parent of every label and input; its two-column grid puts each
	 * label to the left of its input.
	 */
	private Composite composite_geral;

	private final TabFolder tabFolder;
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;
	private Label label_retencao;
	private Combo combo_retencao;
	private ComboViewer comboViewer_retencao;
	private Label label_tipocusto;
	private Combo combo_tipocusto;
	private ComboViewer comboviewer_tipocusto;
	private Label label_gestaostock;
	private Combo combo_gestaostock;
	private ComboViewer comboviewer_gestaostock;
	private Label label_stockminimo;
	private Text text_stockminimo;
	private Label label_codigoiva;
	private Combo combo_codigoiva;
	private ComboViewer comboViewer_codigoiva;
	private Label label_grupo;
	private Combo combo_grupo;
	private ComboViewer comboViewer_grupo;
	private Label label_familia;
	private Combo combo_familia;
	private ComboViewer comboViewer_familia;
	private Label label_intrastat;
	private Text text_intrastat;

	// formatted texts
	private FormattedText format_stockminimo;

	// binding support
	private IObservableValue observe_model_tipo;
	/**
	 * Every model/widget observable is kept in a field so removeBindings can dispose it once its
	 * binding has been removed.
	 */
	private IViewerObservableValue observe_combo_tipo;
	private IObservableValue observe_model_retencao;
	private IViewerObservableValue observe_combo_retencao;
	private IObservableValue observe_model_tipocusto;
	private IViewerObservableValue observe_combo_tipocusto;
	private IObservableValue observe_model_gestaostock;
	private IViewerObservableValue observe_combo_gestaostock;
	private IObservableValue observe_model_stockminimo;
	private ISWTObservableValue observe_text_stockminimo;
	private IObservableValue observe_model_codigoiva;
	private IViewerObservableValue observe_combo_codigoiva;
	private IObservableValue observe_model_grupo;
	private IViewerObservableValue observe_combo_grupo;
	private IObservableValue observe_model_familia;
	private IViewerObservableValue observe_combo_familia;
	private IObservableValue observe_model_intrastat;
	private ISWTObservableValue observe_text_intrastat;
	/**
	 * The bindings are kept so each one can be removed from bindingContext by removeBindings.
	 */
	private Binding bind_tipo;
	private Binding bind_retencao;
	private Binding bind_tipocusto;
	private Binding bind_gestaostock;
	private Binding bind_stockminimo;
	private Binding bind_codigoiva;
	private Binding bind_grupo;
	private Binding bind_familia;
	private Binding bind_intrastat;

	// support elements
	private final ArtigosRegistoView view;
	/**
	 * A context owned by this tab alone, so removing its bindings does not touch bindings of other
	 * tabs.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Created in createValidator and filled in registerValidator; validateInput uses the property
	 * names registered there.
	 */
	private ArtigosRegistoTab1Validator validator;
	private TraverseSupport traverseSupport;

	/**
	 * Everything is built during construction, so view must already provide its parameters,
	 * validation manager and focus support.
	 */
	public ArtigosRegistoTab1(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * Order matters: registerCombos must precede createBindings, which asks ComboManager for
	 * converters by the same keys. createFormattedTexts must precede both createBindings and
	 * registerValidator, which use format_stockminimo. An exception in any step skips the
	 * remaining steps and goes to ExceptionHandler.error without being rethrown.
	 */
	private void createContents() {
		try {
			setText(LabelVARS.artigos_tab1);
			createComposite();
			registerCombos();
			createFormattedTexts();
			createBindings();
			createValidator();
			registerValidator();
			addKeysListeners();
			addRetainFocusListener();
			registerExecutions();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Executions and the validator are unregistered first, then bindings are removed and
	 * observables disposed, and the combos are released from ComboManager. Only after that does
	 * super.dispose run, so nothing is left referring to the tab while its widgets are torn down.
	 */
	@Override
	public void dispose() {
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	/**
	 * Labels are right-aligned and do not grab space, while inputs are left-aligned and grab
	 * horizontal space. Fixed-list combos are READ_ONLY and take their items from ComboVARS. The
	 * other combos get no items here.
	 */
	private void createComposite() {
		composite_geral = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_geral, 2);
		setControl(composite_geral);

		label_tipo = new Label(composite_geral, SWT.NONE);
		label_tipo
				.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.artigos_tipo);

		// Read-only, so the text can only be one of ComboVARS.artigos_tipo, the same array given
		// to the converters for this combo in createBindings.
		combo_tipo = new Combo(composite_geral, SWT.READ_ONLY);
		combo_tipo.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_tipo.setItems(ComboVARS.artigos_tipo);
		combo_tipo.setVisibleItemCount(20);
		comboviewer_tipo = SWTFactory.newComboViewer(combo_tipo);

		label_retencao = new Label(composite_geral, SWT.NONE);
		label_retencao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_retencao.setText(LabelVARS.artigos_retencao);

		// No items are set here; the viewer is registered with ComboManager under "retencoes" in
		// registerCombos.
		combo_retencao = new Combo(composite_geral, SWT.NONE);
		combo_retencao.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_retencao.setVisibleItemCount(20);
		comboViewer_retencao = new ComboViewer(combo_retencao);

		label_tipocusto = new Label(composite_geral, SWT.NONE);
		label_tipocusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipocusto.setText(LabelVARS.artigos_tipocusto);

		combo_tipocusto = new Combo(composite_geral, SWT.READ_ONLY);
		combo_tipocusto.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,true, false));
		combo_tipocusto.setItems(ComboVARS.artigos_tipocusto);
		combo_tipocusto.setVisibleItemCount(20);
		comboviewer_tipocusto = SWTFactory.newComboViewer(combo_tipocusto);

		label_gestaostock = new Label(composite_geral, SWT.NONE);
		label_gestaostock.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_gestaostock.setText(LabelVARS.artigos_gestaostock);

		combo_gestaostock = new Combo(composite_geral, SWT.READ_ONLY);
		combo_gestaostock.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_gestaostock.setItems(ComboVARS.artigos_gestaostock);
		combo_gestaostock.setVisibleItemCount(20);
		comboviewer_gestaostock = SWTFactory.newComboViewer(combo_gestaostock);

		label_stockminimo = new Label(composite_geral, SWT.NONE);
		label_stockminimo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockminimo.setText(LabelVARS.artigos_stockminimo);

		text_stockminimo = new Text(composite_geral, SWT.BORDER);
		// widthHint 100 keeps the number field narrow, even though the cell grabs horizontal
		// space.
		GridData gd_text_stockminimo = new GridData(SWT.LEFT, SWT.CENTER, true,false);
		gd_text_stockminimo.widthHint = 100;
		text_stockminimo.setLayoutData(gd_text_stockminimo);

		label_codigoiva = new Label(composite_geral, SWT.NONE);
		label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigoiva.setText(LabelVARS.artigos_codigoiva);

		// Like the grupo and familia combos, this one is editable and gets no items here; its
		// viewer is registered with ComboManager.
		combo_codigoiva = new Combo(composite_geral, SWT.BORDER);
		combo_codigoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_codigoiva.setVisibleItemCount(20);
		comboViewer_codigoiva = new ComboViewer(combo_codigoiva);

		label_grupo = new Label(composite_geral, SWT.NONE);
		label_grupo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_grupo.setText(LabelVARS.artigos_grupo);

		combo_grupo = new Combo(composite_geral, SWT.BORDER);
		combo_grupo.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,false));
		combo_grupo.setVisibleItemCount(20);
		comboViewer_grupo = new ComboViewer(combo_grupo);

		label_familia = new Label(composite_geral, SWT.NONE);
		label_familia.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,false));
		label_familia.setText(LabelVARS.artigos_familia);

		combo_familia = new Combo(composite_geral, SWT.BORDER);
		combo_familia.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,false));
		combo_familia.setVisibleItemCount(20);
		comboViewer_familia = new ComboViewer(combo_familia);

		label_intrastat = new Label(composite_geral, SWT.NONE);
		label_intrastat.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_intrastat.setText(LabelVARS.artigos_intrastat);

		text_intrastat = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_intrastat = new GridData(SWT.LEFT, SWT.CENTER, true,false);
		gd_text_intrastat.widthHint = 100;
		text_intrastat.setLayoutData(gd_text_intrastat);

	}

	/**
	 * The keys given here are also the ones createBindings passes to ComboManager.getConverter.
	 * disposeCombos releases the same four viewers.
	 */
	private void registerCombos() {
		ComboManager.register("retencoes", comboViewer_retencao);
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		ComboManager.register("grupos", comboViewer_grupo);
		ComboManager.register("familias", comboViewer_familia);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_retencao);
		ComboManager.dispose(comboViewer_codigoiva);
		ComboManager.dispose(comboViewer_grupo);
		ComboManager.dispose(comboViewer_familia);
	}

	/**
	 * Wraps text_stockminimo as a number field keyed by "artigos"/"stockminimo". The resulting
	 * format_stockminimo is shared by the stockminimo converters and by the validator.
	 */
	public void createFormattedTexts() {
		format_stockminimo = FormattedTextFactory.createNumberFormattedText(
				text_stockminimo, "artigos", "stockminimo");
	}

	/**
	 * Each pair observes one article property by name on the object returned by
	 * view.getParameters().getArtigo() at the time of the call. It also observes the selection or
	 * text of the matching widget. The bindings are made with bindValue(widget, model,
	 * widgetToModel, modelToWidget).
	 */
	public void createBindings() {
		observe_model_tipo = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "tipo");
		observe_combo_tipo = ViewersObservables.observeSingleSelection(comboviewer_tipo);

		observe_model_retencao = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "retencao");
		observe_combo_retencao = ViewersObservables.observeSingleSelection(comboViewer_retencao);

		observe_model_tipocusto = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "tipocusto");
		observe_combo_tipocusto = ViewersObservables.observeSingleSelection(comboviewer_tipocusto);

		observe_model_gestaostock = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "gestaostock");
		observe_combo_gestaostock = ViewersObservables.observeSingleSelection(comboviewer_gestaostock);

		// This overload takes no realm; it uses Realm.getDefault(), as the other calls do
		// explicitly.
		observe_model_stockminimo = BeansObservables.observeValue(view.getParameters().getArtigo(), "stockminimo");
		// SWT.Modify pushes each keystroke to the model rather than waiting for focus to leave the
		// field.
		observe_text_stockminimo = SWTObservables.observeText(text_stockminimo, SWT.Modify);

		observe_model_codigoiva = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "codigoiva");
		observe_combo_codigoiva = ViewersObservables.observeSingleSelection(comboViewer_codigoiva);

		observe_model_grupo = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "grupo");
		observe_combo_grupo = ViewersObservables.observeSingleSelection(comboViewer_grupo);

		observe_model_familia = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigo(), "familia");
		observe_combo_familia = ViewersObservables.observeSingleSelection(comboViewer_familia);

		observe_model_intrastat = BeansObservables.observeValue(view.getParameters().getArtigo(), "intrastat");
		observe_text_intrastat = SWTObservables.observeText(text_intrastat, SWT.Modify);

		// conversores para binding da combo
		UpdateValueStrategy conversor_retencao_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("retencoes"));
		UpdateValueStrategy conversor_codigoiva_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"));
		UpdateValueStrategy conversor_grupo_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("grupos"));
		UpdateValueStrategy conversor_familia_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("familias"));
		// Fixed-list combos get a converter in each direction built from the same ComboVARS array.
		// One direction turns the selected text into the Integer stored in the model, and the
		// other turns that Integer back into a combo entry.
		UpdateValueStrategy conversor_tipo_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_tipo));
		UpdateValueStrategy conversor_tipo_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_tipo));
		UpdateValueStrategy conversor_tipocusto_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_tipocusto));
		UpdateValueStrategy conversor_tipocusto_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_tipocusto));
		UpdateValueStrategy conversor_gestaostock_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_gestaostock));
		UpdateValueStrategy conversor_gestaostock_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_gestaostock));
		// The String/BigDecimal pair both use format_stockminimo, so the text is parsed and
		// displayed with the same number format.
		UpdateValueStrategy conversor_stockminimo_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockminimo));
		UpdateValueStrategy conversor_stockminimo_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockminimo));

		bind_tipo = bindingContext.bindValue(observe_combo_tipo, observe_model_tipo, conversor_tipo_combo_int, conversor_tipo_int_combo);
		// A null widget-to-model strategy means the default strategy is used for that direction.
		// Only the model-to-combo direction uses the ComboManager converter for "retencoes"; the
		// same pattern applies to codigoiva, grupo and familia.
		bind_retencao = bindingContext.bindValue(observe_combo_retencao, observe_model_retencao,null, conversor_retencao_obj_combo);
		bind_tipocusto = bindingContext.bindValue(observe_combo_tipocusto, observe_model_tipocusto,conversor_tipocusto_combo_int,conversor_tipocusto_int_combo);
		bind_gestaostock = bindingContext.bindValue(observe_combo_gestaostock, observe_model_gestaostock,conversor_gestaostock_combo_int,	conversor_gestaostock_int_combo);
		bind_stockminimo = bindingContext.bindValue(observe_text_stockminimo,observe_model_stockminimo,conversor_stockminimo_string_bigdecimal,conversor_stockminimo_bigdecimal_string);
		bind_codigoiva = bindingContext.bindValue(observe_combo_codigoiva, observe_model_codigoiva, null,conversor_codigoiva_obj_combo);
		bind_grupo = bindingContext.bindValue(observe_combo_grupo, observe_model_grupo,null, conversor_grupo_obj_combo);
		bind_familia = bindingContext.bindValue(observe_combo_familia,observe_model_familia, null, conversor_familia_obj_combo);
		// No strategies are given, so text and model property are copied in both directions with
		// the default strategies.
		bind_intrastat = bindingContext.bindValue(observe_text_intrastat,observe_model_intrastat);

	}

	/**
	 * Each binding is removed before its observables are disposed, so no binding is still
	 * listening to an observable when it goes away.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_tipo);
		bindingContext.removeBinding(bind_retencao);
		bindingContext.removeBinding(bind_tipocusto);
		bindingContext.removeBinding(bind_gestaostock);
		bindingContext.removeBinding(bind_stockminimo);
		bindingContext.removeBinding(bind_codigoiva);
		bindingContext.removeBinding(bind_grupo);
		bindingContext.removeBinding(bind_familia);
		bindingContext.removeBinding(bind_intrastat);
		observe_model_tipo.dispose();
		observe_combo_tipo.dispose();
		observe_model_retencao.dispose();
		observe_combo_retencao.dispose();
		observe_model_tipocusto.dispose();
		observe_combo_tipocusto.dispose();
		observe_model_gestaostock.dispose();
		observe_combo_gestaostock.dispose();
		observe_model_stockminimo.dispose();
		observe_text_stockminimo.dispose();
		observe_model_codigoiva.dispose();
		observe_combo_codigoiva.dispose();
		observe_model_grupo.dispose();
		observe_combo_grupo.dispose();
		observe_model_familia.dispose();
		observe_combo_familia.dispose();
		observe_model_intrastat.dispose();
		observe_text_intrastat.dispose();
	}

	/**
	 * Takes the command string from the view parameters at construction time.
	 */
	public void createValidator() {
		validator = new ArtigosRegistoTab1Validator(view.getParameters().getComando());
	}

	/**
	 * The command is set again from the current parameters before the fields are registered. The
	 * property names used here ("tipo", "retencao") are the ones validateInput reads back.
	 * stockminimo is registered through format_stockminimo and without the "artigos" argument. The
	 * whole validator is registered with the view under LabelVARS.artigos_tab1, the same key
	 * unregisterValidator uses.
	 */
	public void registerValidator() {
		validator.setComando(view.getParameters().getComando());
		validator.registerValidator("artigos", "tipo", label_tipo, combo_tipo,4);
		validator.registerValidator("artigos", "retencao", label_retencao,combo_retencao, 4);
		validator.registerValidator("artigos", "tipocusto", label_tipocusto,combo_tipocusto, 4);
		validator.registerValidator("artigos", "gestaostock", label_gestaostock,combo_gestaostock, 4);
		validator.registerValidator("stockminimo", label_stockminimo,format_stockminimo, 4);
		validator.registerValidator("artigos", "codigoiva", label_codigoiva,combo_codigoiva, 4);
		validator.registerValidator("artigos", "grupo", label_grupo, combo_grupo,4);
		validator.registerValidator("artigos", "familia", label_familia, combo_familia,4);
		validator.registerValidator("artigos", "intrastat", label_intrastat,text_intrastat, 0);
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab1,validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab1);
	}

	/**
	 * Adds traverse support to every input, in the same order as they appear in the grid.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_tipo);
		traverseSupport.addTraverseSupport(combo_retencao);
		traverseSupport.addTraverseSupport(combo_tipocusto);
		traverseSupport.addTraverseSupport(combo_gestaostock);
		traverseSupport.addTraverseSupport(text_stockminimo);
		traverseSupport.addTraverseSupport(combo_codigoiva);
		traverseSupport.addTraverseSupport(combo_grupo);
		traverseSupport.addTraverseSupport(combo_familia);
		traverseSupport.addTraverseSupport(text_intrastat);

	}

	/**
	 * Registers every input with the view's focus support, covering the same nine widgets as
	 * addKeysListeners.
	 */
	private void addRetainFocusListener() {
		view.getFocusSupport().addRetainFocusListener(combo_tipo);
		view.getFocusSupport().addRetainFocusListener(combo_retencao);
		view.getFocusSupport().addRetainFocusListener(combo_tipocusto);
		view.getFocusSupport().addRetainFocusListener(combo_gestaostock);
		view.getFocusSupport().addRetainFocusListener(text_stockminimo);
		view.getFocusSupport().addRetainFocusListener(combo_codigoiva);
		view.getFocusSupport().addRetainFocusListener(combo_grupo);
		view.getFocusSupport().addRetainFocusListener(combo_familia);
		view.getFocusSupport().addRetainFocusListener(text_intrastat);
	}

	/**
	 * Changing the IVA code runs UpdatePrecosIVA and changing the cost type runs UpdatePercLucro,
	 * both against the view. unregisterExecutions removes them using the same two widgets as keys.
	 */
	public void registerExecutions() {
		ExecutionManager.registerExecution(combo_codigoiva,
				new ExecutionActions.UpdatePrecosIVA(view));
		ExecutionManager.registerExecution(combo_tipocusto,
				new ExecutionActions.UpdatePercLucro(view));
	}

	public void unregisterExecutions() {
		ExecutionManager.unregisterExecution(combo_codigoiva);
		ExecutionManager.unregisterExecution(combo_tipocusto);
	}

	/**
	 * Exposes the stock-management combo to other code working with this tab.
	 */
	public Combo getCombo_gestaostock() {
		return combo_gestaostock;
	}
}
