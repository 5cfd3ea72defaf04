/*
 * Builds the prices tab of the article registration view: a composite with a three-button toolbar
 * above a single-selection table of the article's price lines. createContents runs the steps in a
 * fixed order, since the table editor must exist before it is registered as a validator, and the
 * buttons must exist before listeners attach to them. The table's columns are picked from the
 * stock-management combo on the general tab when the table is built. Toolbar clicks go through one
 * listener to the editor's insert and remove operations. updatePrecosIVA and updatePercLucro
 * recompute the shown price lines in place and redraw the table.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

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

import syravio.business.rules.ArtigosprecosRules;
import syravio.business.utils.ArtigosprecosUtils;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab3 extends CustomTabItem {

    //-------------------------
    // UI ELEMENTS
    //-------------------------

    // COMPOSITES
    private Composite composite_precos;
    /**
     * Holds the toolbar in a RowLayout and takes only its natural height in the tab's grid.
     */
    private Composite composite_toolbar;
    /**
     * Holds only the table viewer and takes all remaining space, so the table grows with the tab.
     */
    private Composite composite_tabela;

    // TAB FOLDER
    private final TabFolder tabFolder;
    
    // TABLE
    private TableViewer tableViewer;
    /**
     * Column definition shared by the label provider and the container, so header fields and cell
     * text come from the same field array.
     */
    private TableLayout tableLayout;

    // TOOLITEM
    private ToolItem button_novalinha;
    /**
     * Enabled state is set from outside through the getters below; the action methods check it
     * before doing anything.
     */
    private ToolItem button_inserirlinha;
    private ToolItem button_removerlinha;

    //-------------------------
    // VIEW
    //-------------------------

    // VIEW
    private final ArtigosRegistoView view;

    //-------------------------
    // PROPERTIES
    //-------------------------

    // TABLES
    private ArtigosRegistoTab3Container tableContainer;
    /**
     * Owned by this tab: it is registered as the tab's validator and disposed together with the
     * tab.
     */
    private ArtigosRegistoTab3TableEditor tableEditor;

    //-------------------------------------------------------------------------
    // CONSTRUCTOR
    //-------------------------------------------------------------------------

    public ArtigosRegistoTab3(final ArtigosRegistoView view, final TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;
        // view and tabFolder are assigned before this call because createContents reads both.
        createContents();
    }

    //-------------------------------------------------------------------------
    // CREATE CONTENTS
    //-------------------------------------------------------------------------

    public void createContents() {
        // An exception in any step skips the remaining steps and is reported through
        // ExceptionHandler, not thrown to the caller.
        try {
            setText(LabelVARS.artigos_tab3);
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

    //-------------------------------------------------------------------------
    // DISPOSE
    //-------------------------------------------------------------------------

   /**
    * Faz as acções necessárias para um 'dispose'.
    */
   @Override
	public void dispose() {
	   // The editor is released and its validator registration removed before the tab item itself
	   // is disposed.
	   tableEditor.dispose();
	   unregisterValidator();
	   super.dispose();
	}

    //-------------------------------------------------------------------------
    // COMPOSITES
    //-------------------------------------------------------------------------

   /**
    * Cria o composite.
    */
    private void createComposite() {
        // Parent is the tab folder, and setControl makes this composite the content shown when the
        // tab is selected.
        composite_precos = new Composite(tabFolder, SWT.NONE);
        SWTFactory.newGridLayout(composite_precos);
        setControl(composite_precos);
    }

    //-------------------------------------------------------------------------
    // TOOLBAR
    //-------------------------------------------------------------------------

    /**
     * Cria a toolbar.
     */
    private void createToolbar() {
        composite_toolbar = new Composite(composite_precos, SWT.NONE);
        // Grabs horizontal space only, leaving the vertical space to the table composite.
        composite_toolbar.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
        // Botão Nova linha.
        button_novalinha = new ToolItem(toolbar, SWT.PUSH);
        button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
        button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
        // Botão Inserir linha.
        button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
        button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
        button_inserirlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));
        // Botão Remover linha.
        button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
        button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
        button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
    }

    //-------------------------------------------------------------------------
    // TABLE
    //-------------------------------------------------------------------------

    /**
     * Cria a tabela.
     */
    private void createTable() {
        // Criação do composite.
        composite_tabela = new Composite(composite_precos, SWT.NONE);
        // Fills both directions and grabs both, and FillLayout makes the single table fill the
        // composite.
        composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_tabela.setLayout(new FillLayout());
        // Criação da tabela.
        tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        // With no comparator the viewer keeps the order the collection gives, so rows follow the
        // line order and are not re-sorted.
        tableViewer.setComparator(null);
        // Criação do layout.
        tableLayout = new TableLayout(tableViewer.getTable(), "artigosprecos", 0);
        // The combo's selection index picks the layout row: index 1 uses artigosprecos[1]. The
        // combo needs a selection when this runs, because SWT returns -1 when nothing is selected
        // and that index would fail.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosprecos[view.getTab_geral().getCombo_gestaostock().getSelectionIndex()]));
        // Criação do container e do editor.
        tableContainer = new ArtigosRegistoTab3Container (
                view,
                tableViewer,
                new ArrayContentProvider(),
                new ArtigosRegistoTab3LabelProvider(tableLayout),
                tableLayout
            );

        // "numerolinha" is the ordering field for the rows; the editor also makes that column
        // read-only.
        tableEditor = new ArtigosRegistoTab3TableEditor(
                view,
                tableContainer,
                "numerolinha"
            );
    }

    //-------------------------------------------------------------------------
    // VALIDATOR
    //-------------------------------------------------------------------------

    /**
     * Método que cria o validador.
     */
    public void createValidator() {
    }

    /**
     * Regista o validador.
     */
    public void registerValidator() {
        // The tab label is the key: unregisterValidator removes it by the same key, and the
        // editor's toolbar check looks it up by it.
        view.getValidationManager().registerValidator(LabelVARS.artigos_tab3, tableEditor);
    }

    /**
     * Remove o validador.
     */
    public void unregisterValidator() {
        view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab3);
    }

    //-------------------------------------------------------------------------
    // ACTIONS
    //-------------------------------------------------------------------------

    /**
     * Actualiza os preços de acordo com a taxa do IVA.
     */
    public void updatePrecosIVA() {
        try {
            // The rules change the price objects in the collection directly, so refresh is needed
            // for the viewer to show the new values.
            ArtigosprecosRules.precosIva(tableContainer.getObjectCollection());
            tableContainer.getViewer().refresh();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Actualiza as percentagens de lucro de acordo com o preço de custo.
     */
    public void updatePercLucro() {
        try {
            // Profit percentages are recomputed against the cost price of the article currently
            // held in the view parameters.
            ArtigosprecosRules.percLucro(tableContainer.getObjectCollection(), ArtigosprecosUtils.getPrecocusto(view.getParameters().getArtigo()));
            tableContainer.getViewer().refresh();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    //-------------- LISTENERS -------------------------------------------------

    private void addToolbarListeners() {
        // One listener is shared by the three buttons and tells them apart by comparing the event
        // source with each button field.
        SelectionListener selectionListener = new SelectionAdapter() {
	      	public void widgetSelected(SelectionEvent e) {
                if (e.getSource() == button_novalinha) {
                    actionNovalinha();
                } else if (e.getSource() == button_inserirlinha) {
                    actionInserirlinha();
                } else if (e.getSource() == button_removerlinha) {
                    actionRemoverlinha();
                }
            }
        };
        button_novalinha.addSelectionListener(selectionListener);
        button_inserirlinha.addSelectionListener(selectionListener);
        button_removerlinha.addSelectionListener(selectionListener);
    }

    //--------------------------
    // TOOLITEMS
    //--------------------------

    /**
     * No caso de a operação "nova linha" estar activa, insere uma nova linha.
     */
    public void actionNovalinha() {
    	// Checking isEnabled makes direct calls obey the same state the toolbar shows; true makes
    	// the editor append the new line at the end.
    	if (button_novalinha.isEnabled()) {
            tableEditor.insertLine(true);
        }
    }

    /**
     * No caso de a operação "inserir linha" estar activa, insere uma nova linha.
     */
    public void actionInserirlinha() {
        if (button_inserirlinha.isEnabled()) {
            // false makes the editor insert the new line above the selected one, not at the end.
            tableEditor.insertLine(false);
        }
    }

    /**
     * No caso de a operação "remover linha" estar activa, remove a linha após confirmação.
     */
    public void actionRemoverlinha() {
        // Short-circuit order: the confirmation dialog is shown only when the button is enabled,
        // and lines are removed only if the user confirms.
        if (button_removerlinha.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
        	tableEditor.removeLines();
        }
    }

    //-------------------------------------------------------------------------
    // GETTERS & SETTERS
    //-------------------------------------------------------------------------

    public TableLayoutContainer getTableContainer() {
        // Returned as the base container type, which is enough for callers that read the
        // collection or the viewer.
        return tableContainer;
    }

    public TableEditor getTableEditor() {
        return tableEditor;
    }

    public ToolItem getButton_novalinha() {
        return button_novalinha;
    }

    public ToolItem getButton_inserirlinha() {
        return button_inserirlinha;
    }

    public ToolItem getButton_removerlinha() {
        return button_removerlinha;
    }

}
