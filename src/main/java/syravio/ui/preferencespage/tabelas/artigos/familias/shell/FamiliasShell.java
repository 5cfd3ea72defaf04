/*
 * A modal dialog for editing one Familias record held by a FamiliasContainer. The constructor
 * takes the container's current object, builds two labelled text fields and a save/exit button
 * row, and binds each field to a bean property so every edit is written into that object. A
 * FamiliasShellValidator, registered with the shell's ValidationManager, decides whether the save
 * button is enabled. Saving passes the same object back to the container, asks it to insert, and
 * then closes the dialog. Exiting only disposes the shell, and any disposal clears the status bar
 * message.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias.shell;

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
import syravio.dao.model.classes.Familias;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class FamiliasShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;

	private Text text_descricao;
	private Label label_descricao;

	private Button button_sair;
	private Button button_gravar;

	/**
	 * Holds the two field bindings; it lives as long as the shell.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Built in createValidator with this shell, so it can read validationManager and toggle the
	 * buttons through the getters below.
	 */
	private FamiliasShellValidator validator;

	private TraverseSupport traverseSupport;

	private final FamiliasContainer tableContainer;
	/**
	 * The object the bindings write into; actionGravar hands this same reference back to the
	 * container.
	 */
	private final Familias familia;

	/**
	 * Passed to the validator, whose duplicate-code check runs only when this is "Novo" or
	 * "Duplicar".
	 */
	private final String comando;

	/**
	 * createContents runs before the layout is set and before pack, so pack sizes the shell to the
	 * widgets that already exist.
	 */
	public FamiliasShell(final Shell parent_shell, FamiliasContainer tableContainer, String comando) {
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.familia = tableContainer.getFamilia();
		this.comando = comando;

		createContents();
		setLayout(new GridLayout());
		pack();
	}

	/**
	 * The order matters: bindings need the text widgets and familia, the validator needs the
	 * labels, texts and buttons, and getText() must already hold the title set here because the
	 * validator is registered under it. An exception stops the remaining steps and is only
	 * reported through ExceptionHandler.
	 */
	protected void createContents() {

		try {

			setText(LabelVARS.menu_tabelas_artigos_familias);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			createComposite();
			createButtons();

			createBindings();
			createValidator();
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Two-column grid, one row per field: a right-aligned label in column one and a text in column
	 * two. The widths are 100 for the code and 300 for the description.
	 */
	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.familias_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.familias_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		// Aligning with SWT.END pushes the button row to the right edge under the fields.
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		// The save label is element 1 of botao_gravar, not the whole array.
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Observing text on SWT.Modify updates the model on every keystroke, not only when focus
	 * leaves. "codigo" and "descricao" are JavaBeans property names and must match accessors on
	 * Familias.
	 */
	private void createBindings() {
		try {
			// Observables
			IObservableValue observe_model_codigo = BeansObservables.observeValue(familia, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(familia, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			// Bind
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * processValidators runs the registered validators once, straight away, so the button states
	 * are set before the user types anything.
	 */
	public void createValidator() {
		validator = new FamiliasShellValidator(comando, this);
		validator.registerValidator("familias", "codigo", label_codigo, text_codigo, 6);
		validator.registerValidator("familias", "descricao", label_descricao, text_descricao, 4);
		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	/**
	 * One listener serves both buttons. Any source other than button_gravar is treated as exit,
	 * which disposes the shell without storing.
	 */
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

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

	private void createShellListeners() {

		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {
			}

			public void shellDeactivated(ShellEvent e) {
			}

			public void shellClosed(ShellEvent e) {
			}
		};

		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Runs on every disposal, whether from save, exit or the title-bar close.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	/**
	 * The isEnabled check makes a call do nothing while validation has disabled saving. dispose
	 * runs only if insertObject returns normally. When it throws, the error is reported and the
	 * dialog stays open with the user's edits.
	 */
	public void actionGravar() {
		try {
			if (button_gravar.isEnabled()) {
				tableContainer.setFamilia(familia);
				tableContainer.insertObject();
				this.dispose();

			}
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Used by FamiliasShellValidator to ask whether any registered field is in error.
	 */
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
