/*
 * Builds a preference page that lists VAT exemption records in a table. A toolbar above the table
 * holds New, Remove and Duplicate, and a search bar with a refresh button sits below it. An
 * IsencoesivaContainer loads and edits the records. An IsencoesivaValidator listens to table
 * selection and enables or disables the three upper tool items based on permissions and the
 * current selection. Each action on this page checks its button's enabled state before passing the
 * work to the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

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
 * <p>
 * IsencoesivaPreference is the {@link PreferencePage} class that allows management of <code>Isencoesiva</code> (VAT exemptions).
 */
public class IsencoesivaPreference extends PreferencePage implements IChangeablePreferencePage {

	// Component widgets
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

	// Controlling references
	private IsencoesivaContainer tableContainer;
	private IsencoesivaValidator preferenceValidator;

	private Shell parent_shell;

	public IsencoesivaPreference(String id) {
		super(id);
		// The page manages its own records, so the standard Restore Defaults and Apply buttons are
		// removed.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		try {
			// Global parent shell handling
			this.parent_shell = parent.getShell();
			this.setTitle(LabelVARS.menu_tabelas_artigos_isencoesiva);

			createComposite(parent);
			createUpperToolbar();

			createTable();
			createLowerToolbar();

			// This is here, so other widgets can all add listeners and all required components are ready
			createContainer();
			// The validator must come after the container, because its constructor gets the viewer
			// through getTableContainer(). It must also come after both toolbars, because
			// validateToolbar sets the tool items at once.
			createValidator();

			addToolbarListeners();
		} catch (Exception e) {
			// A failure at any step is reported and the later steps are skipped. The container
			// composite is still returned, possibly only partly filled.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	private void createComposite(Composite composite) {
		// container
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);

		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 0 stops the number of rows from setting the page's preferred height.
		// Because the cell grabs space, the table takes whatever vertical room the page is given.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// table
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator, the viewer keeps rows in the order the container retrieves them.
		tableViewer.setComparator(null);

		// The table name "isencoesiva" is also what IsencoesivaLabelProvider passes to
		// ModelObjects.getObjectText for each cell. The column comes from the layout array entry
		// at the cell's column index.
		tableLayout = new TableLayout(tableViewer.getTable(), "isencoesiva", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.isencoesiva));
	}

	private void createContainer() {
		tableContainer = new IsencoesivaContainer(parent_shell, tableViewer, new IsencoesivaLabelProvider(tableLayout), tableLayout);
		// The search combo, text field and button are handed over here, so createLowerToolbar must
		// have run before this call.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {
		// composite para a toolbar
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// toolbar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		// toolitem
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		// toolitem
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

		// toolitem
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}

	private void createLowerToolbar() {
		// composite para a toolbar
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		// button
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		// button
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	public void createValidator() {
		try {
			preferenceValidator = new IsencoesivaValidator(this);
			// Sets the initial enabled state; while no row is selected, Remover and Duplicar start
			// disabled.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only these four widgets get this listener; button_pesquisar is not one of them.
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

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	public void actionNovo() {
		// Checked because these actions are public, so the validator's permission and selection
		// rules still apply when they are called from outside the toolbar.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	public void actionRemover() {
		// Asks for confirmation first. removeObject then deletes the selected record by its code
		// and refreshes the table. The validator keeps this button disabled for the record with
		// code "0".
		if (button_remover.isEnabled())
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
	}

	public void actionDuplicar() {
		// copyObject reloads the selected record from the database, clones it and opens the edit
		// shell in "Duplicar" mode.
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	public void actionActualizar() {
		// IsencoesivaValidator never changes this button, so refresh does not depend on
		// permissions or selection.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	@Override
	public void setFocus() {
	}

	// Objects getters
	@Override
	public IsencoesivaContainer getTableContainer() {
		// Null until createContents has run createContainer; IsencoesivaValidator calls this in
		// its constructor.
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
