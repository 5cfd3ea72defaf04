/*
 * Builds a primary-modal dialog for editing the Isencoesiva object held by the
 * IsencoesivaContainer passed in, binding its codigo, descricao and artigolegal properties to
 * three text fields. The constructor's order matters: widgets first, then the bindings and
 * validator that refer to them, then listeners. The validator, registered with this shell's
 * ValidationManager, enables or disables the save button. actionGravar hands the edited object
 * back to the container and inserts it only while that button is enabled. The comando string is
 * passed to the validator, which checks for a duplicate codigo only in "Novo" and "Duplicar" mode.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell;

import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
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
import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

//=============================================================================
public class IsencoesivaShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_artigolegal;
	private Label label_artigolegal;

	private Button button_sair;
	private Button button_gravar;

	@SuppressWarnings("unused")
	private FormattedText format_taxa;

	/**
	 * Holds the three text-to-bean bindings made in createBindings; they stay active for the life
	 * of this shell.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	/**
	 * One manager per shell; the validator reaches it through getValidationManager and asks it
	 * whether any error is present before enabling the save button.
	 */
	private final ValidationManager validationManager = new ValidationManager();

	private IsencoesivaShellValidator validator;

	private TraverseSupport traverseSupport;

	/**
	 * Source of the object being edited, and the target that stores it when the user saves.
	 */
	private final IsencoesivaContainer tableContainer;
	/**
	 * Read once from the container; the bindings write straight into this instance, and
	 * actionGravar gives the same instance back to the container.
	 */
	private final Isencoesiva isencaoiva;

	/**
	 * Mode string forwarded to the validator; only the literal values "Novo" and "Duplicar"
	 * trigger the existing-code check.
	 */
	private final String comando;

	// --------------------------------------------------------------------------
	public IsencoesivaShell(Shell parent_shell, IsencoesivaContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open; CLOSE and
		// TITLE give a title bar with a close box.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);

		this.tableContainer = tableContainer;
		// The container must already hold the object to edit before this dialog is constructed.
		this.isencaoiva = tableContainer.getIsencaoiva();
		this.comando = comando;

		// createContents runs before setLayout and pack, so pack sizes the shell from the widgets
		// it created.
		createContents();
		setLayout(new GridLayout());
		pack();
	}

	/**
	 * createComposite and createButtons must precede createBindings and createValidator, which use
	 * the text fields, labels and buttons. Any exception is passed to ExceptionHandler and
	 * construction continues with whatever was built.
	 */
	protected void createContents() {
		try {
			// The title must be set before createValidator, which uses getText() as the key when
			// registering with the validation manager.
			setText(LabelVARS.menu_tabelas_artigos_isencoesiva);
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
		// Two columns, so each label and its text field form one row: code, description, legal
		// article.
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.isencoesiva_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		final GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Widths are pixel hints: 100 for the code field and 300 for the two longer text fields.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.isencoesiva_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		final GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		label_artigolegal = new Label(composite_container, SWT.NONE);
		label_artigolegal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_artigolegal.setText(LabelVARS.isencoesiva_artigolegal);

		text_artigolegal = new Text(composite_container, SWT.BORDER);
		final GridData gd_text_artigolegal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_artigolegal.widthHint = 300;
		text_artigolegal.setLayoutData(gd_text_artigolegal);
	}

	// --------------------------------------------------------------------------
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned, so the save and exit buttons sit at the right edge below the fields.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);

	}

	// --------------------------------------------------------------------------
	private void createBindings() {
		try {
			// The property names must match bean properties of Isencoesiva; SWT.Modify makes each
			// text observable fire on every keystroke, so the model changes as the user types.
			final IObservableValue observe_model_codigo = BeansObservables.observeValue(isencaoiva, "codigo");
			final ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			final IObservableValue observe_model_descricao = BeansObservables.observeValue(isencaoiva, "descricao");
			final ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			final IObservableValue observe_model_artigolegal = BeansObservables.observeValue(isencaoiva, "artigolegal");
			final ISWTObservableValue observe_text_artigolegal = SWTObservables
					.observeText(text_artigolegal, SWT.Modify);

			// bindValue takes the target (widget) first and the model second; with the default
			// strategies the fields are first filled from the model, then each edit is pushed back
			// to the bean.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			bindingContext.bindValue(observe_text_artigolegal, observe_model_artigolegal);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// --------------------------------------------------------------------------
	public void createValidator() {
		// The validator receives this shell so validateToolbar can reach the validation manager
		// and both buttons.
		validator = new IsencoesivaShellValidator(comando, this);
		// Each label/text pair is registered under the "isencoesiva" table and a property name;
		// the validator later reads these fields back with getProperty using the same names.
		validator.registerValidator("isencoesiva", "codigo", label_codigo, text_codigo, 2);
		validator.registerValidator("isencoesiva", "descricao", label_descricao, text_descricao,
				4);
		validator.registerValidator("isencoesiva", "artigolegal", label_artigolegal, text_artigolegal,
				0);
		// Registered under the shell title set in createContents.
		validationManager.registerValidator(getText(), validator);

		// Called only after all three fields and the manager registration are in place, so it
		// works on the complete validator.
		validationManager.processValidators();
	}

	// --------------------------------------------------------------------------
	private void addKeysListeners() {
		// The fields are registered in the same top-to-bottom order as they appear on screen.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_artigolegal);
	}

	// --------------------------------------------------------------------------
	private void addButtonsListeners() {
		// One listener serves both buttons. Any source other than button_gravar, which here is
		// button_sair, closes the dialog without saving. Edits already written into isencaoiva by
		// the bindings are not undone on that path.
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	// --------------------------------------------------------------------------
	private void createShellListeners() {
		final ShellAdapter shellListener = new ShellAdapter() {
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

		// Runs on every way out (save, exit button or close box) and clears any message left in
		// the workbench status bar.
		final DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	// --------------------------------------------------------------------------
	public void actionGravar() {
		try {
			// The enabled check blocks saving when the validator has disabled the button, even if
			// this public method is called directly.
			if (button_gravar.isEnabled()) {
				tableContainer.setIsencaoiva(isencaoiva);
				// If insertObject throws, dispose is skipped: the error is reported and the dialog
				// stays open with the user's input.
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// --------------------------------------------------------------------------
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	// --------------------------------------------------------------------------
	public Button getButton_gravar() {
		return button_gravar;
	}

	// --------------------------------------------------------------------------
	public Button getButton_sair() {
		return button_sair;
	}

}
//=============================================================================
