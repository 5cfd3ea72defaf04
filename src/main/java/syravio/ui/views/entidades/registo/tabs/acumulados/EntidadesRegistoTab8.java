/*
 * Builds one tab of the entity record view that shows five numeric properties of the view's entity
 * bean, each as a right-aligned label beside a bordered text field. The constructor runs
 * createContents once. That lays out the widgets, wraps each text in a FormattedText, and binds
 * text and bean property both ways through BigDecimal converters made from those wrappers. It then
 * registers a field validator with the view's validation manager and attaches traverse and focus
 * listeners. Each step reads fields set by an earlier one, so their order cannot change. dispose
 * undoes the validator registration and the bindings before the tab itself is released.
 */
package syravio.ui.views.entidades.registo.tabs.acumulados;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Tab item in a TabFolder; its widgets, observables and bindings last as long as the tab and are
 * released in dispose.
 */
public class EntidadesRegistoTab8 extends CustomTabItem {
  /**
   * Supplies the entity bean and command used for binding and validation, plus the validation
   * manager and focus support.
   */
  private final EntidadesRegistoView view;
  /**
   * Parent of the tab's composite; widgets are created in the folder and then attached to this tab
   * with setControl.
   */
  private final TabFolder tabFolder;
  
	//GUI
  private org.eclipse.swt.widgets.Composite composite_acumulados;
  /**
   * Each label is also handed to the validator with its field, and each text is the widget that
   * gets wrapped, bound, and given traverse and focus listeners.
   */
  private Label label_totaldebito;
  private Text text_totaldebito;
  private Label label_totalcredito;
  private Text text_totalcredito;
  private Label label_saldoreal;
  private Text text_saldoreal;
  private Label label_saldopendente;
  private Text text_saldopendente;
  private Label label_saldoprevisto;
  private Text text_saldoprevisto;

  //Formatted Text
  private FormattedText format_totaldebito;
  /**
   * Wrappers over the text fields; each one also feeds both converters of its field, so reading
   * and writing a value go through the same instance.
   */
  private FormattedText format_totalcredito;
  private FormattedText format_saldoreal;
  private FormattedText format_saldopendente;
  private FormattedText format_saldoprevisto;

  //Bindings
  private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Kept in fields so removeBindings can dispose them; each model observable watches a property
	 * of the entity object obtained when createBindings ran.
	 */
	private IObservableValue observe_model_totaldebito;
	private ISWTObservableValue observe_text_totaldebito;
  private IObservableValue observe_model_totalcredito;
	private ISWTObservableValue observe_text_totalcredito;
  private IObservableValue observe_model_saldoreal;
	private ISWTObservableValue observe_text_saldoreal;
  private IObservableValue observe_model_saldopendente;
	private ISWTObservableValue observe_text_saldopendente;
  private IObservableValue observe_model_saldoprevisto;
	private ISWTObservableValue observe_text_saldoprevisto;
	/**
	 * Kept so removeBindings can take each one out of bindingContext.
	 */
	private Binding bind_totaldebito;
	private Binding bind_totalcredito;
	private Binding bind_saldoreal;
	private Binding bind_saldopendente;
	private Binding bind_saldoprevisto;

	//Validação
	private EntidadesRegistoTab8Validator validator;
	/**
	 * Created in addKeysListeners and held for the tab's lifetime.
	 */
	private TraverseSupport traverseSupport;

  // ------------------------------------------------------------------------
  // Instanciação do Objecto Tab
  // ------------------------------------------------------------------------
  public EntidadesRegistoTab8(EntidadesRegistoView entidadesregistoView, final TabFolder tabFolder) {
    super(tabFolder);
    view = entidadesregistoView;
    this.tabFolder = tabFolder;
    // Runs after view and tabFolder are assigned, because createContents reads both.
    createContents();
  }

  // ------------------------------------------------------------------------
  // Criação das GUI
  // ------------------------------------------------------------------------
  public void createContents() {
    // An exception from any step goes to ExceptionHandler and is not rethrown, so the constructor
    // still returns a tab whose later steps never ran; for example, a failure in createBindings
    // leaves no validator registered and no listeners attached.
    try {
      setText(LabelVARS.entidades_tab8);
      createComposite();
      // Must come before createBindings, because the converters are built from the format_ fields,
      // which stay null until this step runs.
      createFormattedTexts();
      createBindings();
      createValidator();
      // Needs createValidator to have run first, since registration uses the validator field.
      registerValidator();
      addKeysListeners();
      addRetainFocusListener();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  // ------------------------------------------------------------------------
  // Controlo dos recursos dispostos no Objecto Tab 
  // ------------------------------------------------------------------------
  @Override
  public void dispose() {
    // The validator comes out first, then bindings and observables, and only then does
    // super.dispose release the tab. removeBindings reads the binding and observable fields, so it
    // expects createBindings to have finished.
    unregisterValidator();
    removeBindings();
    super.dispose();
  }

  // ------------------------------------------------------------------------
  // Definição do composite principal
  // ------------------------------------------------------------------------
  private void createComposite() {
    // Two-column grid: each label takes the first column and its text the second, giving five
    // rows.
    composite_acumulados = new Composite(tabFolder, SWT.NONE);
  	SWTFactory.newGridLayout(composite_acumulados, 2);
    setControl(composite_acumulados);

    label_totaldebito = new Label(composite_acumulados, SWT.NONE);
    label_totaldebito.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_totaldebito.setText(LabelVARS.entidades_totaldebito);

    text_totaldebito = new Text(composite_acumulados, SWT.BORDER);
    // Text fields are left-aligned with a 100-pixel width hint and grab extra horizontal space;
    // labels do not grab, so the label column stays as wide as its widest label.
    GridData gd_text_totaldebito = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_totaldebito.widthHint = 100;
    text_totaldebito.setLayoutData(gd_text_totaldebito);

    label_totalcredito = new Label(composite_acumulados, SWT.NONE);
    label_totalcredito.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_totalcredito.setText(LabelVARS.entidades_totalcredito);

    text_totalcredito = new Text(composite_acumulados, SWT.BORDER);
    GridData gd_text_totalcredito = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_totalcredito.widthHint = 100;
    text_totalcredito.setLayoutData(gd_text_totalcredito);

    label_saldoreal = new Label(composite_acumulados, SWT.NONE);
    label_saldoreal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_saldoreal.setText(LabelVARS.entidades_saldoreal);

    text_saldoreal = new Text(composite_acumulados, SWT.BORDER);
    GridData gd_text_saldoreal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_saldoreal.widthHint = 100;
    text_saldoreal.setLayoutData(gd_text_saldoreal);

    label_saldopendente = new Label(composite_acumulados, SWT.NONE);
    label_saldopendente.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_saldopendente.setText(LabelVARS.entidades_saldopendente);

    text_saldopendente = new Text(composite_acumulados, SWT.BORDER);
    GridData gd_text_saldopendente = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_saldopendente.widthHint = 100;
    text_saldopendente.setLayoutData(gd_text_saldopendente);

    label_saldoprevisto = new Label(composite_acumulados, SWT.NONE);
    label_saldoprevisto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_saldoprevisto.setText(LabelVARS.entidades_saldoprevisto);

    text_saldoprevisto = new Text(composite_acumulados, SWT.BORDER);
    GridData gd_text_saldoprevisto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_saldoprevisto.widthHint = 100;
    text_saldoprevisto.setLayoutData(gd_text_saldoprevisto);
  }

  // ------------------------------------------------------------------------
  // Formatted Texts
  // ------------------------------------------------------------------------
  public void createFormattedTexts() {
  	// Runs after createComposite because each call wraps an existing Text; the third argument is
  	// the same property name that createBindings observes for that field.
  	format_totaldebito = FormattedTextFactory.createNumberFormattedText(text_totaldebito, "entidades", "totaldebito");
  	format_totalcredito = FormattedTextFactory.createNumberFormattedText(text_totalcredito, "entidades", "totalcredito");
  	format_saldoreal = FormattedTextFactory.createNumberFormattedText(text_saldoreal, "entidades", "saldoreal");
  	format_saldopendente = FormattedTextFactory.createNumberFormattedText(text_saldopendente, "entidades", "saldopendente");
  	format_saldoprevisto = FormattedTextFactory.createNumberFormattedText(text_saldoprevisto, "entidades", "saldoprevisto");
  	}

  // ------------------------------------------------------------------------
  // Ligação dos dados do data object com os widgets 
  // ------------------------------------------------------------------------
	public void createBindings() {
		// Text observables fire on SWT.Modify, so every keystroke pushes a value toward the bean
		// instead of waiting for focus to leave the field.
		observe_model_totaldebito = BeansObservables.observeValue(view.getParameters().getEntidade(), "totaldebito");
		observe_text_totaldebito = SWTObservables.observeText(text_totaldebito, SWT.Modify);
		observe_model_totalcredito = BeansObservables.observeValue(view.getParameters().getEntidade(), "totalcredito");
		observe_text_totalcredito = SWTObservables.observeText(text_totalcredito, SWT.Modify);
		observe_model_saldoreal = BeansObservables.observeValue(view.getParameters().getEntidade(), "saldoreal");
		observe_text_saldoreal = SWTObservables.observeText(text_saldoreal, SWT.Modify);
		observe_model_saldopendente = BeansObservables.observeValue(view.getParameters().getEntidade(), "saldopendente");
		observe_text_saldopendente = SWTObservables.observeText(text_saldopendente, SWT.Modify);
		observe_model_saldoprevisto = BeansObservables.observeValue(view.getParameters().getEntidade(), "saldoprevisto");
		observe_text_saldoprevisto = SWTObservables.observeText(text_saldoprevisto, SWT.Modify);

		// Each field gets a string-to-BigDecimal strategy for text-to-bean updates and a
		// BigDecimal-to-string strategy for bean-to-text updates, both built on that field's
		// FormattedText.
		UpdateValueStrategy conversor_totaldebito_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldebito));
		UpdateValueStrategy conversor_totaldebito_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldebito));
		UpdateValueStrategy conversor_totalcredito_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalcredito));
		UpdateValueStrategy conversor_totalcredito_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalcredito));
		UpdateValueStrategy conversor_saldoreal_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldoreal));
		UpdateValueStrategy conversor_saldoreal_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldoreal));
		UpdateValueStrategy conversor_saldopendente_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldopendente));
		UpdateValueStrategy conversor_saldopendente_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldopendente));
		UpdateValueStrategy conversor_saldoprevisto_string_bigdecimal = new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldoprevisto));
		UpdateValueStrategy conversor_saldoprevisto_bigdecimal_string = new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldoprevisto));

		// bindValue takes target, model, target-to-model strategy and model-to-target strategy in
		// that order. Binding first copies the bean value into the text, so the fields show the
		// entity's current values as soon as they are created.
		bind_totaldebito = bindingContext.bindValue(observe_text_totaldebito, observe_model_totaldebito, conversor_totaldebito_string_bigdecimal, conversor_totaldebito_bigdecimal_string);
		bind_totalcredito = bindingContext.bindValue(observe_text_totalcredito, observe_model_totalcredito, conversor_totalcredito_string_bigdecimal, conversor_totalcredito_bigdecimal_string);
		bind_saldoreal = bindingContext.bindValue(observe_text_saldoreal, observe_model_saldoreal, conversor_saldoreal_string_bigdecimal, conversor_saldoreal_bigdecimal_string);
		bind_saldopendente = bindingContext.bindValue(observe_text_saldopendente, observe_model_saldopendente, conversor_saldopendente_string_bigdecimal, conversor_saldopendente_bigdecimal_string);
		bind_saldoprevisto = bindingContext.bindValue(observe_text_saldoprevisto, observe_model_saldoprevisto, conversor_saldoprevisto_string_bigdecimal, conversor_saldoprevisto_bigdecimal_string);
		}

  // ------------------------------------------------------------------------
  // Remoção dos vinculos ou ligações dos dados do data object com os widgets  
  // ------------------------------------------------------------------------
	public void removeBindings() {
		// Bindings leave the context before their observables are disposed, so each binding is
		// detached while its observables are still live.
		bindingContext.removeBinding(bind_totaldebito);
		bindingContext.removeBinding(bind_totalcredito);
		bindingContext.removeBinding(bind_saldoreal);
		bindingContext.removeBinding(bind_saldopendente);
		bindingContext.removeBinding(bind_saldoprevisto);

		// Both the model and the text observable of each field are disposed; none is shared with
		// another binding.
		observe_model_totaldebito.dispose();
		observe_text_totaldebito.dispose();
		observe_model_totalcredito.dispose();
		observe_text_totalcredito.dispose();
		observe_model_saldoreal.dispose();
		observe_text_saldoreal.dispose();
		observe_model_saldopendente.dispose();
		observe_text_saldopendente.dispose();
		observe_model_saldoprevisto.dispose();
		observe_text_saldoprevisto.dispose();
	}

	// ------------------------------------------------------------------------
	// ValidationManager - Responsável pela gestão dos validadores/validador de campos
	// ------------------------------------------------------------------------
	//Criação do validador de campo 
	public void createValidator() {
		// Built from the command in the view parameters at creation time.
		validator = new EntidadesRegistoTab8Validator(view.getParameters().getComando());
	}	
	
	// Registo do validador de campo
	public void registerValidator() {
		// Reads the command from the view parameters again, so a later call to registerValidator
		// picks up a command that changed after createValidator.
		validator.setComando(view.getParameters().getComando());
		// Each field is registered with its property name, its label and its FormattedText; the
		// last argument is 1 for all five fields.
		validator.registerValidator("totaldebito", label_totaldebito, format_totaldebito, 1);
		validator.registerValidator("totalcredito", label_totalcredito, format_totalcredito, 1);
		validator.registerValidator("saldoreal", label_saldoreal, format_saldoreal, 1);
		validator.registerValidator("saldopendente", label_saldopendente, format_saldopendente, 1);
		validator.registerValidator("saldoprevisto", label_saldoprevisto, format_saldoprevisto, 1);
		// Validator
		view.getValidationManager().registerValidator(LabelVARS.entidades_tab8, validator);
	}
	
	// Remoção do validador de campo
	public void unregisterValidator() {
		// Removes by the same key, LabelVARS.entidades_tab8, that registerValidator used; that
		// value is also the tab's title.
		view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab8);
	}
	
  // ------------------------------------------------------------------------
  // KeyListeners to Enter & Traverse Support
  // ------------------------------------------------------------------------  
  private void addKeysListeners() {
  	// A new TraverseSupport for each tab, covering only this tab's five text fields.
  	traverseSupport = new TraverseSupport();	
  	traverseSupport.addTraverseSupport(text_totaldebito); 	
  	traverseSupport.addTraverseSupport(text_totalcredito); 	
  	traverseSupport.addTraverseSupport(text_saldoreal); 	
  	traverseSupport.addTraverseSupport(text_saldopendente); 	
  	traverseSupport.addTraverseSupport(text_saldoprevisto); 	
  }
	
	// ------------------------------------------------------------------------
	// Focus Listeners to Retain Focus
	// ------------------------------------------------------------------------
	private void addRetainFocusListener() {
		// Unlike TraverseSupport, focus support is taken from the view, so these five fields are
		// added to an object this tab does not own.
		view.getFocusSupport().addRetainFocusListener(text_totaldebito); 	
		view.getFocusSupport().addRetainFocusListener(text_totalcredito); 	
		view.getFocusSupport().addRetainFocusListener(text_saldoreal); 	
		view.getFocusSupport().addRetainFocusListener(text_saldopendente); 	
		view.getFocusSupport().addRetainFocusListener(text_saldoprevisto); 	
	}
	
}
