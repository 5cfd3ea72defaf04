/*
 * Modal dialog for entering or editing one country record. Its two text fields are bound both ways
 * to the Paises object taken from PaisesContainer, so typing writes straight into that object.
 * PaisesShellValidator checks the fields and enables or disables the save button through the
 * ValidationManager. Saving hands the object back to the container to be stored, and then the
 * dialog disposes itself. The build order in createContents matters, because bindings, validators
 * and listeners all refer to widgets that must already exist. Any disposal of the shell tears down
 * the bindings.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Paises;
import syravio.ui.preferencespage.tabelas.entidades.paises.PaisesContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PaisesShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;

	private Button button_sair;
	private Button button_gravar;
	
	// Validators / Listener
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Created in createValidator with the command string; it reads the save and exit buttons and
	 * the validation manager back through this shell's getters.
	 */
	private PaisesShellValidator validator;
	private TraverseSupport traverseSupport;

	// Variables
	private final PaisesContainer tableContainer;
	/**
	 * Same instance the container held at construction. The bindings edit it in place, so when the
	 * shell is closed without saving, the typed changes remain in this object.
	 */
	private final Paises pais;
	/**
	 * Command string such as "Novo" or "Duplicar"; it is only passed on to the validator, which
	 * uses it to decide whether to check for an existing code.
	 */
	private final String comando;

	// Constructor
	public PaisesShell(Shell parent_shell, PaisesContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.pais = tableContainer.getPais();
		this.comando = comando;

		// Children are created before pack so pack can size the shell from them; an exception
		// inside is reported by createContents, and construction still finishes.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	// Create Contents
	protected void createContents() {
		try {
			setText(LabelVARS.menu_tabelas_entidades_paises);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			createComposite();
			createButtons();

			// Bindings, validator and listeners all use the widgets created just above, so these
			// calls must stay after createComposite and createButtons.
			createBindings();
			createValidator();
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Create the controls
	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.paises_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.paises_descricao);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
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

	// Bindings
	private void createBindings() {
		// With the default update strategies, binding first copies the current model values into
		// the texts and then pushes every Modify event back into the bean property. The fields
		// therefore open showing the object's codigo and descricao, and each keystroke updates the
		// bean.
		try {
			// Model and widget observables
			IObservableValue observe_model_codigo = BeansObservables.observeValue(pais, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(this.text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(pais, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(this.text_descricao, SWT.Modify);

			// Binding local variables to widgets
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Validator
	public void createValidator() {
		// Field validators
		validator = new PaisesShellValidator(comando, this);
		// Each field is registered under the "paises" table and its property name, which lets
		// validateInput fetch it back with getProperty("codigo").
		validator.registerValidator("paises", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("paises", "descricao", label_descricao, text_descricao, 4);

		// Validation Manager
		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}


	/***********************************************************************************************
	 * Listeners
	 **********************************************************************************************/

	// Keys Listeners
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	// Buttons Listeners
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// One listener serves both buttons: any source other than gravar is the sair
				// button, which only disposes the shell without storing anything.
				if (e.getSource() == button_gravar) actionGravar();
				else dispose();
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	// Shell Listeners
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {

			@Override
			public void shellActivated(ShellEvent e) { }

			@Override
			public void shellDeactivated(ShellEvent e) { }

			@Override
			public void shellClosed(ShellEvent e) {
			}
		};
		DisposeListener disposeListener = new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				// Runs on every disposal path, whether by save, exit or closing the window. It
				// clears the status bar and disposes the binding context so the observables stop
				// tracking the widgets and the Paises bean.
				ColibriGUI.getStatusbar().clearMessage();
				bindingContext.dispose();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	/***********************************************************************************************
	 * Actions
	 **********************************************************************************************/

	// Action Gravar
	public void actionGravar() {
		try {
			// The enabled state mirrors the validator's result, so this check keeps a save from
			// going through while a field has an error, even when this public method is called
			// directly.
			if (button_gravar.isEnabled()) {
				// The container gets back this same instance, which the bindings have already
				// updated, and insertObject stores it. Dispose runs only if insertObject did not
				// throw, so on failure the dialog stays open with the values intact.
				this.tableContainer.setPais(this.pais);
				this.tableContainer.insertObject();
				dispose();				
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/***********************************************************************************************
	 * Getters and Setters
	 **********************************************************************************************/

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
