/*
 * General tab of the company page: it lays out a two-column grid of labels and inputs, binds each
 * input to a property of the Empresa object it gets from the page, and registers a field validator
 * for the same inputs in the page's shared ValidationManager. Everything is built once from the
 * constructor in a fixed order, widgets first and then combo registration, bindings, validator and
 * traversal support, since each later step uses the widgets. Edits reach the Empresa as they are
 * typed, so the page only has to store that object on OK, and the page calls disposeCombos to
 * release the two combo registrations.
 */
package syravio.ui.preferencespage.parametros.empresa.gerais;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.LabelVARS;

public class EmpresaTab1 extends CustomTabItem {
	// Interface
	private Composite composite_gerais;
	/**
	 * Kept so createComposite can build the tab's body as a child of the folder, as SWT requires
	 * for a control shown by a tab item.
	 */
	private final TabFolder tabFolder;
	private Label label_nome;
	private Text text_nome;
	private Label label_morada;
	private Text text_morada;
	private Label label_localidade;
	private Text text_localidade;
	private Label label_codigopostal;
	private Combo combo_codigospostais;
	/**
	 * Wraps combo_codigospostais; the viewer, not the Combo, is what ComboManager registers and
	 * what the selection binding observes.
	 */
	private ComboViewer comboViewer_codigospostais;
	private Label label_pais;
	private Combo combo_paises;
	/**
	 * Wraps combo_paises, registered and converted under the key paises.
	 */
	private ComboViewer comboViewer_paises;
	private Label label_nif;
	private Text text_nif;
	private Label label_telefone;
	private Text text_telefone;
	private Label label_telefone2;
	private Text text_telefone2;
	private Label label_telemovel;
	private Text text_telemovel;
	private Label label_fax;
	private Text text_fax;
	private Label label_url;
	private Text text_url;
	private Label label_email;
	private Text text_email;
	private Label label_conservatoria;
	private Text text_conservatoria;
	private Label label_registocomercial;
	private Text text_registocomercial;
	private Label label_capitalsocial;
	private Text text_capitalsocial;
	private Label label_estabelecimento;
	private Text text_estabelecimento;
	// Binding
	private final DataBindingContext bindingContext = new DataBindingContext();
	// Validation
	private final EmpresaPreference preference;
	/**
	 * Built in createValidator and registered in the page's ValidationManager under this tab's
	 * text.
	 */
	private EmpresaTab1Validator validator;
	// Control
	private TraverseSupport traverseSupport;
	// Model
	private final Empresa empresa;

	/**
	 * Called from EmpresaPreference.createTabs; the whole tab is built here, before the
	 * constructor returns.
	 */
	public EmpresaTab1(TabFolder tabFolder, EmpresaPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// The page must already hold its Empresa, since the reference is copied once into a final
		// field and every binding targets it; a later setEmpresa on the page does not reach this
		// tab.
		this.empresa = preference.getEmpresa();
		createContents();
	}

	public void createContents() {
		// createComposite and createBindings catch their own errors, so a failure inside either
		// does not stop the steps after it; a failure in any other step skips the remaining ones
		// and is reported here.
		try {
			// The text must be set before createValidator, which registers the validator under
			// getText().
			setText(LabelVARS.empresa_tab1);
			createComposite();
			registerCombos();
			createBindings();
			createValidator();
			addKeysListeners();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		try {
			composite_gerais = new Composite(tabFolder, SWT.NONE);
			// Two columns: each block below adds a right-aligned label and then its input, filling
			// one row, so the order of the blocks is the order on screen.
			SWTFactory.newGridLayout(composite_gerais, 2);
			// Makes this composite the content shown when the tab is selected.
			setControl(composite_gerais);
			{
				label_nome = new Label(composite_gerais, SWT.NONE);
				label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_nome.setText(LabelVARS.empresa_nome);
				text_nome = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_nome = new GridData();
				// Width hints are fixed pixel widths: 300 for most fields, 200 for telefone,
				// conservatoria, registocomercial and capitalsocial, and 100 for nif; with no grab
				// flags set, the inputs do not stretch with the page.
				gd_text_nome.widthHint = 300;
				text_nome.setLayoutData(gd_text_nome);
			}
			{
				label_morada = new Label(composite_gerais, SWT.NONE);
				// Unlike the other labels, this one sits at the top of its row rather than
				// centered.
				label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));
				label_morada.setText(LabelVARS.empresa_morada);
				text_morada = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_morada = new GridData();
				gd_text_morada.widthHint = 300;
				text_morada.setLayoutData(gd_text_morada);
			}
			{
				label_localidade = new Label(composite_gerais, SWT.NONE);
				label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_localidade.setText(LabelVARS.empresa_localidade);
				text_localidade = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_localidade = new GridData();
				gd_text_localidade.widthHint = 300;
				text_localidade.setLayoutData(gd_text_localidade);
			}
			{
				label_codigopostal = new Label(composite_gerais, SWT.NONE);
				label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_codigopostal.setText(LabelVARS.empresa_codigopostal);
				// No GridData is set, so the combo keeps its default size, and without
				// SWT.READ_ONLY the user can also type text that is not one of its items.
				combo_codigospostais = new Combo(composite_gerais, SWT.BORDER);
				// Up to 20 entries show in the drop-down before it scrolls.
				combo_codigospostais.setVisibleItemCount(20);
				// The viewer wraps the existing Combo; no content provider or input is set on it
				// in this class.
				comboViewer_codigospostais = new ComboViewer(combo_codigospostais);
			}
			{
				label_pais = new Label(composite_gerais, SWT.NONE);
				label_pais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_pais.setText(LabelVARS.empresa_pais);
				combo_paises = new Combo(composite_gerais, SWT.BORDER);
				combo_paises.setVisibleItemCount(20);
				comboViewer_paises = new ComboViewer(combo_paises);
			}
			{
				label_nif = new Label(composite_gerais, SWT.NONE);
				label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_nif.setText(LabelVARS.empresa_nif);
				text_nif = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_nif = new GridData();
				gd_text_nif.widthHint = 100;
				text_nif.setLayoutData(gd_text_nif);
			}
			{
				label_telefone = new Label(composite_gerais, SWT.NONE);
				label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_telefone.setText(LabelVARS.empresa_telefone);
				text_telefone = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_telefone = new GridData();
				gd_text_telefone.widthHint = 200;
				text_telefone.setLayoutData(gd_text_telefone);
			}
			{
				label_telefone2 = new Label(composite_gerais, SWT.NONE);
				label_telefone2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_telefone2.setText(LabelVARS.empresa_telefone2);
				text_telefone2 = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_telefone2 = new GridData();
				gd_text_telefone2.widthHint = 300;
				text_telefone2.setLayoutData(gd_text_telefone2);
			}
			{
				label_telemovel = new Label(composite_gerais, SWT.NONE);
				label_telemovel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_telemovel.setText(LabelVARS.empresa_telemovel);
				text_telemovel = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_telemovel = new GridData();
				gd_text_telemovel.widthHint = 300;
				text_telemovel.setLayoutData(gd_text_telemovel);
			}
			{
				label_fax = new Label(composite_gerais, SWT.NONE);
				label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_fax.setText(LabelVARS.empresa_fax);
				text_fax = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_fax = new GridData();
				gd_text_fax.widthHint = 300;
				text_fax.setLayoutData(gd_text_fax);
			}
			{
				label_url = new Label(composite_gerais, SWT.NONE);
				label_url.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_url.setText(LabelVARS.empresa_url);
				text_url = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_url = new GridData();
				gd_text_url.widthHint = 300;
				text_url.setLayoutData(gd_text_url);
			}
			{
				label_email = new Label(composite_gerais, SWT.NONE);
				label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_email.setText(LabelVARS.empresa_email);
				text_email = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_email = new GridData();
				gd_text_email.widthHint = 300;
				text_email.setLayoutData(gd_text_email);
			}
			{
				label_conservatoria = new Label(composite_gerais, SWT.NONE);
				label_conservatoria.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_conservatoria.setText(LabelVARS.empresa_conservatoria);
				text_conservatoria = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_conservatoria = new GridData();
				gd_text_conservatoria.widthHint = 200;
				text_conservatoria.setLayoutData(gd_text_conservatoria);
			}
			{
				label_registocomercial = new Label(composite_gerais, SWT.NONE);
				label_registocomercial.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_registocomercial.setText(LabelVARS.empresa_registocomercial);
				text_registocomercial = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_registocomercial = new GridData();
				gd_text_registocomercial.widthHint = 200;
				text_registocomercial.setLayoutData(gd_text_registocomercial);
			}
			{
				label_capitalsocial = new Label(composite_gerais, SWT.NONE);
				label_capitalsocial.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_capitalsocial.setText(LabelVARS.empresa_capitalsocial);
				text_capitalsocial = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_capitalsocial = new GridData();
				gd_text_capitalsocial.widthHint = 200;
				text_capitalsocial.setLayoutData(gd_text_capitalsocial);
			}
			{
				label_estabelecimento = new Label(composite_gerais, SWT.NONE);
				label_estabelecimento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
				label_estabelecimento.setText(LabelVARS.empresa_estabelecimento);
				text_estabelecimento = new Text(composite_gerais, SWT.BORDER);
				GridData gd_text_estabelecimento = new GridData();
				gd_text_estabelecimento.widthHint = 300;
				text_estabelecimento.setLayoutData(gd_text_estabelecimento);
			}
		} catch(RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}

	private void registerCombos() {
		// These keys must match the ones passed to ComboManager.getConverter in createBindings.
		ComboManager.register("codigospostais", comboViewer_codigospostais);
		ComboManager.register("paises", comboViewer_paises);
	}

	/**
	 * Called by the page from performOk and performCancel; it releases the same two viewers that
	 * registerCombos registered.
	 */
	public void disposeCombos() {
		ComboManager.dispose(comboViewer_codigospostais);
		ComboManager.dispose(comboViewer_paises);
	}

	private void createBindings() {
		// Each property string must name a bean property of Empresa; the two combo model
		// observables pass Realm.getDefault() explicitly, while the one-argument form used for the
		// others takes the default realm itself.
		try {
			// Model Observers				
			IObservableValue observe_model_nome = BeansObservables.observeValue(empresa, "nome");
			// SWT.Modify fires on every change to the text, so the model property is updated on
			// each keystroke rather than on focus loss.
			ISWTObservableValue observe_text_nome = SWTObservables.observeText(text_nome, SWT.Modify);
			IObservableValue observe_model_morada = BeansObservables.observeValue(empresa, "morada");
			ISWTObservableValue observe_text_morada = SWTObservables.observeText(text_morada, SWT.Modify);
			IObservableValue observe_model_localidade = BeansObservables.observeValue(empresa, "localidade");
			ISWTObservableValue observe_text_localidade = SWTObservables.observeText(text_localidade, SWT.Modify);
			// The codigopostal and pais properties are bound to the viewer's single selection
			// rather than to text.
			IObservableValue observe_model_codigospostais = BeansObservables.observeValue(Realm.getDefault(), empresa, "codigopostal");
			IObservableValue observe_combo_codigospostais = ViewersObservables.observeSingleSelection(comboViewer_codigospostais);
			IObservableValue observe_model_paises = BeansObservables.observeValue(Realm.getDefault(), empresa, "pais");
			IObservableValue observe_combo_paises = ViewersObservables.observeSingleSelection(comboViewer_paises);
			IObservableValue observe_model_nif = BeansObservables.observeValue(empresa, "nif");
			ISWTObservableValue observe_text_nif = SWTObservables.observeText(text_nif, SWT.Modify);
			IObservableValue observe_model_telefone = BeansObservables.observeValue(empresa, "telefone");
			ISWTObservableValue observe_text_telefone = SWTObservables.observeText(text_telefone, SWT.Modify);
			IObservableValue observe_model_telefone2 = BeansObservables.observeValue(empresa, "telefone2");
			ISWTObservableValue observe_text_telefone2 = SWTObservables.observeText(text_telefone2, SWT.Modify);
			IObservableValue observe_model_telemovel = BeansObservables.observeValue(empresa, "telemovel");
			ISWTObservableValue observe_text_telemovel = SWTObservables.observeText(text_telemovel, SWT.Modify);
			IObservableValue observe_model_fax = BeansObservables.observeValue(empresa, "fax");
			ISWTObservableValue observe_text_fax = SWTObservables.observeText(text_fax, SWT.Modify);
			IObservableValue observe_model_url = BeansObservables.observeValue(empresa, "url");
			ISWTObservableValue observe_text_url = SWTObservables.observeText(text_url, SWT.Modify);
			IObservableValue observe_model_email = BeansObservables.observeValue(empresa, "email");
			ISWTObservableValue observe_text_email = SWTObservables.observeText(text_email, SWT.Modify);
			IObservableValue observe_model_conservatoria = BeansObservables.observeValue(empresa, "conservatoria");
			ISWTObservableValue observe_text_conservatoria = SWTObservables.observeText(text_conservatoria, SWT.Modify);
			IObservableValue observe_model_registocomercial = BeansObservables.observeValue(empresa, "registocomercial");
			ISWTObservableValue observe_text_registocomercial = SWTObservables.observeText(text_registocomercial, SWT.Modify);
			IObservableValue observe_model_capitalsocial = BeansObservables.observeValue(empresa, "capitalsocial");
			ISWTObservableValue observe_text_capitalsocial = SWTObservables.observeText(text_capitalsocial, SWT.Modify);
			IObservableValue observe_model_estabelecimento = BeansObservables.observeValue(empresa, "estabelecimento");
			ISWTObservableValue observe_text_estabelecimento = SWTObservables.observeText(text_estabelecimento, SWT.Modify);
			// Converters
			UpdateValueStrategy conversor_codigospostais_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"));
			UpdateValueStrategy conversor_paises_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("paises"));
			// Bindings
			bindingContext.bindValue(observe_text_nome, observe_model_nome);
			// Each bindValue pairs a widget, given first, with a model property, given second;
			// default strategies copy the Empresa value into the widget when the binding is made
			// and write widget changes back, so the form opens on the loaded record.
			bindingContext.bindValue(observe_text_morada, observe_model_morada);
			bindingContext.bindValue(observe_text_localidade, observe_model_localidade);
			// For the two combos the widget-to-model strategy stays default (null), and only the
			// model-to-widget direction goes through the ComboManager converter.
			bindingContext.bindValue(observe_combo_codigospostais, observe_model_codigospostais, null, conversor_codigospostais_obj_combo);
			bindingContext.bindValue(observe_combo_paises, observe_model_paises, null, conversor_paises_obj_combo);
			bindingContext.bindValue(observe_text_nif, observe_model_nif);
			bindingContext.bindValue(observe_text_telefone, observe_model_telefone);
			bindingContext.bindValue(observe_text_telefone2, observe_model_telefone2);
			bindingContext.bindValue(observe_text_telemovel, observe_model_telemovel);
			bindingContext.bindValue(observe_text_fax, observe_model_fax);
			bindingContext.bindValue(observe_text_url, observe_model_url);
			bindingContext.bindValue(observe_text_email, observe_model_email);
			bindingContext.bindValue(observe_text_conservatoria, observe_model_conservatoria);
			bindingContext.bindValue(observe_text_registocomercial, observe_model_registocomercial);
			bindingContext.bindValue(observe_text_capitalsocial, observe_model_capitalsocial);
			bindingContext.bindValue(observe_text_estabelecimento, observe_model_estabelecimento);
		} catch(Exception e) {
			// A failure is reported and leaves the bindings made so far in place; createContents
			// still goes on to the validator.
			ExceptionHandler.error(e);
		}
	}
	
	public void createValidator() {
		// Uses the same command string, Editar, as the page validator and the permission check in
		// EmpresaPreference.
		validator = new EmpresaTab1Validator("Editar");
		// Each entry names the table empresa, the field, its label, its control and a final
		// number; nome, morada, codigopostal, pais and nif get 4 and every other field gets 0.
		validator.registerValidator("empresa", "nome", label_nome, text_nome, 4);
		validator.registerValidator("empresa", "morada", label_morada, text_morada, 4);
		validator.registerValidator("empresa", "localidade", label_localidade, text_localidade, 0);
		validator.registerValidator("empresa", "codigopostal", label_codigopostal, combo_codigospostais, 4);
		validator.registerValidator("empresa", "pais", label_pais, combo_paises, 4);
		validator.registerValidator("empresa", "nif", label_nif, text_nif, 4);
		validator.registerValidator("empresa", "telefone", label_telefone, text_telefone, 0);
		validator.registerValidator("empresa", "telefone2", label_telefone2, text_telefone2, 0);
		validator.registerValidator("empresa", "telemovel", label_telemovel, text_telemovel, 0);
		validator.registerValidator("empresa", "fax", label_fax, text_fax, 0);
		validator.registerValidator("empresa", "url", label_url, text_url, 0);
		validator.registerValidator("empresa", "email", label_email, text_email, 0);
		validator.registerValidator("empresa", "conservatoria", label_conservatoria, text_conservatoria, 0);
		validator.registerValidator("empresa", "registocomercial", label_registocomercial, text_registocomercial, 0);
		validator.registerValidator("empresa", "capitalsocial", label_capitalsocial, text_capitalsocial, 0);
		validator.registerValidator("empresa", "estabelecimento", label_estabelecimento, text_estabelecimento, 0);
		// Registered under this tab's text, so setText in createContents must run first; this
		// happens while the page is still in createTabs, before the page's own createValidator
		// calls processValidators.
		preference.getValidationManager().registerValidator(getText(), validator);
	}

	private void addKeysListeners() {
		// Every input is added in the same top-to-bottom order as the layout, labels excluded.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_nome);
		traverseSupport.addTraverseSupport(text_morada);
		traverseSupport.addTraverseSupport(text_localidade);
		traverseSupport.addTraverseSupport(combo_codigospostais);
		traverseSupport.addTraverseSupport(combo_paises);
		traverseSupport.addTraverseSupport(text_nif);
		traverseSupport.addTraverseSupport(text_telefone);
		traverseSupport.addTraverseSupport(text_telefone2);
		traverseSupport.addTraverseSupport(text_telemovel);
		traverseSupport.addTraverseSupport(text_fax);
		traverseSupport.addTraverseSupport(text_url);
		traverseSupport.addTraverseSupport(text_email);
		traverseSupport.addTraverseSupport(text_conservatoria);
		traverseSupport.addTraverseSupport(text_registocomercial);
		traverseSupport.addTraverseSupport(text_capitalsocial);
		traverseSupport.addTraverseSupport(text_estabelecimento);
	}

	/**
	 * Used by EmpresaPreference.initializeData to disable the whole tab; it is null if
	 * createComposite failed before creating it.
	 */
	public Composite getComposite() {
		return composite_gerais;
	}
}
