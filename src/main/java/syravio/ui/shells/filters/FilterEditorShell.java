/*
 * Modal, resizable window for editing one search filter as text. After construction,
 * createContents must run: it builds a FilterMap and FilterMapValidator for the chosen table,
 * creates the widgets, the validator and then the listeners, and runs a first updateTextEditor.
 * Each edit parses the text back into filterMap, rechecks it, restyles every line, posts the
 * validator's message to the status bar and lets FilterEditorShellValidator enable or disable the
 * save button. Saving hands codigo and the rebuilt filter to the IFilterEditor callback and closes
 * the shell; import and export move filter text through .rcpfilter files in ISO-8859-1.
 */
package syravio.ui.shells.filters;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.widgets.CustomShell;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineBackgroundEvent;
import org.eclipse.swt.custom.LineBackgroundListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterMapValidator;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.GlobalVARS;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

public class FilterEditorShell extends CustomShell {
	
// COMPONENTES GRÁFICOS ############################################################################################
	
	// Componentes do container da toolbar -------------------------------------------------------------------------------
	
	private Composite composite_toolbar;          // Container da toolbar da shell
	/**
	 * Takes all spare space in both directions, so resizing the window grows only the editor.
	 */
	private Composite composite_editor;           // Container do editor da shell

	private ToolItem button_importar;             // Botão importar filtro
	private ToolItem button_exportar;             // Botão exportar filtro
	
	// Componentes do container dos botões -------------------------------------------------------------------------------
	
	private Composite composite_botoes;           // Container dos botões da shell
	
	private Button button_sair;                   // Botão fechar shell
	private Button button_gravar;                 // Botão gravar
	
// VALIDAÇÃO #######################################################################################################	
	
	private FilterEditorShellValidator validator; // Validador 
	
	/**
	 * Parsed form of the editor text, refreshed on every update; rebuild() produces the string
	 * that is saved or exported.
	 */
	private FilterMap filterMap;                  // Filtro
	/**
	 * Its error map is keyed by editor line index, which is how updateTextEditor finds the lines
	 * to mark.
	 */
	private FilterMapValidator filterMapValidator;

// VARIÁVEIS ######################################################################################################
	
	private StyledText textEditor;                // Editor de texto
	/**
	 * Receives codigo and the rebuilt filter when the user saves.
	 */
	private IFilterEditor filterEditor;           // Interface
	
	/**
	 * Shown in the title and passed back on save; descricao is shown in the title and handed to
	 * the export call.
	 */
	private String codigo;
	private String descricao;
   
// CONSTRUTOR ########################################################################################################
	
	/**
	 * Construtor da classe
	 */
	public FilterEditorShell(Shell parent_shell) {
		// PRIMARY_MODAL blocks input to the parent shell while this one is open; RESIZE and MAX
		// let the editor area grow.
		super(parent_shell, SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.MIN | SWT.MAX | SWT.PRIMARY_MODAL);
	}
	
	/**
	 * Must run once before the shell is opened. tabela indexes both FilterVARS.TABLES and
	 * ComboVARS.pesquisas_tabela, and nothing here catches an out-of-range index.
	 */
	public void createContents(IFilterEditor filterEditor, String codigo, String descricao, int tabela, String filtro) {
		this.filterEditor = filterEditor;
		this.codigo = codigo;
		this.descricao = descricao;

		// Built before createEditor, which reads the starting text from filterMap.
		filterMap = new FilterMap(FilterVARS.TABLES[tabela], filtro);
		filterMapValidator = new FilterMapValidator(FilterVARS.TABLES[tabela], filterMap);
	
		setText(LabelVARS.pesquisas_filtro + " " + LabelVARS.operadores_de + " " + ComboVARS.pesquisas_tabela[tabela] +
				" (" + codigo + "-" + " " + descricao + ")");
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_FILTRO));
         
		// The shell's single-column GridLayout stacks children in creation order, so this order
		// fixes the layout from top to bottom.
		createToolbar();
		createEditor();
		createButtons();
		// The validator must exist before the first updateTextEditor, which ends by calling
		// validateToolbar.
		createValidator();
         
		// Listeners are added after createEditor, so its initial setText fires no modify event.
		addToolbarListeners();
		addEditorListeners();
		addButtonsListeners();
		
		setLayout(new GridLayout());
		pack();
		
		// First validation and styling pass; without it the initial text would show no error marks
		// and the save button would keep its default state.
		updateTextEditor();
	}
	
// COMPONENTES GRÁFICOS ######################################################################################
	
	private void createToolbar() {

		// Container
		composite_toolbar = new Composite(this, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		// Barra de ferramentas
		ToolBar toolbar = new ToolBar(this, SWT.NONE);
		// The toolbar is a direct child of the shell, not of composite_toolbar, so it takes its
		// own grid row.
		toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		
		// Botões
		button_importar = new ToolItem(toolbar, SWT.PUSH);
		button_importar.setToolTipText(LabelVARS.operacao_importarfiltro);
		button_importar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_IMPORTAR));

		button_exportar = new ToolItem(toolbar, SWT.PUSH);
		button_exportar.setToolTipText(LabelVARS.operacao_exportarfiltro);
		button_exportar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
	}
	
	private void createEditor() {
		
		composite_editor = new Composite(this, SWT.NONE);
		composite_editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.newGridLayout(composite_editor);
        
		textEditor = new StyledText(composite_editor, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		textEditor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Debug.info("getFilter", filterMap.getFilter());
		
		// The editor shows the editable form produced by FilterUtils, not the stored filter string
		// itself.
		textEditor.setText(FilterUtils.getEditableFilter(filterMap.getFilter()));
	}
	
	private void createButtons() {

		// Container
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.newGridLayout(composite_botoes, 2);
		
		// Botões
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
         
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	public void createValidator() {
		// "Editar" is passed unchanged to the FieldValidator base.
		validator = new FilterEditorShellValidator("Editar", this);
	}
        
/*--------------------------------------------------------------------------*\
| LISTENERS
\*--------------------------------------------------------------------------*/
	   
	/**
	 * Adiciona listeners aos botões
	 */   
	private void addButtonsListeners() {

		// Listener genérico
		SelectionListener selectionListener = new SelectionAdapter() {
			// Only the two buttons share this listener, so any source other than save is the exit
			// button and closes the shell.
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar)
					actionGravar();
				else 
					dispose();
			}
		};
		
		// Adiciona o listener genérico aos vários botões
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);		
	}
   
	/**
	 * Adiciona listeners à toolbar
	 */  
	private void addToolbarListeners() {

		// Listener genérico
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_importar)
					actionImportar();
				else if (e.getSource() == button_exportar) 
					actionExportar();
			}
		};
		
		// Adiciona o listener genérico aos vários botões
		button_importar.addSelectionListener(selectionListener);	
		button_exportar.addSelectionListener(selectionListener);	       }
   	
	private void addEditorListeners() {
		
		// One colour per shell, shared by every line and freed in the editor's dispose listener,
		// since SWT colours hold system resources until disposed.
		final Color oddLineColor = new Color(WorkbenchHelper.getDisplay(), 245, 245, 245);
         
		LineBackgroundListener backgroundListener = new LineBackgroundListener() {
			public void lineGetBackground(LineBackgroundEvent event) {
				// Shades lines with odd indexes: the line at index 3 gives 3 % 2 == 1 and is grey,
				// while index 4 keeps the default background.
				if (textEditor.getLineAtOffset(event.lineOffset) % 2 == 1)
					event.lineBackground =  oddLineColor;
			}
		};
	
		ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every keystroke or setText reparses, rechecks and restyles the whole text.
				updateTextEditor();
			}
		};
	 
		textEditor.addLineBackgroundListener(backgroundListener);
		textEditor.addModifyListener(modifyListener);
		textEditor.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				oddLineColor.dispose();
			}
		});
	}
   
// ACÇÕES ##########################################################################################
   
	/**
	 * Acção: importar ficheiro de filtro
	 */
	private void actionImportar() {
		try {
			String filter = new FileImport("*.rcpfilter").readText(this, "ISO-8859-1");
			
			// An empty string from the import leaves the editor as it is.
			if (filter.length() > 0) {
				Debug.info("### IMPORTADO ###", "\n" + filter);
				
				filter = FilterUtils.getEditableFilter(filter);
				
				Debug.info("### EDITAVEL ###", "\n" + filter);
				
				// setText fires the modify listener, so imported text is validated and styled at
				// once.
				textEditor.setText(filter);
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
		   
	/**
	 * Acção: exportar ficheiro de filtro
	 */
	private void actionExportar() {
		try {
			// Exports the filter as last parsed from the editor by updateTextEditor; an empty
			// rebuild skips the export.
			String filter = filterMap.rebuild();
			
			if (filter.length() > 0) {
				Debug.info("filter ### EXPORTADO ###", filter);
				
				new FileExport("*.rcpfilter").writeText(this, filter, descricao, "rcpfilter", 
						                                "ISO-8859-1");
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}		
	}
	
	/**
	 * Acção: validar filtro
	 */
	private void actionValidar() {
		try {
			updateTextEditor();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}		
	}
	
	/**
	 * Acção: gravar filtro
	 */
	public void actionGravar(){
		try {
			// Validates the current text first so the save button's state matches it; while errors
			// remain the button is disabled and nothing is saved.
			actionValidar();
			
			if (button_gravar.isEnabled()) {
				filterEditor.saveFilter(codigo, filterMap.rebuild());
				// The shell closes only after the callback returns without throwing.
				dispose();
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}		
	}
   
// METODOS ###################################################################################################

	/**
	 * Formata as linhas do editor conforme os erros do filtro
	 */
	private void updateTextEditor() {
		try {
			// Parses the current text into filterMap before checking it, so errors refer to what
			// is on screen.
			filterMap.setFilter(textEditor.getText());
			
			filterMapValidator.checkErrors();
			
			// Offset in the text where line i starts.
			int charCount = 0;
			
			for (int i = 0; i < textEditor.getLineCount(); i++) {
				StyleRange styleRange = new StyleRange();
				String line = textEditor.getLine(i);
				
				// Invalid lines are bold in the invalid colour; every other line is reset to
				// normal style, which clears marks left by earlier passes.
				if (filterMapValidator.getErrorMap().containsKey(i)) {
					Debug.info("### INVALID LINE ###", i);
					
					styleRange.start = charCount;
					styleRange.length = line.length();
					styleRange.fontStyle = SWT.BOLD;
					styleRange.foreground = WorkbenchVARS.COLOR_INVALID;
					textEditor.setStyleRange(styleRange);
				}
				else {
					styleRange.start = charCount;
					styleRange.length = line.length();
					styleRange.fontStyle = SWT.NONE;
					styleRange.foreground = WorkbenchVARS.COLOR_DEFAULT;
					textEditor.setStyleRange(styleRange);
				}
							
				charCount += line.length() + GlobalVARS.SYSTEM_LINE_SEP.length();
			}
			
			// Mostra a mensagem de erro que corresponde ao conteúdo do editor
			ColibriGUI.getStatusbar().postError(filterMapValidator.toString());
			
			// Valida o filtro para activar ou desactivar os botões da toolbar
			validator.validateToolbar();
		}		
		catch(Exception e) {
			// An exception anywhere in the pass is reported and the rest of the pass is skipped.
			ExceptionHandler.error(e);
		}		
	}
		
// GET/SET ########################################################################################

	public FilterMapValidator getFilterMapValidator() {
		// Read by FilterEditorShellValidator to decide whether save is enabled.
		return filterMapValidator;
	}
	
	public ToolItem getButton_importar() {
		return button_importar;
	}
	
	public ToolItem getButton_exportar() {
		return button_exportar;
	}
	
	/**
	 * Name kept as it stands; FilterEditorShellValidator calls it.
	 */
	public Button getButton_gravarar() {
		return button_gravar;
	}
}
