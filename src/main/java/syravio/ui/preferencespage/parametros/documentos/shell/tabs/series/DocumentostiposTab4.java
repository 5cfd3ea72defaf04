/*
 * Builds the series tab of the document-types shell: a toolbar with four push buttons above a
 * single-selection table whose columns come from a stored layout. Construction runs a fixed chain
 * of composite, toolbar, table, validator and listeners, because each step uses objects made by
 * the one before it; any exception in the chain goes to ExceptionHandler instead of escaping the
 * constructor. The table viewer feeds a container that reads rows from the shell's current
 * document type, and a table editor that inserts, removes and reorders them by "numerolinha". Each
 * toolbar action runs only while its button is enabled, and the table editor sets that state
 * through this tab's button getters.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class DocumentostiposTab4 extends CustomTabItem {
	
	// Widgets
	private final TabFolder			tabFolder;
	private Composite 				composite_series;
	private Composite 				composite_toolbar;
	private Composite 				composite_tabela;
	private TableViewer 			tableViewer;	
	private TableLayout				tableLayout;
	private ToolItem 				button_novalinha;
	private ToolItem 				button_removerlinha;
	private ToolItem 				button_movercima;
	private ToolItem 				button_moverbaixo;
	// GUI
	private final DocumentostiposShell						shell;
	// Table
	private DocumentostiposTab4Container			tableContainer;
	private DocumentostiposTab4TableEditor			tableEditor;		


	/**
	 * Instantiates a new series tab.
	 *
	 * @param tabFolder the tab folder
	 * @param shell the owning shell
	 */
	public DocumentostiposTab4(TabFolder tabFolder,final DocumentostiposShell shell) {
		// The tab item must exist before its fields are set, and createContents runs last because
		// every step in it reads tabFolder or shell.
		super(tabFolder);		
		this.tabFolder = tabFolder;
		this.shell=shell;
		createContents();
	}
	
	

	/**
	 * Creates the tab contents.
	 */
	public void createContents() {
		try {
			// The tab text is also the validator key: createValidator registers under getText(),
			// and the table editor looks the validator up by LabelVARS.documentostipos_tab4, so
			// the two must stay equal.
			setText(LabelVARS.documentostipos_tab4);
			createComposite();
			createToolbar();
			createTable();
			createValidator();
			addToolbarListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Creates the main composite.
	 */
	private void createComposite() {

		// Composite dad
		composite_series = new Composite(tabFolder,SWT.NONE);		
		SWTFactory.newGridLayout(composite_series);
		
		// The tab shows this composite as its page; the toolbar and table composites below are its
		// children, stacked by its grid layout.
		setControl(composite_series);
		
	}

	/**
	 * Create the toolbar.
	 */
	private void createToolbar() {

		composite_toolbar = new Composite(composite_series, SWT.NONE);
		// The toolbar grabs width but not height, so the table composite, which grabs both, takes
		// the remaining vertical space.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NULL);		
		
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		// The insert and remove tooltips are built from label arrays with ArrayUtils.toString,
		// while the move tooltips are plain strings.
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));		
		
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
		
		button_movercima = new ToolItem(toolbar, SWT.PUSH);
		button_movercima.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_movercima.setToolTipText(LabelVARS.operacao_movercima);
		
		button_moverbaixo = new ToolItem(toolbar, SWT.PUSH);
		button_moverbaixo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_moverbaixo.setToolTipText(LabelVARS.operacao_moverbaixo);
		
	}
	
	/**
	 * Creates the table.
	 */
	private void createTable() {
		
		composite_tabela = new Composite(composite_series, SWT.NONE);
		composite_tabela.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));		
		composite_tabela.setLayout(new FillLayout());
		
		// SWT.SINGLE limits selection to one row; the move and remove operations work on the
		// selection indices.
		tableViewer	= new TableViewer(composite_tabela,SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);
		// A null comparator leaves rows in the order the container supplies them, so the series
		// ordering and any moves stay visible instead of being re-sorted.
		tableViewer.setComparator(null);		
		// Column keys come from LayoutVARS.documentosseries; the label provider reads this layout
		// to map column indices to fields.
		tableLayout = new TableLayout(tableViewer.getTable(),"documentosseries",0);		
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.documentosseries));
					
		tableContainer = new DocumentostiposTab4Container
			(shell,
			 tableViewer,
			 new ArrayContentProvider(),
			 new DocumentostiposTab4LabelProvider(tableLayout),
			 tableLayout					 
			);
		// The editor wraps the container, so it must be built after it; "numerolinha" is the field
		// that line order is kept in.
		tableEditor = new DocumentostiposTab4TableEditor
			(shell,
			 tableContainer,
			"numerolinha"
			);
	}
			
	

	/**
	 * Creates the validator.
	 */
	public void createValidator() {		
		// The table editor's validateToolbar checks this validator's hasError to disable insert
		// and the move buttons.
		shell.getValidationManager().registerValidator(getText(), tableEditor);
		
	}		

	private void addToolbarListeners() {
		// One listener serves all four buttons and dispatches by comparing the event source with
		// each button field.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha)
					actionNovalinha();
				else if (e.getSource() == button_removerlinha)
					actionRemoverlinha();
				else if (e.getSource() == button_movercima)
					actionMovercima();
				else if (e.getSource() == button_moverbaixo)
					actionMoverbaixo();
			}
		};
		
		button_novalinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
		button_movercima.addSelectionListener(selectionListener);
		button_moverbaixo.addSelectionListener(selectionListener);
	}
	
	/**
	 * Public actions can be called from outside the toolbar, so the isEnabled check keeps the
	 * permission, selection and validation state set by the editor from being bypassed.
	 */
	public void actionNovalinha() {
		if (button_novalinha.isEnabled())
			tableEditor.insertLine(true);
	}
	
	public void actionRemoverlinha() {
		if (button_removerlinha.isEnabled()) {
			// Rows are removed only after the user answers yes to the confirmation dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableEditor.removeLines();
		}
	}
	
	public void actionMovercima() {
		if (button_movercima.isEnabled())
			tableEditor.moveLineUp();
	}
	
	public void actionMoverbaixo() {
		if (button_moverbaixo.isEnabled())
			tableEditor.moveLineDown();
	}

	/**
	 * Returned as the base container type, so callers get only the shared container operations.
	 */
	public TableLayoutContainer getTableContainer() {
		return tableContainer;
	}

	public TableEditor getTableEditor() {
		return tableEditor;
	}	

	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}

	public ToolItem getButton_movercima() {
		return button_movercima;
	} 

	public ToolItem getButton_moverbaixo() {
		return button_moverbaixo;
	}	
	

}
