/*
 * Builds the preference page that lists movement types and lets the user add, remove, duplicate
 * and refresh them. createContents lays out an upper toolbar, the table and a lower search bar. It
 * then wires a TiposmovimentoContainer to the table and a TiposmovimentoValidator that enables the
 * toolbar buttons. Button clicks go through one shared listener to the action methods, which
 * re-check the button's enabled state and then delegate to the container. The validator reads the
 * container and buttons back through the public getters.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Página de preferências relativa aos tipos de movimento.
 *
 */
public class TiposmovimentoPreference extends PreferencePage implements IChangeablePreferencePage{
	
	//COMPOSITES
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	//TABELA
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	
	//TOOLITEMS
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	
	//BOTTOM TOOLBAR
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	
	//VARIAVEIS NECESSARIAS
	private TiposmovimentoContainer tableContainer;
	private TiposmovimentoValidator preferenceValidator;
	
	//REFERENCIA A JANELA PAI
	private Shell parent_shell;
	
	/**
	 * Constructor.
	 */
	public TiposmovimentoPreference(String id) {
		super(id);
		// JFace shows no Restore Defaults or Apply buttons for this page; records are stored
		// through the container's own actions instead.
		super.noDefaultAndApplyButton();
	}
	
	/**
	 * Create contents of the preference page.
	 * @param parent
	 */
	@Override
	public Control createContents(Composite parent) {
		try {
			//GET REFERENCE TO PARENT
			this.parent_shell=parent.getShell();								
					
			//CREATE PAGE
			this.setTitle(LabelVARS.menu_tabelas_bancos_tiposmovimento);
			// Order matters: the composite must exist before the toolbars and table are added to
			// it, and they appear top to bottom in this order in its one-column grid.
			this.createComposite(parent);
			this.createUpperToolbar();
			this.createTable();
			this.createLowerToolbar();
			// Needs the table viewer, the layout and the search widgets created above, since the
			// container is built on them and initPesquisa receives the combo, text and button.
			this.createContainer();
			// Must follow createContainer: the validator's constructor reads the container's
			// viewer to listen for selection changes, and validateToolbar queries the container.
			this.createValidator();
			
			//ADD LISTENERS
			this.addToolbarListeners();
		}catch(Exception e){
			ExceptionHandler.error(e);				
		}
		return composite_container;
	}	
	
	/**
	 * Cria o composite desta classe e define o layout.
	 */
	private void createComposite(Composite composite) {
		composite_container=new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout(1, false));
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	}
	
	/**
	 * Cria a tabela que irá ser visualizada
	 */
	private void createTable(){
		composite_tabela= new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela=new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		// A width hint of 0 stops the table's own preferred width from widening the page; the grab
		// flags still let it fill the space the page gets.
		gd_composite_tabela.widthHint=0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout(SWT.HORIZONTAL));
		tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		// No viewer sorting, so rows appear in the order the container supplies them.
		tableViewer.setComparator(null); 
		tableLayout=new TableLayout(tableViewer.getTable(),"tiposmovimento",0);
		// Columns come from the stored layout for this table, and the label provider later maps
		// column indexes back to this layout's array.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.tiposmovimento));
	}
	
	/**
	 * Cria o container com todas as funcionalidades associadas aos seus métodos
	 */
	private void createContainer()
	{
		tableContainer=new TiposmovimentoContainer(parent_shell,tableViewer,new TiposmovimentoLabelProvider(tableLayout),tableLayout);
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	/**
	 * Cria os botões do toolbar em si.
	 */
	private void createUpperToolbar(){
		composite_toolbar=new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,true,false,1,1));
		composite_toolbar.setLayout(new RowLayout());
		ToolBar toolbar=new ToolBar(composite_toolbar,SWT.NONE);
		//BOTOES
		button_novo = new ToolItem(toolbar, SWT.PUSH); 
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover = new ToolItem(toolbar, SWT.PUSH); 
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));		
	}		
	
	/**
	 * Cria os botões do toolbar em si.
	 */
	private void createLowerToolbar(){
		composite_toolbar=new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,true,false,1,1));
		composite_toolbar.setLayout(new RowLayout());
		//COMBO DE PESQUISA
		combo_pesquisar=new Combo(composite_toolbar,SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		//TEXT DE PESQUISA
		text_pesquisar=new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar=new RowData();
		// Fixed width of 100 pixels for the search text inside the row layout.
		rd_text_pesquisar.width=100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		//BOTOES
		button_pesquisar = new Button(composite_toolbar, SWT.NONE); 
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	/**
	 * Cria o validador do toolbar
	 */
	public void createValidator(){
		try {
			preferenceValidator=new TiposmovimentoValidator(this);
			// Sets the initial button state right away, before any selection has happened; later
			// changes come from the validator's selection listener.
			preferenceValidator.validateToolbar();
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Adiciona os listeners aos botões do toolbar.
	 */
	private void addToolbarListeners(){
		//NOVO, REMOVER, DUPLICAR, ACTUALIZAR
		SelectionListener	selectionListener = new SelectionAdapter(){		
			@Override
			public void widgetSelected(SelectionEvent e) {
				// One listener serves all four buttons and dispatches by comparing the event
				// source with each field. The search button is not registered here; it is handed
				// to the container in createContainer.
				if(e.getSource()==button_novo)
					actionNovo();
				else if(e.getSource()==button_remover)
					actionRemover();
				else if(e.getSource()==button_duplicar)
					actionDuplicar();
				else if(e.getSource()==button_actualizar)
					actionActualizar();				
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);		
	}
		
	/**
	 * Define as operacoes a serem executadas
	 * ao carregar no botao criar
	 */
	public void actionNovo(){
		// Re-checking isEnabled keeps the rule the validator set in force even when this public
		// method is called directly rather than from a click.
		if(button_novo.isEnabled()) tableContainer.createObject();
	}
	
	/**
	 * Define as operacoes a serem executadas
	 * ao carregar no botao remover
	 */
	public void actionRemover(){
		// The confirmation dialog appears only when the button is enabled, since && stops at the
		// first false; removal runs only after the user confirms.
		if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	
	/**
	 * Define as operacoes a serem executadas
	 * ao carregar no botao copiar
	 */
	public void actionDuplicar(){
		if(button_duplicar.isEnabled()) 
			tableContainer.copyObject();
	}
	
	/**
	 * Define as operacoes a serem executadas
	 * ao carregar no botao actualizar
	 */
	public void actionActualizar(){
		if(button_actualizar.isEnabled()) 
			tableContainer.resetTable();
	}
	
	/**
	 * Método não funcional.
	 */
	@Override
	public void setFocus() {}

	/**
	 * Getters úteis
	 */
	@Override
	public TiposmovimentoContainer getTableContainer(){
		// Used by the validator, which must not run before createContainer has set this field.
		return tableContainer;
	}
		
	public ToolItem getButton_novo(){
		return button_novo;
	}

	public ToolItem getButton_remover(){
		return button_remover;
	}
	
	public ToolItem getButton_duplicar(){
		return button_duplicar;
	}
}
