/*
 * A modal dialog that edits one Entidadestipos object taken from the container and saves it back
 * through that same container. The constructor builds the widgets first, then the data bindings,
 * then the validator, then the listeners, because each later step uses widgets made by an earlier
 * one. The bindings write the code, description and two combo choices straight into the shared
 * entidadestipo object. EntidadestiposShellValidator reads the fields registered in
 * createValidator and turns the save button on or off. actionGravar checks that button state, so a
 * form with errors is never inserted.
 */
package syravio.ui.preferencespage.parametros.entidades.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.entidades.EntidadestiposContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadestiposShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tipoentidade;
	private Combo combo_tipoentidade;
	private ComboViewer comboviewer_tipoentidade;
	private Label label_saftentidade;
	private Combo combo_saftentidade;
	private ComboViewer comboviewer_saftentidade;
	private Button button_gravar;
	private Button button_sair;
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private EntidadestiposShellValidator validator;
	private TraverseSupport traverseSupport;
	private final EntidadestiposContainer tableContainer;
	/**
	 * The object comes from the container at construction, and the bindings edit it in place.
	 * Typed values reach this object before the user saves, not only when actionGravar runs.
	 */
	private final Entidadestipos entidadestipo;
	/**
	 * Passed to the validator, where "Novo" or "Duplicar" turns on the duplicate-code check.
	 */
	private final String comando;

	public EntidadestiposShell(Shell parent_shell, EntidadestiposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		this.tableContainer = tableContainer;
		this.entidadestipo = tableContainer.getEntidadetipo();
		this.comando = comando;

		// The widgets must exist before pack() can size the shell to fit them.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	protected void createContents() {
		// If any step fails, the error is reported and the constructor still goes on to lay out
		// and pack whatever was built.
		try {
			this.setText(LabelVARS.menu_parametros_entidades);
			this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			createComposite();
			createButtons();
			// Binding before validating matters: bindValue copies the model values into the
			// widgets, so the first validation pass sees the stored record, not empty fields.
			createBindings();

			createValidator();

			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.entidadestipos_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		// Fixed width hints (100 and 300 pixels) set the field widths, since the columns of the
		// two-column grid don't grab extra space.
		GridData gd_text_codigo = new GridData(100, SWT.DEFAULT);
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.entidadestipos_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(300, SWT.DEFAULT);
		text_descricao.setLayoutData(gd_text_descricao);

		label_tipoentidade = new Label(composite_container, SWT.NONE);
		label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipoentidade.setText(LabelVARS.entidadestipos_tipoentidade);

		combo_tipoentidade = new Combo(composite_container, SWT.NONE);
		// This item array is the same one given to the combo converters in createBindings, so
		// combo positions and stored integers stay aligned.
		combo_tipoentidade.setItems(ComboVARS.entidadestipos_tipoentidade);
		combo_tipoentidade.setVisibleItemCount(20);
		// The viewer wraps the combo so that its single selection can be observed for binding.
		comboviewer_tipoentidade = SWTFactory.newComboViewer(combo_tipoentidade);

		label_saftentidade = new Label(composite_container, SWT.NONE);
		label_saftentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_saftentidade.setText(LabelVARS.entidadestipos_saftentidade);

		combo_saftentidade = new Combo(composite_container, SWT.NONE);
		combo_saftentidade.setItems(ComboVARS.entidadestipos_saftentidade);
		combo_saftentidade.setVisibleItemCount(20);
		comboviewer_saftentidade = SWTFactory.newComboViewer(combo_saftentidade);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	private void createBindings() {
		try {
			IObservableValue observe_model_codigo = BeansObservables.observeValue(entidadestipo, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

			IObservableValue observe_model_descricao = BeansObservables.observeValue(entidadestipo, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			IObservableValue observe_model_tipoentidade = BeansObservables.observeValue(Realm.getDefault(), entidadestipo, "tipoentidade");
			IViewerObservableValue observe_combo_tipoentidade = ViewersObservables.observeSingleSelection(comboviewer_tipoentidade);

			IObservableValue observe_model_saftentidade = BeansObservables.observeValue(Realm.getDefault(), entidadestipo, "saftentidade");
			IViewerObservableValue observe_combo_saftentidade = ViewersObservables.observeSingleSelection(comboviewer_saftentidade);

			// Each combo gets a pair of converters: ComboToInteger for the path from widget to
			// model, and IntegerToCombo for the path back. Both are built from the same item array
			// that fills that combo.
			UpdateValueStrategy conversor_entidadestipos_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidadestipos_tipoentidade));
			UpdateValueStrategy conversor_tipoentidade_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidadestipos_tipoentidade));
			UpdateValueStrategy conversor_saftentidade_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidadestipos_saftentidade));
			UpdateValueStrategy conversor_saftentidade_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidadestipos_saftentidade));

			// The text fields use the default strategies, so the text goes to the model with no
			// custom converter.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			// The arguments run target, model, target-to-model strategy, model-to-target strategy.
			// Swapping the last two would apply each converter in the wrong direction.
			bindingContext.bindValue(observe_combo_tipoentidade, observe_model_tipoentidade, conversor_entidadestipos_combo_int, conversor_tipoentidade_int_combo);
			bindingContext.bindValue(observe_combo_saftentidade, observe_model_saftentidade, conversor_saftentidade_combo_int, conversor_saftentidade_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void createValidator() {
		validator = new EntidadestiposShellValidator(comando, this);

		// Each field is registered with its label and widget under the names the validator later
		// looks up with getProperty, such as "codigo".
		validator.registerValidator("entidadestipos", "codigo", label_codigo, text_codigo, 22);
		validator.registerValidator("entidadestipos", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("entidadestipos", "tipoentidade", label_tipoentidade, combo_tipoentidade, 2);
		validator.registerValidator("entidadestipos", "saftentidade", label_saftentidade, combo_saftentidade, 0);

		// The validator is registered under the shell title. processValidators then runs the
		// checks once, so the save button starts in the right state before the user types
		// anything.
		validationManager.registerValidator(this.getText(), validator);
		validationManager.processValidators();
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(combo_tipoentidade);
		traverseSupport.addTraverseSupport(combo_saftentidade);
	}

	private void addButtonsListeners() {
		// A single listener serves both buttons: a click on save runs actionGravar, and any other
		// source, here the exit button, closes the shell.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			@Override
			public void shellActivated(ShellEvent e) {
			}

			@Override
			public void shellDeactivated(ShellEvent e) {
			}

			@Override
			public void shellClosed(ShellEvent e) {
			}
		};

		// Runs on any disposal, whether by save, exit or the window close box. Disposing the
		// binding context unhooks the bindings from the widgets and the model object.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
				bindingContext.dispose();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	public void actionGravar() {
		try {
			// The enabled flag stands in for "no validation errors". Because actionGravar is
			// public, this check also guards calls that don't come from a button click.
			if (button_gravar.isEnabled()) {
				tableContainer.setEntidadetipo(entidadestipo);
				// dispose() is skipped if the insert throws, so the dialog stays open with the
				// user's input after the error is reported.
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
