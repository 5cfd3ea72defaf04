/*
 * Builds the Armazens preference page in this order: a grid container, an upper toolbar with
 * new/remove/duplicate items, the table, and a lower search/refresh toolbar. It then creates an
 * ArmazensContainer that owns the table data and an ArmazensValidator that enables or disables the
 * toolbar items. One selection listener routes clicks to the public action methods. Each action
 * method checks that its button is enabled before delegating to the container, so validator state
 * also gates direct calls.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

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

public class ArmazensPreference extends PreferencePage implements IChangeablePreferencePage
{

	/**
	 * Constructor
	 * 
	 * @param String id
	 */
	public ArmazensPreference(final String id)
	{
		super(id);
		//
		super.noDefaultAndApplyButton();
		
	}
	
	/**
	 * Create the Contents.
	 * 
	 * @param Composite parent
	 */
	public Control createContents(final Composite parent)
	{
		try
		{
			// Captured first because createContainer passes it to ArmazensContainer, which uses it
			// as the parent of its dialogs.
			parent_shell = parent.getShell();
			//
			setTitle(LabelVARS.menu_tabelas_artigos_armazens);
			//
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			// createContainer has to follow createTable and createLowerToolbar because it uses
			// tableViewer, tableLayout and the search widgets. createValidator has to follow it
			// because the validator reads the container's viewer and the toolbar buttons.
			createContainer();
			createValidator();
			addToolbarListeners();
		}
		catch(final Exception e)
		{
			// Any step failing stops the remaining steps; the error is reported and whatever
			// container exists so far is returned, possibly null if createComposite failed.
			ExceptionHandler.error(e);
		}
		//
		return composite_container;
	}
	
	/*
	 * Composite's container
	 */
	private Composite composite_container;
	/**
	 * Reused for both toolbars, so after createContents it refers to the lower one.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private org.eclipse.jface.viewers.TableViewer tableViewer;
	private TableLayout tableLayout;
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	private ArmazensContainer tableContainer;
	private ArmazensValidator preferenceValidator;
	private Shell parent_shell;
	
	/**
	 * Composite
	 * 
	 * @param composite
	 */
	private void createComposite(final Composite composite)
	{
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	/**
	 * Tabela
	 */
	private void createTable()
	{
		composite_tabela = new Composite(composite_container, SWT.NONE);
		final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's own preferred height from sizing the page, while
		// grabbing lets it fill the remaining vertical space.
		gd_composite_tabela.heightHint=0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		//
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// No viewer comparator, so rows keep the order in which the container supplies them.
		tableViewer.setComparator(null);
		//
		tableLayout = new TableLayout(tableViewer.getTable(), "armazens", 0);
		// Columns come from the LayoutVARS.armazens layout, which also defines the label
		// provider's column-to-entry mapping.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.armazens));
	}
	
	private void createContainer()
	{
		// The label provider gets the same tableLayout as the container, so cell text and columns
		// use one layout array.
		tableContainer = new ArmazensContainer(parent_shell,tableViewer,new ArmazensLabelProvider(tableLayout),tableLayout);
		//
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	/**
	 * Upper Toolbar
	 */
	private void createUpperToolbar()
	{
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		//
		final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		//
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		// Some labels are arrays joined by ArrayUtils.toString, while the duplicate tooltip is a
		// plain string.
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		//
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		//
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	/**
	 * Lower Toolbar
	 */
	private void createLowerToolbar()
	{
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		//
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		//
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		// Fixed 100-pixel width for the search text inside the row layout.
		rd_text_pesquisar.width=100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		//
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		// Only the first element of the label array is used as the tooltip.
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		//
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	public void createValidator()
	{
		try
		{
			// The constructor registers a selection listener on the container's viewer, and the
			// immediate validateToolbar call sets the initial button state before any selection.
			preferenceValidator = new ArmazensValidator(this);
			preferenceValidator.validateToolbar();
		}
		catch(final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	private void addToolbarListeners()
	{
		// One listener serves all four buttons, picking the action by comparing the event source
		// with each button reference.
		final SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				if(e.getSource() == button_novo)
				{
					actionNovo();
				}
				else if(e.getSource() == button_remover)
				{
					actionRemover();
				}
				else if(e.getSource() == button_duplicar)
				{
					actionDuplicar();
				}
				else if(e.getSource() == button_actualizar)
				{
					actionActualizar();
				}
			}
		};
		
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	public void actionNovo()
	{
		// Enabled state, set by ArmazensValidator, is rechecked because these methods are public
		// and can run without a click.
		if(button_novo.isEnabled())
		{
			tableContainer.createObject();
		}
	}
	
	public void actionRemover()
	{
		// The confirmation question is asked only when the remove button is enabled, thanks to
		// short-circuit evaluation.
		if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		{
			tableContainer.removeObject();
		}
	}
	
	public void actionDuplicar()
	{
		if(button_duplicar.isEnabled())
		{
			tableContainer.copyObject();
		}
	}
	
	public void actionActualizar()
	{
		if(button_actualizar.isEnabled())
		{
			// Refresh is not touched by the validator, so it is disabled only if something else
			// disables it.
			tableContainer.resetTable();
		}
	}
	
	public void setFocus() {}
	
	/**
	 * Returns null until createContainer has run, which is why the validator is created after it.
	 */
	@Override
	public ArmazensContainer getTableContainer()
	{
		return tableContainer;
	}

	public ToolItem getButton_novo() {
		return button_novo;
	}

	public ToolItem getButton_remover() {
		return button_remover;
	}

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}

}
