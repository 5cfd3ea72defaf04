/*
 * Builds a preference page that shows the Codigosiva records in a table, with an upper toolbar of
 * record actions and a lower search bar. createContents lays the widgets out top to bottom, then
 * creates the CodigosivaContainer, which needs the viewer and the search widgets. It then creates
 * the CodigosivaValidator, which needs the container and the toolbar items, and only after that
 * attaches the listeners. One shared listener routes clicks to the action methods, and each of
 * these checks that its item is enabled before acting through the container or opening a shell.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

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
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class CodigosivaPreference extends PreferencePage implements IChangeablePreferencePage {
    
    /// Composites ///

    private Composite composite_container;
    
    /**
     * Reused by both toolbar builders, so once createLowerToolbar has run it refers to the lower
     * bar only.
     */
    private Composite composite_toolbar;

    private Composite composite_tabela;
    
    /// Table ///
    
    private TableViewer tableViewer;

    /**
     * Shared with the label provider and the container; the columns it creates decide which layout
     * entry each column index reads.
     */
    private TableLayout tableLayout;

    /// Upper toolbar items ///
    
    private ToolItem button_novo;
    
    private ToolItem button_remover;
    
    private ToolItem button_duplicar;
    
    private ToolItem button_alterar;
    
    /// Lower toolbar items ///
    
    private Combo combo_pesquisar;
    
    private Text text_pesquisar;
    
    /**
     * Gets no listener here; it is passed to the container through initPesquisa.
     */
    private Button button_pesquisar;
    
    /**
     * Not exposed to the validator, so the permission checks never change its enabled state.
     */
    private Button button_actualizar;
    
    
    /// Codigosiva container ///
    
    private CodigosivaContainer tableContainer;
    
    
    /// Codigosiva vatidator ///
    
    private CodigosivaValidator preferenceValidator;
    
    
    /// Shell in wich this preference'll be inserted ///

    private Shell parent_shell;
    
    
    public CodigosivaPreference(String id) {
        super(id);
        // Removes the Restore Defaults and Apply buttons that PreferencePage would otherwise add
        // below the contents.
        super.noDefaultAndApplyButton();
    }

    public Control createContents(Composite parent) {
        try {
            // Set first because the container and the action methods open their shells on this
            // shell.
            this.parent_shell = parent.getShell();
            
            /// Set the title ///
            
            setTitle(LabelVARS.menu_tabelas_artigos_codigosiva);
            
            /// Create the interface ///
            
            createComposite(parent);
            // Each builder adds its composite to composite_container's GridLayout in call order,
            // and that fixes the vertical order: toolbar, table, search bar.
            createUpperToolbar();
            createTable();
            createLowerToolbar();
            
            /// Create table conteiner ///
            
            createContainer();
            
            /// Checks user permissions ///
            
            createValidator();
            
            /// Add listeners to interface ///
            
            addToolbarListeners();

        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
        }

        
        // Returned even when a step above failed; it then holds only what was built before the
        // exception, or is null if createComposite itself failed.
        return composite_container;
    }
    
    
    private void createComposite(Composite composite) {
        composite_container = new Composite(composite, SWT.NONE);
        composite_container.setLayout(new GridLayout());
        composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }
    
    
    private void createTable() {
        composite_tabela = new Composite(composite_container, SWT.NONE);
        GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
        // A zero height hint with vertical grab keeps the table from asking for the height of all
        // its rows, so it only fills the space the two toolbars leave.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());
        
        // SWT.SINGLE allows at most one selected row, which the casts of getSelectedObject to a
        // single Codigosiva rely on.
        tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        // No comparator, so rows keep the order in which the container supplies them.
        tableViewer.setComparator(null);
        // This table name is what the label provider passes to ModelObjects for each cell.
        tableLayout = new TableLayout(tableViewer.getTable(), "codigosiva", 0);
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.codigosiva));
    }
    
    
    private void createContainer() {
        // The container's constructor calls resetTable, so the first rows are loaded here.
        tableContainer = new CodigosivaContainer(parent_shell, tableViewer, new CodigosivaLabelProvider(tableLayout), tableLayout);
        // Needs the lower toolbar's widgets, which is why createLowerToolbar runs before
        // createContainer.
        tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
    }
    

    private void createUpperToolbar() {
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
  
        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
        
        button_novo = new ToolItem(toolbar, SWT.PUSH);
        button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
        button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
        
        button_remover = new ToolItem(toolbar, SWT.PUSH);
        button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
        button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
        
        button_duplicar = new ToolItem(toolbar, SWT.PUSH);
        button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
        button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
        
        button_alterar = new ToolItem(toolbar, SWT.PUSH);
        button_alterar.setToolTipText(LabelVARS.operacao_alterarregistos);
        button_alterar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ALTERAR));
    }
    

    private void createLowerToolbar() {
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
        
        combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
        // Shows up to twenty entries before the list scrolls; the combo has no items yet, so
        // select(0) has no effect at this point.
        combo_pesquisar.setVisibleItemCount(20);
        combo_pesquisar.select(0);
        
        text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
        RowData rd_text_pesquisar = new RowData();
        // Fixed width of 100 pixels for the search text.
        rd_text_pesquisar.width = 100;
        text_pesquisar.setLayoutData(rd_text_pesquisar);
        
        button_pesquisar = new Button(composite_toolbar, SWT.NONE);
        button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
        button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
        
        button_actualizar = new Button(composite_toolbar, SWT.NONE);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
    }
    

    /**
     * Must run after createContainer, since the validator reads the container's viewer; the first
     * validateToolbar call sets the items' state before the user picks any row.
     */
    public void createValidator() {
        try {
            preferenceValidator = new CodigosivaValidator(this);
            preferenceValidator.validateToolbar();
        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
        }
    }
    
    
    private void addToolbarListeners() {
        // One listener serves five controls and tells them apart by reference; the search button
        // is not among them.
        SelectionListener selectionListener = new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                if (e.getSource() == button_novo) {
                    actionNovo();
                }
                else if (e.getSource() == button_remover) {
                    actionRemover();
                }
                else if (e.getSource() == button_duplicar) {
                    actionDuplicar();
                }
                else if (e.getSource() == button_alterar) {
                    actionAlterar();
                }
                else if (e.getSource() == button_actualizar) {
                    actionActualizar();
                }
            }
        };

        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_alterar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
    }
    
    
    public void actionNovo() {
        // The action methods are public, so this check stops a caller from getting around the
        // state the validator set.
        if (button_novo.isEnabled()) {
            tableContainer.createObject();
        }
    }
    
    
    public void actionRemover() {
        if (button_remover.isEnabled()) {
            // The record is removed only if the user answers yes to the confirmation.
            if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
                tableContainer.removeObject();
            }
        }
    }
    
    
    public void actionDuplicar() {
        if (button_duplicar.isEnabled()) {
            // The container loads the selected record, clones it and opens the edit shell in
            // duplicate mode.
            tableContainer.copyObject();
        }
    }
    
    
    public void actionAlterar() {
        if (button_alterar.isEnabled()) {
            // Opens IvasConversorShell for the selected record's code rather than going through
            // the container's editObject. A selected row is needed, and the validator provides
            // that by disabling this item when there is none.
            IvasConversorShell shell = new IvasConversorShell(parent_shell, ((Codigosiva) tableContainer.getSelectedObject()).getCodigo());
            new OpenShell(shell).with(parent_shell);
        }
    }
    
    public void actionActualizar() {
        if (button_actualizar.isEnabled()) {
            // Goes through the container's resetTable, the same call its constructor makes.
            tableContainer.resetTable();
        }
    }
    
    
    public void setFocus() { }

    
    /**
     * Gets the reference of this codigosiva table container 
     * @return the reference of this codigosiva table container 
     */
    public CodigosivaContainer getTableContainer() {
        return tableContainer;
    }
    
    
    /**
     * These four getters let the validator switch the upper toolbar items on and off.
     */
    public ToolItem getButton_novo() {
        return button_novo;
    }
    
    
    public ToolItem getButton_remover() {
        return button_remover;
    }
    
    
    public ToolItem getButton_duplicar() {
        return button_duplicar;
    }
    
    
    public ToolItem getButton_alterar() {
        return button_alterar;
    }
    
    
}
