package syravio.ui.shells.ivas;

import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.viewers.ComboViewer;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.shells.ivas.actions.IvasJobAlterar;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Editor da tabela de codigosiva
 */
public class IvasConversorShell extends CustomShell implements IJobSupport {
	
	// Variáveis ############################################################################
	
	// Componentes do formulário
	private Composite composite_container;           // Container  principal;

	// Componentes do container de botões
	
	private Composite composite_botoes;              // Container dos botões da shell    
	
	private Text text_codigo;                        // Codigo
	private Label label_codigo;  
	
	private Label label_codigoiva;                   // Codigoivas
	private Combo  combo_codigoiva; 	             
	private ComboViewer comboViewer_codigoiva;       
	
	private Button button_sair;                      // Botão fechar shell
	private Button button_executar;                  // Botão Executar

	private FormattedText format_taxa;               // Taxa para as formatadas

	// Validadores e listeners
	
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager  validationManager = new ValidationManager();
	private IvasConversorShellValidator     validator;                   // Validador da shell
	private TraverseSupport          traverseSupport;         // Classe para o listener dos keys
	
	// Jobs paralelos
	private boolean jobRunning = false;

	// Variáveis ###############################################################################
	
	final private String codigo; // Referencia à tabela Codigosivas

	
	// Construtor ###################################################################################

	public IvasConversorShell(Shell parent_shell, String codigo) {
		// Modal to the parent and not resizable. codigo is the code being converted and is
		// prefilled in the text field.
		super(parent_shell, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		
		this.codigo = codigo;
		
		// Inicializa os combos
		ComboManager.update("codigosiva");
		
		// Cria contents, layout
		createContents();

		setLayout(new GridLayout());
		pack();
	}
	
	/**
	 * The combo binding is released before the widgets are destroyed. This runs from Sair and
	 * after Executar.
	 */
	public void dispose() {
		// Elimina o binding dos combos
		disposeCombos();
		
		super.dispose();
	}

	/*--------------------------------------------------------------------------*\
	| CRIACAO DE COMPONENTES
	\*--------------------------------------------------------------------------*/
		
	/**
	 * Cria todos os componentes
	 */
	protected void createContents() {
		// Construction errors are reported and swallowed, so the shell can be left partly built.
		// The constructor still lays it out and packs it.
		try {
			setText(LabelVARS.menu_tabelas_artigos_codigosiva);
			setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ALTERAR));
			
			// Cria os controlos
			createComposite();
			// Must follow createComposite, which creates the viewer, and precede createValidator,
			// because validation reads the combo selection.
			registerCombos();
			createButtons();
	
			// Cria os validadores
			createValidator();
			createShellListeners();

			// Adiciona listeners
			addKeysListeners();
			addButtonsListeners();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Cria o container dos dados do formulário
	 */
	private void createComposite() {
		
		// Container
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.newGridLayout(composite_container, 2);

		// ---------- codigo ----------

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.codigosiva_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		// SWT's Text.setText rejects null, so codigo must not be null.
		text_codigo.setText(codigo);

		// ----- codigoIvas -----
		
		label_codigoiva = new Label(composite_container, SWT.NONE);
		label_codigoiva.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigoiva.setText(LabelVARS.codigosiva_taxa);

		combo_codigoiva = new Combo(composite_container, SWT.BORDER);
		combo_codigoiva.setVisibleItemCount(20);

		comboViewer_codigoiva = new ComboViewer(combo_codigoiva);
	}

	/**
	 * Cria o container dos botões do formulário
	 */
	private void createButtons() {
		
		// Container
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		// Botão: Executar
		button_executar = new Button(composite_botoes, SWT.NONE);
		button_executar.setLayoutData(new GridData(80, 30));
		button_executar.setText(LabelVARS.botao_executar);
		
		// Botão: Sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Cria os binds entre com os controlos e a tabela codigosiva
	 */
	private void registerCombos() {
		// Select the first item only after registration has filled the viewer. With an empty list,
		// select(0) is ignored and no item is selected.
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		// Selecciona a primeira linha
		combo_codigoiva.select(0);
	}
	
	/**
	 * Apaga os binds entre com os controlos e a tabela codigosiva
	 */
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_codigoiva);
	}

	/**
	 * Cria e configura o validador dos componentes
	 */
	public void createValidator() {
		// Cria o validador
		validator = new IvasConversorShellValidator("Editar", this);
		
		// Regista os elementos com validação
		validator.registerValidator("codigosiva", "codigo",               label_codigo,      text_codigo, 2);
		// The combo is registered as property "codigo2" so IvasConversorShellValidator can compare
		// it with "codigo".
		validator.registerValidator("codigosiva", "codigo", "codigo2",    label_codigoiva,   combo_codigoiva,  4);

		// Registered under the shell title, so setText in createContents must have run before
		// this.
		validationManager.registerValidator(getText(), validator);

		// Valida os itens
		validationManager.processValidators();
	}
	
	/**
	 * Adiciona as keys para resolver problema do Tab
	 */   	
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(combo_codigoiva);
	}
	
	/**
	 * Adiciona listeners aos botões
	 */   
	private void addButtonsListeners() {
		// Listener genérico
		SelectionListener selectionListener = new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_executar) 
					actionExecutar();
				else 
					dispose();					
			}
		};

		// Adiciona o listener genérico aos vários botões
		button_executar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
   
	/**
	 * Adiciona listeners à shell
	 */  
	private void createShellListeners() {
		ShellAdapter shellListener = new ShellAdapter() {
			public void shellActivated(ShellEvent e) {}
			public void shellDeactivated(ShellEvent e) {}
			public void shellClosed(ShellEvent e) {}
		};

		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
		    	// Clears status bar messages left by validation once the shell is gone.
		    	ColibriGUI.getStatusbar().clearMessage();
			}
		};

		addShellListener(shellListener);
		addDisposeListener(disposeListener);		
	}
   
	/*--------------------------------------------------------------------------*\
	| Acções
	\*--------------------------------------------------------------------------*/
   
	/**
	 * Acção: executar a alteração do código de iva
	 */
	public void actionExecutar() {
		try {
			if (button_executar.isEnabled()) {
				// The selected Codigosiva is read before dispose(), which unbinds the combo.
				// Nothing happens while validation keeps Executar disabled.
				new IvasJobAlterar(this, text_codigo.getText(), (Codigosiva)comboViewer_codigoiva.getElementAt(combo_codigoiva.getSelectionIndex()));
				dispose();
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}    	
	} 

	/*--------------------------------------------------------------------------*\
	| Jobs
	\*--------------------------------------------------------------------------*/
       
	public boolean isJobRunning() {
		return jobRunning;
	}

	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
	}
   
	/*--------------------------------------------------------------------------*\
	| GET/SET
	\*--------------------------------------------------------------------------*/ 

	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public ComboViewer getComboViewer_codigoiva() {
		return comboViewer_codigoiva;
	}
	
	public Button getButton_executar() {
		return button_executar;
	}
	
	public Button getButton_sair() {
		return button_sair;
	}

}
