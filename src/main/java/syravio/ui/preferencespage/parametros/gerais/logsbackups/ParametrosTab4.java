/*
 * Builds a preferences tab with three read-only combos, each filled from a ComboVARS string array
 * and wrapped in a ComboViewer. Each combo is bound two-way to an integer property of the
 * Parametros model taken from the preference. createContents runs in order: tab text, widgets,
 * bindings (which need the viewers and the model), validator (which needs the labels and combos),
 * then keyboard traversal. Each binding converts between the selected combo item and the model
 * integer, using the same array that filled that combo. Editing a combo therefore updates the
 * shared model object directly.
 */
package syravio.ui.preferencespage.parametros.gerais.logsbackups;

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

public class ParametrosTab4 extends CustomTabItem
{

	///////////////
	// Atributos //
	///////////////

	// Widgets
	private Composite composite_logsbackups;
	/**
	 * Kept so createContainer can parent the composite to the same folder that was passed to
	 * super.
	 */
	private final TabFolder tabFolder;
	private Label label_logsuser;
	private Combo combo_logsuser;
	private ComboViewer comboviewer_logsuser;
	private Label label_logssmtp;
	private Combo combo_logssmtp;
	private ComboViewer comboviewer_logssmtp;
	private Label label_backups;
	private Combo combo_backups;
	/**
	 * The viewers exist so the databinding layer can observe each combo's single selection.
	 */
	private ComboViewer comboviewer_backups;

	// Bindings
	private final DataBindingContext bindingContext = new DataBindingContext();

	// Informacao de controlo
	private final ParametrosPreference preference;
	private ParametrosTab4Validator validator;
	private TraverseSupport traverseSupport;

	// Model
	private final Parametros parametros;


	/////////////////
	// Construtor //
	////////////////

	public ParametrosTab4(TabFolder tabFolder,
						  ParametrosPreference preference)
	{
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// Must be assigned before createContents, because createBindings observes this object.
		this.parametros = preference.getParametros();
		createContents();
	}


	/////////////
	// Métodos //
	/////////////

	public void createContents()
	{
		try
		{
			this.setText(LabelVARS.parametros_tab4);
			createContainer();
			// Must follow createContainer, because the bindings observe the viewers it creates.
			createBindings();
			createValidator();
			addKeysListeners();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public void createContainer()
	{
		try
		{
			composite_logsbackups = new Composite(tabFolder, SWT.NONE);
			SWTFactory.newGridLayout(composite_logsbackups, 2);
			setControl(composite_logsbackups);

			label_logsuser = new Label(composite_logsbackups, SWT.NONE);
			label_logsuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_logsuser.setText(LabelVARS.parametros_logsuser);
			// READ_ONLY limits the selection to listed items, so the combo-to-integer converter
			// only ever receives entries from ComboVARS.parametros_logsuser.
			combo_logsuser = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_logsuser.setItems(ComboVARS.parametros_logsuser);
			// The drop-down shows up to 20 entries before it needs to scroll.
			combo_logsuser.setVisibleItemCount(20);
			comboviewer_logsuser = SWTFactory.newComboViewer(combo_logsuser);

			label_logssmtp = new Label(composite_logsbackups, SWT.NONE);
			label_logssmtp.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_logssmtp.setText(LabelVARS.parametros_logssmtp);
			combo_logssmtp = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_logssmtp.setItems(ComboVARS.parametros_logssmtp);
			combo_logssmtp.setVisibleItemCount(20);
			comboviewer_logssmtp = SWTFactory.newComboViewer(combo_logssmtp);

			label_backups = new Label(composite_logsbackups, SWT.NONE);
			label_backups.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_backups.setText(LabelVARS.parametros_backups);
			combo_backups = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_backups.setItems(ComboVARS.parametros_backups);
			combo_backups.setVisibleItemCount(20);
			comboviewer_backups = SWTFactory.newComboViewer(combo_backups);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	private void createBindings()
	{
		try
		{
			// The property is named as a string, so it must match a bean property of Parametros. A
			// rename there breaks this binding only at runtime.
			IObservableValue observe_model_logsuser = BeansObservables.observeValue(
					Realm.getDefault(), parametros,
					"logsuser");
			IViewerObservableValue observe_combo_logsuser = ViewersObservables.observeSingleSelection(comboviewer_logsuser);

			IObservableValue observe_model_logssmtp = BeansObservables.observeValue(
					Realm.getDefault(), parametros,
					"logssmtp");
			IViewerObservableValue observe_combo_logssmtp = ViewersObservables.observeSingleSelection(comboviewer_logssmtp);

			IObservableValue observe_model_backups = BeansObservables.observeValue(
					Realm.getDefault(), parametros,
					"backups");
			IViewerObservableValue observe_combo_backups = ViewersObservables.observeSingleSelection(comboviewer_backups);

			// Each pair uses the same ComboVARS array that filled its combo, so both directions
			// map against an identical item list. The first converter of each pair goes combo to
			// model, the second model to combo.
			UpdateValueStrategy conversor_logsuser_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logsuser));
			UpdateValueStrategy conversor_logsuser_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logsuser));

			UpdateValueStrategy conversor_logssmtp_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logssmtp));
			UpdateValueStrategy conversor_logssmtp_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logssmtp));

			UpdateValueStrategy conversor_backups_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_backups));
			UpdateValueStrategy conversor_backups_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_backups));

			// Argument order is target (combo), model, then target-to-model and model-to-target
			// strategies. Swapping the two strategies would feed each converter the wrong kind of
			// value. On creation the binding fills the combo from the model's current value.
			bindingContext.bindValue(observe_combo_logsuser, observe_model_logsuser, conversor_logsuser_combo_int, conversor_logsuser_int_combo);
			bindingContext.bindValue(observe_combo_logssmtp, observe_model_logssmtp, conversor_logssmtp_combo_int, conversor_logssmtp_int_combo);
			bindingContext.bindValue(observe_combo_backups, observe_model_backups, conversor_backups_combo_int, conversor_backups_int_combo);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public void createValidator()
	{
		try
		{
			validator = new ParametrosTab4Validator("Editar");
			// Unlike the checkbox tab, each entry names the entity "parametros", the model
			// property, and the label as well as the combo.
			validator.registerValidator("parametros", "logsuser", label_logsuser, combo_logsuser,
										0);
			validator.registerValidator("parametros", "logssmtp", label_logssmtp, combo_logssmtp,
										0);
			validator.registerValidator("parametros", "backups", label_backups, combo_backups,
										0);

			// Registered under the tab text set at the start of createContents.
			preference.getValidationManager().registerValidator(getText(), validator);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	private void addKeysListeners()
	{
		traverseSupport = new TraverseSupport();
		// Combos are added in their top-to-bottom grid order.
		traverseSupport.addTraverseSupport(combo_logsuser);
		traverseSupport.addTraverseSupport(combo_logssmtp);
		traverseSupport.addTraverseSupport(combo_backups);
	}


	/////////////////////////////////////////////
	// Funções de Acesso (setters and getters) //
	/////////////////////////////////////////////

	public Composite getComposite()
	{
		return composite_logsbackups;
	}

}
