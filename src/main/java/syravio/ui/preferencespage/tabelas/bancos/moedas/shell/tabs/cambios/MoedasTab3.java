/*
 * Builds the exchange-rate tab of the currency shell: a toolbar with add-line and remove-line
 * buttons above a single-selection table of Moedascambios rows. createTable connects a
 * MoedasTab3Container, which draws its rows from the currency the shell is editing, to a
 * MoedasTab3TableEditor that inserts and removes lines. The editor is then registered in the
 * shell's ValidationManager, where its validateToolbar decides which toolbar buttons are enabled.
 * The toolbar buttons act only while enabled, and removal asks the user to confirm first.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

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
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class MoedasTab3 extends CustomTabItem
{
	/**
	 * Kept because the tab's composite must be a child of the folder, not of the tab item.
	 */
	private final TabFolder tabFolder;
	
	// Tab3  Cambios
	private Composite composite_cambios;
	
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private TableViewer tableViewer; 
	private TableLayout tableLayout;
	
	private ToolItem button_novalinha;
	private ToolItem button_removerlinha;
	
	// Containers
	private final MoedasShell shell;
	private MoedasTab3Container tableContainer;
	private MoedasTab3TableEditor tableEditor;
	
	public MoedasTab3(TabFolder tabFolder, MoedasShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		createContents();
	}

	public void createContents() {
		try
		{
			// TABITEM
			setText(LabelVARS.moedas_tab3);
			
			// Layout Variables
			createComposite();
			// Creation order sets the order in the grid, so the toolbar sits above the table.
			createToolbar();
			// createTable must run before registerValidator, which registers the tableEditor that
			// createTable creates.
			createTable();
			
			// Create Validator
			createValidator();
			
			// Register Validator
			registerValidator();
	
			// Listeners
			addToolbarListeners();
		}
		catch (Exception e)
		{
			// A failure stops the remaining steps, so the tab may be left without its editor
			// registered or without toolbar listeners.
			ExceptionHandler.error(e);
		}
	}

	private void createComposite() {
		composite_cambios = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_cambios);
		// Makes the composite the page shown when this tab is selected.
		setControl(composite_cambios);
	}
	
	private void createToolbar() {
		composite_toolbar = new Composite(composite_cambios, SWT.NONE);
		// Takes horizontal space only, leaving the vertical space to the table below.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
		
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
	}

	private void createTable() {
		// Layout Variables
		composite_tabela = new Composite(composite_cambios, SWT.NONE);
		composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_tabela.setLayout(new FillLayout());
		
		// SINGLE allows only one selected row, so the selection indices passed to removeLines or
		// to the move methods hold at most one entry.
		tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		// With no comparator, rows appear in the order the container supplies them.
		tableViewer.setComparator(null);
		tableLayout = new TableLayout(tableViewer.getTable(), "moedascambios", 0);
		// The columns come from the moedascambios layout; the label provider later indexes the
		// same layout array by column number.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.moedascambios));
		
		tableContainer = new MoedasTab3Container(
				shell, 
				tableViewer, 
				new ArrayContentProvider(), 
				new MoedasTab3LabelProvider(tableLayout),
				tableLayout);
		
		tableEditor = new MoedasTab3TableEditor(
				shell,
				tableContainer,
				null);
	}

	public void createValidator() {
		// No validator for this Tab
	}

	public void registerValidator() {
		// The key is the tab's text, so setText in createContents has to run first.
		shell.getValidationManager().registerValidator(this.getText(), tableEditor);
	}

	private void addToolbarListeners()
	{
		SelectionListener selectionListener = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
			
				if (e.getSource() == button_novalinha)
				{
					actionNovalinha();
				}
				else if (e.getSource() == button_removerlinha)
				{
					actionRemoverlinha();
				}
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}
	
	public void actionNovalinha()
	{
		// Checking the enabled state keeps direct calls subject to the permission and validation
		// rules applied by the editor's validateToolbar.
		if (button_novalinha.isEnabled())
		{
			tableEditor.insertLine(false);
		}
	}
	
	public void actionRemoverlinha()
	{
		if (button_removerlinha.isEnabled())
		{
			// Nothing is removed if the user declines the confirmation.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			{
				tableEditor.removeLines();
			}
		}		
	}

	/**
	 * @return the tableContainer
	 */
	public TableLayoutContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * @return the tableEditor
	 */
	public TableEditor getTableEditor() {
		return tableEditor;
	}

	/**
	 * @return the button_novalinha
	 */
	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	/**
	 * @return the button_removerlinha
	 */
	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}
}
