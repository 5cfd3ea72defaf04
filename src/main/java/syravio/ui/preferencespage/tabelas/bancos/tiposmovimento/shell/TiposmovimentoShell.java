/*
 * Modal dialog that edits one Tiposmovimento taken from a TiposmovimentoContainer. It binds the
 * object's codigo and descricao properties to two text fields and saves through the container. The
 * constructor takes the object from the container, then createContents builds widgets, bindings,
 * validator and listeners in a fixed order, and edits flow into that object as the user types.
 * TiposmovimentoShellValidator reads the shell's ValidationManager and enables or disables
 * button_gravar through the getters at the bottom. Saving hands the object back to the container,
 * calls insertObject and disposes the shell, while button_sair only disposes it.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell;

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
import syravio.dao.model.classes.Tiposmovimento;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.TiposmovimentoContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TiposmovimentoShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Button button_sair;
	private Button button_gravar;

	/**
	 * Holds the two text-to-bean bindings made in createBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	private final ValidationManager validationManager;

	private TiposmovimentoShellValidator validator;

	private TraverseSupport traverseSupport;

	private final TiposmovimentoContainer tableContainer;
	/**
	 * The instance the container returned when the shell was built; the bindings write into it and
	 * actionGravar passes this same reference back to the container.
	 */
	private final Tiposmovimento tipomovimento;

	/**
	 * Passed to the validator, which runs its existing-codigo check only when this is "Novo" or
	 * "Duplicar".
	 */
	private final String comando;


	public TiposmovimentoShell (Shell parent_shell,
								final TiposmovimentoContainer tableContainer,
								final String comando) {
		// SWT.PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		// These fields are set before createContents because createBindings observes tipomovimento
		// and createValidator passes comando on.
		this.tableContainer = tableContainer;
		this.comando = comando;
		this.tipomovimento = tableContainer.getTipomovimento();
		this.validationManager = new ValidationManager();
		createContents();
		// The layout is set once the children exist, and pack sizes the shell to their preferred
		// size, including the width hints of 100 and 300 on the two text fields.
		setLayout(new GridLayout());
		pack();
	}

	/**
	 * Each step needs the earlier ones: bindings need the text fields, and the validator needs the
	 * fields, the buttons and the title set here. Listeners attach to widgets that are already
	 * built. An exception stops the remaining steps and is reported through ExceptionHandler,
	 * leaving the shell partly built.
	 */
	protected void createContents() {
		try {
			setText(LabelVARS.menu_tabelas_bancos_tiposmovimento);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			createComposite();
			createButtons();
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
		// Two-column grid, so each label sits to the left of its text field on one row.
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.tiposmovimento_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.tiposmovimento_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

	}

	private void createButtons() {

		composite_botoes = new Composite(this, SWT.NONE);
		// Aligns the button row to the right-hand end of the shell.
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	@SuppressWarnings("unchecked")
	private void createBindings() {

		try {
			// SWT.Modify makes the text observables fire on every keystroke, so the bean
			// properties are updated while typing rather than on focus loss.
			IObservableValue observe_model_codigo = BeansObservables.observeValue(tipomovimento, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

			IObservableValue observe_model_descricao = BeansObservables.observeValue(tipomovimento, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);


			// bindValue with default strategies copies in both directions, so the fields open
			// showing the object's current values.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);


		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Must follow createButtons and setText, because validateToolbar toggles the buttons through
	 * the shell's getters and the validator is registered under the shell's title.
	 * processValidators is then called once, before any edit.
	 */
	public void createValidator() {

		validator = new TiposmovimentoShellValidator(comando, this);
		validator.registerValidator("tiposmovimento", "codigo", label_codigo, text_codigo, 6);
		validator.registerValidator("tiposmovimento", "descricao", label_descricao, text_descricao, 4);

		validationManager.registerValidator(this.getText(), validator);
		validationManager.processValidators();
	}

	private void addKeysListeners() {
		this.traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	private void addButtonsListeners() {

		// One listener serves both buttons: button_gravar saves, and any other source closes the
		// shell without calling the container. button_sair is the only other source registered.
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

	private void createShellListeners() {

		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
			}
			public void shellDeactivated(ShellEvent e) {
			}
			public void shellClosed(ShellEvent e) {
			}
		};

		// Clears the status bar on every disposal, whether from saving, button_sair or the
		// window's close button.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	/**
	 * Guarded by isEnabled, so it does nothing while validateToolbar has disabled button_gravar
	 * because of a validation error. The shell is disposed only after insertObject returns. If
	 * insertObject throws, the catch reports the error and the dialog stays open with the entered
	 * values.
	 */
	public void actionGravar() {
		try {
			if (button_gravar.isEnabled()) {
				tableContainer.setTipomovimento(tipomovimento);
				tableContainer.insertObject();
				this.dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public ValidationManager getValidationManager() { return validationManager; }
	public Button getButton_gravar() { return button_gravar; }
	public Button getButton_sair() { return button_sair; }
}
