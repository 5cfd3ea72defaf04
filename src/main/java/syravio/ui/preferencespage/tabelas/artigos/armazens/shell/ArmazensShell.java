/*
 * Builds a primary-modal dialog that edits the Armazens record held by the table container. It
 * lays out labelled fields and binds each widget to a bean property of that record. When saved, it
 * hands the record back to the container. createContents runs in a fixed order: widgets, combo
 * registration, bindings, validator, then listeners, because each later step reads widgets the
 * earlier steps created. The validator turns the save button on or off from the validation
 * manager's error state, and actionGravar only saves while that button is enabled. On dispose the
 * combo viewer is released from ComboManager and the status bar message is cleared.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens.shell;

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
import syravio.dao.model.classes.Armazens;
import syravio.ui.preferencespage.tabelas.artigos.armazens.ArmazensContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ArmazensShell extends CustomShell {

	// Componentes composite formulario
	private Composite composite_container;

	// Componentes composite botoes
	private Composite composite_botoes;

	// Componentes composite formulario
	private Label label_codigo;
	private Text text_codigo;

	private Label label_descricao;
	private Text text_descricao;

	private Label label_morada;
	private Text text_morada;

	private Label label_codigopostal;
	private Combo combo_codigospostais;
	private ComboViewer comboViewer_codigospostais;

	private Label label_telefone;
	private Text text_telefone;

	private Label label_telefone2;
	private Text text_telefone2;

	private Label label_fax;
	private Text text_fax;

	private Label label_email;
	private Text text_email;

	private Label label_contacto;
	private Text text_contacto;

	// Componentes composite botoes
	private Button button_sair;
	private Button button_gravar;

	// Binding
	private final DataBindingContext bindingContext = new DataBindingContext();

	// Validador
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Stays null until createValidator runs inside createContents.
	 */
	private ArmazensShellValidator validator;

	// Atalhos do teclado
	private TraverseSupport traverseSupport;

	// Referencias
	private final ArmazensContainer tableContainer;
	/**
	 * Taken once from the container in the constructor. The bindings write widget edits straight
	 * into this same object as the user types, not only when Gravar is pressed.
	 */
	private final Armazens armazem;
	/**
	 * Passed to the validator, where the values "Novo" and "Duplicar" turn on the duplicate-codigo
	 * check.
	 */
	private final String comando;

	public ArmazensShell(Shell parent_shell, ArmazensContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this one is open. CLOSE and TITLE
		// give a title bar with a close box and no resize border.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		// The record must be fetched before createContents, because createBindings observes it.
		this.armazem = tableContainer.getArmazem();
		this.comando = comando;

		// Children are created before the layout is set and pack runs, so pack measures the real
		// widgets and their width hints.
		createContents();

		setLayout(new GridLayout());
		pack();
	}

	protected void createContents() {

		try {

			setText(LabelVARS.menu_tabelas_artigos_armazens);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			// Inicializar widgets
			createComposite();
			createButtons();

			// Registar combos
			registerCombos();

			// Criar bindings
			createBindings();

			// Validador
			createValidator();

			// Listeners
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();

		} catch (Exception e) {
			// Any failure while building is only reported, so the shell can still open with only
			// some of its widgets, bindings or listeners in place.
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {

		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label and its field share one row.
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		// Labels are right-aligned so they line up against the left edge of their fields.
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.armazens_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// widthHint gives the preferred width of 100 pixels that pack uses when sizing the shell.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.armazens_descricao);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		label_morada = new Label(composite_container, SWT.NONE);
		label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_morada.setText(LabelVARS.armazens_morada);
		text_morada = new Text(composite_container, SWT.BORDER);
		GridData gd_text_morada = new GridData(SWT.LEFT, SWT.FILL, false, false);
		gd_text_morada.widthHint = 400;
		text_morada.setLayoutData(gd_text_morada);

		label_codigopostal = new Label(composite_container, SWT.NONE);
		label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigopostal.setText(LabelVARS.armazens_codigopostal);
		combo_codigospostais = new Combo(composite_container, SWT.BORDER);
		combo_codigospostais.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// The dropdown list shows up to 20 entries before it scrolls.
		combo_codigospostais.setVisibleItemCount(20);
		// The viewer wraps the combo so its selection is a model object rather than a string. The
		// binding observes the viewer, not the raw combo.
		comboViewer_codigospostais = new ComboViewer(combo_codigospostais);

		label_telefone = new Label(composite_container, SWT.NONE);
		label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_telefone.setText(LabelVARS.armazens_telefone);
		text_telefone = new Text(composite_container, SWT.BORDER);
		GridData gd_text_telefone = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_telefone.widthHint = 100;
		text_telefone.setLayoutData(gd_text_telefone);

		label_telefone2 = new Label(composite_container, SWT.NONE);
		label_telefone2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_telefone2.setText(LabelVARS.armazens_telefone2);
		text_telefone2 = new Text(composite_container, SWT.BORDER);
		GridData gd_text_telefone2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_telefone2.widthHint = 100;
		text_telefone2.setLayoutData(gd_text_telefone2);

		label_fax = new Label(composite_container, SWT.NONE);
		label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_fax.setText(LabelVARS.armazens_fax);
		text_fax = new Text(composite_container, SWT.BORDER);
		GridData gd_text_fax = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_fax.widthHint = 100;
		text_fax.setLayoutData(gd_text_fax);

		label_email = new Label(composite_container, SWT.NONE);
		label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_email.setText(LabelVARS.armazens_email);
		text_email = new Text(composite_container, SWT.BORDER);
		GridData gd_text_email = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd_text_email.widthHint = 300;
		text_email.setLayoutData(gd_text_email);

		label_contacto = new Label(composite_container, SWT.NONE);
		label_contacto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_contacto.setText(LabelVARS.armazens_contacto);
		text_contacto = new Text(composite_container, SWT.BORDER);
		GridData gd_text_contacto = new GridData(SWT.LEFT, SWT.CENTER, false, false);
		gd_text_contacto.widthHint = 300;
		text_contacto.setLayoutData(gd_text_contacto);

	}

	private void createButtons() {

		composite_botoes = new Composite(this, SWT.NONE);
		// The shell uses a single-column GridLayout, so this composite sits below the form, pushed
		// to the right edge.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		// GridData(80, 30) sets width and height hints, so both buttons get the same 80x30
		// preferred size.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	// Registar combos
	private void registerCombos() {
		// The key "codigospostais" is the same one used to fetch the converter in createBindings.
		// The registration is undone by disposeCombos.
		ComboManager.register("codigospostais", comboViewer_codigospostais);
	}

	// Libertar combos
	private void disposeCombos() {
		// Called only from the dispose listener, so it runs however the shell closes.
		ComboManager.dispose(comboViewer_codigospostais);
	}

	// Criar bindings
	@SuppressWarnings("unchecked")
	private void createBindings() {

		try {

			IObservableValue observe_model_codigo = BeansObservables.observeValue(armazem, "codigo");
			// SWT.Modify means the model property updates on every keystroke, not only when focus
			// leaves the field.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(armazem, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			IObservableValue observe_model_morada = BeansObservables.observeValue(armazem, "morada");
			ISWTObservableValue observe_text_morada = SWTObservables.observeText(text_morada, SWT.Modify);
			// This is the only observable given an explicit realm. It uses the default realm, the
			// same one the two-argument calls fall back to.
			IObservableValue observe_model_codigospostais = BeansObservables.observeValue(Realm.getDefault(), armazem, "codigopostal");
			// Observes the viewer's selected element. Its type must match what the converter
			// produces from the model value.
			IViewerObservableValue observe_combo_codigospostais = ViewersObservables.observeSingleSelection(comboViewer_codigospostais);
			IObservableValue observe_model_telefone = BeansObservables.observeValue(armazem, "telefone");
			ISWTObservableValue observe_text_telefone = SWTObservables.observeText(text_telefone, SWT.Modify);
			IObservableValue observe_model_telefone2 = BeansObservables.observeValue(armazem, "telefone2");
			ISWTObservableValue observe_text_telefone2 = SWTObservables.observeText(text_telefone2, SWT.Modify);
			IObservableValue observe_model_fax = BeansObservables.observeValue(armazem, "fax");
			ISWTObservableValue observe_text_fax = SWTObservables.observeText(text_fax, SWT.Modify);
			IObservableValue observe_model_email = BeansObservables.observeValue(armazem, "email");
			ISWTObservableValue observe_text_email = SWTObservables.observeText(text_email, SWT.Modify);
			IObservableValue observe_model_contacto = BeansObservables.observeValue(armazem, "contacto");
			ISWTObservableValue observe_text_contacto = SWTObservables.observeText(text_contacto, SWT.Modify);

			// Applied only in the model-to-widget direction, turning the record's codigopostal
			// value into the element the viewer selects.
			UpdateValueStrategy conversor_codigospostais_obj_combo = new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"));

			// Binding copies the model value into the widget at once, so an existing record shows
			// its current data when the dialog opens.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			bindingContext.bindValue(observe_text_morada, observe_model_morada);
			// The third argument null means the widget-to-model direction uses the default
			// strategy, with no custom converter.
			bindingContext.bindValue(observe_combo_codigospostais, observe_model_codigospostais, null, conversor_codigospostais_obj_combo);
			bindingContext.bindValue(observe_text_telefone, observe_model_telefone);
			bindingContext.bindValue(observe_text_telefone2, observe_model_telefone2);
			bindingContext.bindValue(observe_text_fax, observe_model_fax);
			bindingContext.bindValue(observe_text_email, observe_model_email);
			bindingContext.bindValue(observe_text_contacto, observe_model_contacto);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Validador
	public void createValidator() {

		// The validator gets the shell itself so it can read the validation manager and enable or
		// disable the buttons.
		validator = new ArmazensShellValidator(comando, this);
		validator.registerValidator("armazens", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("armazens", "descricao", label_descricao, text_descricao, 4);
		validator.registerValidator("armazens", "morada", label_morada, text_morada, 0);
		validator.registerValidator("armazens", "codigopostal", label_codigopostal, combo_codigospostais, 0);
		validator.registerValidator("armazens", "telefone", label_telefone, text_telefone, 0);
		validator.registerValidator("armazens", "telefone2", label_telefone2, text_telefone2, 0);
		validator.registerValidator("armazens", "fax", label_fax, text_fax, 0);
		validator.registerValidator("armazens", "email", label_email, text_email, 0);
		validator.registerValidator("armazens", "contacto", label_contacto, text_contacto, 0);

		// The key is the shell title, so setText in createContents must have run before this call.
		validationManager.registerValidator(getText(), validator);
		// Runs the registered validators once right after registration, before the user edits
		// anything.
		validationManager.processValidators();
	}

	// Listener do teclado
	private void addKeysListeners() {

		// Fields are registered in the same order they appear on screen.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_morada);
		traverseSupport.addTraverseSupport(combo_codigospostais);
		traverseSupport.addTraverseSupport(text_telefone);
		traverseSupport.addTraverseSupport(text_telefone2);
		traverseSupport.addTraverseSupport(text_fax);
		traverseSupport.addTraverseSupport(text_email);
		traverseSupport.addTraverseSupport(text_contacto);

	}

	// Listener dos botoes
	private void addButtonsListeners() {

		// One listener serves both buttons. Any source other than the save button just closes the
		// shell without saving.
		SelectionListener selectionListener = new SelectionAdapter() {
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

	// Listener da shell
	private void createShellListeners() {

		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
			}

			public void shellDeactivated(ShellEvent e) {
			}

			public void shellClosed(ShellEvent e) {
			}
		};

		// Fires on every dispose path: Sair, a successful save, or the title-bar close box.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				disposeCombos();
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	// Acao gravar
	public void actionGravar() {

		try {
			// Checking the enabled state keeps validation errors in force even when actionGravar
			// is called directly rather than from the button.
			if (button_gravar.isEnabled()) {
				// The record goes back onto the container before insertObject. dispose runs only
				// if the insert returns normally, so on an exception the dialog stays open.
				tableContainer.setArmazem(armazem);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Validadores
	public ValidationManager getValidationManager() {
		// Read by the validator to decide whether the save button may be enabled.
		return validationManager;
	}

	// Getters
	public Button getButton_gravar() {
		// Exposed so the validator can set the enabled state of both buttons.
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
