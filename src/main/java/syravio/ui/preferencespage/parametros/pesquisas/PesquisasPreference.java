/*
 * Builds a preference page that lists saved searches in a single-selection table, with an upper
 * toolbar for new, remove, duplicate and edit-filter actions and a lower bar with search controls
 * and a refresh button. createContents must build the widgets first, then the PesquisasContainer,
 * which binds the viewer, column layout and search controls, and then the PesquisasValidator. The
 * validator reads the container and the getter-exposed tool items to set which buttons are
 * enabled, based on permissions and the current selection. Each action method checks its button's
 * enabled state before delegating to the container.
 */
package syravio.ui.preferencespage.parametros.pesquisas;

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
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.shells.filters.FilterEditor;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class PesquisasPreference extends PreferencePage implements IChangeablePreferencePage {

	// ///////////////
	// GUI COMPONENTS
	// ///////////////

	private Composite composite_container, composite_toolbar, composite_tabela;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ToolItem button_novo, button_remover, button_duplicar, button_editarfiltro;
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar, button_actualizar;

	/** Tipo: {@link PesquisasContainer} */
	private PesquisasContainer tableContainer;

	/** Tipo: {@link PesquisasValidator} */
	private PesquisasValidator preferenceValidator;

	private Shell parent_shell;

	public PesquisasPreference(String id) {

		super(id);
		// Hides the JFace Defaults and Apply buttons; the table actions take effect through the
		// container rather than through a page-level apply.
		super.noDefaultAndApplyButton();
	}

	// ///////////////// //
	// COMPOSN AND LAYOUT //
	// ///////////////// //

	@Override
	public Control createContents(Composite parent) {
		// The order below is required: the container needs the viewer, the layout and the
		// lower-bar search widgets, and the validator needs both the container and the upper tool
		// items.
		try {

			this.parent_shell = parent.getShell();
			this.setTitle(LabelVARS.menu_parametros_pesquisas);

			// MAIN COMPOSITE
			this.createComposite(parent);
			// UPPER TOOLBAR
			this.createUpperToolbar();
			// TABLE
			this.createTable();
			// LOWER TOOLBAR
			this.createLowerToolbar();

			// CONTROLER
			this.createContainer();
			this.createValidator();
			// ADD FUNCTIONALITY AND LISTENERS TO GUI
			this.addToolbarListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		// If an exception is caught before createComposite finishes, this returns null.
		return composite_container;
	}

	/**
	 * Creates the main composite
	 */
	private void createComposite(Composite composite) {

		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/**
	 * Creates the table
	 */
	private void createTable() {
		// tableComposite
		composite_tabela = new Composite(composite_container, SWT.NONE);

		// tableComposite GridData
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// With grab enabled, a zero height hint stops the table's row count from setting the
		// page's preferred height, so the table fills only the space that is left.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);

		// tableComposite Layout
		composite_tabela.setLayout(new FillLayout());

		// TableViewer e TableLayout
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// No comparator is set, so rows keep the order in which the container supplies them.
		tableViewer.setComparator(null);

		tableLayout = new TableLayout(tableViewer.getTable(), "pesquisas", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.pesquisas));
	}

	/**
	 * Creates the container controller
	 */
	private void createContainer() {

		// The label provider shares tableLayout, so cell text follows the columns created in
		// createTable.
		tableContainer = new PesquisasContainer(parent_shell, tableViewer, new PesquisasLabelProvider(tableLayout), tableLayout);
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	/**
	 * Creates the upper toolbar, build the GUI components
	 */
	private void createUpperToolbar() {

		composite_toolbar = new Composite(composite_container, SWT.NONE);

		// toolBar GridData
		final GridData gd_composite_controlo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		composite_toolbar.setLayoutData(gd_composite_controlo);

		// toolBar Layout
		composite_toolbar.setLayout(new RowLayout());

		// ToolBar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		// button_novo
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		// button_remover
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

		// button_duplicar
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));

		// button_editarfiltro
		button_editarfiltro = new ToolItem(toolbar, SWT.PUSH);
		button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
		button_editarfiltro.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
	}

	/**
	 * Creates the lower toolbar, build the GUI components
	 */
	private void createLowerToolbar() {

		// Reassigns composite_toolbar, so the field now refers to the lower bar. The upper
		// composite stays in place as a child of composite_container.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// combo_pesquisar
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		// text_pesquisar
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		// button_pesquisar
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		// This tooltip takes element 0 of the label array, whereas the other array labels are
		// joined with ArrayUtils.toString.
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		// button_actualizar
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	// ////////////////
	// BUSINESS LOGIC
	// ////////////////

	public void createValidator() {

		try {
			// The validator's constructor registers a selection listener on the container's
			// viewer, so the toolbar is revalidated on every selection change. The next call sets
			// the initial state. For example, with all four permissions, no selection and three
			// rows, only Novo is enabled.
			preferenceValidator = new PesquisasValidator(this);
			preferenceValidator.validateToolbar();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds listeners to the GUI
	 */
	private void addToolbarListeners() {

		// A single adapter dispatches by comparing the event source with each field by identity.
		// button_pesquisar gets no listener here; it is handed to the container in
		// createContainer.
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				if (e.getSource() == button_novo)
					actionNovo();
				else if (e.getSource() == button_remover)
					actionRemover();
				else if (e.getSource() == button_duplicar)
					actionDuplicar();
				else if (e.getSource() == button_actualizar)
					actionActualizar();
				else if (e.getSource() == button_editarfiltro)
					actionEditarFiltro();
			}
		};

		// ADICIONAR LISTENERS
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);
	}

	/**
	 * Implements the functionality of the Novo button
	 */
	public void actionNovo() {
		// The enabled check matters because these methods are public and may be called outside the
		// button. The validator's permission and selection rules decide whether the action may
		// run.
		if (this.button_novo.isEnabled())
			tableContainer.createObject();
	}

	/**
	 * Implements the functionality of the Remove button
	 */
	public void actionRemover() {
		// The record is removed only if the user confirms the question dialog.
		if (this.button_remover.isEnabled())
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
	}

	/**
	 * Implements the functionality of the Duplicate button
	 */
	public void actionDuplicar() {
		if (this.button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	/**
	 * Implements the functionality of the actualize button
	 */
	public void actionActualizar() {
		if (this.button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	/**
	 * Implements the functionality of the edit filter button
	 */
	private void actionEditarFiltro() {
		try {

			if (button_editarfiltro.isEnabled()) {
				// The validator disables this button when nothing is selected, so the cast
				// normally has a selection. A null here would raise an exception that is reported
				// by the catch below.
				String codigo = ((Pesquisas) tableContainer.getSelectedObject()).getCodigo();
				// The record is reloaded from the database by its code, so the editor gets the
				// stored description, table and filter rather than the row object held by the
				// table.
				Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigo);
				new FilterEditor(parent_shell, tableContainer, pesquisa.getCodigo(), pesquisa.getDescricao(), pesquisa.getTabela(), pesquisa.getFiltro());
			}
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// /////////////
	// GET METHODS
	// /////////////

	@Override
	public void setFocus() {
	}

	@Override
	public PesquisasContainer getTableContainer() {
		// Stays null until createContents has run createContainer. The validator dereferences it,
		// so it must not be built earlier.
		return tableContainer;
	}

	/**
	 * The getters expose the tool items so PesquisasValidator.validateToolbar can enable or
	 * disable them. That method turns off Remover when exactly one row remains.
	 */
	public ToolItem getButton_novo() {
		return this.button_novo;
	}

	public ToolItem getButton_remover() {
		return this.button_remover;
	}

	public ToolItem getButton_duplicar() {
		return this.button_duplicar;
	}

	public ToolItem getButton_editarfiltro() {
		return this.button_editarfiltro;
	}
}
