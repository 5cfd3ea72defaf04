/*
 * Preference page that lists entity types in a table, with an upper toolbar for new, remove and
 * duplicate and a lower bar for searching and refreshing. createContents builds the widgets, then
 * the container, then the validator, then the listeners. That order is required: the container
 * needs the viewer, the table layout and the search widgets, and the validator reads both the
 * buttons and the container. Every action method checks its button's isEnabled before delegating
 * to EntidadestiposContainer. As a result, the enable state the validator sets from permissions
 * and selection decides whether new, remove and duplicate run.
 */
package syravio.ui.preferencespage.parametros.entidades;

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
 * The constructor drops the Default and Apply buttons; records are written by the container's own
 * actions instead.
 */
public class EntidadestiposPreference extends PreferencePage implements IChangeablePreferencePage
{
    /* Containers */
    private Composite composite_container;
    /**
     * Assigned twice, by the upper and then the lower toolbar, so after creation it refers to the
     * lower one; the upper composite stays alive through its parent.
     */
    private Composite composite_toolbar;
    private Composite composite_tabela;

    /* Tabela */
    private TableViewer tableViewer;
    /**
     * Built once for the "entidadestipos" table and shared by the label provider and the
     * container, so column indexes line up with the layout array.
     */
    private TableLayout tableLayout;

    /* Toolbar */
    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_duplicar;

    /* Pesquisa */
    private Combo combo_pesquisar;
    /**
     * The combo, text field and search button are handed to the container's initPesquisa in
     * createContainer.
     */
    private Text text_pesquisar;
    private Button button_pesquisar;
    private Button button_actualizar;

    /* Container */
    private EntidadestiposContainer tableContainer;

    /* Validador */
    private EntidadestiposValidator preferenceValidator;

    /* Shell */
    private Shell parent_shell;

    /**
     * Construtor.
     */
    public EntidadestiposPreference(final String id)
    {
	// Super
	super(id);

	// Remove default and apply buttons
	super.noDefaultAndApplyButton();
    }

    /**
     * Cria o conteudo.
     */
    public Control createContents(final Composite parent)
    {
	// Any failure while building is reported through ExceptionHandler and the method still returns
	// composite_container, which is null if createComposite itself failed.
	try
	{
	    // Shell
	    parent_shell = parent.getShell();

	    // Título
	    setTitle(LabelVARS.menu_parametros_entidades);

	    // Cria o painel
	    createComposite(parent);

	    // Toolbar superior
	    createUpperToolbar();

	    // Cria a tabela
	    createTable();

	    // Toolbar inferior
	    createLowerToolbar();

	    // Cria o container
	    createContainer();

	    // Validator
	    createValidator();

	    // Adiciona listeners aos botoes da toolbar
	    addToolbarListeners();
	}
	catch (Exception e)
	{
	    // Excepção
	    ExceptionHandler.error(e);
	}

	// Passa o painel
	return composite_container;
    }

    /**
     * Cria o painel de containers.
     */
    private void createComposite(final Composite composite)
    {
	// Painel de containers
	composite_container = new Composite(composite, SWT.NONE);

	// Layout
	composite_container.setLayout(new GridLayout());

	// Layout Data
	composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    /**
     * Cria o painel e a tabela.
     */
    private void createTable()
    {
	// Painel de containers
	composite_tabela = new Composite(composite_container, SWT.NONE);

	// Layout
	final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
	// A zero height hint stops the table from requesting room for all its rows, so with vertical
	// grab its height comes from the page's free space.
	gd_composite_tabela.heightHint = 0;
	composite_tabela.setLayoutData(gd_composite_tabela);
	composite_tabela.setLayout(new FillLayout());

	// Table viewer
	tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
	// With no comparator, rows keep the order the container supplies.
	tableViewer.setComparator(null);

	// Layout da colunas
	this.tableLayout = new TableLayout(tableViewer.getTable(), "entidadestipos", SWT.NONE);
	// The layout string built from LayoutVARS.entidadestipos defines the columns, and the label
	// provider reads the same layout array by column index.
	tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadestipos));
    }

    /**
     * Cria o container.
     */
    private void createContainer()
    {
	// Cria o Container
	this.tableContainer = new EntidadestiposContainer(parent_shell, tableViewer, new EntidadestiposLabelProvider(
		tableLayout), tableLayout);

	// Inicia pesquisa
	this.tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
    }

    /**
     * Cria toolbar superior.
     */
    private void createUpperToolbar()
    {
	// Painel de containers
	composite_toolbar = new Composite(composite_container, SWT.NONE);

	// Layout Data
	composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

	// Layout
	composite_toolbar.setLayout(new RowLayout());

	// Toolbar
	final ToolBar toolBar = new ToolBar(composite_toolbar, SWT.NONE);

	// Novo
	button_novo = new ToolItem(toolBar, SWT.PUSH);
	// The tooltip label is an array joined into one string, unlike the duplicate tooltip, which is
	// used as a plain string.
	button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
	button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

	// Remover
	button_remover = new ToolItem(toolBar, SWT.PUSH);
	button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
	button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

	// Duplicar
	button_duplicar = new ToolItem(toolBar, SWT.PUSH);
	button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
	button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
    }

    /**
     * Cria toolbar inferior.
     */
    private void createLowerToolbar()
    {
	// Painel de containers
	composite_toolbar = new Composite(composite_container, SWT.NONE);

	// Layout Data
	composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

	// Layout
	composite_toolbar.setLayout(new RowLayout());

	// Pesquisar por tipo de dados
	combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
	// The combo has no items yet, so select(0) selects nothing here; SWT ignores an out-of-range
	// index.
	combo_pesquisar.setVisibleItemCount(20);
	combo_pesquisar.select(0);

	// Pesquisar
	text_pesquisar = new Text(composite_toolbar, SWT.BORDER);

	// Layout
	final RowData rd_text_pesquisar = new RowData();
	// Fixed width of 100 pixels for the search text inside the RowLayout.
	rd_text_pesquisar.width = 100;
	text_pesquisar.setLayoutData(rd_text_pesquisar);

	// Pesquisar dados
	button_pesquisar = new Button(composite_toolbar, SWT.NONE);
	// Only the first element of the label array is used as the tooltip.
	button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
	button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

	// Actualizar dados
	button_actualizar = new Button(composite_toolbar, SWT.NONE);
	// This button is not touched by the validator, so it stays enabled and actionActualizar always
	// resets the table.
	button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
	button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
    }

    /**
     * Cria a classe de validação.
     */
    public void createValidator()
    {
	// The validator must come after createContainer, because its constructor reads the container's
	// viewer. validateToolbar then sets the initial button state before any row is selected.
	try
	{
	    // Cria o Validator
	    preferenceValidator = new EntidadestiposValidator(this);

	    // Valida botões
	    preferenceValidator.validateToolbar();
	}
	catch (Exception e)
	{
	    // Excepção
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Adiciona listeners aos ToolItems.
     */
    private void addToolbarListeners()
    {
	try
	{
	    // One listener serves all four buttons and dispatches on which widget raised the event.
	    final SelectionListener selectionListener = new SelectionAdapter()
	    {
		@Override
		public void widgetSelected(final SelectionEvent e)
		{
		    // Identity comparison against the fields; a source that matches none of them is
		    // ignored.
		    if (e.getSource() == button_novo)
			actionNovo();
		    else if (e.getSource() == button_remover)
			actionRemover();
		    else if (e.getSource() == button_duplicar)
			actionDuplicar();
		    else if (e.getSource() == button_actualizar)
			actionActualizar();
		}
	    };

	    // button_pesquisar gets no listener here; it is passed to the container in createContainer
	    // instead.
	    button_novo.addSelectionListener(selectionListener);
	    button_remover.addSelectionListener(selectionListener);
	    button_duplicar.addSelectionListener(selectionListener);
	    button_actualizar.addSelectionListener(selectionListener);
	}
	catch (Exception e)
	{
	    // Excepção
	    ExceptionHandler.error(e);
	}
    }

    /**
     * Cria um novo tipo de entidade
     */
    public void actionNovo()
    {
	// Because these action methods are public, the isEnabled check makes calls from outside this
	// page respect the same permission gate as the toolbar.
	if (button_novo.isEnabled())
	    tableContainer.createObject();
    }

    /**
     * Remove um tipo de entidade
     */
    public void actionRemover()
    {
	// The user must confirm removal; declining leaves the record untouched.
	if (button_remover.isEnabled())
	    if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		tableContainer.removeObject();
    }

    /**
     * Duplica um tipo de entidade
     */
    public void actionDuplicar()
    {
	// Enabled only while a row is selected, so copyObject always has a selected record to load and
	// clone.
	if (button_duplicar.isEnabled())
	    tableContainer.copyObject();
    }

    /**
     * Actualiza a tabela.
     */
    public void actionActualizar()
    {
	// resetTable reloads the rows from the container and discards what the current view shows.
	if (button_actualizar.isEnabled())
	    tableContainer.resetTable();
    }

    /**
     * Define o foco
     */
    public void setFocus()
    {
    }

    /**
     * Devolve o Container.
     */
    public EntidadestiposContainer getTableContainer()
    {
	// Read by EntidadestiposValidator; null until createContainer has run.
	return tableContainer;
    }

    /**
     * @return the button_novo
     */
    public ToolItem getButton_novo()
    {
	// These button getters let EntidadestiposValidator enable and disable the toolbar items.
	return button_novo;
    }

    /**
     * @return the button_remover
     */
    public ToolItem getButton_remover()
    {
	return button_remover;
    }

    /**
     * @return the button_duplicar
     */
    public ToolItem getButton_duplicar()
    {
	return button_duplicar;
    }
}
