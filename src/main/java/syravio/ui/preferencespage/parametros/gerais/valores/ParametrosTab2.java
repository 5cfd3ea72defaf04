/*
 * Builds the values tab of the parameters preference page: three numeric text fields and two
 * option combos, each bound to a property of the Parametros object from the preference.
 * createContents sets the tab label and creates the two-column grid of label/control rows. It then
 * wraps the three text fields in number-formatted texts, binds every control through one
 * DataBindingContext, registers a validator with the preference's validation manager and adds
 * traverse support. Both the binding converters and the validator entries for the numeric fields
 * take those formatted texts. So createFormattedTexts must run after createContainer and before
 * createBindings and createValidator.
 */
package syravio.ui.preferencespage.parametros.gerais.valores;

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
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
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
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab2 extends CustomTabItem {
	
	/**
	 * Created with the field, so it exists before the constructor's createContents call; all five
	 * bindings go into it.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	private Composite composite_valores;
	private final TabFolder tabFolder;
	private final ParametrosPreference preference;
	private ParametrosTab2Validator validator;
	private TraverseSupport traverseSupport;	
	/**
	 * Final and read once from the preference; every binding observes this instance.
	 */
	private final Parametros parametros;

	private Label label_decimaisprecos, label_decimaisquantidades, label_actualizaprecos,
			label_decimaistotais, label_precocusto;
	private Text text_decimaisprecos, text_decimaisquantidades, text_decimaistotais;
	private Combo combo_actualizaprecos, combo_precocusto;
	private ComboViewer comboviewer_actualizaprecos, comboviewer_precocusto;
	private FormattedText format_decimaisprecos, format_decimaisquantidades, format_decimaistotais;
	
	public ParametrosTab2(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// Assigned before createContents because createBindings observes this object.
		parametros = preference.getParametros();
		createContents();
	}
	
	public void createContents() {
		try {
			// Set first because createValidator registers under getText(), which returns this
			// label.
			setText(LabelVARS.parametros_tab2);
			createContainer();
			// createFormattedTexts has no try block of its own, so an exception there jumps to the
			// catch below and skips the bindings, the validator and traverse support; failures
			// inside the other steps are caught locally and the later steps still run.
			createFormattedTexts();
			createBindings();
			createValidator();
			addKeysListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createContainer() {
		try {
			// The composite is parented to the tab folder and set as this tab's control; with two
			// grid columns, each label and the control after it form one row, so creation order is
			// the visual order.
			composite_valores = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_valores, 2);
			setControl(composite_valores);
				
			label_decimaisprecos = new Label(composite_valores, SWT.NONE);
			label_decimaisprecos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaisprecos.setText(LabelVARS.parametros_decimaisprecos);
			
			// This plain Text is what the bindings observe; createFormattedTexts later wraps it,
			// and the converters and validator receive that wrapper.
			text_decimaisprecos = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisprecos = new GridData();
			// All three numeric fields share a 100-pixel width hint.
			gd_text_decimaisprecos.widthHint = 100;
			text_decimaisprecos.setLayoutData(gd_text_decimaisprecos);
			
			label_decimaisquantidades = new Label(composite_valores, SWT.NONE);
			label_decimaisquantidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaisquantidades.setText(LabelVARS.parametros_decimaisquantidades);

			text_decimaisquantidades = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisquantidades = new GridData();
			gd_text_decimaisquantidades.widthHint = 100;
			text_decimaisquantidades.setLayoutData(gd_text_decimaisquantidades);
			
			label_decimaistotais = new Label(composite_valores, SWT.NONE);
			label_decimaistotais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaistotais.setText(LabelVARS.parametros_decimaistotais);
			
			text_decimaistotais = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaistotais = new GridData();
			gd_text_decimaistotais.widthHint = 100;
			text_decimaistotais.setLayoutData(gd_text_decimaistotais);
						
			label_actualizaprecos = new Label(composite_valores, SWT.NONE);
			label_actualizaprecos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_actualizaprecos.setText(LabelVARS.parametros_actualizaprecos);
			
			// READ_ONLY limits the user to the listed items, and at most 20 show before the list
			// scrolls; the same ComboVARS array is passed to both converters in createBindings.
			combo_actualizaprecos = new Combo(composite_valores, SWT.READ_ONLY);
			combo_actualizaprecos.setItems(ComboVARS.parametros_actualizaprecos);
			combo_actualizaprecos.setVisibleItemCount(20);
			// The viewer lets the binding observe the combo's single selection.
			comboviewer_actualizaprecos = SWTFactory.newComboViewer(combo_actualizaprecos);
			
			label_precocusto = new Label(composite_valores, SWT.NONE);
			label_precocusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_precocusto.setText(LabelVARS.parametros_precocusto);
			
			combo_precocusto = new Combo(composite_valores, SWT.READ_ONLY);
			combo_precocusto.setItems(ComboVARS.parametros_precocusto);
			combo_precocusto.setVisibleItemCount(20);
			comboviewer_precocusto = SWTFactory.newComboViewer(combo_precocusto);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createFormattedTexts() {
		// Each call passes the Text plus the entity and property names; the returned FormattedText
		// is kept in a field because createBindings and createValidator both need it.
		format_decimaisprecos = FormattedTextFactory.createNumberFormattedText(text_decimaisprecos, "parametros", "decimaisprecos");
		format_decimaisquantidades = FormattedTextFactory.createNumberFormattedText(text_decimaisquantidades, "parametros", "decimaisquantidades");
		format_decimaistotais = FormattedTextFactory.createNumberFormattedText(text_decimaistotais, "parametros", "decimaistotais");
	}

	private void createBindings() {
		try {
			IObservableValue observe_model_decimaisprecos = BeansObservables.observeValue(parametros, "decimaisprecos");
			// SWT.Modify makes the observable fire on every edit, so each keystroke is converted
			// and pushed to the model.
			ISWTObservableValue observe_text_decimaisprecos = SWTObservables.observeText(text_decimaisprecos, SWT.Modify);		
			IObservableValue observe_model_decimaisquantidades = BeansObservables.observeValue(parametros, "decimaisquantidades");
			ISWTObservableValue observe_text_decimaisquantidades = SWTObservables.observeText(text_decimaisquantidades, SWT.Modify);		
			IObservableValue observe_model_decimaistotais = BeansObservables.observeValue(parametros, "decimaistotais");
			ISWTObservableValue observe_text_decimaistotais = SWTObservables.observeText(text_decimaistotais, SWT.Modify);		
			// Only the combo properties use the overload with an explicit Realm.getDefault(); the
			// two-argument calls use the default realm implicitly.
			IObservableValue observe_model_actualizaprecos = BeansObservables.observeValue(Realm.getDefault(), parametros, "actualizaprecos");
			IViewerObservableValue observe_combo_actualizaprecos = ViewersObservables.observeSingleSelection(comboviewer_actualizaprecos);
			IObservableValue observe_model_precocusto = BeansObservables.observeValue(Realm.getDefault(), parametros, "precocusto");
			IViewerObservableValue observe_combo_precocusto = ViewersObservables.observeSingleSelection(comboviewer_precocusto);
			// Each numeric field gets a converter pair built on its own FormattedText,
			// StringToIntegerFormatted for text-to-model and IntegerToStringFormatted for
			// model-to-text, so conversion goes through that formatter rather than the library
			// default.
			UpdateValueStrategy conversor_decimaisprecos_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaisprecos));
			UpdateValueStrategy conversor_decimaisprecos_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaisprecos));
			UpdateValueStrategy conversor_decimaisquantidades_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaisquantidades));
			UpdateValueStrategy conversor_decimaisquantidades_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaisquantidades));
			// Combo converters are built from the same array that fills the combo, ComboToInteger
			// for selection-to-model and IntegerToCombo for model-to-selection.
			UpdateValueStrategy conversor_actualizaprecos_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_actualizaprecos));
			UpdateValueStrategy conversor_actualizaprecos_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_actualizaprecos));
			UpdateValueStrategy conversor_precocusto_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_precocusto));
			UpdateValueStrategy conversor_precocusto_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_precocusto));
			UpdateValueStrategy conversor_decimaistotais_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaistotais));
			UpdateValueStrategy conversor_decimaistotais_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaistotais));
			// bindValue takes the widget first and the model second, then the target-to-model and
			// model-to-target strategies; binding first copies each model value into its widget,
			// so the fields open showing current values.
			bindingContext.bindValue(observe_text_decimaisprecos, observe_model_decimaisprecos, conversor_decimaisprecos_string_integer, conversor_decimaisprecos_integer_string);
			bindingContext.bindValue(observe_text_decimaisquantidades, observe_model_decimaisquantidades, conversor_decimaisquantidades_string_integer, conversor_decimaisquantidades_integer_string);
			bindingContext.bindValue(observe_text_decimaistotais, observe_model_decimaistotais, conversor_decimaistotais_string_integer, conversor_decimaistotais_integer_string);
			bindingContext.bindValue(observe_combo_actualizaprecos, observe_model_actualizaprecos, conversor_actualizaprecos_combo_int, conversor_actualizaprecos_int_combo);
			bindingContext.bindValue(observe_combo_precocusto, observe_model_precocusto, conversor_precocusto_combo_int, conversor_precocusto_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}	
	}

	public void createValidator() {
		try {	
			// Unlike the mail tab's validator, this one also receives the preference.
			validator = new ParametrosTab2Validator("Editar", preference);
			// The numeric fields use the overload taking property, label and FormattedText with no
			// entity name and pass 4 as the last argument; the combos below use the entity-name
			// overload with 0.
			validator.registerValidator("decimaisprecos", label_decimaisprecos, format_decimaisprecos, 4);	
			validator.registerValidator("decimaisquantidades", label_decimaisquantidades, format_decimaisquantidades, 4);	
			validator.registerValidator("decimaistotais", label_decimaistotais, format_decimaistotais, 4);	
			validator.registerValidator("parametros", "actualizaprecos", label_actualizaprecos, combo_actualizaprecos, 0);	
			validator.registerValidator("parametros", "precocusto", label_precocusto, combo_precocusto, 0);	
			// Registered under the tab label set at the start of createContents.
			preference.getValidationManager().registerValidator(this.getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addKeysListeners() {
		// Controls are added in the same order as their rows in the grid.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_decimaisprecos);
		traverseSupport.addTraverseSupport(text_decimaisquantidades);
		traverseSupport.addTraverseSupport(text_decimaistotais);
		traverseSupport.addTraverseSupport(combo_actualizaprecos);
		traverseSupport.addTraverseSupport(combo_precocusto);
	}
	
	/**
	 * Same composite that createContainer set as the tab control; it stays null if createContainer
	 * failed before creating it.
	 */
	public Composite getComposite() {
		return composite_valores;
	}
}
