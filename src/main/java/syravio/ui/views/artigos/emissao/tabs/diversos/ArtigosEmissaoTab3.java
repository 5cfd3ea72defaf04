/*
 * Builds the view's third tab, a two-column form holding a template combo, a system date text
 * field and author and editor combos, and ties it to the Artigosdocumentos object held in the
 * view's parameters. createContents lays out the widgets and registers the combo viewers with
 * ComboManager. It then binds the combos and the date field through one DataBindingContext,
 * registers a field validator with the view's validation manager, and adds traversal and
 * retain-focus listeners. The steps rely on that order, since the bindings need the registered
 * combo converters and validator registration needs the date binding. dispose undoes them in
 * reverse.
 */
package syravio.ui.views.artigos.emissao.tabs.diversos;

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
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab3 extends CustomTabItem {

	private Composite composite_diversos;
	/**
	 * Kept so createComposite can use it as the parent of the tab's composite.
	 */
	private final TabFolder tabFolder;
	private Label label_template;
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Label label_datasistema;
	private Text text_datasistema;
	private Label label_autor;
	private Combo combo_autor;
	private ComboViewer comboViewer_autor;
	private Label label_editor;
	private Combo combo_editor;
	private ComboViewer comboViewer_editor;
	/**
	 * Observables and bindings are held in fields so removeBindings can remove and dispose each of
	 * them when the tab is disposed.
	 */
	private IObservableValue observe_model_template;
	private IViewerObservableValue observe_combo_template;
	private IObservableValue observe_model_autor;
	private IViewerObservableValue observe_combo_autor;
	private IObservableValue observe_model_editor;
	private IViewerObservableValue observe_combo_editor;
	private Binding bind_template;
	private Binding bind_autor;
	private Binding bind_editor;
	private DateValidationBinding bind_datasistema;
	private final ArtigosEmissaoView view;
	/**
	 * One context per tab; all four bindings, including the date binding, are added to it.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private ArtigosEmissaoTab3Validator validator;
	private TraverseSupport traverseSupport;

	public ArtigosEmissaoTab3(final ArtigosEmissaoView artigosdocumentosView, final TabFolder tabFolder) {
		super(tabFolder);
		this.view = artigosdocumentosView;
		// Must be set before createContents, which creates the composite inside this folder.
		this.tabFolder = tabFolder;
		createContents();
	}

	/**
	 * Each step uses what the earlier ones made: createBindings reads the combo viewers and the
	 * ComboManager converters, and registerValidator reads bind_datasistema and the validator. An
	 * exception stops the sequence at that step and goes to ExceptionHandler.error, so the later
	 * steps are skipped.
	 */
	public void createContents() {
		try {
			setText(LabelVARS.artigosdocumentos_tab3);
			createComposite();
			registerCombos();
			createBindings();
			createValidator();
			registerValidator();
			addKeysListeners();
			addRetainFocusListener();
		} catch (Exception e) {ExceptionHandler.error(e);}
	}

	/**
	 * Undoes createContents in reverse. The validator leaves the validation manager, then bindings
	 * and observables are disposed, then the combos are disposed through ComboManager, and last
	 * the tab item itself.
	 */
	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	private void createComposite() {
		composite_diversos = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each Label followed by its control forms one row. The creation order
		// below is the on-screen order: template, system date, author, editor.
		SWTFactory.newGridLayout(composite_diversos, 2);
		setControl(composite_diversos);
		label_template = new Label(composite_diversos, SWT.NONE);
		label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_template.setText(LabelVARS.artigosdocumentos_template);
		combo_template = new Combo(composite_diversos, SWT.BORDER);
		combo_template.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_template.setVisibleItemCount(20);
		comboViewer_template = new ComboViewer(combo_template);
		label_datasistema = new Label(composite_diversos, SWT.NONE);
		label_datasistema.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datasistema.setText(LabelVARS.artigosdocumentos_datasistema);
		text_datasistema = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_datasistema = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Fixed 100-pixel width hint for the date field, while the combos grab the remaining
		// horizontal space.
		gd_text_datasistema.widthHint = 100;
		text_datasistema.setLayoutData(gd_text_datasistema);
		label_autor = new Label(composite_diversos, SWT.NONE);
		label_autor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_autor.setText(LabelVARS.artigosdocumentos_autor);
		combo_autor = new Combo(composite_diversos, SWT.BORDER);
		combo_autor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_autor.setVisibleItemCount(20);
		comboViewer_autor = new ComboViewer(combo_autor);
		label_editor = new Label(composite_diversos, SWT.NONE);
		label_editor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_editor.setText(LabelVARS.artigosdocumentos_editor);
		combo_editor = new Combo(composite_diversos, SWT.BORDER);
		combo_editor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_editor.setVisibleItemCount(20);
		comboViewer_editor = new ComboViewer(combo_editor);
	}

	/**
	 * The "templates" key with 2 and the "utilizadores" key must match the arguments passed to
	 * ComboManager.getConverter in createBindings; author and editor share the same key.
	 */
	public void registerCombos() {
		ComboManager.register("templates", 2, comboViewer_template);
		ComboManager.register("utilizadores", comboViewer_autor);
		ComboManager.register("utilizadores", comboViewer_editor);
	}

	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_template);
		ComboManager.unregister(comboViewer_autor);
		ComboManager.unregister(comboViewer_editor);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_autor);
		ComboManager.dispose(comboViewer_editor);
	}

	public void createBindings() {
		// Each observable watches the Artigosdocumentos instance returned at this moment, so a
		// different instance placed in the parameters later is not followed by these bindings.
		observe_model_template = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigosdocumentos(), "template");
		observe_combo_template = ViewersObservables.observeSingleSelection(comboViewer_template);
		observe_model_autor = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigosdocumentos(), "autor");
		observe_combo_autor = ViewersObservables.observeSingleSelection(comboViewer_autor);
		observe_model_editor = BeansObservables.observeValue(Realm.getDefault(), view.getParameters().getArtigosdocumentos(), "editor");
		observe_combo_editor = ViewersObservables.observeSingleSelection(comboViewer_editor);
		UpdateValueStrategy conversor_template_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("templates", 2));
		UpdateValueStrategy conversor_autor_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("utilizadores"));
		UpdateValueStrategy conversor_editor_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("utilizadores"));
		bind_datasistema = new DateValidationBinding(bindingContext, view.getParameters().getArtigosdocumentos(), "datasistema", ParamsVARS.DATE_FORMAT, text_datasistema);
		// Target is the combo selection and model is the bean property. The null target-to-model
		// strategy falls back to the default, so the ComboManager converter applies only when a
		// model value is pushed into the combo.
		bind_template = bindingContext.bindValue(observe_combo_template, observe_model_template, null, conversor_template_obj_combo);
		bind_autor = bindingContext.bindValue(observe_combo_autor, observe_model_autor, null, conversor_autor_obj_combo);
		bind_editor = bindingContext.bindValue(observe_combo_editor, observe_model_editor, null, conversor_editor_obj_combo);
	}

	/**
	 * Bindings are taken out of the context before the date binding and the observables are
	 * disposed, so the context holds no binding to a disposed observable.
	 */
	public void removeBindings() {
		bindingContext.removeBinding(bind_template);
		bindingContext.removeBinding(bind_editor);
		bindingContext.removeBinding(bind_autor);
		bind_datasistema.dispose();
		observe_model_template.dispose();
		observe_combo_template.dispose();
		observe_model_autor.dispose();
		observe_combo_autor.dispose();
		observe_model_editor.dispose();
		observe_combo_editor.dispose();
	}

	public void createValidator() {
		// Created with the comando current at construction; registerValidator sets it again, so
		// each registration uses the comando of that moment.
		validator = new ArtigosEmissaoTab3Validator(view.getParameters().getComando());
	}

	public void registerValidator() {
		validator.setComando(view.getParameters().getComando());
		validator.registerValidator(bind_datasistema, label_datasistema, 5);
		validator.registerValidator("artigosdocumentos", "template", label_template, combo_template, 4);
		// The last argument depends on the user: a gestor registers autor with 0, anyone else with
		// 1, the same value used for editor.
		if (SyraVio.getUtilizador().isGestor()) {
			validator.registerValidator("artigosdocumentos", "autor", label_autor, combo_autor, 0);
		} else {
			validator.registerValidator("artigosdocumentos", "autor", label_autor, combo_autor, 1);
		}
		validator.registerValidator("artigosdocumentos", "editor", label_editor, combo_editor, 1);
		// Registered under LabelVARS.artigosdocumentos_tab3; unregisterValidator removes by that
		// same key, so both must use it.
		view.getValidationManager().registerValidator(LabelVARS.artigosdocumentos_tab3, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregisterValidator(LabelVARS.artigosdocumentos_tab3);
	}

	private void addKeysListeners() {
		// The four inputs are added in the same order as their rows in the form.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_template);
		traverseSupport.addTraverseSupport(text_datasistema);
		traverseSupport.addTraverseSupport(combo_autor);
		traverseSupport.addTraverseSupport(combo_editor);
	}

	private void addRetainFocusListener() {
		view.getFocusSupport().addRetainFocusListener(combo_template);
		view.getFocusSupport().addRetainFocusListener(text_datasistema);
		view.getFocusSupport().addRetainFocusListener(combo_autor);
		view.getFocusSupport().addRetainFocusListener(combo_editor);
	}
}
