/*
 * Builds the miscellaneous tab of the entity registration view. State and send-mail are read-only
 * combos, and the creation and change dates are text fields, all bound to the view's current
 * entity. The constructor runs createContents, which lays out the form and creates the bindings.
 * It then builds a field validator that receives the combos and both date bindings, and registers
 * it with the view's validation manager under the tab title. Each combo's converters are built
 * from the same item array the combo displays, and dispose unregisters the validator and releases
 * the bindings before the tab item is disposed.
 */
package syravio.ui.views.entidades.registo.tabs.diversos;

import org.dma.utils.eclipse.ui.TraverseSupport;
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
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab5 extends CustomTabItem {

	/**
	 * Parent for the tab's composite; it is assigned before createContents runs, because the form
	 * is built from it.
	 */
	private final TabFolder tabFolder;
	private Composite composite_diversos;

	private Label label_estado;
	private Combo combo_estado;
	/**
	 * JFace viewer over combo_estado; the binding observes its selection, not the raw combo.
	 */
	private	ComboViewer			comboviewer_estado;

	private Label label_sendmail;
	private Combo combo_sendmail;
	private	ComboViewer			comboviewer_sendmail;

	private Label label_datacriacao;
	private Text text_datacriacao;

	private Label label_dataalteracao;
	private Text text_dataalteracao;

	private IObservableValue observe_model_estado;
	private IViewerObservableValue observe_combo_estado;
	private IObservableValue observe_model_sendmail;
	private IViewerObservableValue observe_combo_sendmail;

	private Binding bind_estado;
	private Binding bind_flagemail;

	/**
	 * The date fields are bound through their own DateValidationBinding objects, which are also
	 * handed to the validator, instead of through bindValue.
	 */
	private DateValidationBinding bind_datacriacao;
	private DateValidationBinding bind_dataalteracao;

	private final EntidadesRegistoView view;
	/**
	 * One binding context per tab, shared by the combo bindings and both date bindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private EntidadesRegistoTab5Validator validator;
	private TraverseSupport traverseSupport;

	public EntidadesRegistoTab5(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view; // View (ViewPart)
		this.tabFolder = tabFolder; // Tabfolder
		// Runs after view and tabFolder are assigned, because building the form reads both.
		createContents(); // CRIAR TABITEM DINAMICAMENTE
	}

	public void createContents() {
		// The form must exist before the bindings, and the date bindings must exist before
		// registerValidator passes them to the validator.
		try {
			setText(LabelVARS.entidades_tab5); // label_tabitem - TITULO TABITEM
			createComposite(); // CRIAR GUI
			createBindings(); // CRIAR BINDINGS AO MODELO
			initializeData();
			createValidator(); // CRIAR VALIDATORS
			registerValidator(); // REGISTO DOS VALIDATORS
			addKeysListeners(); // ADD KEYS LISTENERS
			addRetainFocusListener(); // RETAIN FOCUS CONTROL
		} catch (Exception e) {
			// Any exception stops the remaining steps and goes to the application's handler
			// instead of propagating out of the constructor.
			ExceptionHandler.error(e);
		}
	}

	private	void	initializeData()
	{
		view.getParameters().getComando();
	}


	@Override
	public void dispose() {
		// The validator is unregistered and the bindings released before super.dispose disposes
		// the tab item.
		unregisterValidator(); // UNREGISTER VALIDATORS
		removeBindings(); // REMOVE BINDINGS
		super.dispose();
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// CRIAR A GUI DO TABITEM
	// -----------------------------------------------------------------------------------------------------------------------------------
	private void createComposite() {
		// This composite becomes the tab's control; its two-column grid puts each label beside its
		// input, one field per row.
		composite_diversos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_diversos, 2);
		setControl(composite_diversos);

		{
			label_estado = new Label(composite_diversos, SWT.NONE);
			label_estado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,false, false));
			label_estado.setText(LabelVARS.entidades_estado);

			// READ_ONLY limits the combo to its listed items, which come from the same array the
			// estado converters use.
			combo_estado = new Combo(composite_diversos, SWT.READ_ONLY);
			combo_estado.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_estado.setItems(ComboVARS.entidades_estado);
			// Up to 20 items show in the drop-down list before it scrolls.
			combo_estado.setVisibleItemCount(20);
			comboviewer_estado	= SWTFactory.newComboViewer(combo_estado);
		}

		{
			label_sendmail = new Label(composite_diversos, SWT.NONE);
			label_sendmail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,false, false));
			label_sendmail.setText(LabelVARS.entidades_sendmail);

			combo_sendmail = new Combo(composite_diversos, SWT.READ_ONLY);
			combo_sendmail.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_sendmail.setItems(ComboVARS.entidades_sendmail);
			combo_sendmail.setVisibleItemCount(20);
			comboviewer_sendmail	= SWTFactory.newComboViewer(combo_sendmail);
		}

		{
			label_datacriacao = new Label(composite_diversos, SWT.NONE);
			label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,false, false));
			label_datacriacao.setText(LabelVARS.entidades_datacriacao);

			text_datacriacao = new Text(composite_diversos, SWT.BORDER);
			GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER,true, false);
			// Both date fields get a preferred width of 100 pixels.
			gd_text_datacriacao.widthHint = 100;
			text_datacriacao.setLayoutData(gd_text_datacriacao);
		}

		{
			label_dataalteracao = new Label(composite_diversos, SWT.NONE);
			label_dataalteracao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_dataalteracao.setText(LabelVARS.entidades_dataalteracao);

			text_dataalteracao = new Text(composite_diversos, SWT.BORDER);
			GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER,true, false);
			gd_text_dataalteracao.widthHint = 100;
			text_dataalteracao.setLayoutData(gd_text_dataalteracao);
		}
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// CRIAR BINDINGS AOS CAMPOS DO FORMULARIO DOS CLIENTES
	// -----------------------------------------------------------------------------------------------------------------------------------
	public void createBindings() {
		// The model observables name the default realm explicitly; that is the same realm the
		// binding context, created without a realm argument, uses.
		observe_model_estado			= BeansObservables.observeValue(Realm.getDefault(),view.getParameters().getEntidade(),"estado");
		// Observes the single selected element of the combo viewer.
		observe_combo_estado			= ViewersObservables.observeSingleSelection(comboviewer_estado);
		observe_model_sendmail			= BeansObservables.observeValue(Realm.getDefault(),view.getParameters().getEntidade(),"sendmail");
		observe_combo_sendmail			= ViewersObservables.observeSingleSelection(comboviewer_sendmail);

		// Each converter pair takes the same array its combo was filled with, so the combo items
		// and the mapping to the stored integer stay tied to that one array.
		UpdateValueStrategy	conversor_estado_combo_int		= new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_estado));
		UpdateValueStrategy	conversor_estado_int_combo		= new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_estado));
		UpdateValueStrategy	conversor_sendmail_combo_int	= new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_sendmail));
		UpdateValueStrategy	conversor_sendmail_int_combo	= new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_sendmail));

		// Each date binding registers in this tab's context and reads and shows its date with
		// ParamsVARS.DATE_FORMAT.
		bind_datacriacao				= new DateValidationBinding(bindingContext,view.getParameters().getEntidade(),"datacriacao",ParamsVARS.DATE_FORMAT,text_datacriacao);
		bind_dataalteracao				= new DateValidationBinding(bindingContext,view.getParameters().getEntidade(),"dataalteracao",ParamsVARS.DATE_FORMAT,text_dataalteracao);
		// The combo selection is the target and the entity property is the model; the third
		// argument converts combo to integer and the fourth converts integer to combo.
		bind_estado						= bindingContext.bindValue(observe_combo_estado,observe_model_estado,conversor_estado_combo_int,conversor_estado_int_combo);				
		// Binds the entity's sendmail property.
		bind_flagemail					= bindingContext.bindValue(observe_combo_sendmail,observe_model_sendmail,conversor_sendmail_combo_int,conversor_sendmail_int_combo);				
	}

	public void removeBindings() {
		// The combo bindings leave the context, the date bindings release themselves through
		// dispose, and only then are the combo observables disposed.
		bindingContext.removeBinding(bind_estado);
		bindingContext.removeBinding(bind_flagemail);
		bind_datacriacao.dispose();
		bind_dataalteracao.dispose();

		observe_model_estado.dispose();
		observe_combo_estado.dispose();
		observe_model_sendmail.dispose();
		observe_combo_sendmail.dispose();
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// CRIAR VALIDATOR
	// -----------------------------------------------------------------------------------------------------------------------------------
	public void createValidator() {
		// The validator is built with the command string from the view's parameters.
		validator = new EntidadesRegistoTab5Validator(view.getParameters().getComando());
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// REGISTO DOS CAMPOS A VALIDAR
	// -----------------------------------------------------------------------------------------------------------------------------------
	public void registerValidator() {
		validator.setComando(view.getParameters().getComando()); // REPASSE DO COMANDO
		// Combos are registered like text fields, by group name, property name, label and widget;
		// the dates are registered through their binding objects with 1 as the last argument.
		validator.registerValidator("entidades","estado",label_estado,combo_estado,0);
		validator.registerValidator("entidades","sendmail",label_sendmail,combo_sendmail,0);
		validator.registerValidator(bind_datacriacao,label_datacriacao,1);
		validator.registerValidator(bind_dataalteracao,label_dataalteracao,1);
		// Registered under the tab title; unregisterValidator removes it with the same key.
		view.getValidationManager().registerValidator(LabelVARS.entidades_tab5,validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab5);
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// KEY LISTENERS PARA TRAVERSE
	// -----------------------------------------------------------------------------------------------------------------------------------
	private void addKeysListeners() {
		// A new traverse helper per tab, attached to the four inputs in form order.
		traverseSupport = new TraverseSupport(); // TRAVERSE SUPPORT
		traverseSupport.addTraverseSupport(combo_estado);
		traverseSupport.addTraverseSupport(combo_sendmail);
		traverseSupport.addTraverseSupport(text_datacriacao);
		traverseSupport.addTraverseSupport(text_dataalteracao);
	}

	// -----------------------------------------------------------------------------------------------------------------------------------
	// RETAIN FOCUS CONTROL LISTENERS
	// -----------------------------------------------------------------------------------------------------------------------------------
	private void addRetainFocusListener() {
		// Each input is handed to the view's shared focus support.
		view.getFocusSupport().addRetainFocusListener(combo_estado);
		view.getFocusSupport().addRetainFocusListener(combo_sendmail);
		view.getFocusSupport().addRetainFocusListener(text_datacriacao);
		view.getFocusSupport().addRetainFocusListener(text_dataalteracao);
	}

}
