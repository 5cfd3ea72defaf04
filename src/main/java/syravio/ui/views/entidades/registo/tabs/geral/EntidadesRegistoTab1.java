/*
 * Builds the general tab of the entity registration view: address, locality, postal code, tax
 * number, zone, country and territory fields laid out as label/field rows. Each field is bound
 * two-way to a bean property of the view's current entity through a private DataBindingContext,
 * with converters for the three combos. Fields are also registered with an
 * EntidadesRegistoTab1Validator, which the view's validation manager holds under the tab's label,
 * and they get traverse and retain-focus listeners. The constructor runs all setup in a fixed
 * order, and dispose undoes the validator, bindings and combo registrations before disposing the
 * tab item.
 */
package syravio.ui.views.entidades.registo.tabs.geral;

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
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab1
  extends CustomTabItem
{
  private Composite composite_geral;
  private final TabFolder tabFolder;
  private Label label_morada;
  private Text text_morada;
  private Label label_localidade;
  private Text text_localidade;
  private Label label_codigopostal;
  private Combo combo_codigopostal;
  private ComboViewer comboViewer_codigopostal;
  private Label label_nif;
  private Text text_nif;
  private Label label_zona;
  private Text text_zona;
  private Label label_pais;
  private Combo combo_pais;
  private ComboViewer comboViewer_pais;
  private Label label_territorio;
  private Combo combo_territorio;
  private ComboViewer comboViewer_territorio;
  private IObservableValue observe_model_morada;
  private ISWTObservableValue observe_text_morada;
  private IObservableValue observe_model_localidade;
  private ISWTObservableValue observe_text_localidade;
  private IObservableValue observe_model_codigopostal;
  private IViewerObservableValue observe_combo_codigopostal;
  private IObservableValue observe_model_nif;
  private ISWTObservableValue observe_text_nif;
  private IObservableValue observe_model_zona;
  private ISWTObservableValue observe_text_zona;
  private IObservableValue observe_model_pais;
  private IViewerObservableValue observe_combo_pais;
  private IObservableValue observe_model_territorio;
  private IViewerObservableValue observe_combo_territorio;
  private Binding bind_morada;
  private Binding bind_localidade;
  private Binding bind_codigopostal;
  private Binding bind_nif;
  private Binding bind_zona;
  private Binding bind_pais;
  private Binding bind_territorio;
  private final EntidadesRegistoView view;
  /**
   * Owns every binding this tab creates; removeBindings takes them out of this context one by one.
   */
  private final DataBindingContext bindingContext = new DataBindingContext();
  /**
   * Created once in createValidator and then filled by registerValidator; registering before
   * creating would fail on a null field.
   */
  private EntidadesRegistoTab1Validator validator;
  private TraverseSupport traverseSupport;
  
  /**
   * All widgets, bindings and listeners exist once the constructor returns, since it calls
   * createContents directly.
   */
  public EntidadesRegistoTab1(EntidadesRegistoView view, TabFolder tabFolder)
  {
    super(tabFolder);
    this.view = view;
    this.tabFolder = tabFolder;
    createContents();
  }
  
  public void createContents()
  {
    // Order matters: widgets must exist before viewers are registered and bound, and the validator
    // must be created before its fields are registered. Any exception stops the remaining steps
    // and goes to ExceptionHandler, leaving the tab partly built.
    try
    {
      setText(LabelVARS.entidades_tab1);
      createComposite();
      // createBindings looks up converters under the same keys "codigospostais" and "paises" that
      // this step registers, so this step runs first.
      registerCombos();
      createBindings();
      createValidator();
      registerValidator();
      addKeysListeners();
      addRetainFocusListener();
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }
  
  public void dispose()
  {
    // Teardown mirrors setup in reverse: the validator leaves the manager, bindings and
    // observables go, the combo registrations are released, and only then is the tab item itself
    // disposed.
    unregisterValidator();
    removeBindings();
    disposeCombos();
    super.dispose();
  }
  
  private void createComposite()
  {
    // The composite is this tab's control; its two-column grid puts each label in the first column
    // and its field in the second, so widgets must be created in label/field pairs in display
    // order.
    this.composite_geral = new Composite(this.tabFolder, 0);
    SWTFactory.newGridLayout(this.composite_geral, 2);
    setControl(this.composite_geral);
    
    this.label_morada = new Label(this.composite_geral, 0);
    this.label_morada.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_morada.setText(LabelVARS.entidades_morada);
    
    this.text_morada = new Text(this.composite_geral, 2050);
    GridData gd_text_morada = new GridData(16384, 16777216, true, false);
    // The address gets a wider and taller box than the other text fields, which only set a width
    // hint.
    gd_text_morada.widthHint = 400;
    gd_text_morada.heightHint = 40;
    this.text_morada.setLayoutData(gd_text_morada);
    

    this.label_localidade = new Label(this.composite_geral, 0);
    this.label_localidade.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_localidade.setText(LabelVARS.entidades_localidade);
    
    this.text_localidade = new Text(this.composite_geral, 2048);
    GridData gd_text_localidade = new GridData(16384, 16777216, true, false);
    gd_text_localidade.widthHint = 300;
    this.text_localidade.setLayoutData(gd_text_localidade);
    
    this.label_codigopostal = new Label(this.composite_geral, 0);
    this.label_codigopostal.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_codigopostal.setText(LabelVARS.entidades_codigopostal);
    
    // No items are set on the postal code and country combos here, unlike territorio; their
    // viewers are handed to ComboManager in registerCombos.
    this.combo_codigopostal = new Combo(this.composite_geral, 2048);
    this.combo_codigopostal.setLayoutData(new GridData(16384, 16777216, true, false));
    this.combo_codigopostal.setVisibleItemCount(20);
    this.comboViewer_codigopostal = new ComboViewer(this.combo_codigopostal);
    
    this.label_nif = new Label(this.composite_geral, 0);
    this.label_nif.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_nif.setText(LabelVARS.entidades_nif);
    
    this.text_nif = new Text(this.composite_geral, 2048);
    GridData gd_text_nif = new GridData(16384, 16777216, true, false);
    gd_text_nif.widthHint = 100;
    this.text_nif.setLayoutData(gd_text_nif);
    
    this.label_zona = new Label(this.composite_geral, 0);
    this.label_zona.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_zona.setText(LabelVARS.entidades_zona);
    
    this.text_zona = new Text(this.composite_geral, 2048);
    GridData gd_text_zona = new GridData(16384, 16777216, true, false);
    gd_text_zona.widthHint = 100;
    this.text_zona.setLayoutData(gd_text_zona);
    
    this.label_pais = new Label(this.composite_geral, 0);
    this.label_pais.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_pais.setText(LabelVARS.entidades_pais);
    
    this.combo_pais = new Combo(this.composite_geral, 2048);
    this.combo_pais.setLayoutData(new GridData(16384, 16777216, true, false));
    this.combo_pais.setVisibleItemCount(20);
    this.comboViewer_pais = new ComboViewer(this.combo_pais);
    

    this.label_territorio = new Label(this.composite_geral, 0);
    this.label_territorio.setLayoutData(new GridData(131072, 16777216, false, false));
    this.label_territorio.setText(LabelVARS.entidades_territorio);
    
    this.combo_territorio = new Combo(this.composite_geral, 8);
    this.combo_territorio.setLayoutData(new GridData(16384, 16777216, true, false));
    // Territorio's items come from the fixed ComboVARS array, the same array its converters use in
    // createBindings, and its viewer comes from SWTFactory instead of a plain ComboViewer.
    this.combo_territorio.setItems(ComboVARS.entidades_territorio);
    this.combo_territorio.setVisibleItemCount(20);
    this.comboViewer_territorio = SWTFactory.newComboViewer(this.combo_territorio);
  }
  
  private void registerCombos()
  {
    // The keys tie each viewer to a ComboManager entry; disposeCombos releases the same two
    // viewers.
    ComboManager.register("codigospostais", this.comboViewer_codigopostal);
    ComboManager.register("paises", this.comboViewer_pais);
  }
  
  private void disposeCombos()
  {
    ComboManager.dispose(this.comboViewer_codigopostal);
    ComboManager.dispose(this.comboViewer_pais);
  }
  
  public void createBindings()
  {
    // The entity is read from the view parameters while each observable is built, so the bindings
    // stay on that instance even if getEntidade later returns another object.
    this.observe_model_morada = BeansObservables.observeValue(this.view.getParameters().getEntidade(), "morada");
    this.observe_text_morada = SWTObservables.observeText(this.text_morada, 24);
    
    this.observe_model_localidade = BeansObservables.observeValue(this.view.getParameters().getEntidade(), "localidade");
    this.observe_text_localidade = SWTObservables.observeText(this.text_localidade, 24);
    
    // The three combo-backed properties pass Realm.getDefault() explicitly; the text-backed ones
    // use the overload without a realm.
    this.observe_model_codigopostal = BeansObservables.observeValue(Realm.getDefault(), this.view.getParameters().getEntidade(), "codigopostal");
    this.observe_combo_codigopostal = ViewersObservables.observeSingleSelection(this.comboViewer_codigopostal);
    
    this.observe_model_nif = BeansObservables.observeValue(this.view.getParameters().getEntidade(), "nif");
    this.observe_text_nif = SWTObservables.observeText(this.text_nif, 24);
    
    this.observe_model_zona = BeansObservables.observeValue(this.view.getParameters().getEntidade(), "zona");
    this.observe_text_zona = SWTObservables.observeText(this.text_zona, 24);
    
    this.observe_model_pais = BeansObservables.observeValue(Realm.getDefault(), this.view.getParameters().getEntidade(), "pais");
    this.observe_combo_pais = ViewersObservables.observeSingleSelection(this.comboViewer_pais);
    
    this.observe_model_territorio = BeansObservables.observeValue(Realm.getDefault(), this.view.getParameters().getEntidade(), "territorio");
    this.observe_combo_territorio = ViewersObservables.observeSingleSelection(this.comboViewer_territorio);
    
    // Postal code and country only convert from model to combo, through ComboManager's converter
    // for each key; the null target-to-model strategy passed to bindValue means the selected
    // element is written to the entity unconverted.
    UpdateValueStrategy conversor_codigopostal_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"));
    UpdateValueStrategy conversor_pais_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("paises"));
    
    // Territorio converts both ways between the combo and an Integer property, and both converters
    // are built from the array that filled the combo, so the two directions work over the same
    // items.
    UpdateValueStrategy conversor_territorio_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_territorio));
    UpdateValueStrategy conversor_territorio_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_territorio));
    
    // bindValue takes the widget first and the model second, and on creation copies the entity's
    // current values into the widgets.
    this.bind_morada = this.bindingContext.bindValue(this.observe_text_morada, this.observe_model_morada);
    this.bind_localidade = this.bindingContext.bindValue(this.observe_text_localidade, this.observe_model_localidade);
    this.bind_codigopostal = this.bindingContext.bindValue(this.observe_combo_codigopostal, this.observe_model_codigopostal, null, conversor_codigopostal_obj_combo);
    this.bind_nif = this.bindingContext.bindValue(this.observe_text_nif, this.observe_model_nif);
    this.bind_zona = this.bindingContext.bindValue(this.observe_text_zona, this.observe_model_zona);
    this.bind_pais = this.bindingContext.bindValue(this.observe_combo_pais, this.observe_model_pais, null, conversor_pais_obj_combo);
    this.bind_territorio = this.bindingContext.bindValue(this.observe_combo_territorio, this.observe_model_territorio, conversor_territorio_combo_int, conversor_territorio_int_combo);
  }
  
  public void removeBindings()
  {
    // Bindings leave the context before their observables are disposed; if createBindings failed
    // partway, unassigned observables are still null and disposing them throws.
    this.bindingContext.removeBinding(this.bind_morada);
    this.bindingContext.removeBinding(this.bind_localidade);
    this.bindingContext.removeBinding(this.bind_codigopostal);
    this.bindingContext.removeBinding(this.bind_nif);
    this.bindingContext.removeBinding(this.bind_zona);
    this.bindingContext.removeBinding(this.bind_pais);
    this.bindingContext.removeBinding(this.bind_territorio);
    
    this.observe_model_morada.dispose();
    this.observe_text_morada.dispose();
    this.observe_model_localidade.dispose();
    this.observe_text_localidade.dispose();
    this.observe_model_codigopostal.dispose();
    this.observe_combo_codigopostal.dispose();
    this.observe_model_nif.dispose();
    this.observe_text_nif.dispose();
    this.observe_model_zona.dispose();
    this.observe_text_zona.dispose();
    this.observe_model_pais.dispose();
    this.observe_combo_pais.dispose();
    this.observe_model_territorio.dispose();
    this.observe_combo_territorio.dispose();
  }
  
  public void createValidator()
  {
    // The command is taken from the view parameters at creation time.
    this.validator = new EntidadesRegistoTab1Validator(this.view.getParameters().getComando(), this.view);
  }
  
  public void registerValidator()
  {
    // The command is refreshed from the view parameters on every registration, so re-registering
    // picks up a changed command.
    this.validator.setComando(this.view.getParameters().getComando());
    // Each field is registered under the table "entidades" and a property name; validators read
    // the widget back by that name, as EntidadesRegistoTab1Validator does with "nif".
    this.validator.registerValidator("entidades", "morada", this.label_morada, this.text_morada, 0);
    this.validator.registerValidator("entidades", "localidade", this.label_localidade, this.text_localidade, 0);
    this.validator.registerValidator("entidades", "codigopostal", this.label_codigopostal, this.combo_codigopostal, 4);
    
    this.validator.registerValidator("entidades", "nif", this.label_nif, this.text_nif, 0);
    this.validator.registerValidator("entidades", "zona", this.label_zona, this.text_zona, 0);
    this.validator.registerValidator("entidades", "pais", this.label_pais, this.combo_pais, 4);
    this.validator.registerValidator("entidades", "territorio", this.label_territorio, this.combo_territorio, 0);
    
    // The tab's label is the key in the view's validation manager; unregisterValidator removes by
    // the same key, so both must use LabelVARS.entidades_tab1.
    this.view.getValidationManager().registerValidator(LabelVARS.entidades_tab1, this.validator);
  }
  
  public void unregisterValidator()
  {
    this.view.getValidationManager().unregisterValidator(LabelVARS.entidades_tab1);
  }
  
  private void addKeysListeners()
  {
    // A fresh TraverseSupport covers the seven input controls in the same order they appear on
    // screen.
    this.traverseSupport = new TraverseSupport();
    this.traverseSupport.addTraverseSupport(this.text_morada);
    this.traverseSupport.addTraverseSupport(this.text_localidade);
    this.traverseSupport.addTraverseSupport(this.combo_codigopostal);
    this.traverseSupport.addTraverseSupport(this.text_nif);
    this.traverseSupport.addTraverseSupport(this.text_zona);
    this.traverseSupport.addTraverseSupport(this.combo_pais);
    this.traverseSupport.addTraverseSupport(this.combo_territorio);
  }
  
  private void addRetainFocusListener()
  {
    // The view's shared focus support gets the same seven controls as the traverse support.
    this.view.getFocusSupport().addRetainFocusListener(this.text_morada);
    this.view.getFocusSupport().addRetainFocusListener(this.text_localidade);
    this.view.getFocusSupport().addRetainFocusListener(this.combo_codigopostal);
    this.view.getFocusSupport().addRetainFocusListener(this.text_nif);
    this.view.getFocusSupport().addRetainFocusListener(this.text_zona);
    this.view.getFocusSupport().addRetainFocusListener(this.combo_pais);
    this.view.getFocusSupport().addRetainFocusListener(this.combo_territorio);
  }
}
