/*
 * Modal dialog for editing one seller record: it takes the Vendedores bean from the container,
 * builds text fields for code and name and a read-only state combo, and binds each one two-way to
 * the bean's "codigo", "nome" and "estado" properties. A field validator tied to the shell's
 * ValidationManager decides, through the public button getters, whether Gravar is enabled. Saving
 * hands the edited bean back to the container, calls insertObject and disposes the shell.
 * Disposing by any route clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores.shell;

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
import syravio.dao.model.classes.Vendedores;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.VendedoresContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class VendedoresShell extends CustomShell {
	
	// Composites
	private Composite composite_container;
	private Composite composite_botoes;
	// Labels e textos
	private Text text_codigo;
	private Label label_codigo;
	private Text text_nome;
	private Label label_nome;
	private Label label_estado;
	// Combo's
	private Combo combo_estado;
	private ComboViewer comboviewer_estado;
	// Buttons
	private Button button_sair;
	private Button button_gravar;
	// SWT Databindings
	private final DataBindingContext bindingContext = new DataBindingContext();
	// Validators
	private final ValidationManager validationManager = new ValidationManager();
	// Field validator
	private VendedoresShellValidator validator;
	// Utils
	private TraverseSupport traverseSupport;
	// Table data
	private final VendedoresContainer tableContainer;
	/**
	 * This is the object the container returned, and the bindings write user edits straight into
	 * it, so the container sees the changes even before Gravar is pressed.
	 */
	private final Vendedores vendedor;
	/**
	 * Passed to the validator, where the values "Novo" and "Duplicar" turn on the duplicate-code
	 * check.
	 */
	private final String comando;
	
	// Construtor
	public VendedoresShell(final Shell parent_shell, final VendedoresContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		// Referenciando
		this.tableContainer = tableContainer;
		// The bean is read once here, and createBindings observes it, so the container must
		// already hold a seller when the shell is built.
		this.vendedor = tableContainer.getVendedor();
		this.comando = comando;
		// Cria conteúdo
		createContents();
		// Atualiza tamanho
		setLayout(new GridLayout());
		// The layout is set after the children exist, and pack sizes the shell to their preferred
		// sizes, including the width hints of 100 and 300.
		pack();
	}
	
	/** 
	 * Cria o corpo da shell
	 */
	protected void createContents() {
		// Any exception during construction goes to ExceptionHandler and is not rethrown, so the
		// constructor still reaches setLayout and pack.
		try {
			// Shell propriedades
			setText(LabelVARS.menu_tabelas_entidades_vendedores);
			// The title must be set before createValidator runs, because the validator is
			// registered in the ValidationManager under getText().
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			// Layout principal
			createComposite();
			// The widgets must exist before the bindings, validators and listeners below refer to
			// them.
			createButtons();
			// Bindings
			createBindings();
			// Validators
			createValidator();
			// Adiciona listeners
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void createComposite() {
		// Container
		composite_container = new Composite(this, SWT.NONE);
		// A two-column grid, so each label fills column one and its control sits beside it in
		// column two.
		SWTFactory.newGridLayout(composite_container, 2);
		
		// Labels - codigo
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.vendedores_codigo);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// Labels - nome
		label_nome = new Label(composite_container, SWT.NONE);
		label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.vendedores_nome);
		text_nome = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nome.widthHint = 300;
		text_nome.setLayoutData(gd_text_nome);

		// Labels - estado
		label_estado = new Label(composite_container, SWT.NONE);
		label_estado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_estado.setText(LabelVARS.vendedores_estado);
		combo_estado = new Combo(composite_container, SWT.READ_ONLY);
		// The same array is given to both converters in createBindings, so the combo items and the
		// integer "estado" value are translated against one list.
		combo_estado.setItems(ComboVARS.vendedores_estado);
		combo_estado.setVisibleItemCount(20);
		comboviewer_estado = SWTFactory.newComboViewer(combo_estado);
	}
	
	private void createButtons() {
		// Container
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		// "Gravar"
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		// "Sair"
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void createBindings() {
		try {
			// Coleções necessárias
			final IObservableValue observe_model_codigo = BeansObservables.observeValue(vendedor, "codigo");
			final ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			final IObservableValue observe_model_nome = BeansObservables.observeValue(vendedor, "nome");
			final ISWTObservableValue observe_text_nome = SWTObservables.observeText(text_nome, SWT.Modify);
			// Only this observable names the realm explicitly; the other two rely on the default
			// realm implicitly.
			final IObservableValue observe_model_estado = BeansObservables.observeValue(Realm.getDefault(), vendedor, "estado");
			// The viewer's single selection is observed rather than the combo text, so the value
			// passed to the converter is the selected element.
			final IViewerObservableValue observe_combo_estado = ViewersObservables.observeSingleSelection(comboviewer_estado);
			
			// Conversores
			final UpdateValueStrategy conversor_estado_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.vendedores_estado));
			final UpdateValueStrategy conversor_estado_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.vendedores_estado));
			
			// Binding
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_nome, observe_model_nome);
			// ComboToInteger is the target-to-model strategy (combo to bean), and IntegerToCombo
			// is the model-to-target strategy that sets the initial selection from the bean.
			bindingContext.bindValue(observe_combo_estado, observe_model_estado, conversor_estado_combo_int, conversor_estado_int_combo);
		} catch (final RuntimeException e) {
			ExceptionHandler.error(e);
		}
	}

	public void createValidator() {
		// Cria objeto validador
		validator = new VendedoresShellValidator(comando, this);
		// Insere validadores
		validator.registerValidator("vendedores", "codigo", label_codigo, text_codigo, 18);
		validator.registerValidator("vendedores", "nome", label_nome, text_nome, 4);
		// The three registrations use the property names the validator later reads back with
		// getProperty, such as "codigo" in validateInput.
		validator.registerValidator("vendedores", "estado", label_estado, combo_estado, 0);
		// Adiciona no validationManager
		validationManager.registerValidator(getText(), validator);
		// Inicia validação
		validationManager.processValidators();
	}
	
	/**
	 * Adds the shared traversal handling from TraverseSupport to each input control, in the order
	 * code, name, state.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_nome);
		traverseSupport.addTraverseSupport(combo_estado);
	}
	
	private void addButtonsListeners() {
		// Listener básico que grava ou fecha janela
		final SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// "Gravar"
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		
		// Adiciona no widgets do painel
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	private void createShellListeners() {
		// Listener da shell
		final ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(final ShellEvent e) {
			}	
			public void shellDeactivated(final ShellEvent e) {
			}
			public void shellClosed(final ShellEvent e) {
			}			
		};
		
		// Listener
		final DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				// This runs on every disposal, whether by Sair, by a successful Gravar or by
				// closing the window.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		
		// Adiciona listeners
		addShellListener(shellListener);
		addDisposeListener(disposeListener);
	}
	
	/**
	 * The method is public, so the enabled check below lets the validator's disabling of Gravar
	 * also block calls that do not come from the button.
	 */
	public void actionGravar() {
		try {
			// Verifica se o botao esta ativado
			if (button_gravar.isEnabled()) {
				// Grava objeto
				tableContainer.setVendedor(vendedor);
				// The same bean is passed back, and insertObject persists it; if this throws,
				// dispose is skipped and the dialog stays open with the user's input.
				tableContainer.insertObject();
				// Fecha janela
				dispose();
			}
		} catch (final Exception e) {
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
