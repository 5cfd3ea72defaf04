/*
 * Adds a tab to the view's TabFolder that lists the tabelaiva entries of the document in the
 * view's parameters, in a single-selection table. The constructor builds everything at once: a
 * grid composite set as the tab's control, then a fill composite holding a TableViewer whose
 * columns come from LayoutVARS.entidadesdocumentosivas. EntidadesEmissaoTab3Container supplies the
 * rows through the view. EntidadesEmissaoTab3LabelProvider turns each row and column into text
 * through the same TableLayout.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesEmissaoTab3 extends CustomTabItem {

	private Composite composite_ivas;
	
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	// Capa
	private final TabFolder tabFolder;
	
	// Tabela	
	private TableViewer tableViewer;
	private TableLayout tableLayout;	
	
	private final EntidadesEmissaoView view;

	// Table Containers & Bindings
	private EntidadesEmissaoTab3Container tableContainer;
	
	public EntidadesEmissaoTab3(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		// Runs only after view and tabFolder are assigned, because the composites are parented on
		// tabFolder and the table container reads the view.
		createContents();
	}
	
	// Operações
	
	public void createContents() {
		try {
			// Personalização
			setText(LabelVARS.entidadesdocumentos_tab3);
			// Layout
			createComposite();
			createToolbar();
			createTable();
			// Listeners
			registerValidator();
			addToolbarListeners();
		}
		catch (Exception e) {
			// A failure in any build step is reported here instead of being thrown, so the tab can
			// be left partly built with later fields still null.
			ExceptionHandler.error(e);
		}
	}
	
	public void dispose() {
		// Listeners
		unregisterValidator();
		// Layout
		super.dispose();
	}
	
	// Layout
	
	private void createComposite() {
		// Composite principal
		this.composite_ivas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(this.composite_ivas);
		// Associação do composite ao item
		setControl(this.composite_ivas);
	}
	
	private void createToolbar() {
		
	}
	
	private void createTable() {
		// Composite
		this.composite_tabela = new Composite(this.composite_ivas, SWT.NONE);
		// Takes all spare space in the parent's grid, and the FillLayout below stretches the table
		// over this composite.
		this.composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.composite_tabela.setLayout(new FillLayout());
		// TableViewer
		this.tableViewer = new TableViewer(this.composite_tabela, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		// A null comparator leaves rows in the order the container returns them.
		this.tableViewer.setComparator(null);
		// The label provider later passes this layout's table name to ModelObjects, together with
		// each column's layout entry, to build cell text.
		this.tableLayout = new TableLayout(this.tableViewer.getTable(), "entidadesdocumentosivas", SWT.NONE);
		this.tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesdocumentosivas));
		// Table Container
		this.tableContainer = new EntidadesEmissaoTab3Container(this.view, this.tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab3LabelProvider(this.tableLayout), this.tableLayout);
	}
	
	// Validation

	public void createValidator() {

	}
	
	public void registerValidator() {
		
	}
	
	public void unregisterValidator() {
		
	}
	
	// Listeners

	private void addToolbarListeners() {

	}
	
	// Getters & Setters

	/**
	 * @return the tableContainer
	 */
	public EntidadesEmissaoTab3Container getTableContainer() {
	    return tableContainer;
	}

	/**
	 * @param tableContainer the tableContainer to set
	 */
	public void setTableContainer(EntidadesEmissaoTab3Container tableContainer) {
	    this.tableContainer = tableContainer;
	}

}
