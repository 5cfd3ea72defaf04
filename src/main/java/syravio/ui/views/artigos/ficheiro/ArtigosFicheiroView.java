package syravio.ui.views.artigos.ficheiro;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ComboViewer;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.artigos.ficheiro.actions.CopiarRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.DuplicarRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.NovoRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.PreverRelatorioJob;
import syravio.ui.views.artigos.ficheiro.actions.RemoverRegistoAction;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IFocusView;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * View listing the articles, with new, remove, duplicate and copy on its toolbar.
 * createPartControl builds the controls; everything that needs the parameters waits for
 * createPartControl2.
 */
public class ArtigosFicheiroView extends CustomViewPart implements IView, ITableView, IStateSupportView, IFocusView, ICopyPaste {

	// GUI
	private Composite composite_container;
	private Composite composite_uppertoolbar;
	private Composite composite_lowertoolbar;
	private Composite composite_tabela;

	private IAction button_novo;
	private IAction button_remover;
	private IAction button_duplicar;
	private IAction button_copiar;
	
	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	private Combo combo_filtro;
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro;
	private Button button_editarfiltro;
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Button button_preverrelatorio;
	private Combo combo_layout;
	private ComboViewer comboViewer_layout;
	private Button button_aplicarlayout;
	
	private TableViewer tableViewer;
	
	// Responsaveis
	private TableLayout tableLayout;
	private ArtigosFicheiroContainer tableContainer;

	private CopyPasteManager copyPasteManager;
	private ICopyPasteSupport copyPasteSupport;
	private ArtigosFicheiroValidator validator;
	
	// IView
	public void createPartControl(Composite parent) {
		try {		
			Debug.info();
	
			// Creation order is layout order: upper toolbar, table, lower toolbar.
			this.createComposite(parent);
			this.createToolbarManager();
			this.createUpperToolbar();
			this.createTable();
			this.createLowerToolbar();
			
			// Combos are registered only after createUpperToolbar has built their viewers.
			this.registerCombos();
			
			createPartControl2();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void createPartControl2() {
		try {	
			// Without parameters the data-dependent part is skipped; initialize sets them and
			// calls this again.
			if (getParameters() != null) {
				
				Debug.info();
		
				this.initializeData();
				// Container before validator: the validator attaches to the container's viewer.
				this.createContainer();
				this.createValidator(); 
				
				this.addToolbarListeners();
				
				this.addCopyPasteSupport();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
		
	private void initializeData() {
		try {			
			Debug.info();
			
			// Index 0 gives the action methods a valid selection; empty combos are checked there.
			this.combo_filtro.select(0);
			this.combo_template.select(0);
			this.combo_layout.select(0);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Criar GUI
	private void createComposite(Composite parent) {
		// Composite
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	private void createTable() {
		try {			
			// Composite
			composite_tabela = new Composite(composite_container, SWT.NONE);
			GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
			// A zero height hint keeps a long table from pushing the lower toolbar out of view.
			gd_composite_tabela.heightHint = 0;
			composite_tabela.setLayoutData(gd_composite_tabela);
			composite_tabela.setLayout(new FillLayout());
			
			// Table
			tableViewer = new TableViewer(composite_tabela, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
			// No comparator: rows stay in the order the query returns them.
			tableViewer.setComparator(null);
			
			// TableLayout e TableContainer: após chamar createContainer()
			tableLayout = new TableLayout(tableViewer.getTable(), "artigos", LayoutVARS.GRID_SIZE[0]);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void createContainer() {
		try {			
			// A. Columns
			
			tableLayout.disposeColumns();
			
			// The key 0 must match the one "layouts" is registered with in registerCombos. With no
			// saved layouts the default column set is used.
			if (combo_layout.getItemCount() > 0)
				tableLayout.createColumns(((Layouts)ComboManager.getSelectedObject("layouts", Integer.valueOf(0), comboViewer_layout.getCombo())).getLayout());
			else
				tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigos));
			
			// B. TableContainer
			
			if (tableContainer != null) {
				// A later call, from the apply-layout button, only re-lays out the container.
				tableContainer.initLayout(tableLayout);
			} else {
				tableContainer = new ArtigosFicheiroContainer(tableViewer, new ArtigosFicheiroLabelProvider(tableLayout), tableLayout);
				tableContainer.initPesquisa(this.combo_pesquisar, this.combo_operador, this.text_pesquisar, this.button_pesquisar);
			}
			
			// Adjust bottom toolbar
			this.composite_lowertoolbar.pack();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Uses getViewSite, so it runs only after the workbench has called init.
	 */
	private void createToolbarManager() {
		try {			
			// Actions
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
			button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			
			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
			button_remover.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			
			button_duplicar = new DuplicarRegistoAction(this);
			button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
			button_duplicar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));
			
			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));
			
			// ToolbarManager
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_duplicar);
			toolbarManager.add(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createUpperToolbar() {
		try {			
			// Upper composite
			composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			composite_uppertoolbar.setLayout(new RowLayout());
	
			// FILTER
			combo_filtro = new Combo(composite_uppertoolbar, 2064);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);
			
			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
			button_aplicarfiltro.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_FILTRO));
			
			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
			button_editarfiltro.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// TEMPLATES
			combo_template = new Combo(composite_uppertoolbar, 2064);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			
			button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE);
			button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
			button_preverrelatorio.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PREVER));
			
			// LAYOUT
			combo_layout = new Combo(composite_uppertoolbar, 2064);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			
			button_aplicarlayout = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarlayout.setToolTipText(LabelVARS.operacao_aplicarlayout);
			button_aplicarlayout.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_LAYOUT));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void createLowerToolbar() {
		try {			
			// Lower composite
			composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());
			
			// SEARCH
			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			
			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			
			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			RowData rd_text_pesquisar = new RowData();
			rd_text_pesquisar.width = 200;
			text_pesquisar.setLayoutData(rd_text_pesquisar);
			
			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
			button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
			
			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
			button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
			button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void registerCombos() {
		// Filters and templates are keyed by the FilterVARS.TABLES index of "artigos", layouts by
		// its LayoutVARS.TABLES index. disposeCombos must release the same three viewers.
		ComboManager.register("pesquisas", Integer.valueOf(0), comboViewer_filtro);
		ComboManager.register("templates", Integer.valueOf(0), comboViewer_template);
		ComboManager.register("layouts", Integer.valueOf(0), comboViewer_layout);
	}
	
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_filtro);
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_layout);
	}
		
	// UI Listeners
	private void addToolbarListeners() {
		try {			
			// One listener for all toolbar buttons, dispatched on the event source. The search
			// button is served by the container (initPesquisa).
			SelectionListener selectionListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource() == button_actualizar)
						actionActualizar();
					else if (e.getSource() == button_aplicarfiltro)
						actionAplicarFiltro();
					else if (e.getSource() == button_editarfiltro)
						actionEditarFiltro();
					else if (e.getSource() == button_preverrelatorio)
						actionPreverRelatorio();
					else if (e.getSource() == button_aplicarlayout)
						createContainer();
				}
			};
			
			button_actualizar.addSelectionListener(selectionListener);
			button_aplicarfiltro.addSelectionListener(selectionListener);
			button_editarfiltro.addSelectionListener(selectionListener);
			button_preverrelatorio.addSelectionListener(selectionListener);
			button_aplicarlayout.addSelectionListener(selectionListener);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// Actions
	private void actionAplicarFiltro() {
		if (button_aplicarfiltro.isEnabled()) {
			if (combo_filtro.getItemCount() > 0) {
				Pesquisas pesquisa = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
				// getTabela indexes FilterVARS.TABLES to get the table name for the filter.
				FilterMap filterMap = new FilterMap(FilterVARS.TABLES[pesquisa.getTabela()], pesquisa.getFiltro());		
				getTableContainer().updateTable(filterMap);
			}
		}
	}
	
	private void actionEditarFiltro() {
		if (button_editarfiltro.isEnabled()) {
			if (combo_filtro.getItemCount() > 0) {
				// Works on a copy so that the user filter loaded below does not alter the object
				// held by the combo.
				Pesquisas pesquisa = (Pesquisas)((Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
				pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
				
				new OpenViewAction("FilterView", pesquisa).run();
			}
		}
	}
		
	private void actionPreverRelatorio() {
		if (button_preverrelatorio.isEnabled()) {
			if (combo_template.getItemCount() > 0) {
				Templates template = (Templates)comboViewer_template.getElementAt(combo_template.getSelectionIndex());		
				new PreverRelatorioJob(this, template);
			}
		}
	}
		
	private void actionActualizar() {
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	// IView
	public void initialize(ViewParameters parameters) {
		Debug.info();
		// Parameters first: createPartControl2 does nothing while they are null.
		setParameters(parameters);	
		createPartControl2();
	}

	public void executeOnPartActivated() {
	}
	
	public void executeOnPartDeactivated() {
	}
	
	public void executeOnPartOpened() {	
	}
	
	public void executeOnPartClosed() {
		// Releases the viewers registered in registerCombos.
		disposeCombos();
	}

	public void executeOnPartVisible() {
	}
	
	public void executeOnPartHidden() {
	}
	
	public void executeOnPartBroughtToTop() {
	}
	
	public void executeOnPartInputChanged() {
	}
	
	public void setFocus() {
	}
	
	public void setIcon() {
		setTitleImage(IconHelper.getIconImage(1, "", null));
	}
	
	public void setTitle() {
		setPartName(LabelVARS.menu_artigos_ficheiro);
	}
	
	public void setBrowser(String url) {
	}
	
	public ValidationManager getValidationManager() {
		return null;
	}
	
	public void createValidator() {
		validator = new ArtigosFicheiroValidator(this);	
		validator.validateToolbar();
	}
	
	// ITableView
	public ArtigosFicheiroContainer getTableContainer() { 
		return tableContainer;
	}
		
	// IMemento
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		
		// Only a restored view gets a memento; it gets fresh parameters, and icon and title at once.
		if (memento != null) {	
			Debug.info("### MEMENTO ###");
	
			initParameters();
	
			/* initialize mandatory parameters */
			setIcon();
			setTitle();
		}
	}

	@Override
	public void saveState(IMemento memento) {
		super.saveState(memento);
	}
	
	/**
	 * A view is usable only once it has parameters.
	 */
	@Override
	public boolean isViewStateValid() {
		return getParameters() != null;
	}
	
	// IFocusView
	@Override
	public Control getFocusControl() {
		return this.text_pesquisar;
	}
	
	// ICopyPaste
	public void addCopyPasteSupport() {	
		// Created only after the container exists, since executeCopy reads it.
		copyPasteSupport = new ArtigosFicheiroCopyPaste(this);
		copyPasteManager = new CopyPasteManager(copyPasteSupport);
	}
	
	// ICopyPaste
	public ICopyPasteSupport getCopyPasteSupport() {
		return copyPasteSupport;
	}
	
	// ICopyPaste
	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}
	
	public IAction getButton_novo() {
		return button_novo;
	}
	
	public IAction getButton_remover() {
		return button_remover;
	}
	
	public IAction getButton_duplicar() {
		return button_duplicar;
	}
	
	public IAction getButton_copiar() {
		return button_copiar;
	}
}
