/*
 * Builds the articles tab of the entity record view as a single table that fills the tab.
 * createContents runs from the constructor and lays down the grid composite first, then the table
 * inside it, then the container that feeds rows from the view's entity. One TableLayout named
 * "entidadesartigos" is shared by the columns and the label provider, so column positions and cell
 * text stay aligned. Build failures are reported through ExceptionHandler rather than thrown, and
 * dispose releases the container before the tab item itself.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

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
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesRegistoTab7 extends CustomTabItem {

    // COMPOSITES
    private Composite composite_artigos, composite_toolbar, composite_tabela;

    // PARENT
    private final TabFolder tabFolder;

    // TABELA
    private TableViewer tableViewer;
    private TableLayout tableLayout;
    private EntidadesRegistoTab7Container tableContainer;

    // MAIN VIEW
    private final EntidadesRegistoView view;

    /*
     * Constructor
     */
    public EntidadesRegistoTab7(EntidadesRegistoView view, TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        // Called last, so view and tabFolder are already set when the build steps read them.
        createContents();
    }

    /*
     * Criacao do conteudo do TabItem
     */
    public void createContents() {
        try {
            setText(LabelVARS.entidades_tab7);

            // Order matters: the composite must exist before the table is parented to it and
            // before setControl shows it. An exception skips the remaining steps and goes to
            // ExceptionHandler.
            createComposite();

            createToolbar();

            createTable();

            createValidator();

            registerValidator();

            addToolbarListeners();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {
        // TABLE
        tableContainer.dispose();
        // VALIDATOR
        unregisterValidator();
        // DISPOSE
        super.dispose();
    }

    private void createComposite() {
        composite_artigos = new Composite(tabFolder, SWT.NONE);
        // GRIDLAYOUT
        SWTFactory.newGridLayout(composite_artigos);
        setControl(composite_artigos);
    }

    private void createToolbar() {
    }

    private void createTable() {
        // COMPOSITE TABELA
        composite_tabela = new Composite(composite_artigos, SWT.NONE);
        // Fills and grabs space in both directions, so the table area takes all the room left in
        // the tab's grid.
        composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_tabela.setLayout(new FillLayout());
        // TABLE VIEWER
        tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
        // With no comparator, rows keep the order of the collection the container supplies.
        tableViewer.setComparator(null);
        // LAYOUT
        tableLayout = new TableLayout(tableViewer.getTable(), "entidadesartigos", SWT.NONE);
        // Columns come from the stored layout string. The label provider indexes this same
        // TableLayout instance, so both must share it.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesartigos));
        // TABLE CONTAINER
        tableContainer = new EntidadesRegistoTab7Container(view, tableViewer, new ArrayContentProvider(),
                new EntidadesRegistoTab7LabelProvider(tableLayout), tableLayout);
    }

    public void createValidator() {

    }

    public void registerValidator() {
    }

    public void unregisterValidator() {
    }

    private void addToolbarListeners() {
    }

    public TableLayoutContainer getTableContainer() {
        return tableContainer;
    }

    public void setTableContainer(EntidadesRegistoTab7Container tableContainer) {
        this.tableContainer = tableContainer;
    }
}
