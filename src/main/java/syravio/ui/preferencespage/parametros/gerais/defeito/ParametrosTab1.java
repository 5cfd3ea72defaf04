/*
 * Builds the tab for default general parameters: a two-column grid of right-aligned labels, each
 * beside a combo or text field that is bound two-way to one property of the Parametros model held
 * by the owning preference. The constructor runs createContents, which creates the widgets,
 * registers six lookup combo viewers with ComboManager under string keys, binds every control
 * through one DataBindingContext, registers a field validator with the preference's validation
 * manager, and adds key traversal. The widgets must exist before the later steps, since those
 * steps read the widget fields. Exceptions go to ExceptionHandler.error rather than out of the
 * constructor.
 */
package syravio.ui.preferencespage.parametros.gerais.defeito;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * A tab item whose control is the composite built in createComposite. Its title text is also the
 * key under which its validator is registered.
 */
public class ParametrosTab1 extends CustomTabItem {

	/* Components */
	private Composite composite_defeito;

	/* UI Fields */
	private final TabFolder tabFolder;

	private Label label_codigoiva;
	/**
	 * An editable combo whose viewer is registered with ComboManager under the key codigosiva and
	 * bound to the model property codigoiva. The next five combo groups follow the same pattern,
	 * each with its own key.
	 */
	private Combo combo_codigoiva;
	private ComboViewer comboViewer_codigoiva;
	
	private Label label_condicaopagamento;
	private Combo combo_condicaopagamento;
	private ComboViewer comboViewer_condicaopagamento;
	
	private Label label_medida;
	private Combo combo_unidademedida;
	private ComboViewer comboViewer_unidademedida;

	private Label label_pais;
	private Combo combo_pais;
	private ComboViewer comboViewer_pais;

	private Label label_moeda;
	private Combo combo_moeda;
	private ComboViewer comboViewer_moeda;

	private Label label_contabancaria;
	private Combo combo_contabancaria;
	private ComboViewer comboViewer_contabancaria;

	private Label label_expedicao;
	/**
	 * Bound to the String property expedicao. The binding updates the model on every modification.
	 */
	private Text text_expedicao;

	private Label label_localcarga;
	private Text text_localcarga;

	private Label label_localdescarga;
	/**
	 * A read-only combo filled from the fixed array ComboVARS.parametros_localdescarga. The model
	 * property is converted to and from the combo item with converters built on that same array.
	 */
	private Combo combo_localdescarga;
	private ComboViewer comboviewer_localdescarga;

	private Label label_formatodata;
	/**
	 * Like localdescarga, but it uses the array ComboVARS.parametros_formatodata.
	 */
	private Combo combo_formatodata;
	private ComboViewer comboviewer_formatodata;

	
	/* Databinding */
	private final DataBindingContext bindingContext = new DataBindingContext();

	/* Preferência */
	private final ParametrosPreference preference;

	/* Validador */
	private ParametrosTab1Validator validator;

	/* Suporte a teclas */
	private TraverseSupport traverseSupport;

	/* Modelos */
	private final Parametros parametros;

	
	/**
	 * Builds the whole tab before returning, so the fields are ready as soon as the object exists.
	 */
	public ParametrosTab1(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// The Parametros instance is fetched once, and every binding observes this object. Edits
		// made in the tab land on it, not on any instance the preference may hand out later.
		this.parametros = preference.getParametros();
		createContents();
	}

	public void createContents() {
		try {
			// The title must be set before createValidator, which registers the validator under
			// getText(). If the order were reversed, the validator would be registered under an
			// unset title.
			setText(LabelVARS.parametros_tab1);

			createComposite();
			registerCombos();
			createBindings();
			createValidator();
			addKeysListeners();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		try {

			// The composite is parented on the tab folder and installed as this tab's control. In
			// the two-column grid, each label and the control created right after it form one row.
			// A new field therefore needs its label created first and then its control.
			this.composite_defeito = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_defeito, 2);
			setControl(composite_defeito);

			label_codigoiva = new Label(composite_defeito, SWT.NONE);
			label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigoiva.setText(LabelVARS.parametros_codigoiva);

			// SWT.BORDER without READ_ONLY leaves the combo text editable. Twenty items show
			// before the drop-down scrolls.
			combo_codigoiva = new Combo(composite_defeito, SWT.BORDER);
			combo_codigoiva.setVisibleItemCount(20);
			comboViewer_codigoiva = new ComboViewer(combo_codigoiva);

			label_condicaopagamento = new Label(composite_defeito, SWT.NONE);
			label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_condicaopagamento.setText(LabelVARS.parametros_condicaopagamento);

			combo_condicaopagamento = new Combo(composite_defeito, SWT.BORDER);
			combo_condicaopagamento.setVisibleItemCount(20);
			comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);

			label_medida = new Label(composite_defeito, SWT.NONE);
			label_medida.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_medida.setText(LabelVARS.parametros_unidademedida);

			combo_unidademedida = new Combo(composite_defeito, SWT.BORDER);
			combo_unidademedida.setVisibleItemCount(20);
			comboViewer_unidademedida = new ComboViewer(combo_unidademedida);

			label_pais = new Label(composite_defeito, SWT.NONE);
			label_pais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_pais.setText(LabelVARS.parametros_pais);

			combo_pais = new Combo(composite_defeito, SWT.BORDER);
			combo_pais.setVisibleItemCount(20);
			comboViewer_pais = new ComboViewer(combo_pais);

			label_moeda = new Label(composite_defeito, SWT.NONE);
			label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_moeda.setText(LabelVARS.parametros_moeda);

			combo_moeda = new Combo(composite_defeito, SWT.BORDER);
			combo_moeda.setVisibleItemCount(20);
			comboViewer_moeda = new ComboViewer(combo_moeda);

			label_contabancaria = new Label(composite_defeito, SWT.NONE);
			label_contabancaria.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_contabancaria.setText(LabelVARS.parametros_contabancaria);

			combo_contabancaria = new Combo(composite_defeito, SWT.BORDER);
			combo_contabancaria.setVisibleItemCount(20);
			comboViewer_contabancaria = new ComboViewer(combo_contabancaria);

			label_expedicao = new Label(composite_defeito, SWT.NONE);
			label_expedicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_expedicao.setText(LabelVARS.parametros_expedicao);

			text_expedicao = new Text(composite_defeito, SWT.BORDER);
			// The width is fixed at 300 pixels and does not grab spare space, so both text fields
			// line up at the same width.
			GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			gd_text_expedicao.widthHint = 300;
			text_expedicao.setLayoutData(gd_text_expedicao);

			label_localcarga = new Label(composite_defeito, SWT.NONE);
			label_localcarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_localcarga.setText(LabelVARS.parametros_localcarga);

			text_localcarga = new Text(composite_defeito, SWT.BORDER);
			GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, false, false);
			gd_text_localcarga.widthHint = 300;
			text_localcarga.setLayoutData(gd_text_localcarga);

			label_localdescarga = new Label(composite_defeito, SWT.NONE);
			label_localdescarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_localdescarga.setText(LabelVARS.parametros_localdescarga);

			// The items are set here from an array that createBindings also uses to build both
			// converters for this field. The displayed items and the stored values stay in step
			// only while that one array serves both purposes.
			combo_localdescarga = new Combo(composite_defeito, SWT.READ_ONLY);
			combo_localdescarga.setItems(ComboVARS.parametros_localdescarga);
			combo_localdescarga.setVisibleItemCount(20);
			comboviewer_localdescarga = SWTFactory.newComboViewer(combo_localdescarga);
			
			label_formatodata = new Label(composite_defeito, SWT.NONE);
			label_formatodata.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_formatodata.setText(LabelVARS.parametros_formatodata);

			combo_formatodata = new Combo(composite_defeito, SWT.READ_ONLY);
			combo_formatodata.setItems(ComboVARS.parametros_formatodata);
			combo_formatodata.setVisibleItemCount(20);
			comboviewer_formatodata = SWTFactory.newComboViewer(combo_formatodata);

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/**
	 * Only the six lookup viewers are registered here. The keys must match the ones passed to
	 * ComboManager.getConverter in createBindings, and they differ from the model property names
	 * (codigosiva versus codigoiva).
	 */
	private void registerCombos(){
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
		ComboManager.register("unidadesmedida", comboViewer_unidademedida);
		ComboManager.register("paises", comboViewer_pais);
		ComboManager.register("moedas", comboViewer_moeda);		
		ComboManager.register("contasbancarias", comboViewer_contabancaria);
	}

	/**
	 * Releases the same six viewers that registerCombos registered, and no others. The two
	 * read-only combos were never registered. This method is public and is not called within this
	 * class.
	 */
	public void disposeCombos(){
		ComboManager.dispose(comboViewer_codigoiva);
		ComboManager.dispose(comboViewer_condicaopagamento);
		ComboManager.dispose(comboViewer_unidademedida);
		ComboManager.dispose(comboViewer_pais);
		ComboManager.dispose(comboViewer_moeda);
		ComboManager.dispose(comboViewer_contabancaria);
	}

	/**
	 * Each binding pairs a widget observable (the target) with a bean property of parametros (the
	 * model). For the six lookup combos, the target-to-model strategy is null, so JFace uses its
	 * default strategy and the selected object goes to the model as it is. The model-to-target
	 * direction uses the converter that ComboManager gives for that key. The two text fields use
	 * default strategies in both directions.
	 */
	private void createBindings() {
		try{

			IObservableValue observe_model_codigoiva = BeansObservables.observeValue(Realm.getDefault(), parametros, "codigoiva");
			IViewerObservableValue observe_combo_codigoiva = ViewersObservables.observeSingleSelection(comboViewer_codigoiva);

			IObservableValue observe_model_condicaopagamento = BeansObservables.observeValue(Realm.getDefault(), parametros, "condicaopagamento");
			IViewerObservableValue observe_combo_condicaopagamento = ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento);

			IObservableValue observe_model_unidademedida = BeansObservables.observeValue(Realm.getDefault(), parametros, "unidademedida");
			IViewerObservableValue observe_combo_unidademedida = ViewersObservables.observeSingleSelection(comboViewer_unidademedida);
			
			IObservableValue observe_model_pais = BeansObservables.observeValue(Realm.getDefault(), parametros, "pais");
			IViewerObservableValue observe_combo_pais = ViewersObservables.observeSingleSelection(comboViewer_pais);

			IObservableValue observe_model_moeda = BeansObservables.observeValue(Realm.getDefault(), parametros, "moeda");
			IViewerObservableValue observe_combo_moeda = ViewersObservables.observeSingleSelection(comboViewer_moeda);
			
			IObservableValue observe_model_contabancaria = BeansObservables.observeValue(Realm.getDefault(), parametros, "contabancaria");
			IViewerObservableValue observe_combo_contabancaria = ViewersObservables.observeSingleSelection(comboViewer_contabancaria);

			IObservableValue observe_model_expedicao = BeansObservables.observeValue(parametros, "expedicao");
			// SWT.Modify pushes each keystroke into expedicao, not only on focus loss. The same
			// holds for localcarga below.
			ISWTObservableValue observe_text_expedicao = SWTObservables.observeText(text_expedicao, SWT.Modify);

			IObservableValue observe_model_localcarga = BeansObservables.observeValue(parametros, "localcarga");
			ISWTObservableValue observe_text_localcarga = SWTObservables.observeText(text_localcarga, SWT.Modify);

			IObservableValue observe_model_localdescarga = BeansObservables.observeValue(Realm.getDefault(), parametros, "localdescarga");
			IViewerObservableValue observe_combo_localdescarga = ViewersObservables.observeSingleSelection(comboviewer_localdescarga);

			IObservableValue observe_model_formatodata = BeansObservables.observeValue(Realm.getDefault(), parametros, "formatodata");
			IViewerObservableValue observe_combo_formatodata = ViewersObservables.observeSingleSelection(comboviewer_formatodata);

			
			// Converters are looked up by ComboManager keys, not by property names: for example,
			// condicoespagamento for the model property condicaopagamento.
			UpdateValueStrategy conversor_codigosiva_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"));
			UpdateValueStrategy conversor_condicaopagamento_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoespagamento"));
			UpdateValueStrategy conversor_unidademedida_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("unidadesmedida"));
			UpdateValueStrategy conversor_pais_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("paises"));
			UpdateValueStrategy conversor_moeda_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedas"));
			UpdateValueStrategy conversor_contabancaria_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("contasbancarias"));
			// Each read-only combo gets its own pair of converters. ComboToInteger serves
			// combo-to-model and IntegerToCombo serves model-to-combo, and both are built from the
			// array given to setItems in createComposite.
			UpdateValueStrategy conversor_localdescarga_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_localdescarga));
			UpdateValueStrategy conversor_localdescarga_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_localdescarga));
			UpdateValueStrategy conversor_formatodata_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_formatodata));
			UpdateValueStrategy conversor_formatodata_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_formatodata));
			

			// The arguments are target, model, target-to-model, then model-to-target. When bound,
			// the context first copies the model value into the widget, so the controls open
			// showing the current Parametros values.
			bindingContext.bindValue(observe_combo_codigoiva, observe_model_codigoiva, null, conversor_codigosiva_obj_combo);
			bindingContext.bindValue(observe_combo_condicaopagamento, observe_model_condicaopagamento, null, conversor_condicaopagamento_obj_combo);
			bindingContext.bindValue(observe_combo_unidademedida, observe_model_unidademedida, null, conversor_unidademedida_obj_combo);
			bindingContext.bindValue(observe_combo_pais, observe_model_pais, null, conversor_pais_obj_combo);
			bindingContext.bindValue(observe_combo_moeda, observe_model_moeda, null, conversor_moeda_obj_combo);
			bindingContext.bindValue(observe_combo_contabancaria, observe_model_contabancaria, null, conversor_contabancaria_obj_combo);
			bindingContext.bindValue(observe_text_expedicao, observe_model_expedicao);
			bindingContext.bindValue(observe_text_localcarga, observe_model_localcarga);
			bindingContext.bindValue(observe_combo_localdescarga, observe_model_localdescarga, conversor_localdescarga_combo_int, conversor_localdescarga_int_combo);
			bindingContext.bindValue(observe_combo_formatodata, observe_model_formatodata, conversor_formatodata_combo_int, conversor_formatodata_int_combo);

		}
		catch(Exception e){ ExceptionHandler.error(e); }
	}

	/**
	 * Each control is registered together with its label, under the entity name parametros and the
	 * property it edits. The five lookup combos before contabancaria pass 4 as the last argument,
	 * and every other control passes 0.
	 */
	public void createValidator() {
		try{
			validator = new ParametrosTab1Validator("Editar");
			validator.registerValidator("parametros", "codigoiva", label_codigoiva, combo_codigoiva, 4);
			validator.registerValidator("parametros", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento, 4);
			validator.registerValidator("parametros", "unidademedida", label_medida, combo_unidademedida, 4);
			validator.registerValidator("parametros", "pais", label_pais, combo_pais, 4);
			validator.registerValidator("parametros", "moeda", label_moeda, combo_moeda, 4);
			validator.registerValidator("parametros", "contabancaria", label_contabancaria, combo_contabancaria, 0);
			validator.registerValidator("parametros", "expedicao", label_expedicao, text_expedicao, 0);
			validator.registerValidator("parametros", "localcarga", label_localcarga, text_localcarga, 0);
			validator.registerValidator("parametros", "localdescarga", label_localdescarga, combo_localdescarga, 0);
			validator.registerValidator("parametros", "formatodata", label_formatodata, combo_formatodata, 0);
		
			// The validator is registered under the tab title that createContents set.
			preference.getValidationManager().registerValidator(this.getText(), validator);	
		}
		catch(Exception e){	ExceptionHandler.error(e); }
	}

	/**
	 * Key traversal is added to each input control in grid row order. Labels get none.
	 */
	private void addKeysListeners(){
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_codigoiva);
		traverseSupport.addTraverseSupport(combo_condicaopagamento);
		traverseSupport.addTraverseSupport(combo_unidademedida);
		traverseSupport.addTraverseSupport(combo_pais);
		traverseSupport.addTraverseSupport(combo_moeda);
		traverseSupport.addTraverseSupport(combo_contabancaria);
		traverseSupport.addTraverseSupport(text_expedicao);
		traverseSupport.addTraverseSupport(text_localcarga);
		traverseSupport.addTraverseSupport(combo_localdescarga);
		traverseSupport.addTraverseSupport(combo_formatodata);
	}

	/**
	 * Returns the composite that was installed with setControl. It is null if createComposite
	 * failed before assigning it.
	 */
	public Composite getComposite() {
		return composite_defeito;
	}
	

}
