/*
 * Builds an SWT tab page holding eight labelled inputs: five text fields, two of which are free
 * text, three numeric fields wrapped in FormattedText, and two combo viewers. Each input is
 * two-way bound to a property of the bean returned by
 * view.getParameters().getEntidadesdocumentos(). The constructor runs createContents, whose fixed
 * order creates widgets, registers the combos with ComboManager, wraps the numeric texts, binds
 * everything in one DataBindingContext, registers a field validator with the view's validation
 * manager, and attaches traverse and retain-focus listeners. dispose undoes the validator,
 * bindings and combos before the tab item itself is disposed.
 */
package syravio.ui.views.entidades.emissao.tabs.exportacao;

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
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Tab item whose control is a two-column grid composite; every widget, observable and binding is
 * held in a field so dispose and removeBindings can reach them later.
 */
public class EntidadesEmissaoTab6 extends CustomTabItem {
  // FORM
  private Composite composite_exportacao;
  /**
   * Kept because createComposite runs after super(tabFolder) and needs the folder again as the
   * composite's parent.
   */
  private final TabFolder tabFolder;
  private Label label_marcas;
  private Text text_marcas;
  private Label label_pesobruto;
  private Text text_pesobruto;
  private Label label_pesoliquido;
  private Text text_pesoliquido;
  private Label label_volume;
  private Text text_volume;
  private Label label_embalagens;
  private Text text_embalagens;
  private Label label_condicaoentrega;
  private Combo combo_condicaoentrega;
  private ComboViewer comboViewer_condicaoentrega;
  private Label label_metodotransporte;
  private Combo combo_metodotransporte;
  private ComboViewer comboViewer_metodotransporte;
  private Label label_dadostransporte;
  private Text text_dadostransporte;

  // FORMATTEDS
  private FormattedText format_pesobruto;
  private FormattedText format_pesoliquido;
  private FormattedText format_volume;

  // BINDINGS I
  private IObservableValue observe_model_marcas;
  private ISWTObservableValue observe_text_marcas;
  private IObservableValue observe_model_pesobruto;
  private ISWTObservableValue observe_text_pesobruto;
  private IObservableValue observe_model_pesoliquido;
  private ISWTObservableValue observe_text_pesoliquido;
  private IObservableValue observe_model_embalagens;
  private ISWTObservableValue observe_text_embalagens;
  private IObservableValue observe_model_dadostransporte;
  private ISWTObservableValue observe_text_dadostransporte;
  private IObservableValue observe_model_volume;
  private ISWTObservableValue observe_text_volume;
  private IViewerObservableValue observe_combo_metodotransporte;
  private IObservableValue observe_model_metodotransporte;
  private IViewerObservableValue observe_combo_condicaoentrega;
  private IObservableValue observe_model_condicaoentrega;

  // BINDINGS II
  private Binding bind_marcas;
  private Binding bind_pesobruto;
  private Binding bind_pesoliquido;
  private Binding bind_embalagens;
  private Binding bind_dadostransporte;
  private Binding bind_volume;
  private Binding bind_metodotransporte;
  private Binding bind_condicoesentrega;

  // MODEL
  private final EntidadesEmissaoView view;
  /**
   * One context per tab; all eight bindings are added to it, and removeBindings removes them one
   * by one using the Binding references stored in the fields above.
   */
  private final DataBindingContext bindingContext = new DataBindingContext();

  // VALIDATOR
  private EntidadesEmissaoTab6Validator validator;

  // SUPPORTS
  private TraverseSupport traverseSupport;

  /**
   * Widgets are built right away, so the view must already supply getParameters,
   * getValidationManager and getFocusSupport when this constructor runs.
   */
  public EntidadesEmissaoTab6(final EntidadesEmissaoView view, final TabFolder tabFolder) {
    super(tabFolder);
    this.view = view;
    this.tabFolder = tabFolder;
    createContents();
  }// EntidadesEmissaoTab6

  /**
   * The order is required: every later step uses widgets made by createComposite, createBindings
   * wraps the FormattedText objects from createFormattedTexts in its converters, and
   * registerValidator uses the object made by createValidator. An exception in any step goes to
   * ExceptionHandler.error and the remaining steps do not run.
   */
  public void createContents() {
    try {
      setText(LabelVARS.entidadesdocumentos_tab6);
      createComposite();
      registerCombos();
      createFormattedTexts();
      createBindings();
      createValidator();
      registerValidator();
      addKeysListeners();
      addRetainFocusListener();
    } catch (final Exception e) {
      ExceptionHandler.error(e);
    }
  }// createContents

  /**
   * Teardown runs before super.dispose: the validator leaves the view's validation manager, then
   * bindings and observables are released, then ComboManager disposes both viewers.
   */
  @Override
  public void dispose() {
    unregisterValidator();
    removeBindings();
    disposeCombos();

    super.dispose();
  }// dispose

  /** FORM METHODS */
  private void createComposite() {
    // setControl makes this composite the tab's page; with two grid columns each label and its
    // field, created in pairs below, form one row in creation order.
    composite_exportacao = new Composite(tabFolder, SWT.NONE);
    SWTFactory.newGridLayout(composite_exportacao, 2);
    setControl(composite_exportacao);

    // Marcas
    label_marcas = new Label(composite_exportacao, SWT.NONE);
    // Labels are right-aligned and do not grab space, so they line up against the input column.
    label_marcas.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER,
        false, false));
    label_marcas.setText(LabelVARS.entidadesdocumentos_marcas);
    text_marcas = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_marcas = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    // Free-text fields get a 300 pixel width hint, and the numeric fields below get 100; the
    // combos have no hint and only grab horizontal space.
    gd_text_marcas.widthHint = 300;
    text_marcas.setLayoutData(gd_text_marcas);

    // Peso Bruto
    label_pesobruto = new Label(composite_exportacao, SWT.NONE);
    label_pesobruto.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER,
        false, false));
    label_pesobruto.setText(LabelVARS.entidadesdocumentos_pesobruto);
    text_pesobruto = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_pesobruto = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    gd_text_pesobruto.widthHint = 100;
    text_pesobruto.setLayoutData(gd_text_pesobruto);

    // Peso Liquido
    label_pesoliquido = new Label(composite_exportacao, SWT.NONE);
    label_pesoliquido.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER,
        false, false));
    label_pesoliquido.setText(LabelVARS.entidadesdocumentos_pesoliquido);
    text_pesoliquido = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_pesoliquido = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    gd_text_pesoliquido.widthHint = 100;
    text_pesoliquido.setLayoutData(gd_text_pesoliquido);

    // Volume
    label_volume = new Label(composite_exportacao, SWT.NONE);
    label_volume.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER,
        false, false));
    label_volume.setText(LabelVARS.entidadesdocumentos_volume);
    text_volume = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_volume = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    gd_text_volume.widthHint = 100;
    text_volume.setLayoutData(gd_text_volume);

    // Embalagens
    label_embalagens = new Label(composite_exportacao, SWT.NONE);
    label_embalagens.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER,
        false, false));
    label_embalagens.setText(LabelVARS.entidadesdocumentos_embalagens);
    text_embalagens = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_embalagens = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    gd_text_embalagens.widthHint = 100;
    text_embalagens.setLayoutData(gd_text_embalagens);

    // Condição de Entrega
    label_condicaoentrega = new Label(composite_exportacao, SWT.NONE);
    label_condicaoentrega.setLayoutData(new GridData(SWT.RIGHT,
        GridData.CENTER, false, false));
    label_condicaoentrega.setText(LabelVARS.entidadesdocumentos_condicaoentrega);
    // Created with SWT.BORDER and without SWT.READ_ONLY, so the combo's text can also be typed
    // into; the drop-down shows up to 20 rows.
    combo_condicaoentrega = new Combo(composite_exportacao, SWT.BORDER);
    combo_condicaoentrega.setLayoutData(new GridData(SWT.LEFT, GridData.CENTER, true, false));
    combo_condicaoentrega.setVisibleItemCount(20);
    // The viewer, not the raw Combo, is what ComboManager registers and what the selection binding
    // observes.
    comboViewer_condicaoentrega = new ComboViewer(combo_condicaoentrega);

    // Método de Transporte
    label_metodotransporte = new Label(composite_exportacao, SWT.NONE);
    label_metodotransporte.setLayoutData(new GridData(SWT.RIGHT,
        GridData.CENTER, false, false));
    label_metodotransporte.setText(LabelVARS.entidadesdocumentos_metodotransporte);
    combo_metodotransporte = new Combo(composite_exportacao, SWT.BORDER);
    combo_metodotransporte.setLayoutData(new GridData(SWT.LEFT, GridData.CENTER, true, false));
    combo_metodotransporte.setVisibleItemCount(20);
    comboViewer_metodotransporte = new ComboViewer(combo_metodotransporte);

    // Dados de Transporte
    label_dadostransporte = new Label(composite_exportacao, SWT.NONE);
    label_dadostransporte.setLayoutData(new GridData(SWT.RIGHT,
        GridData.CENTER, false, false));
    label_dadostransporte.setText(LabelVARS.entidadesdocumentos_dadostransporte);
    text_dadostransporte = new Text(composite_exportacao, SWT.BORDER);
    final GridData gd_text_dadostransporte = new GridData(SWT.LEFT, GridData.CENTER, true, false);
    gd_text_dadostransporte.widthHint = 300;
    text_dadostransporte.setLayoutData(gd_text_dadostransporte);
  }// createComposite

  /** COMBOS METHODS */
  public void registerCombos() {
    // These keys must match the ones passed to ComboManager.getConverter in createBindings, or a
    // combo would be given another list's converter.
    ComboManager.register("condicoesentrega", comboViewer_condicaoentrega);
    ComboManager.register("metodostransporte", comboViewer_metodotransporte);
  }// registerCombos

  /**
   * Removes both viewers from ComboManager by viewer reference rather than by key.
   */
  public void unregisterCombos() {
    ComboManager.unregister(comboViewer_condicaoentrega);
    ComboManager.unregister(comboViewer_metodotransporte);
  }// unregisterCombos

  /**
   * Called from dispose; releases both viewers through ComboManager.
   */
  private void disposeCombos() {
    ComboManager.dispose(comboViewer_condicaoentrega);
    ComboManager.dispose(comboViewer_metodotransporte);
  }// disposeCombos

  /** FORMATTEDS METHODS */
  public void createFormattedTexts() {
    // Each numeric Text is wrapped with a table name and a column name; the returned FormattedText
    // is shared by that field's two converters and its validator registration.
    format_pesobruto = FormattedTextFactory.createNumberFormattedText(text_pesobruto,
          "entidadesdocumentos",
          "pesobruto");
    format_pesoliquido = FormattedTextFactory.createNumberFormattedText(text_pesoliquido,
          "entidadesdocumentos",
          "pesoliquido");
    format_volume = FormattedTextFactory.createNumberFormattedText(text_volume,
          "entidadesdocumentos",
          "volume");
  }// createFormattedTexts

  /** BINDINGS METHODS */
  public void createBindings() {
    /* observeValue : Bean + NonNested Property */
    observe_model_marcas = BeansObservables.observeValue(view.getParameters()
        .getEntidadesdocumentos(),
        "marcas");
    // SWT.Modify makes the observable fire on every keystroke, so with default strategies the bean
    // property is updated as the user types, not only on focus loss.
    observe_text_marcas = SWTObservables.observeText(text_marcas, SWT.Modify);

    observe_model_pesobruto = BeansObservables.observeValue(view.getParameters()
        .getEntidadesdocumentos(), "pesobruto");
    observe_text_pesobruto = SWTObservables.observeText(text_pesobruto, SWT.Modify);

    observe_model_pesoliquido = BeansObservables.observeValue(view.getParameters()
        .getEntidadesdocumentos(),
        "pesoliquido");
    observe_text_pesoliquido = SWTObservables.observeText(text_pesoliquido, SWT.Modify);

    observe_model_embalagens = BeansObservables.observeValue(view.getParameters()
        .getEntidadesdocumentos(),
        "embalagens");
    observe_text_embalagens = SWTObservables.observeText(text_embalagens, SWT.Modify);

    observe_model_dadostransporte = BeansObservables.observeValue(view.getParameters()
        .getEntidadesdocumentos(), "dadostransporte");
    observe_text_dadostransporte = SWTObservables.observeText(text_dadostransporte, SWT.Modify);

    // All model observables target the bean object returned at this moment; if
    // getEntidadesdocumentos later returns a different object, these bindings keep following the
    // old one.
    observe_model_volume = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "volume");
    observe_text_volume = SWTObservables.observeText(text_volume, SWT.Modify);

    /* observeSingleSelection : Bean + NonNested Property + NonNestedProperty Getter/Setter */
    observe_model_metodotransporte = BeansObservables.observeValue(Realm.getDefault(), view.getParameters()
        .getEntidadesdocumentos(),
        "metodotransporte");
    // Observes the viewer's single selected element, which is null when nothing is selected.
    observe_combo_metodotransporte = ViewersObservables.observeSingleSelection(comboViewer_metodotransporte);

    observe_model_condicaoentrega = BeansObservables.observeValue(Realm.getDefault(), view.getParameters()
        .getEntidadesdocumentos(),
        "condicaoentrega");
    observe_combo_condicaoentrega = ViewersObservables.observeSingleSelection(comboViewer_condicaoentrega);

    /* CONVERTERS */
    final UpdateValueStrategy conversor_pesobruto_string_bigdecimal =
        new UpdateValueStrategy()
            .setConverter(new StringToBigDecimalFormatted(format_pesobruto));
    final UpdateValueStrategy conversor_pesobruto_bigdecimal_string =
        new UpdateValueStrategy()
            .setConverter(new BigDecimalToStringFormatted(format_pesobruto));

    final UpdateValueStrategy conversor_pesoliquido_string_bigdecimal =
        new UpdateValueStrategy()
            .setConverter(new StringToBigDecimalFormatted(format_pesoliquido));
    final UpdateValueStrategy conversor_pesoliquido_bigdecimal_string =
        new UpdateValueStrategy()
            .setConverter(new BigDecimalToStringFormatted(format_pesoliquido));

    final UpdateValueStrategy conversor_volume_string_bigdecimal =
        new UpdateValueStrategy()
            .setConverter(new StringToBigDecimalFormatted(format_volume));
    final UpdateValueStrategy conversor_volume_bigdecimal_string =
        new UpdateValueStrategy()
            .setConverter(new BigDecimalToStringFormatted(format_volume));

    // Combos
    final UpdateValueStrategy conversor_metodotransporte_obj_combo =
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodostransporte"));
    final UpdateValueStrategy conversor_condicaoentrega_obj_combo =
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoesentrega"));

    // BINDINGS
    bind_marcas = bindingContext.bindValue(observe_text_marcas,
        observe_model_marcas);
    // The third argument applies text-to-model and the fourth model-to-text; swapping them would
    // feed a String into the BigDecimal converter and the reverse.
    bind_volume = bindingContext.bindValue(observe_text_volume,
        observe_model_volume,
        conversor_volume_string_bigdecimal,
        conversor_volume_bigdecimal_string);
    bind_pesobruto = bindingContext.bindValue(observe_text_pesobruto,
        observe_model_pesobruto,
        conversor_pesobruto_string_bigdecimal,
        conversor_pesobruto_bigdecimal_string);
    bind_pesoliquido = bindingContext.bindValue(observe_text_pesoliquido,
        observe_model_pesoliquido,
        conversor_pesoliquido_string_bigdecimal,
        conversor_pesoliquido_bigdecimal_string);
    bind_embalagens = bindingContext.bindValue(observe_text_embalagens,
        observe_model_embalagens);
    bind_dadostransporte = bindingContext.bindValue(observe_text_dadostransporte,
        observe_model_dadostransporte);

    // A null target-to-model strategy makes the context use a default one, so the selected element
    // is stored in the bean as is, while the ComboManager converter handles the reverse direction.
    bind_metodotransporte = bindingContext.bindValue(observe_combo_metodotransporte,
        observe_model_metodotransporte,
        null,
        conversor_metodotransporte_obj_combo);

    bind_condicoesentrega = bindingContext.bindValue(observe_combo_condicaoentrega,
        observe_model_condicaoentrega,
        null,
        conversor_condicaoentrega_obj_combo);

  }// createBindings

  /**
   * Bindings are removed from the context before any of the 16 observables is disposed, so the
   * context holds no binding that refers to a disposed observable. Every field must be non-null
   * here, which holds only when createBindings completed.
   */
  public void removeBindings() {
    bindingContext.removeBinding(bind_marcas);
    bindingContext.removeBinding(bind_volume);
    bindingContext.removeBinding(bind_pesobruto);
    bindingContext.removeBinding(bind_pesoliquido);
    bindingContext.removeBinding(bind_embalagens);
    bindingContext.removeBinding(bind_dadostransporte);
    bindingContext.removeBinding(bind_metodotransporte);
    bindingContext.removeBinding(bind_condicoesentrega);

    // BINDINGS I
    observe_model_marcas.dispose();
    observe_text_marcas.dispose();
    observe_model_pesobruto.dispose();
    observe_text_pesobruto.dispose();
    observe_model_pesoliquido.dispose();
    observe_text_pesoliquido.dispose();
    observe_model_embalagens.dispose();
    observe_text_embalagens.dispose();
    observe_model_dadostransporte.dispose();
    observe_text_dadostransporte.dispose();
    observe_model_volume.dispose();
    observe_text_volume.dispose();

    observe_combo_metodotransporte.dispose();
    observe_model_metodotransporte.dispose();
    observe_combo_condicaoentrega.dispose();
    observe_model_condicaoentrega.dispose();

  }// removeBindings

  /** VALIDATOR METHODS */
  // createValidator
  public void createValidator() {
    // Built with the current command; registerValidator sets it again from the view before adding
    // fields.
    validator = new EntidadesEmissaoTab6Validator(view.getParameters().getComando());
  }// createValidator

  /**
   * Re-reads the command, so this call picks up the view's current value even when the validator
   * already exists.
   */
  public void registerValidator() {
    // Validator
    validator.setComando(view.getParameters().getComando());

    // Free-text and combo fields are registered with table name, column name, label and control;
    // the three numeric fields below use an overload taking only the column name and their
    // FormattedText.
    validator.registerValidator("entidadesdocumentos",
        "marcas",
        label_marcas,
        text_marcas,
        0);

    validator.registerValidator("pesobruto",
        label_pesobruto,
        format_pesobruto,
        0);
    validator.registerValidator("pesoliquido",
        label_pesoliquido,
        format_pesoliquido,
        0);
    validator.registerValidator("volume",
        label_volume,
        format_volume,
        0);

    validator.registerValidator("entidadesdocumentos",
        "embalagens",
        label_embalagens,
        text_embalagens,
        0);

    validator.registerValidator("entidadesdocumentos",
        "dadostransporte",
        label_dadostransporte,
        text_dadostransporte,
        0);

    validator.registerValidator("entidadesdocumentos",
        "metodotransporte",
        label_metodotransporte,
        combo_metodotransporte,
        0);
    validator.registerValidator("entidadesdocumentos",
        "condicaoentrega",
        label_condicaoentrega,
        combo_condicaoentrega,
        0);

    // The key is the same label used as the tab title and by unregisterValidator, so registering
    // and removing must both use it. The validator's validateInput and validateToolbar are empty,
    // so this tab adds no checks of its own beyond those done in FieldValidator.
    view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab6,
        validator);
  }// registerValidator

  // unregisterValidator
  public void unregisterValidator() {
    // Called from dispose before the bindings are removed.
    view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab6);
  }// unregisterValidator

  // addKeysListeners
  private void addKeysListeners() {
    // Adds traverse support to the same eight input controls, in the order they appear in the
    // grid; labels are left out.
    traverseSupport = new TraverseSupport();

    traverseSupport.addTraverseSupport(text_marcas);

    traverseSupport.addTraverseSupport(text_pesobruto);
    traverseSupport.addTraverseSupport(text_pesoliquido);
    traverseSupport.addTraverseSupport(text_volume);
    traverseSupport.addTraverseSupport(text_embalagens);

    traverseSupport.addTraverseSupport(combo_condicaoentrega);
    traverseSupport.addTraverseSupport(combo_metodotransporte);
    traverseSupport.addTraverseSupport(text_dadostransporte);
  }// addKeysListeners

  /**
   * Each input control is passed to the view's shared focus support. The two combos come in
   * reverse order compared with addKeysListeners, but the same eight controls are covered.
   */
  private void addRetainFocusListener() {
    view.getFocusSupport().addRetainFocusListener(text_marcas);

    view.getFocusSupport().addRetainFocusListener(text_pesobruto);
    view.getFocusSupport().addRetainFocusListener(text_pesoliquido);
    view.getFocusSupport().addRetainFocusListener(text_volume);
    view.getFocusSupport().addRetainFocusListener(text_embalagens);

    view.getFocusSupport().addRetainFocusListener(combo_metodotransporte);
    view.getFocusSupport().addRetainFocusListener(combo_condicaoentrega);
    view.getFocusSupport().addRetainFocusListener(text_dadostransporte);
  }// addRetainFocusListener
}
