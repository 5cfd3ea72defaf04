/*
 * Builds a modal dialog for editing one postal-code record, with code, description and locality
 * text fields and Save and Exit buttons. The record is taken from the table container when the
 * dialog is constructed, and data binding writes each edit straight into that object's codigo,
 * descricao and localidade properties. createContents wires everything in a fixed order: widgets,
 * bindings, a field validator registered with a ValidationManager, and then the shell, key and
 * button listeners. Save, when enabled, hands the edited object back to the container for
 * insertion and closes the dialog. Disposing the dialog clears the status bar and releases the
 * bindings.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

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
import syravio.dao.model.classes.Codigospostais;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/*
 ******************************************************
 * Configuraçao Shell
 * 
 * 
 ******************************************************
 */
public class CodigospostaisShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo_postal;
	private Label label_codigo_postal;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_localidade;
	private Label label_localidade;

	private Button button_sair;
	private Button button_gravar;

	/**
	 * Holds the three text-to-bean bindings; the dispose listener disposes it together with the
	 * shell.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * Holds this shell's validator under the shell title; the field validator asks it hasError
	 * when deciding whether Save is enabled.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Created only in createValidator, after the labels and text fields exist, because
	 * registration needs those widgets.
	 */
	private CodigospostaisShellValidator validator;

	/**
	 * Holds the traversal handling added to the three text fields in addKeysListeners.
	 */
	private TraverseSupport traverseSupport;

	/**
	 * Receives the edited record back on Save; this shell stores nothing in the database itself.
	 */
	private final CodigospostaisContainer tableContainer;
	/**
	 * The object the container held when the dialog opened; the bindings change it in place, and
	 * this class makes no copy.
	 */
	private final Codigospostais codigopostal;
	/**
	 * Passed to the field validator, which looks for duplicate codes only when this is Novo or
	 * Duplicar.
	 */
	private final String comando;

	/*
	 ******************************************************
	 * Codigospostais Shell Constructor
	 * 
	 ******************************************************
	 */
	public CodigospostaisShell(Shell parent_shell, CodigospostaisContainer tableContainer, String comando) {

		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open; the style
		// includes a title and close box but no resize.
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

		/*
		 * Variables
		 */
		this.tableContainer = tableContainer;
		// Read once, so the container must set its current record before this shell is
		// constructed.
		this.codigopostal = tableContainer.getCodigopostal();
		this.comando = comando;

		/*
		 * Creating contents
		 */
		createContents();

		/*
		 * Set Shell Layout
		 */
		setLayout(new GridLayout());

		/*
		 * Setting Shell size
		 */
		pack();

	}// end constructor

	/*
	 ******************************************************
	 * Create Contents method
	 * 
	 ******************************************************
	 */
	protected void createContents() {

		// All steps share one try, so an exception in an early step skips the rest; for example, a
		// failure while building the widgets leaves no validator and no button listeners.
		try {

			/*
			 * Configuring Shell
			 */
			setText(LabelVARS.menu_tabelas_entidades_codigospostais);
			// The title is set before createValidator runs, because the validator is registered
			// with the ValidationManager under this title.
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			/*
			 * Create Composite Container
			 */
			createComposite();

			/*
			 * Create Control Buttons
			 */
			createButtons();

			/*
			 * Create Bindings
			 */
			createBindings();

			/*
			 * Create Validators
			 */
			createValidator();

			/*
			 * Adding listeners to Shell
			 */
			createShellListeners();

			/*
			 * Adding listeners to Keys
			 */
			addKeysListeners();

			/*
			 * Adding listeners to Buttons
			 */
			addButtonsListeners();

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * CENTER COMPOSITES
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Composite Container method
	 * 
	 ******************************************************
	 */
	private void createComposite() {

		/*
		 * Create Composite
		 */
		composite_container = new Composite(this, SWT.NONE);
		// Two columns pair each right-aligned label with its text field, so the order in which
		// widgets are created here sets the rows.
		SWTFactory.newGridLayout(composite_container, 2);

		/*
		 * Create Label
		 */
		label_codigo_postal = new Label(composite_container, SWT.NONE);
		label_codigo_postal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo_postal.setText(LabelVARS.codigospostais_codigo);

		/*
		 * Create Text
		 */
		text_codigo_postal = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo_postal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The widths are fixed by hint: 100 pixels for the code and 300 for description and
		// locality. LEFT alignment keeps each field at its hint even though it grabs the extra
		// horizontal space.
		gd_text_codigo_postal.widthHint = 100;
		text_codigo_postal.setLayoutData(gd_text_codigo_postal);

		/*
		 * Create Label
		 */
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.codigospostais_descricao);

		/*
		 * Create Text
		 */
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		/*
		 * Create Label
		 */
		label_localidade = new Label(composite_container, SWT.NONE);
		label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localidade.setText(LabelVARS.codigospostais_localidade);

		/*
		 * Create Text
		 */
		text_localidade = new Text(composite_container, SWT.BORDER);
		GridData gd_text_localidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localidade.widthHint = 300;
		text_localidade.setLayoutData(gd_text_localidade);

	}// end method

	/*
	 ******************************************************
	 * 
	 * BOTTOM COMPOSITE
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Create Buttons method
	 * 
	 ******************************************************
	 */
	private void createButtons() {

		/*
		 * Create Composite
		 */
		composite_botoes = new Composite(this, SWT.NONE);
		// The shell's default GridLayout has one column, so this right alignment puts the two
		// buttons at the bottom right, under the fields.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		/*
		 * Create Save Button
		 */
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// Both buttons get the same fixed 80 by 30 size hint.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		/*
		 * Create Exit Button
		 */
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);

	}// end method

	/*
	 ******************************************************
	 * 
	 * BINDINGS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Create Bindings method
	 * 
	 ******************************************************
	 */
	private void createBindings() {

		// Each text widget is observed on every SWT.Modify and bound to the matching bean
		// property. With default update strategies, bindValue also copies the model's current
		// values into the fields at bind time, so an existing or duplicated record opens with its
		// data shown.
		try {

			/*
			 * Create Bindings
			 */

			IObservableValue observe_model_codigo = BeansObservables.observeValue(this.codigopostal,
					"codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(this.text_codigo_postal, SWT.Modify);

			IObservableValue observe_model_descricao = BeansObservables.observeValue(this.codigopostal,
					"descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(this.text_descricao, SWT.Modify);

			IObservableValue observe_model_localidade = BeansObservables.observeValue(this.codigopostal,
					"localidade");
			ISWTObservableValue observe_text_localidade = SWTObservables.observeText(this.text_localidade, SWT.Modify);

			/*
			 * Execute the Binding
			 */
			this.bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			this.bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			this.bindingContext.bindValue(observe_text_localidade, observe_model_localidade);

		}
		catch (Exception e) {
			// The exception is caught here rather than in createContents, so the validator and the
			// listeners are still created when a binding fails.
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * VALIDATORS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Create Validator method
	 * 
	 ******************************************************
	 */
	public void createValidator() {

		/*
		 * Create Validator
		 */
		this.validator = new CodigospostaisShellValidator(this.comando, this);

		/*
		 * Register Controls (last argument is the field validation type)
		 */
		this.validator.registerValidator("codigospostais", "codigo", label_codigo_postal, text_codigo_postal,
				6);

		// Each field is registered under the table name and the bean property it edits; the codigo
		// entry is the one the shell validator later fetches with getProperty.
		this.validator.registerValidator("codigospostais", "descricao", label_descricao, text_descricao,
				4);

		this.validator.registerValidator("codigospostais", "localidade", label_localidade, text_localidade,
				0);

		/*
		 * Register Validator
		 */
		this.validationManager.registerValidator(getText(), this.validator);

		// Runs after all three registrations, so the validator it processes already knows every
		// field.
		this.validationManager.processValidators();

	}// end method

	/*
	 ******************************************************
	 * 
	 * ADDING LISTENERS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Add Keys Listeners method
	 * 
	 ******************************************************
	 */
	private void addKeysListeners() {

		// One TraverseSupport instance serves all three text fields, added in screen order.
		this.traverseSupport = new TraverseSupport();
		this.traverseSupport.addTraverseSupport(this.text_codigo_postal);
		this.traverseSupport.addTraverseSupport(this.text_descricao);
		this.traverseSupport.addTraverseSupport(this.text_localidade);

	}// end method

	/*
	 ******************************************************
	 * Buttons Listeners method
	 * 
	 ******************************************************
	 */
	private void addButtonsListeners() {

		// One listener serves both buttons and tells them apart by event source. Save goes to
		// actionGravar; any other source, which here can only be Exit, disposes the shell without
		// saving.
		SelectionListener selectionListener = new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				if (e.getSource() == button_gravar) {
					actionGravar();
				}
				else {
					dispose();
				}

			}// end method

		}; // end listener

		/*
		 * Adding listeners
		 */
		this.button_gravar.addSelectionListener(selectionListener);
		this.button_sair.addSelectionListener(selectionListener);

	}// end method

	/*
	 ******************************************************
	 * Create Shell Listeners method
	 * 
	 ******************************************************
	 */
	private void createShellListeners() {

		ShellAdapter shellListener = new ShellAdapter() {

			@Override
			public void shellActivated(ShellEvent e) {

			}// end method

			@Override
			public void shellDeactivated(ShellEvent e) {

			}// end method

			@Override
			public void shellClosed(ShellEvent e) {

			}// end method

		};// end listener

		// Exit and a successful Save both end in dispose, so cleanup lives here and runs for
		// either path.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {

				ColibriGUI.getStatusbar().clearMessage();

				// Disposing the context removes the bindings, so the record stops listening to
				// widgets that are being destroyed.
				bindingContext.dispose();

			}// end method

		}; // end listener

		/*
		 * Adding listeners
		 */
		addShellListener(shellListener);
		addDisposeListener(disposeListener);

	}// end method

	/*
	 ******************************************************
	 * 
	 * ACTIONS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Action Gravar method
	 * 
	 ******************************************************
	 */
	public void actionGravar() {

		// This tests the button's enabled state rather than the validators, so a call while the
		// validator has disabled Save does nothing.
		try {

			/*
			 * Check validation
			 */
			if (this.button_gravar.isEnabled()) {

				/*
				 * Insert
				 */
				this.tableContainer.setCodigopostal(this.codigopostal);
				// The record is handed back before insertObject, which stores the container's
				// current record. dispose is reached only if insertObject returns without
				// throwing.
				this.tableContainer.insertObject();

				/*
				 * Close Shell
				 */
				dispose();

			}

		}
		catch (Exception e) {
			// On failure the error is reported and the dialog stays open with the data the user
			// entered.
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * GETTERS & SETTERS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * 
	 * @return the validationManager
	 * 
	 ******************************************************
	 */
	public ValidationManager getValidationManager() {
		// Exposed so the shell validator can ask hasError when enabling Save.
		return this.validationManager;
	}

	/*
	 ******************************************************
	 * 
	 * @return the button_gravar
	 * 
	 ******************************************************
	 */
	public Button getButton_gravar() {
		// The shell validator toggles this button after each validation, and actionGravar reads
		// its enabled state as the go-ahead to save.
		return button_gravar;
	}

	/*
	 ******************************************************
	 * 
	 * @return the button_sair
	 * 
	 ******************************************************
	 */
	public Button getButton_sair() {
		// The shell validator always sets this button enabled.
		return button_sair;
	}

}// end class
