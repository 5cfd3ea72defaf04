/*
 * Builds the preferences page that lists layouts in a table, with a top toolbar for new, remove
 * and duplicate and a bottom bar for search and refresh. createContents builds the widgets, then
 * hands the viewer to a LayoutsContainer that loads rows, searches and does the database work. It
 * then creates a LayoutsValidator that enables the toolbar items by permission, selection and
 * record count. All button clicks pass through one listener to the action methods, and each action
 * runs only while its item is enabled.
 */
package syravio.ui.preferencespage.parametros.layouts;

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
import syravio.ui.preferencespage.parametros.layouts.shell.LayoutsShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class LayoutsPreference extends PreferencePage implements IChangeablePreferencePage {

	// ° COMPOSITES
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	// ° COMPONENTES PRINCIPAIS
	private TableViewer tableViewer;
	private TableLayout tableLayout;

	// ° TOOLBAR
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;

	// ° PESQUISA
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;

	// ° ACTUALIZAR
	private Button button_actualizar;

	// ° OBJECTOS AUXILIARES
	private LayoutsContainer tableContainer;
	private LayoutsValidator preferenceValidator;

	// ° OBJECTOS AUXILIARES
	private Shell parent_shell;
	@SuppressWarnings("unused")
	private LayoutsShell shell;

	/**
	 * Cria a página de preferências.
	 * @param id
	 */
	public LayoutsPreference(String id) {
		super(id);
		// Defaults and Apply are removed, so the page has no apply step; changes go through the
		// container's actions instead.
		super.noDefaultAndApplyButton();
	}

	/**
	 * createContents
	 */
	@Override
	public Control createContents(Composite parent) {

		// The build order matters: the container needs the search widgets from the lower toolbar,
		// and the validator reads the container and the buttons, so both must exist before it is
		// created. Any failure is reported, and whatever composite exists is still returned.
		try {

			// ° PROPRIEDADES DA SHELL
			parent_shell = parent.getShell();

			// ° TITULO
			setTitle(LabelVARS.menu_parametros_layouts);

			// ° COMPOSITE PRINCIPAL
			createComposite(parent);

			// ° TOOLBAR SUPERIOR
			createUpperToolbar();

			// ° TABELA
			createTable();

			// ° TOOLBAR INFERIOR
			createLowerToolbar();

			// ° TABLE CONTAINER
			createContainer();

			// ° INICIAR VALIDATOR
			createValidator();

			// ° ADICIONAR LISTENERS
			addToolbarListeners();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		// ° RETORNAR COMPOSITE
		return composite_container;
	}

	/**
	 * createComposite
	 */
	private void createComposite(Composite composite) {

		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/**
	 * createTable
	 */
	private void createTable() {

		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 0 keeps the table's preferred height from growing the page to fit every
		// row; because it grabs space, it still fills whatever the toolbars leave.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// SINGLE selection keeps at most one layout chosen, matching the single selected object
		// that remove, duplicate and edit work on.
		tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		// With no comparator, rows stay in the order the container retrieves them.
		tableViewer.setComparator(null);

		tableLayout = new TableLayout(tableViewer.getTable(), "layouts", SWT.NONE);
		// The label provider is given this same tableLayout, so its column indices line up with
		// the columns created here.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.layouts));
	}

	/**
	 * createContainer
	 */
	private void createContainer() {

		// The container's constructor resets the table, so rows are loaded as soon as it is built.
		tableContainer = new LayoutsContainer(parent_shell, tableViewer,
				new LayoutsLabelProvider(tableLayout), tableLayout);

		// ° INICIAR PESQUISA ...
		tableContainer.initPesquisa(
				combo_pesquisar,
				text_pesquisar,
				button_pesquisar);
	}

	/* ------------------------------------------------------------------- *
	 * ° TOOLBARS
	 * ------------------------------------------------------------------- */

	/**
	 * createUpperToolbar
	 */
	private void createUpperToolbar() {

		// ° COMPOSITE TOOLBAR
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		// The lower toolbar assigns composite_toolbar again, so after createContents the field
		// refers to the lower bar; this composite stays in the page through its parent.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// ° CRIAR ...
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

	/**
	 * createLowerToolbar
	 */
	private void createLowerToolbar() {

		// ° COMPOSITE TOOLBAR
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// ° PESQUISA ...
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		// The dropdown shows up to 20 search fields before it scrolls.
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);

		RowData rd_text_pesquisar = new RowData();
		// The search text box is given a fixed width of 100 in the row layout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		// ° PROCURA
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		// This tooltip uses only the first entry of its label array, while the other array labels
		// are joined with ArrayUtils.
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		// ° ATUALIZAR
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	/* ------------------------------------------------------------------- *
	 * ° VALIDATOR
	 * ------------------------------------------------------------------- */

	/**
	 * createValidator
	 */
	public void createValidator() {

		try {

			preferenceValidator = new LayoutsValidator(this);
			// Constructing the validator hooks the table selection; this first call sets the
			// initial state, in which remove and duplicate stay disabled until a row is selected.
			preferenceValidator.validateToolbar();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* ------------------------------------------------------------------- *
	 * ° ACÇÕES COMPONENTES
	 * ------------------------------------------------------------------- */

	/**
	 * addToolbarListeners
	 */
	private void addToolbarListeners() {

		// One listener serves all four buttons and dispatches by source identity. The search
		// button is not in this chain; it goes to the container through initPesquisa.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// ° VERIFICAR EVENTO
				if (e.getSource() == button_novo) {

					// ° NOVO REGISTO
					LayoutsPreference.this.actionNovo();

				} else if (e.getSource() == button_remover) {

					// ° REMOVER REGISTO
					LayoutsPreference.this.actionRemover();

				} else if (e.getSource() == button_duplicar) {

					// ° DUPLICAR REGISTO
					LayoutsPreference.this.actionDuplicar();

				} else if (e.getSource() == button_actualizar) {

					// ° ACTUALIZAR TABELA
					LayoutsPreference.this.actionActualizar();
				}
			}
		};

		// ° ADICIONAR LISTENERS
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	/**
	 * actionNovo
	 */
	public void actionNovo() {
		// The enabled check makes direct calls follow the same permission and selection rules that
		// the validator applies to the button.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}

	/**
	 * actionRemover
	 */
	public void actionRemover() {

		// The && short-circuits, so the confirmation dialog appears only when remove is enabled,
		// and removal runs only if the user answers yes.
		if (button_remover.isEnabled() &&
				DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {

			tableContainer.removeObject();
		}
	}

	/**
	 * actionDuplicar
	 */
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			// A layout must be selected, because the copy is loaded from the database by the
			// selected row's code; the validator disables this item when nothing is selected.
			tableContainer.copyObject();
		}
	}

	/**
	 * actionActualizar
	 */
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Reset reloads the rows through the container rather than only repainting the viewer.
			tableContainer.resetTable();
		}
	}

	/**
	 * setFocus
	 */
	@Override
	public void setFocus() {
	}

	/* ------------------------------------------------------------------- *
	 * ° GETTERS
	 * ------------------------------------------------------------------- */

	/**
	 * getTableContainer
	 */
	@Override
	public LayoutsContainer getTableContainer() {
		// The validator uses this to reach the viewer, the current selection and the stored layout
		// count.
		return tableContainer;
	}

	/**
	 * getButton_novo
	 */
	public ToolItem getButton_novo() {
		// The validator enables or disables this item on every selection change.
		return button_novo;
	}

	/**
	 * getButton_remover
	 */
	public ToolItem getButton_remover() {
		return button_remover;
	}

	/**
	 * getButton_duplicar
	 */
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
}
