/*
 * Builds a modal dialog for entering or editing a colour record with a code and a description,
 * whose two text fields are bound to the Cores object held by the table container. The constructor
 * takes that object from the container before building any widgets, so typing writes straight into
 * it. A CoresShellValidator registered with the shell's ValidationManager sets Gravar enabled or
 * disabled from the manager's error state. Gravar hands the object back to the container, inserts
 * it and closes; Sair only closes, and disposal clears the status bar and the bindings.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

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
import syravio.dao.model.classes.Cores;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresContainer;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CoresShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;
	
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	
	private Button button_sair;
	private Button button_gravar;
	
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CoresShellValidator validator;
	private TraverseSupport traverseSupport;
	
	/**
	 * Source and destination of the edited record: the constructor reads the Cores from it, and
	 * actionGravar hands it back and calls insertObject.
	 */
	private final CoresContainer tableContainer;
	private final Cores cor;
	/**
	 * Command such as Novo, Duplicar or Editar, passed to the validator, which checks the code
	 * against the database only for the first two.
	 */
	private final String comando;
	
	public CoresShell(Shell parent_shell, CoresContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent_shell, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE); 

		// These fields are assigned before createContents because the bindings observe cor and the
		// validator receives comando.
		this.tableContainer = tableContainer;
		this.cor = tableContainer.getCor();
		this.comando = comando;

		createContents(); 
		// The layout is set after the children exist, and pack then sizes the shell to their
		// preferred sizes, including the 100 and 300 pixel width hints.
		setLayout(new GridLayout());
		pack(); 
	}

	protected void createContents() {
		try {
			setText(LabelVARS.menu_tabelas_artigos_cores);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// Widgets come first because bindings and validators attach to the text fields, and
			// the validator is run at creation and touches both buttons, so createButtons must
			// precede createValidator.
			createComposite();
			createButtons();
			
			createBindings();
			
			createValidator();
			
			createShellListeners();
			addKeysListeners();
			addButtonsListeners();

		} catch (Exception e) {
			// Exceptions while building are reported rather than thrown, so the constructor still
			// lays out and packs whatever was created.
			ExceptionHandler.error(e);
		}
	}
	
	/*│──────── Contentor ────────│*/
	
	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.cores_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.cores_descricao);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	/*│──────── Botões ────────│*/
	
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
	
	/*│──────── Mapeamento ────────│*/

	@SuppressWarnings("unchecked")
	private void createBindings() {
		try {
			IObservableValue observe_model_codigo = BeansObservables.observeValue(cor, "codigo");
			// SWT.Modify makes the text observable fire on every edit, so the model property is
			// updated keystroke by keystroke rather than on focus loss.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(cor, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

			// Each binding also copies the model's current value into its field when created, so
			// an edited or duplicated record opens with its values filled in.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/*│──────── Validação ────────│*/

	public void createValidator() {
		validator = new CoresShellValidator(comando, this);

		validator.registerValidator(	
				"cores", "codigo",
				label_codigo, text_codigo, 
				6
		);
		validator.registerValidator(	
				"cores", "descricao",
				label_descricao, text_descricao, 
				4
		);   
		
		// The validator is registered under the shell title, and processValidators is called right
		// away, before any user input.
		validationManager.registerValidator(getText(), validator);
		validationManager.processValidators();
	}
	
	/*│──────── Listeners ────────│*/

	// ---> Keys
	
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}
	
	// ----> Botões
	
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Any other source, which here can only be Sair, closes without saving.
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
	
	// ---> Barra de estado
	
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {

			// Registered with empty handlers, so activation and close events do nothing here;
			// closing goes through dispose.
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e) {}
			public void shellClosed(ShellEvent e) {}

		};

		DisposeListener disposeListener = new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				// Clears any status bar message when the dialog goes away and disposes the binding
				// context, detaching the observables from the widgets and the Cores bean.
				ColibriGUI.getStatusbar().clearMessage();
				bindingContext.dispose();
			}

		};

		addShellListener(shellListener);   
		addDisposeListener(disposeListener);
	}

	/*│──────── Acções ────────│*/	

	public void actionGravar() {
		try {
			// The enabled check keeps any caller of this public method from saving while the
			// validator has disabled Gravar.
			if (button_gravar.isEnabled()) {
				// cor is the same object obtained from getCor, now carrying the bound edits;
				// setting it back makes sure the container stores this instance.
				tableContainer.setCor(cor);
				tableContainer.insertObject();
				// If insertObject throws, dispose is skipped and the dialog stays open with the
				// entered values after the error is reported.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}	
	
	/*│──────── Gets&Sets ────────│*/
	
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
