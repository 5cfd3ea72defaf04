/*
 * Builds the shipping tab of the document-issuing view as eight labelled text fields in a
 * two-column grid, bound to properties of the document bean held by the view's parameters.
 * Construction runs createContents, which creates the widgets, then the bindings, then the
 * validator, which it registers with the view's validation manager under the tab label, and then
 * adds key traversal and focus-retention listeners. Plain text fields use direct two-way bindings,
 * while the date and time fields go through validation bindings that apply the date and time
 * formats. dispose undoes the setup by unregistering the validator and removing bindings and
 * observables before the tab item itself is disposed. Two public methods copy the document's
 * creation date into its loading or unloading date.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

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

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab2 extends CustomTabItem {
	
	private Composite composite_expedicao;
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
	/**
	 * Each plain field keeps its model and widget observables as fields so that removeBindings can
	 * dispose them after the bindings are gone.
	 */
	private IObservableValue observe_model_expedicao;
	private ISWTObservableValue observe_text_expedicao;
	private IObservableValue observe_model_matricula;
	private ISWTObservableValue observe_text_matricula;
	private IObservableValue observe_model_localcarga;
	private ISWTObservableValue observe_text_localcarga;
	private IObservableValue observe_model_localdescarga;
	private ISWTObservableValue observe_text_localdescarga;
	private Binding bind_expedicao;
	private Binding bind_matricula;
	private Binding bind_localcarga;
	private Binding bind_localdescarga;
	/**
	 * The date and time binding objects are kept both to register them with the validator and to
	 * dispose them when the tab closes.
	 */
	private DateValidationBinding bind_datacarga;
	private TimeValidationBinding bind_horacarga;
	private DateValidationBinding bind_datadescarga;
	private TimeValidationBinding bind_horadescarga;
	private final ArtigosEmissaoView view;
	/**
	 * One context is shared by all eight bindings of this tab, and it exists from field
	 * initialisation on, before createBindings uses it.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private ArtigosEmissaoTab2Validator validator;
	private TraverseSupport traverseSupport;
	
	/**
	 * view and tabFolder must be assigned before createContents runs, because building the
	 * composite needs tabFolder and the bindings and validator read the view's parameters.
	 */
	public ArtigosEmissaoTab2(ArtigosEmissaoView view, TabFolder tabFolder){
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}
	
	/**
	 * The order matters: bindings need the text widgets, and validator registration needs both the
	 * labels and the date and time binding objects. Any exception is passed to ExceptionHandler
	 * and the remaining steps are skipped.
	 */
	public void createContents(){
		try {
			setText(LabelVARS.artigosdocumentos_tab2);
			this.createComposite();
			this.createBindings();
			this.createValidator();
			this.registerValidator();
			this.addKeysListeners();
			this.addRetainFocusListener();
		} catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * The validator is unregistered and the bindings are removed before super.dispose, so the
	 * manager and the bean stop referring to this tab's widgets before they are released.
	 */
	@Override
	public void dispose(){
		this.unregisterValidator();
		this.removeBindings();
		super.dispose();
	}

	/**
	 * With two grid columns, each label and its text field fill one row, so the creation order
	 * below sets the row order on screen.
	 */
	private void createComposite(){
		composite_expedicao = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_expedicao, 2);
		// Makes the composite the content shown when this tab is selected.
		setControl(composite_expedicao);
		
		label_expedicao = new Label(composite_expedicao, SWT.NONE);
		label_expedicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_expedicao.setText(LabelVARS.artigosdocumentos_expedicao);
		
		text_expedicao = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Free-text place and shipping fields get a 300-pixel width hint. The plate, date and time
		// fields get 100.
		gd_text_expedicao.widthHint = 300;
		text_expedicao.setLayoutData(gd_text_expedicao);
		
		label_matricula = new Label(composite_expedicao, SWT.NONE);
		label_matricula.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_matricula.setText(LabelVARS.artigosdocumentos_matricula);
		
		text_matricula = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_matricula = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_matricula.widthHint = 100;
		text_matricula.setLayoutData(gd_text_matricula);
		
		label_localcarga = new Label(composite_expedicao, SWT.NONE);
		label_localcarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localcarga.setText(LabelVARS.artigosdocumentos_localcarga);
		
		text_localcarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localcarga.widthHint = 300;
		text_localcarga.setLayoutData(gd_text_localcarga);
		
		label_datacarga = new Label(composite_expedicao, SWT.NONE);
		label_datacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datacarga.setText(LabelVARS.artigosdocumentos_datacarga);
		
		text_datacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datacarga.widthHint = 100;
		text_datacarga.setLayoutData(gd_text_datacarga);
		
		label_horacarga = new Label(composite_expedicao, SWT.NONE);
		label_horacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_horacarga.setText(LabelVARS.artigosdocumentos_horacarga);
		
		text_horacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horacarga.widthHint = 100;
		text_horacarga.setLayoutData(gd_text_horacarga);
		
		label_localdescarga = new Label(composite_expedicao, SWT.NONE);
		label_localdescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_localdescarga.setText(LabelVARS.artigosdocumentos_localdescarga);
		
		text_localdescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localdescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localdescarga.widthHint = 300;
		text_localdescarga.setLayoutData(gd_text_localdescarga);
		
		label_datadescarga = new Label(composite_expedicao, SWT.NONE);
		label_datadescarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datadescarga.setText(LabelVARS.artigosdocumentos_datadescarga);
		
		text_datadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datadescarga.widthHint = 100;
		text_datadescarga.setLayoutData(gd_text_datadescarga);
		
		label_horadescarga = new Label(composite_expedicao, SWT.NONE);
		label_horadescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_horadescarga.setText(LabelVARS.artigosdocumentos_horadescarga);
		
		text_horadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horadescarga.widthHint = 100;
		text_horadescarga.setLayoutData(gd_text_horadescarga);
	}
	
	/**
	 * Must run after createComposite, since every observable wraps a text widget that has to exist
	 * already.
	 */
	public void createBindings(){
		observe_model_expedicao = BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "expedicao");
		// SWT.Modify makes the widget observable change on every edit, not only when focus leaves
		// the field.
		observe_text_expedicao = SWTObservables.observeText(text_expedicao, SWT.Modify);
		observe_model_matricula = BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "matricula");
		observe_text_matricula = SWTObservables.observeText(text_matricula, SWT.Modify);
		observe_model_localcarga = BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "localcarga");
		observe_text_localcarga = SWTObservables.observeText(text_localcarga, SWT.Modify);
		observe_model_localdescarga = BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "localdescarga");
		observe_text_localdescarga = SWTObservables.observeText(text_localdescarga, SWT.Modify);
		
		// bindValue with default strategies copies values both ways between the text widget and
		// the bean property.
		bind_expedicao = bindingContext.bindValue(observe_text_expedicao, observe_model_expedicao);
		bind_matricula = bindingContext.bindValue(observe_text_matricula, observe_model_matricula);
		bind_localcarga = bindingContext.bindValue(observe_text_localcarga, observe_model_localcarga);
		bind_localdescarga = bindingContext.bindValue(observe_text_localdescarga, observe_model_localdescarga);
		// Date and time fields do not use plain bindValue. Each validation binding receives the
		// context, bean, property name, format constant and widget, and sets up its own binding.
		bind_datacarga = new DateValidationBinding(bindingContext, view.getParameters().getArtigosdocumentos(), "datacarga", ParamsVARS.DATE_FORMAT, text_datacarga);
		bind_horacarga = new TimeValidationBinding(bindingContext, view.getParameters().getArtigosdocumentos(), "horacarga", ParamsVARS.TIME_FORMAT, text_horacarga);
		bind_datadescarga = new DateValidationBinding(bindingContext, view.getParameters().getArtigosdocumentos(), "datadescarga", ParamsVARS.DATE_FORMAT, text_datadescarga);
		bind_horadescarga = new TimeValidationBinding(bindingContext, view.getParameters().getArtigosdocumentos(), "horadescarga", ParamsVARS.TIME_FORMAT, text_horadescarga);
	}
	
	/**
	 * The four plain bindings are taken out of the shared context first. The four validation
	 * bindings dispose themselves, and then every stored observable is disposed so that none keeps
	 * listening to the bean or the widgets.
	 */
	public void removeBindings(){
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
	
	/**
	 * The validator starts with the command string currently held in the view's parameters.
	 */
	public void createValidator(){
		validator = new ArtigosEmissaoTab2Validator(view.getParameters().getComando());
	}
	
	/**
	 * The command is read again here, so the validator uses the parameters' current command even
	 * if it has changed since createValidator.
	 */
	public void registerValidator(){
		validator.setComando(view.getParameters().getComando());
		// Plain fields are registered by the "artigosdocumentos" name and a property name together
		// with their label and widget. Date and time fields are registered through their binding
		// objects.
		validator.registerValidator("artigosdocumentos", "expedicao", label_expedicao, text_expedicao, 0);
		validator.registerValidator("artigosdocumentos", "matricula", label_matricula, text_matricula, 0);
		validator.registerValidator(bind_datacarga, label_datacarga, 4);
		validator.registerValidator(bind_horacarga, label_horacarga, 4);
		validator.registerValidator("artigosdocumentos", "localcarga", label_localcarga, text_localcarga, 0);
		validator.registerValidator(bind_datadescarga, label_datadescarga, 4);
		validator.registerValidator(bind_horadescarga, label_horadescarga, 4);
		validator.registerValidator("artigosdocumentos", "localdescarga", label_localdescarga, text_localdescarga, 0);
		// The tab label is the registration key, and unregisterValidator removes by the same key,
		// so the two must stay identical.
		view.getValidationManager().registerValidator(LabelVARS.artigosdocumentos_tab2, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregisterValidator(LabelVARS.artigosdocumentos_tab2);
	}
	
	/**
	 * Writes straight to the document bean. If the creation date is null, the loading date is left
	 * unchanged rather than cleared.
	 */
	public void updateDatacarga(){
		try {
			Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			if(documento.getDatacriacao() != null){
				documento.setDatacarga(documento.getDatacriacao());
			}
		} catch(Exception e){
			// Errors are reported through ExceptionHandler rather than rethrown, so a caller
			// running both update methods still reaches the second.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Same as updateDatacarga but targets the unloading date, again only when a creation date is
	 * present.
	 */
	public void updateDatadescarga(){
		try {
			Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			if(documento.getDatacriacao() != null){
				documento.setDatadescarga(documento.getDatacriacao());
			}
		} catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Each of the eight text fields gets TraverseSupport, added in the same order as they appear
	 * on screen.
	 */
	private void addKeysListeners(){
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
	
	/**
	 * Each text field is registered with the view's shared focus support, so focus handling is
	 * coordinated at view level and not only within this tab.
	 */
	private void addRetainFocusListener(){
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
