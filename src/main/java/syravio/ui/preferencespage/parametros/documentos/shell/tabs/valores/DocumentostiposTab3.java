/*
 * Builds the tab that edits five settings of a document type, each shown as a label and a
 * read-only combo in a two-column grid. Each combo's selection is two-way bound to a property of
 * the document type held by the shell's table container, with converters built from the same item
 * arrays the combos display. A field validator for the five combos is then registered with the
 * shell's validation manager under the tab's text, and the combos get traverse support.
 * Construction runs these steps in a fixed order. Each step catches its own exceptions, so a
 * failure in one step is reported and the next step still runs.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores;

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
 * Tab item whose combos, viewers and bindings are created once, from the constructor; no method
 * here rebuilds or disposes them.
 */
public class DocumentostiposTab3 extends CustomTabItem {

	private Composite 							composite_valores;
	private final TabFolder 					tabFolder;

	private Label 								label_arredondatotais;
	private Combo 								combo_arredondatotais;
	private ComboViewer 						comboviewer_arredondatotais;
	private Label 								label_actualizaprecosvenda;
	private Combo 								combo_actualizaprecosvenda;
	private ComboViewer 						comboviewer_actualizaprecosvenda;
	private Label 								label_arredondaprecosvenda;
	private Combo 								combo_arredondaprecosvenda;
	private ComboViewer 						comboviewer_arredondaprecosvenda;
	private Label 								label_actualizaprecoscusto;
	private Combo 								combo_actualizaprecoscusto;
	private ComboViewer 						comboviewer_actualizaprecoscusto;
	private Label 								label_arredondaprecoscusto;
	private Combo 								combo_arredondaprecoscusto;
	private ComboViewer 						comboviewer_arredondaprecoscusto;

	/**
	 * Holds all five combo-to-model bindings. It is created when the field is initialised, so it
	 * exists before createBindings runs.
	 */
	private final DataBindingContext 			bindingContext = new DataBindingContext();
	private DocumentostiposTab3Validator 		validator;
	private final DocumentostiposShell 			shell;
	/**
	 * The document type is read once, in the constructor, and every binding observes this
	 * instance. If the container later holds a different object, this tab stays bound to this one.
	 */
	private final Documentostipos 				tipodocumento;
	private TraverseSupport 					traverseSupport;


	/**
	 * The shell must already expose a table container holding the document type, because the model
	 * is read before any widget exists.
	 */
	public DocumentostiposTab3 (TabFolder tabFolder, DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		this.tipodocumento = shell.getTableContainer().getTipodocumento();
		createContents();
	}

	/**
	 * The order matters: setText comes first because createValidator registers under getText(),
	 * and createBindings needs the viewers that createComposite makes.
	 */
	public void createContents() 
	{
		try {
			this.setText(LabelVARS.documentostipos_tab3);
			createComposite();
			createBindings();
			createValidator();
			addKeysListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds the controls in label, combo order for each field, so the two-column grid puts each
	 * label beside its combo.
	 */
	private void createComposite() {
		try {
			this.composite_valores = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(this.composite_valores, 2);
			// Makes the new composite the content shown when this tab is selected.
			this.setControl(composite_valores);

			//CAMPO ARREDONDA TOTAIS
			this.label_arredondatotais = new Label(composite_valores, SWT.NONE);
			this.label_arredondatotais.setText(LabelVARS.documentostipos_arredondatotais);
			// READ_ONLY keeps the user to the listed items, so only entries from the item array
			// can be selected.
			this.combo_arredondatotais = new Combo(composite_valores, SWT.READ_ONLY);
			this.combo_arredondatotais.setItems(ComboVARS.documentostipos_arredondatotais);
			// Twenty rows are allowed in the open list before it scrolls.
			combo_arredondatotais.setVisibleItemCount(20);
			this.comboviewer_arredondatotais = SWTFactory.newComboViewer(combo_arredondatotais);
			//CAMPO ACTUALIZA PRECOS VENDA
			this.label_actualizaprecosvenda = new Label(composite_valores, SWT.NONE);
			this.label_actualizaprecosvenda.setText(LabelVARS.documentostipos_actualizaprecosvenda);
			this.combo_actualizaprecosvenda = new Combo(composite_valores, SWT.READ_ONLY);
			this.combo_actualizaprecosvenda.setItems(ComboVARS.documentostipos_actualizaprecosvenda);
			combo_actualizaprecosvenda.setVisibleItemCount(20);
			this.comboviewer_actualizaprecosvenda = SWTFactory.newComboViewer(combo_actualizaprecosvenda);
			//CAMPO ARREDONDA PRECOS VENDA
			this.label_arredondaprecosvenda = new Label(composite_valores, SWT.NONE);
			this.label_arredondaprecosvenda.setText(LabelVARS.documentostipos_arredondaprecosvenda);
			this.combo_arredondaprecosvenda = new Combo(composite_valores, SWT.READ_ONLY);
			this.combo_arredondaprecosvenda.setItems(ComboVARS.documentostipos_arredondaprecosvenda);
			combo_arredondaprecosvenda.setVisibleItemCount(20);
			this.comboviewer_arredondaprecosvenda = SWTFactory.newComboViewer(combo_arredondaprecosvenda);
			//CAMPO ACTUALIZA PRECOS CUSTO
			this.label_actualizaprecoscusto = new Label(composite_valores, SWT.NONE);
			this.label_actualizaprecoscusto.setText(LabelVARS.documentostipos_actualizaprecoscusto);
			this.combo_actualizaprecoscusto = new Combo(composite_valores, SWT.READ_ONLY);
			this.combo_actualizaprecoscusto.setItems(ComboVARS.documentostipos_actualizaprecoscusto);
			combo_actualizaprecoscusto.setVisibleItemCount(20);
			this.comboviewer_actualizaprecoscusto = SWTFactory.newComboViewer(combo_actualizaprecoscusto);
			//CAMPO ARREDONDA PRECOS CUSTO
			this.label_arredondaprecoscusto = new Label(composite_valores, SWT.NONE);
			this.label_arredondaprecoscusto.setText(LabelVARS.documentostipos_arredondaprecoscusto);
			this.combo_arredondaprecoscusto = new Combo(composite_valores, SWT.READ_ONLY);
			this.combo_arredondaprecoscusto.setItems(ComboVARS.documentostipos_arredondaprecoscusto);
			combo_arredondaprecoscusto.setVisibleItemCount(20);
			this.comboviewer_arredondaprecoscusto = SWTFactory.newComboViewer(combo_arredondaprecoscusto);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * For each field, a bean observable on the document type is paired with an observable on the
	 * combo viewer's single selection.
	 */
	private void createBindings() {
		try {
			//  MODELOS
			IObservableValue observe_model_arredondatotais = 			BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "arredondatotais");
			IViewerObservableValue observe_combo_arredondatotais = 		ViewersObservables.observeSingleSelection(comboviewer_arredondatotais);
			IObservableValue observe_model_actualizaprecosvenda =  		BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "actualizaprecosvenda");
			IViewerObservableValue observe_combo_actualizaprecosvenda =	ViewersObservables.observeSingleSelection(comboviewer_actualizaprecosvenda);
			IObservableValue observe_model_arredondaprecosvenda = 		BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "arredondaprecosvenda");
			IViewerObservableValue observe_combo_arredondaprecosvenda =	ViewersObservables.observeSingleSelection(comboviewer_arredondaprecosvenda);
			IObservableValue observe_model_actualizaprecoscusto = 		BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "actualizaprecoscusto");
			IViewerObservableValue observe_combo_actualizaprecoscusto = ViewersObservables.observeSingleSelection(comboviewer_actualizaprecoscusto);
			IObservableValue observe_model_arredondaprecoscusto = 		BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "arredondaprecoscusto");
			IViewerObservableValue observe_combo_arredondaprecoscusto = ViewersObservables.observeSingleSelection(comboviewer_arredondaprecoscusto);
			// REGRAS DE CONVERSION
			UpdateValueStrategy conversor_actualizaprecosvenda_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_actualizaprecosvenda));
			UpdateValueStrategy conversor_actualizaprecosvenda_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_actualizaprecosvenda));
			UpdateValueStrategy conversor_actualizaprecoscusto_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_actualizaprecoscusto));
			UpdateValueStrategy conversor_actualizaprecoscusto_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_actualizaprecoscusto));
			UpdateValueStrategy conversor_arredondaprecosvenda_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondaprecosvenda));
			UpdateValueStrategy conversor_arredondaprecosvenda_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondaprecosvenda));
			UpdateValueStrategy conversor_arredondatotais_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondatotais));
			UpdateValueStrategy conversor_arredondatotais_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondatotais));
			UpdateValueStrategy conversor_arredondaprecoscusto_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondaprecoscusto));
			UpdateValueStrategy conversor_arredondaprecoscusto_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondaprecoscusto));
			// CONEXIONES
			bindingContext.bindValue(observe_combo_arredondatotais, observe_model_arredondatotais, conversor_arredondatotais_combo_int, conversor_arredondatotais_int_combo);
			bindingContext.bindValue(observe_combo_actualizaprecosvenda, observe_model_actualizaprecosvenda, conversor_actualizaprecosvenda_combo_int, conversor_actualizaprecosvenda_int_combo);
			bindingContext.bindValue(observe_combo_arredondaprecosvenda, observe_model_arredondaprecosvenda, conversor_arredondaprecosvenda_combo_int, conversor_arredondaprecosvenda_int_combo);
			bindingContext.bindValue(observe_combo_actualizaprecoscusto, observe_model_actualizaprecoscusto, conversor_actualizaprecoscusto_combo_int, conversor_actualizaprecoscusto_int_combo);
			bindingContext.bindValue(observe_combo_arredondaprecoscusto, observe_model_arredondaprecoscusto, conversor_arredondaprecoscusto_combo_int, conversor_arredondaprecoscusto_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Wraps each combo, with its label, in the tab's validator under the same property names used
	 * in the bindings. The validator's rules look the fields up by these names.
	 */
	public void createValidator()  {
		try {
			// The validator gets the shell so its rules can read fields on other tabs, and the
			// shell's command for the base validator.
			validator = new DocumentostiposTab3Validator(this.shell, this.shell.getCommand());
			validator.registerValidator("documentostipos", "arredondatotais", 						label_arredondatotais, 						combo_arredondatotais, 						0);
			validator.registerValidator("documentostipos", "actualizaprecosvenda", 					label_actualizaprecosvenda, 				combo_actualizaprecosvenda, 				0);
			validator.registerValidator("documentostipos", "arredondaprecosvenda", 					label_arredondaprecosvenda, 				combo_arredondaprecosvenda, 				0);
			validator.registerValidator("documentostipos", "actualizaprecoscusto", 					label_actualizaprecoscusto, 				combo_actualizaprecoscusto, 				0);
			validator.registerValidator("documentostipos", "arredondaprecoscusto", 					label_arredondaprecoscusto, 				combo_arredondaprecoscusto, 				0);

			// Registered under the tab text set in createContents; if the text were not yet set,
			// the key would differ.
			shell.getValidationManager().registerValidator(this.getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//addKeysListeners
	private void addKeysListeners () {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_arredondatotais);
		traverseSupport.addTraverseSupport(combo_actualizaprecosvenda);
		traverseSupport.addTraverseSupport(combo_arredondaprecosvenda);
		traverseSupport.addTraverseSupport(combo_actualizaprecoscusto);
		traverseSupport.addTraverseSupport(combo_arredondaprecoscusto);
	}

}
