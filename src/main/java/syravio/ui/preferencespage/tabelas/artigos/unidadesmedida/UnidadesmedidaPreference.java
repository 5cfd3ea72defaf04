/*
 * Preference page that lists Unidadesmedida records in a table. Above the table sits a toolbar
 * with new, remove and duplicate items; below it is a search row with a combo, a search text, a
 * search button and a refresh button. createContents builds the widgets top to bottom, wires an
 * UnidadesmedidaContainer to the table and search controls, then creates an
 * UnidadesmedidaValidator that enables the toolbar items by permission and selection. Clicks go
 * through one listener to the action methods; each acts only if its control is enabled and then
 * delegates to the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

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

public class UnidadesmedidaPreference extends PreferencePage implements IChangeablePreferencePage
{
    private Composite composite_container;
    private Composite composite_toolbar;
    private Composite composite_tabela;
    
    private TableViewer tableViewer;
    private TableLayout tableLayout;
    
    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_duplicar;
    
    private Combo combo_pesquisar;
    private Text text_pesquisar;
    private Button button_pesquisar;
    private Button button_actualizar;
    
    private UnidadesmedidaContainer tableContainer;
    private UnidadesmedidaValidator preferenceValidator;
    private Shell parent_shell;
    
    public UnidadesmedidaPreference(final String id)
    {
        super(id);
        // JFace honours noDefaultAndApplyButton only if it is called before the page's control is
        // created, hence the constructor.
        super.noDefaultAndApplyButton();
    }

    public Control createContents(final Composite parent)
    {
        try {
        // This shell becomes the parent of the edit shells the container opens.
        this.parent_shell = parent.getShell();
        setTitle(LabelVARS.menu_tabelas_artigos_unidadesmedida);
        
        // Order matters: the toolbars and table must exist before createContainer hands them over,
        // and the container before createValidator asks it for the viewer.
        this.createComposite(parent);
        this.createUpperToolbar();
        this.createTable();
        this.createLowerToolbar();
        this.createContainer();
        this.createValidator();
        this.addToolbarListeners();
        
        } catch(Exception e) {ExceptionHandler.error(e);}
        
        // Returned even after a caught failure, so the dialog receives whatever was built.
        return composite_container;
    }
    
    private void createComposite(final Composite composite)
    {
        composite_container = new Composite(composite, SWT.NONE);
        composite_container.setLayout(new GridLayout());
        composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }
    
    private void createTable()
    {
        composite_tabela = new Composite(composite_container, SWT.NONE);
        GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
        // A heightHint of 0 stops the table's rows from raising the page's preferred height, while
        // the grab flags still stretch it over the free space.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());
        
        // SINGLE allows at most one selected row at a time.
        tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
        
        // With a null comparator, rows keep the order in which they are supplied.
        tableViewer.setComparator(null);
        // The table name unidadesmedida is the one UnidadesmedidaLabelProvider later reads back
        // through getTableName, along with this column list.
        tableLayout = new TableLayout(tableViewer.getTable(), "unidadesmedida", 0);
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.unidadesmedida));
    }
    
    private void createContainer()
    {
        tableContainer = new UnidadesmedidaContainer(parent_shell, tableViewer, new UnidadesmedidaLabelProvider(tableLayout), tableLayout);
        // initPesquisa receives the combo, text and search button built in createLowerToolbar,
        // which is why that toolbar is built first.
        tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
    }
    
    private void createUpperToolbar()
    {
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
    }
    
    private void createLowerToolbar()
    {
        // The field is reused. After this line composite_toolbar refers to the lower row, while
        // the upper one stays in the widget tree as a child of composite_container.
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
        
        combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
        // Up to 20 entries show in the open drop-down before it scrolls.
        combo_pesquisar.setVisibleItemCount(20);
        combo_pesquisar.select(0);
        
        text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
        RowData rd_text_pesquisar = new RowData();
        // The search text gets a fixed width of 100 pixels inside the RowLayout.
        rd_text_pesquisar.width = 100;
        text_pesquisar.setLayoutData(rd_text_pesquisar);
        
        button_pesquisar = new Button(composite_toolbar, SWT.NONE);
        button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
        button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
        
        button_actualizar = new Button(composite_toolbar, SWT.NONE);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
    }
    
    public void createValidator()
    {
        try {
        preferenceValidator = new UnidadesmedidaValidator(this);
        // Run once at creation so the toolbar starts in the right state before any row is
        // selected. Afterwards the validator reruns on each selection change.
        preferenceValidator.validateToolbar();
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    private void addToolbarListeners()
    {
        // One listener for the three toolbar items and the refresh button, dispatching on the
        // event source.
        SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent e) {
                if(e.getSource() == UnidadesmedidaPreference.this.button_novo) UnidadesmedidaPreference.this.actionNovo();
                else if(e.getSource() == UnidadesmedidaPreference.this.button_remover) UnidadesmedidaPreference.this.actionRemover();
                else if(e.getSource() == button_duplicar) UnidadesmedidaPreference.this.actionDuplicar();
                else if(e.getSource() == button_actualizar) UnidadesmedidaPreference.this.actionActualizar();
            }
        };
        
        this.button_novo.addSelectionListener(selectionListener);
        this.button_remover.addSelectionListener(selectionListener);
        this.button_duplicar.addSelectionListener(selectionListener);
        this.button_actualizar.addSelectionListener(selectionListener);
    }
    
    public void actionNovo()
    {
        // The isEnabled checks repeat the validator's decision, so a disabled item does nothing
        // even when its action method is called directly.
        if(button_novo.isEnabled() == true) {
            this.tableContainer.createObject();
        }
    }
    
    public void actionRemover()
    {
        // Removal asks for confirmation first; a negative answer leaves the table unchanged.
        if(button_remover.isEnabled() == true)
            if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover) == true) {
                this.tableContainer.removeObject();
            }
    }
    
    public void actionDuplicar()
    {
        if(button_duplicar.isEnabled() == true) {
            this.tableContainer.copyObject();
        }
    }
    
    public void actionActualizar()
    {
        if(button_actualizar.isEnabled() == true) {
            // Refresh delegates to resetTable, the same call the container makes when it is
            // constructed.
            this.tableContainer.resetTable();
        }
    }
    
    public void setFocus() {}
    
    /**
     * Read by UnidadesmedidaValidator, which needs the container's viewer and selection and these
     * three items.
     */
    public UnidadesmedidaContainer getTableContainer() {return this.tableContainer;}
    public ToolItem getButton_novo() {return this.button_novo;}
    public ToolItem getButton_remover() {return this.button_remover;}
    public ToolItem getButton_duplicar() {return this.button_duplicar;}
}
