/*
 * Opens a modal shell where the code and description of a Grupos record are typed in and then
 * saved through the owning GruposContainer. Both text fields are bound two-way to the bean
 * properties of the object taken from the container, so typing writes straight into that object. A
 * GruposShellValidator is registered with the ValidationManager, and its validateToolbar turns
 * Gravar off while errors exist. Gravar hands the object back to the container to be stored, then
 * closes the shell. Build order matters: the widgets and buttons must exist before the bindings
 * and the validator are set up.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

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
import syravio.dao.model.classes.Grupos;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * <p>
 * GruposShell is the class that allows to create or change registers of {@link Grupos}.
 */
public class GruposShell extends CustomShell {

	// Component widgets
	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;

	private Button button_sair;
	private Button button_gravar;

	// Controlling references
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Built from comando; GruposShellValidator runs its existing-code check only when comando is
	 * "Novo" or "Duplicar".
	 */
	private GruposShellValidator validator;
	private TraverseSupport traverseSupport;

	// Local references
	private final GruposContainer tableContainer;
	/**
	 * The same object the container holds, and the bindings edit it in place. Leaving with Sair
	 * stores nothing, but the typed values are already in this object.
	 */
	private final Grupos grupo;

	private final String comando;

	public GruposShell(Shell parent_shell, GruposContainer tableContainer, String comando) {
		super(parent_shell, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

		// local instances
		this.tableContainer = tableContainer;
		this.grupo = tableContainer.getGrupo();
		this.comando = comando;

		// createContents adds the child composites first. The layout is set afterwards, and pack
		// sizes the shell from their preferred sizes, including the 100 and 300 pixel width hints
		// of the text fields.
		createContents();

		this.setLayout(new GridLayout());
		this.pack();
	}

	/**
	 * Create the contents.
	 */
	protected void createContents() {
		// A RuntimeException at any step is reported and the later steps are skipped. The
		// constructor still lays out and packs whatever was built.
		try {
			// self
			this.setText(LabelVARS.menu_tabelas_artigos_grupos);
			this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

			createComposite();
			createButtons();

			// Bindings come before the validator, so by the time validation runs the fields
			// already show the model's values.
			createBindings();
			// createButtons has run earlier on purpose: the validator's validateToolbar sets
			// button_gravar and button_sair, so both must already exist.
			createValidator();

			createShellListeners();

			addKeysListeners();
			addButtonsListeners();
		} catch (RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		// container
		composite_container = new Composite(GruposShell.this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);

		// codigo
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.grupos_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		// descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.grupos_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}

	private void createButtons() {
		// buttons
		composite_botoes = new Composite(GruposShell.this, SWT.NONE);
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
			// observables for model and widgets
			IObservableValue observe_model_codigo = BeansObservables.observeValue(grupo, "codigo");
			// Observing SWT.Modify changes the model property on every keystroke, not only when
			// focus leaves the field.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

			IObservableValue observe_model_descricao = BeansObservables.observeValue(grupo, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			// target <--> model
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void createValidator() {
		validator = new GruposShellValidator(comando, this);
		// Each field is registered under the "grupos" table with its label and text widget.
		// GruposShellValidator later reads the code field back through getProperty("codigo").
		validator.registerValidator("grupos", "codigo", label_codigo, text_codigo, 6);
		validator.registerValidator("grupos", "descricao", label_descricao, text_descricao, 4);

		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// This listener is added only to Gravar and Sair, so any other source is Sair,
				// which closes the shell without storing.
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					GruposShell.this.dispose();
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

		DisposeListener disposeListener = new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				// Clears the status bar whenever the shell goes away, whether through Gravar, Sair
				// or the close box.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}

	public void actionGravar() {
		try {
			// Checked here too because actionGravar is public. While validation errors keep the
			// button disabled, a call does nothing.
			if (button_gravar.isEnabled()) {
				tableContainer.setGrupo(grupo);
				// If storing throws, the error is reported below and dispose is skipped. The shell
				// then stays open with the typed values for another try.
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Objects getters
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
