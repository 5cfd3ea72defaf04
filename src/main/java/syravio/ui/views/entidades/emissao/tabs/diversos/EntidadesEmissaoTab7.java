/*
 * Builds a tab that edits four fields of the document held by the view's parameters: the template,
 * the system date, the author and the editor. It ties each field to that document object. The
 * constructor runs createContents, which does these steps in order: it creates the two-column
 * form, registers the three combo viewers with ComboManager, binds the combos and the date text to
 * the model, registers a field validator with the view's validation manager, and adds traversal
 * and focus support. Each step uses objects made by an earlier one, so their order matters.
 * dispose undoes the validator, binding and combo work before the tab item itself is disposed.
 */
package syravio.ui.views.entidades.emissao.tabs.diversos;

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

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**
 * aba de documentos, campos template, datasistema, autor, editor
 */
public class EntidadesEmissaoTab7 extends CustomTabItem {

  // Variaveis da classe
  private Composite       composite_diversos;
  /**
   * Parent folder passed to the constructor; createComposite builds this tab's composite as a
   * child of it rather than of the tab item.
   */
  private final TabFolder tabFolder;
  // controles
  private Label           label_template;
  private Combo           combo_template;
  private ComboViewer     comboViewer_template;

  private Label           label_datasistema;
  private Text            text_datasistema;

  private Label           label_autor;
  private Combo           combo_autor;
  private ComboViewer     comboViewer_autor;

  private Label           label_editor;
  private Combo           combo_editor;
  private ComboViewer     comboViewer_editor;

  // Binding
  private IObservableValue            observe_model_template;
  /**
   * Each combo's single selection is observed through its viewer, so the bound value is the
   * selected element, not the combo's text.
   */
  private IViewerObservableValue      observe_combo_template;
  private IObservableValue            observe_model_autor;
  private IViewerObservableValue      observe_combo_autor;
  private IObservableValue            observe_model_editor;
  private IViewerObservableValue      observe_combo_editor;

  /**
   * Kept so removeBindings can detach exactly these bindings from bindingContext.
   */
  private Binding                     bind_template;
  private Binding                     bind_autor;
  private Binding                     bind_editor;
  /**
   * Built by createBindings and also handed to the validator in registerValidator, so it must
   * exist before the validator is registered.
   */
  private DateValidationBinding       bind_datasistema;

  private final EntidadesEmissaoView  view;
  /**
   * One context per tab, created with the object, holding the three combo bindings and the date
   * binding.
   */
  private final DataBindingContext    bindingContext = new DataBindingContext();
  private EntidadesEmissaoTab7Validator validator;
  /**
   * Assigned by addKeysListeners; nothing else in this class reads it.
   */
  private TraverseSupport             traverseSupport;

  // ***************************************************************************
  // Construtor
  // ***************************************************************************
  public EntidadesEmissaoTab7(final EntidadesEmissaoView entidadesdocumentosView, final TabFolder tabFolder) {
    // createContents runs only after view and tabFolder are assigned, because every creation step
    // reads one or the other.
    super(tabFolder);
    this.view = entidadesdocumentosView;
    this.tabFolder = tabFolder;
    createContents();
  }

  // ***************************************************************************
  // Interface
  // ***************************************************************************
  /**
   * This method initializes this dialog window contents
   */
  public void createContents() {
    // If any step throws, ExceptionHandler.error receives the exception, the later steps are
    // skipped and the constructor still returns a tab that is only partly built.
    try {
      // set tab text
      setText(LabelVARS.entidadesdocumentos_tab7);

      // create composite and controls
      createComposite();

      // register the combo manager
      registerCombos();

      // create bindings
      createBindings();

      // registra os controles no validador de campos
      createValidator();
      // Runs after createBindings and createValidator because it uses both bind_datasistema and
      // validator.
      registerValidator();
      
        // adicionar teclas de atalho
        addKeysListeners();

        // adicionar foco
        addRetainFocusListener();
    }
    catch (final Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Teardown runs in reverse of setup: the validator is unregistered first, then the bindings and
   * observables go, then the combo viewers are released through ComboManager, and only then is the
   * tab item disposed.
   */
  @Override
  public void dispose() {
    unregisterValidator();
    removeBindings();
    disposeCombos();
    super.dispose();
  }

  // ***************************************************************************
  // Helper methods
  // ***************************************************************************
  private void createComposite() {
    // create a new composite
    composite_diversos = new Composite(tabFolder, SWT.NONE);
    // Two columns, so each label and the control created after it share one row, giving four rows
    // in creation order: template, date, author, editor.
    SWTFactory.newGridLayout(composite_diversos, 2);
    setControl(composite_diversos);

    // label template
    label_template = new Label(composite_diversos, SWT.NONE);
    // Labels sit at the right end of the first column and take no extra space, which lines them up
    // against their controls.
    label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_template.setText(LabelVARS.entidadesdocumentos_template);

    // combo template
    combo_template = new Combo(composite_diversos, SWT.BORDER);
    // The combo grabs spare horizontal space but stays left-aligned, so its width is not stretched
    // to fill the column.
    combo_template.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    // Shows up to 20 entries before the drop-down list scrolls.
    combo_template.setVisibleItemCount(20);
    comboViewer_template = new ComboViewer(combo_template);

    // label data
    label_datasistema = new Label(composite_diversos, SWT.NONE);
    label_datasistema.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_datasistema.setText(LabelVARS.entidadesdocumentos_datasistema);

    // text data
    text_datasistema = new Text(composite_diversos, SWT.BORDER);
    final GridData gd_text_datasistema = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    // Fixed preferred width of 100 pixels for the date text, since it is left-aligned and would
    // otherwise size only to its content.
    gd_text_datasistema.widthHint = 100;
    text_datasistema.setLayoutData(gd_text_datasistema);

    // label autor
    label_autor = new Label(composite_diversos, SWT.NONE);
    label_autor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_autor.setText(LabelVARS.entidadesdocumentos_autor);

    // combo autor
    combo_autor = new Combo(composite_diversos, SWT.BORDER);
    combo_autor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    combo_autor.setVisibleItemCount(20);
    comboViewer_autor = new ComboViewer(combo_autor);

    // label editor
    label_editor = new Label(composite_diversos, SWT.NONE);
    label_editor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_editor.setText(LabelVARS.entidadesdocumentos_editor);

    // combo editor
    combo_editor = new Combo(composite_diversos, SWT.BORDER);
    combo_editor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    combo_editor.setVisibleItemCount(20);
    comboViewer_editor = new ComboViewer(combo_editor);
  }

  // ***************************************************************************
  // Bindings dinamicos para as combos
  // ***************************************************************************
  public void registerCombos() {
    // registra as combos deste controle no combo manager
    ComboManager.register("templates", Integer.valueOf(5), comboViewer_template);
    // Author and editor are both registered under the same "utilizadores" key, so they are handled
    // by ComboManager as the same kind of list; the template combo uses its own key plus the extra
    // argument 5.
    ComboManager.register("utilizadores", comboViewer_autor);
    ComboManager.register("utilizadores", comboViewer_editor);
  }

  /**
   * Releases the three viewers from ComboManager; dispose calls disposeCombos, not this method.
   */
  public void unregisterCombos() {
    // retira as combos deste controle no combo manager
    ComboManager.unregister(comboViewer_template);
    ComboManager.unregister(comboViewer_autor);
    ComboManager.unregister(comboViewer_editor);
  }

  /**
   * Called from dispose once the bindings that observe these viewers have been removed.
   */
  private void disposeCombos() {
    ComboManager.dispose(comboViewer_template);
    ComboManager.dispose(comboViewer_autor);
    ComboManager.dispose(comboViewer_editor);
  }
  
  // ***************************************************************************
  // Databind Support
  // ***************************************************************************
  public void createBindings() {
    // target objetos para o binding
    observe_model_template = BeansObservables.observeValue(Realm.getDefault(), view.getParameters()
                                                                                   .getEntidadesdocumentos(),
        "template");
    // Each model observable watches one named property of the document object returned by
    // getEntidadesdocumentos at the moment this runs.
    observe_combo_template = ViewersObservables.observeSingleSelection(comboViewer_template);

    observe_model_autor = BeansObservables.observeValue(
        Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "autor");
    observe_combo_autor = ViewersObservables.observeSingleSelection(comboViewer_autor);

    observe_model_editor = BeansObservables.observeValue(
        Realm.getDefault(), view.getParameters().getEntidadesdocumentos(), "editor");
    observe_combo_editor = ViewersObservables.observeSingleSelection(comboViewer_editor);

    // strategies do binding para as combos
    final UpdateValueStrategy conversor_template_obj_combo = new UpdateValueStrategy().setConverter(
        ComboManager.getConverter("templates", Integer.valueOf(5)));
    // Each model-to-combo strategy gets the ComboManager converter for the same key, and for the
    // template the same argument 5, that its viewer was registered with in registerCombos.
    final UpdateValueStrategy conversor_autor_obj_combo = new UpdateValueStrategy().setConverter(
        ComboManager.getConverter("utilizadores"));
    final UpdateValueStrategy conversor_editor_obj_combo = new UpdateValueStrategy().setConverter(
        ComboManager.getConverter("utilizadores"));

    // associar os controles locais a base de dados
    bind_datasistema = new DateValidationBinding(
        bindingContext, view.getParameters().getEntidadesdocumentos(), "datasistema",
                                      ParamsVARS.DATE_FORMAT, text_datasistema);
    // The combo selection is the target and the bean property is the model; target-to-model is
    // null, so the default strategy writes the selection back unconverted, while the model value
    // passes through the converter before it selects an entry.
    bind_template = bindingContext.bindValue(observe_combo_template, observe_model_template, null,
                                             conversor_template_obj_combo);

    bind_autor = bindingContext.bindValue(observe_combo_autor, observe_model_autor, null, conversor_autor_obj_combo);

    bind_editor = bindingContext.bindValue(observe_combo_editor, observe_model_editor, null, conversor_editor_obj_combo);
  }

  public void removeBindings() {
    // remover os bindings da base de dados
    bindingContext.removeBinding(bind_template);
    // The bindings leave the context before their observables are disposed below, so no live
    // binding is left holding a disposed observable.
    bindingContext.removeBinding(bind_editor);
    bindingContext.removeBinding(bind_autor);
    // The date binding is disposed through its own wrapper, since it was never stored as a Binding
    // in this class.
    bind_datasistema.dispose();

    // retirar os target objetos para o binding
    observe_model_template.dispose();
    // Disposes each observable created in createBindings.
    observe_combo_template.dispose();

    observe_model_autor.dispose();
    observe_combo_autor.dispose();

    observe_model_editor.dispose();
    observe_combo_editor.dispose();
  }

  // ***************************************************************************
  // Field Validator Support
  // ***************************************************************************
  public void createValidator() {
    // instanciar o validador de campos
    validator = new EntidadesEmissaoTab7Validator(view.getParameters().getComando());
  }

  /**
   * The command is read from the view's parameters again here, so the validator uses the current
   * value rather than only the one from its constructor.
   */
  public void registerValidator() {
    // preparar o validador de campos
    validator.setComando(view.getParameters().getComando());

    // registrar os campos para serem validados
    validator.registerValidator(bind_datasistema, label_datasistema, 5);

    // Fields are registered with the document name and the property name, the label that marks
    // them and the control, plus a numeric argument that differs per field.
    validator.registerValidator("entidadesdocumentos", "template",
                                label_template, combo_template, 4);
    // Only the author field's registration depends on the user: a gestor gets argument 0, and any
    // other user gets 1, the same value as the editor.
    if (SyraVio.getUtilizador().isGestor()) {
      validator.registerValidator("entidadesdocumentos", "autor", label_autor,
                                  combo_autor, 0);
    }
    else {
      validator.registerValidator("entidadesdocumentos", "autor", label_autor,
                                  combo_autor, 1);
    }
    // The editor is always registered with 1, whatever the user's role.
    validator.registerValidator("entidadesdocumentos", "editor", label_editor,
                                combo_editor, 1);

    // registrar o validador para finalmente ser ativado
    view.getValidationManager().registerValidator(LabelVARS.entidadesdocumentos_tab7, validator);
  }

  /**
   * The key must match the one used in registerValidator, or the tab's validator stays registered
   * with the view.
   */
  public void unregisterValidator() {
    view.getValidationManager().unregisterValidator(LabelVARS.entidadesdocumentos_tab7);
  }

  // ***************************************************************************
  // Listeners Support
  // ***************************************************************************
  
  private void addKeysListeners() {

        // Only the four editable controls are added, in layout order from top to bottom; the
        // labels are not added.
        traverseSupport = new TraverseSupport();

        // Traverse support
        traverseSupport.addTraverseSupport(combo_template);
        traverseSupport.addTraverseSupport(text_datasistema);
        traverseSupport.addTraverseSupport(combo_autor);
        traverseSupport.addTraverseSupport(combo_editor);    
  }

  private void addRetainFocusListener() {

        // Retain focus support
        view.getFocusSupport().addRetainFocusListener(combo_template);
        // The same four controls, in the same order, are also registered with the view's focus
        // support.
        view.getFocusSupport().addRetainFocusListener(text_datasistema);
        view.getFocusSupport().addRetainFocusListener(combo_autor);
        view.getFocusSupport().addRetainFocusListener(combo_editor);    
  }    

}
