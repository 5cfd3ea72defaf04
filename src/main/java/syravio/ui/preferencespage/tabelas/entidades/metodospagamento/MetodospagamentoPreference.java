/*
 * Builds the preference page that lists payment methods. It has an upper toolbar with new, remove
 * and duplicate, the table, and a lower bar for search and refresh. createContents builds these in
 * a fixed order because later steps read fields set by earlier ones: the container needs the
 * viewer, the layout and the search widgets, and the validator needs the container and the toolbar
 * items. Toolbar clicks go through one listener to the action methods, which check that the button
 * is enabled and then delegate to MetodospagamentoContainer. MetodospagamentoValidator decides
 * which buttons are enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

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

public class MetodospagamentoPreference extends PreferencePage implements IChangeablePreferencePage
{
	// Preference Variables
	private Composite composite_container, composite_toolbar, composite_tabela;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ToolItem button_novo, button_remover, button_duplicar;
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar, button_actualizar;
	
	// Class Variables
	private MetodospagamentoContainer tableContainer;
	private MetodospagamentoValidator preferenceValidator;
	private Shell parent_shell;
	
	
	// Class Constructors
	public MetodospagamentoPreference(String id)
	{
		super(id);
		// Hides the JFace Restore Defaults and Apply buttons; this must happen before the page's
		// control is created.
		super.noDefaultAndApplyButton();
	}
	
	
	// PreferencePage Methods
	public Control createContents(Composite parent)
	{
		try
		{
			// Kept so the container can place its dialogs on the preference window.
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_entidades_metodospagamento);
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			// Must follow createTable and createLowerToolbar, since it reads tableViewer,
			// tableLayout and the search widgets they create.
			createContainer();
			// Must follow createContainer and createUpperToolbar, because the validator reads the
			// container's viewer and the toolbar items as soon as it is built.
			createValidator();
			addToolbarListeners();
		}
		catch (Exception e)
		{
			// Any failure is reported and the page still returns composite_container, which is
			// null only if createComposite itself failed.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}
	private void createComposite(Composite composite)
	{
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	private void createTable()
	{
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's rows from setting the page's preferred height; the
		// fill and grab flags then give the table whatever space remains.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator the viewer does no sorting, so rows keep the order the container
		// supplies.
		tableViewer.setComparator(null);
		tableLayout = new TableLayout(tableViewer.getTable(), "metodospagamento", 0);
		// Columns come from the layout definition for this table, and the label provider reads the
		// same layout to fill them.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.metodospagamento));
	}
	private void createContainer()
	{
		tableContainer = new MetodospagamentoContainer(parent_shell, tableViewer, new MetodospagamentoLabelProvider(tableLayout), tableLayout);
		// The search combo, text and button are wired here; addToolbarListeners ignores
		// button_pesquisar.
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
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		combo_pesquisar = new Combo(composite_toolbar, SWT.PUSH);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// Gives the search text a fixed width of 100 pixels in the row layout.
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
		try
		{
			preferenceValidator = new MetodospagamentoValidator(this);
			// Sets the buttons once for the initial state; after that, the validator's selection
			// listener updates them.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	private void addToolbarListeners()
	{
		// Listener para toolbar
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// One listener serves all four buttons and picks the action from the event source.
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
		// Adicionar listeners
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	public void actionNovo()
	{
		// The enabled check is repeated here because the action methods are public and can be
		// called without a click.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}
	public void actionRemover()
	{
		// Removal asks for confirmation first, and declining leaves everything unchanged.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	public void actionDuplicar()
	{
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	public void actionActualizar()
	{
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
	@Override
	public void setFocus()
   {
   }
	/**
	 * The validator reads this, and it returns null until createContainer has run.
	 */
	public MetodospagamentoContainer getTableContainer()
	{
		return tableContainer;
	}
	public ToolItem getButton_novo()
	{
		return button_novo;
	}
	public ToolItem getButton_remover()
	{
		return button_remover;
	}
	public ToolItem getButton_duplicar()
	{
		return button_duplicar;
	}
}
