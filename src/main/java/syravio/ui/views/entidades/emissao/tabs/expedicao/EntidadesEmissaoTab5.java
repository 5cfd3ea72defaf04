/*
 * Builds the shipping tab of the document emission view: eight labelled text fields in a
 * two-column grid, each tied to a property of the document held in the view parameters. The four
 * free-text fields use plain two-way bindings, while the two dates and two times go through
 * validation bindings using the configured date and time formats. A field validator covering all
 * eight fields is registered with the view's validation manager under the tab label. dispose
 * reverses this by unregistering it and tearing down the bindings, and two helpers fill the load
 * and unload dates from a date derived for the document.
 */
package syravio.ui.views.entidades.emissao.tabs.expedicao;

import java.util.Date;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.business.utils.EntidadesdocumentosUtils;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab5 extends CustomTabItem {
	// UI fields
	private Composite composite_expedicao;
	/**
	 * Kept so createComposite can parent the tab page on the same folder this tab item belongs to.
	 */
	private final TabFolder tabFolder;

	private Label label_expedicao;
	private Text text_expedicao;
	private Label label_matricula;
	private Text text_matricula;
	private Label label_localcarga;
	private Text text_localcarga;
	private Label label_datacarga;
	private Text text_datacarga;
	private Label label_horacarga;
	private Text text_horacarga;
	private Label label_localdescarga;
	private Text text_localdescarga;
	private Label label_datadescarga;
	private Text text_datadescarga;
	private Label label_horadescarga;
	private Text text_horadescarga;

	// Binding fields
	private IObservableValue observe_model_expedicao;
	/**
	 * Observables are kept in fields so removeBindings can dispose them; the date and time fields
	 * have none here because their bindings receive the widget and property name directly.
	 */
	private ISWTObservableValue observe_text_expedicao;
	private IObservableValue observe_model_matricula;
	private ISWTObservableValue observe_text_matricula;
	private IObservableValue observe_model_localcarga;
	private ISWTObservableValue observe_text_localcarga;
	private IObservableValue observe_model_localdescarga;
	private ISWTObservableValue observe_text_localdescarga;

	/**
	 * Kept so removeBindings can detach them; the four validation bindings are also handed to the
	 * validator in registerValidator.
	 */
	private Binding bind_expedicao;
	private Binding bind_matricula;
	private Binding bind_localcarga;
	private Binding bind_localdescarga;
	private DateValidationBinding bind_datacarga;
	private TimeValidationBinding bind_horacarga;
	private DateValidationBinding bind_datadescarga;
	private TimeValidationBinding bind_horadescarga;

	private final EntidadesEmissaoView view;

	// Controller fields
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Created in createValidator and filled in registerValidator, so that order in createContents
	 * is required.
	 */
	private EntidadesEmissaoTab5Validator validator;

	private TraverseSupport traverseSupport;

	// Constructors

	public EntidadesEmissaoTab5(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * The steps run in a fixed order: the widgets must exist before createBindings observes them,
	 * and the bindings must exist before registerValidator passes them to the validator. Any
	 * exception skips the remaining steps and is only reported through ExceptionHandler, so the
	 * tab can be left partly built.
	 */
	public void createContents() {
		try {
			setText(LabelVARS.entidadesdocumentos_tab5);
			createComposite();
			createBindings();
			createValidator();
			registerValidator();
			addKeysListeners();
			addRetainFocusListener();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Teardown runs before super.dispose, in the reverse of the set-up order in createContents.
	 */
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		composite_expedicao = new Composite(tabFolder, SWT.NONE);
		// Two columns pair each label with its text field, so every label and text pair created
		// below fills one row.
		SWTFactory.newGridLayout(composite_expedicao, 2);
		// Makes the composite the page shown for this tab.
		setControl(composite_expedicao);

		label_expedicao = new Label(composite_expedicao, SWT.NONE);
		label_expedicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_expedicao.setText(LabelVARS.entidadesdocumentos_expedicao);
		text_expedicao = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Free-text fields get a 300-pixel width hint; the matricula, date and time fields get
		// 100.
		gd_text_expedicao.widthHint = 300;
		text_expedicao.setLayoutData(gd_text_expedicao);

		label_matricula = new Label(composite_expedicao, SWT.NONE);
		label_matricula.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_matricula.setText(LabelVARS.entidadesdocumentos_matricula);
		text_matricula = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_matricula = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_matricula.widthHint = 100;
		text_matricula.setLayoutData(gd_text_matricula);

		label_localcarga = new Label(composite_expedicao, SWT.NONE);
		label_localcarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localcarga.setText(LabelVARS.entidadesdocumentos_localcarga);
		text_localcarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localcarga.widthHint = 300;
		text_localcarga.setLayoutData(gd_text_localcarga);

		label_datacarga = new Label(composite_expedicao, SWT.NONE);
		label_datacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datacarga.setText(LabelVARS.entidadesdocumentos_datacarga);
		text_datacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datacarga.widthHint = 100;
		text_datacarga.setLayoutData(gd_text_datacarga);

		label_horacarga = new Label(composite_expedicao, SWT.NONE);
		label_horacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_horacarga.setText(LabelVARS.entidadesdocumentos_horacarga);
		text_horacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horacarga.widthHint = 100;
		text_horacarga.setLayoutData(gd_text_horacarga);

		label_localdescarga = new Label(composite_expedicao, SWT.NONE);
		label_localdescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_localdescarga.setText(LabelVARS.entidadesdocumentos_localdescarga);
		text_localdescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localdescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localdescarga.widthHint = 300;
		text_localdescarga.setLayoutData(gd_text_localdescarga);

		label_datadescarga = new Label(composite_expedicao, SWT.NONE);
		label_datadescarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datadescarga.setText(LabelVARS.entidadesdocumentos_datadescarga);
		text_datadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datadescarga.widthHint = 100;
		text_datadescarga.setLayoutData(gd_text_datadescarga);

		label_horadescarga = new Label(composite_expedicao, SWT.NONE);
		label_horadescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_horadescarga.setText(LabelVARS.entidadesdocumentos_horadescarga);
		text_horadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horadescarga.widthHint = 100;
		text_horadescarga.setLayoutData(gd_text_horadescarga);
	}

	public void createBindings() {
		// Get observables
		observe_model_expedicao = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "expedicao");
		// SWT.Modify makes the text observable report each edit as it is typed, not only when
		// focus leaves the field.
		observe_text_expedicao = SWTObservables.observeText(text_expedicao, SWT.Modify);

		observe_model_matricula = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "matricula");
		observe_text_matricula = SWTObservables.observeText(text_matricula, SWT.Modify);

		observe_model_localcarga = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "localcarga");
		observe_text_localcarga = SWTObservables.observeText(text_localcarga, SWT.Modify);

		observe_model_localdescarga = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "localdescarga");
		observe_text_localdescarga = SWTObservables.observeText(text_localdescarga, SWT.Modify);

		// Data Bindings
		bind_expedicao = bindingContext.bindValue(observe_text_expedicao, observe_model_expedicao);
		bind_matricula = bindingContext.bindValue(observe_text_matricula, observe_model_matricula);
		bind_localcarga = bindingContext.bindValue(observe_text_localcarga, observe_model_localcarga);
		bind_localdescarga = bindingContext.bindValue(observe_text_localdescarga, observe_model_localdescarga);
		// Dates and times are parsed and shown with ParamsVARS.DATE_FORMAT and
		// ParamsVARS.TIME_FORMAT through their own binding classes, built on the same binding
		// context.
		bind_datacarga = new DateValidationBinding(bindingContext, view.getParameters().getEntidadesdocumentos(), "datacarga",
				ParamsVARS.DATE_FORMAT, text_datacarga);
		bind_horacarga = new TimeValidationBinding(bindingContext, view.getParameters().getEntidadesdocumentos(), "horacarga",
				ParamsVARS.TIME_FORMAT, text_horacarga);
		bind_datadescarga = new DateValidationBinding(bindingContext, view.getParameters().getEntidadesdocumentos(), "datadescarga",
				ParamsVARS.DATE_FORMAT, text_datadescarga);
		bind_horadescarga = new TimeValidationBinding(bindingContext, view.getParameters().getEntidadesdocumentos(), "horadescarga",
				ParamsVARS.TIME_FORMAT, text_horadescarga);
	}

	/**
	 * Requires createBindings to have run, since every field is dereferenced. Plain bindings are
	 * removed from the context, validation bindings are disposed through their own dispose, and
	 * the observables are disposed last.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_expedicao);
		bindingContext.removeBinding(bind_matricula);
		bindingContext.removeBinding(bind_localcarga);
		bindingContext.removeBinding(bind_localdescarga);
		bind_datacarga.dispose();
		bind_horacarga.dispose();
		bind_datadescarga.dispose();
		bind_horadescarga.dispose();

		observe_model_expedicao.dispose();
		observe_text_expedicao.dispose();
		observe_model_matricula.dispose();
		observe_text_matricula.dispose();
		observe_model_localcarga.dispose();
		observe_text_localcarga.dispose();
		observe_model_localdescarga.dispose();
		observe_text_localdescarga.dispose();
	}

	public void createValidator() {
		validator = new EntidadesEmissaoTab5Validator(view.getParameters().getComando());
	}

	public void registerValidator() {
		// Reloads the command from the view parameters before registering, so registering again
		// picks up the current command.
		validator.setComando(view.getParameters().getComando());
		// Free-text fields register by table and property name with their label and widget, while
		// date and time fields register through their validation bindings; the trailing numbers
		// are passed through unchanged.
		validator.registerValidator("entidadesdocumentos", "expedicao", label_expedicao, text_expedicao, 0);
		validator.registerValidator("entidadesdocumentos", "matricula", label_matricula, text_matricula, 0);
		validator.registerValidator(bind_datacarga, label_datacarga, 4);
		validator.registerValidator(bind_horacarga, label_horacarga, 4);
		validator.registerValidator("entidadesdocumentos", "localcarga", label_localcarga, text_localcarga, 0);
		validator.registerValidator(bind_datadescarga, label_datadescarga, 4);
		validator.registerValidator(bind_horadescarga, label_horadescarga, 4);
		validator.registerValidator("entidadesdocumentos", "localdescarga", label_localdescarga, text_localdescarga,
				0);

		// The tab label is the key, and unregisterValidator must use the same key to remove this
		// entry.
		view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab5, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab5);
	}

	// Methods

	public void updateDatacarga() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// Derives the date from the document and the entity type of the view's document type;
			// a null result leaves datacarga unchanged. updateDatadescarga makes the same call, so
			// both properties receive the same derived date.
			Date data = EntidadesdocumentosUtils.getData(documento, view.getTipodocumento().getTipoentidade());
			if (data != null)
				documento.setDatacarga(data);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void updateDatadescarga() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// Same derivation as updateDatacarga; only the target property differs.
			Date data = EntidadesdocumentosUtils.getData(documento, view.getTipodocumento().getTipoentidade());
			if (data != null)
				documento.setDatadescarga(data);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// UI methods

	private void addKeysListeners() {
		// The text fields are added in the order createComposite builds them, from expedicao to
		// horadescarga.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_expedicao);
		traverseSupport.addTraverseSupport(text_matricula);
		traverseSupport.addTraverseSupport(text_localcarga);
		traverseSupport.addTraverseSupport(text_datacarga);
		traverseSupport.addTraverseSupport(text_horacarga);
		traverseSupport.addTraverseSupport(text_localdescarga);
		traverseSupport.addTraverseSupport(text_datadescarga);
		traverseSupport.addTraverseSupport(text_horadescarga);
	}

	private void addRetainFocusListener() {
		// All eight text fields are registered with the view's focus support, the same set given
		// to the traverse support.
		view.getFocusSupport().addRetainFocusListener(text_expedicao);
		view.getFocusSupport().addRetainFocusListener(text_matricula);
		view.getFocusSupport().addRetainFocusListener(text_localcarga);
		view.getFocusSupport().addRetainFocusListener(text_datacarga);
		view.getFocusSupport().addRetainFocusListener(text_horacarga);
		view.getFocusSupport().addRetainFocusListener(text_localdescarga);
		view.getFocusSupport().addRetainFocusListener(text_datadescarga);
		view.getFocusSupport().addRetainFocusListener(text_horadescarga);
	}

}
