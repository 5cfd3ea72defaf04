/*
 * Builds the units tab of the article registration view: a grid composite holding a three-button
 * toolbar above a single-selection table whose columns come from the "artigosunidades" layout. The
 * constructor runs createContents, which builds the composite, toolbar and table in that order
 * because each later step parents its widgets in an earlier one. It then registers the table
 * editor with the view's validation manager under the tab label and wires the buttons. Button
 * clicks pass through one shared listener to the action methods, which hand line insertion and
 * removal to the table editor.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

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
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab2 extends CustomTabItem {

	// MAIN COMPOSITES
	private Composite composite_unidades;
	/**
	 * Row-layout holder for the toolbar, placed above the table inside composite_unidades.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;

	// MAIN CONTROLS
	private final TabFolder tabFolder;
	/**
	 * Created in createTable and handed to the container, which feeds it the article's units.
	 */
	private TableViewer tableViewer;

	/**
	 * Column definitions shared by the label provider and the container, so a column index maps to
	 * the same field in both.
	 */
	private TableLayout tableLayout;

	// TOOLBAR BUTTONS
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;

	// VIEW
	private final ArtigosRegistoView view;

	// TABLEVIEWER CONTENT CONTAINER
	private ArtigosRegistoTab2Container tableContainer;

	// TABLE EDITOR
	private ArtigosRegistoTab2TableEditor tableEditor;;

	/**
	 * This is the constructor
	 * 
	 * @param view
	 * @param tabFolder
	 */
	public ArtigosRegistoTab2(ArtigosRegistoView view, TabFolder tabFolder) {
		// The superclass creates the tab item inside the given folder before any content is built.
		super(tabFolder);

		this.view = view;
		this.tabFolder = tabFolder;

		// Runs last so that view and tabFolder are already assigned; createComposite parents its
		// composite to tabFolder.
		createContents();
	}

	/**
	 * Creates, validations and listeners to this tab
	 */
	public void createContents() {

		// Any exception while building is passed to ExceptionHandler and not rethrown, so
		// construction still returns.
		try {
			// Text
			setText(LabelVARS.artigos_tab2);

			// Create composite
			createComposite();

			// Create toolbar
			createToolbar();

			// Create table
			createTable();

			// Create validator
			createValidator();

			// Register validator
			registerValidator();

			// Toolbar listeners
			addToolbarListeners();

		} catch (Exception e) {
			// Steps after the failing one are skipped, and their fields stay unset.
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void dispose() {

		// The editor is disposed and the validator unregistered before the tab itself, so the
		// validation manager stops holding this tab's editor under its label.
		tableEditor.dispose();
		unregisterValidator();

		super.dispose();
	}

	/**
	 * This method initializes composite_unidades
	 */
	private void createComposite() {
		// Parented to the tab folder, then made the tab item's visible content through setControl.
		composite_unidades = new Composite(tabFolder, SWT.NONE);

		SWTFactory.newGridLayout(composite_unidades);

		setControl(composite_unidades);
	}

	/**
	 * This method initializes composite_toolbar
	 */
	private void createToolbar() {
		composite_toolbar = new Composite(composite_unidades, SWT.NONE);
		// Grabs horizontal space but not vertical, leaving the remaining height to the table
		// composite.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		// Novalinha
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		// The label is stored as an array and joined into one tooltip string by
		// ArrayUtils.toString.
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

		// Inserirlinha
		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));

		// Removerlinha
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));

	}

	/**
	 * This method initializes composite_tabela
	 */
	private void createTable() {
		composite_tabela = new Composite(composite_unidades, SWT.NONE);
		// Fills and grabs both directions so the table takes all space below the toolbar.
		composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_tabela.setLayout(new FillLayout());

		// Table viewer
		tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		// With no comparator the viewer does not sort, so rows appear in the order the container
		// supplies.
		tableViewer.setComparator(null);

		// Set table layout
		tableLayout = new TableLayout(tableViewer.getTable(), "artigosunidades", SWT.NONE);
		// Columns are created from the layout definition turned into a string; the label provider
		// reads the same tableLayout to pick each column's field.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosunidades));

		// Table content container
		tableContainer = new ArtigosRegistoTab2Container(view, tableViewer, new ArrayContentProvider(),
				new ArtigosRegistoTab2LabelProvider(tableLayout), tableLayout);

		// TABLE COLUMNS AND CELL EDITORS
		tableEditor = new ArtigosRegistoTab2TableEditor(view, tableContainer, "numerolinha");
	}

	/**
	 * Creates the validator for this tab
	 */
	public void createValidator() {
	}

	/**
	 * Register the validators for this tab
	 */
	public void registerValidator() {
		// The table editor is the tab's validator; its validateToolbar looks up this same label to
		// check for errors.
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab2, tableEditor);
	}

	/**
	 * Unregister the validators for this tab
	 */
	public void unregisterValidator() {
		// Removes the entry registered under the tab label in registerValidator.
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab2);
	}

	/**
	 * Toolbar actions listeners
	 */
	private void addToolbarListeners() {

		// One listener serves all three buttons and dispatches on the identity of the event
		// source.
		SelectionListener selectionListener = new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				if (e.getSource() == button_novalinha)
					actionNovalinha();

				else if (e.getSource() == button_inserirlinha)
					actionInserirlinha();

				else if (e.getSource() == button_removerlinha)
					actionRemoverlinha();
			}
		};

		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}

	/**
	 * Checks isEnabled so that a call made outside the toolbar still respects the state set by the
	 * editor's validateToolbar; true asks for the new line at the table end.
	 */
	public void actionNovalinha() {

		if (button_novalinha.isEnabled())
			tableEditor.insertLine(true);
	}

	/**
	 * Passes false, so the new line is not placed at the table end; this button is disabled when
	 * no row is selected.
	 */
	public void actionInserirlinha() {

		if (button_inserirlinha.isEnabled())
			tableEditor.insertLine(false);
	}

	public void actionRemoverlinha() {

		if (button_removerlinha.isEnabled()) {
			// Lines are removed only after the user answers yes to the confirmation dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableEditor.removeLines();
		}
	}

	// GETTERS
	public ArtigosRegistoTab2Container getTableContainer() {
		return tableContainer;
	}

	/**
	 * Returns the editor typed as the base TableEditor.
	 */
	public TableEditor getTableEditor() {
		return tableEditor;
	}

	/**
	 * These getters let the table editor enable or disable the buttons from validateToolbar.
	 */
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
