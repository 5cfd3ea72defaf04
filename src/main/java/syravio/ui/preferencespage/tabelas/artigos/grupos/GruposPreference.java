/*
 * A preference page that lists Grupos records in a table. An upper toolbar offers new, remove and
 * duplicate, and a lower bar offers search and refresh. createContents builds the widgets first,
 * then the GruposContainer that drives the table, then the GruposValidator that enables toolbar
 * items from permissions and the selection. Toolbar clicks go through one listener to action
 * methods. Each checks that its item is enabled before delegating to the container, and removal
 * first asks the user to confirm.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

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

public class GruposPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite composite_container;
	/**
	 * Reassigned by createLowerToolbar, so after construction it refers to the lower bar only.
	 */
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

	/**
	 * Owns the table data and the current record; GruposValidator reaches it through
	 * getTableContainer.
	 */
	private GruposContainer tableContainer;
	private GruposValidator preferenceValidator;

	private Shell parent_shell;

	public GruposPreference(String id) {
		super(id);
		// Suppresses the standard Restore Defaults and Apply buttons, since changes are stored per
		// record by the container.
		super.noDefaultAndApplyButton();
	}

	/**
	 * The order is required. The search widgets and viewer must exist before createContainer
	 * passes them to the container, and the container must exist before GruposValidator reads its
	 * viewer. The creation order also sets the vertical order in the one-column grid: upper
	 * toolbar, table, then search bar.
	 */
	public Control createContents(Composite parent) {

		try {
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_grupos);

			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();
			addToolbarListeners();
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}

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
		// A zero height hint gives the table no preferred height. With fill and grab it takes
		// whatever space is left, so the row count does not enlarge the page.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator, rows appear in the order the container supplies them.
		tableViewer.setComparator(null);

		tableLayout = new TableLayout(tableViewer.getTable(), "grupos", 0);
		// The columns come from the LayoutVARS.grupos layout, which GruposLabelProvider later
		// indexes by column.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.grupos));
	}

	private void createContainer() {
		tableContainer = new GruposContainer(parent_shell, tableViewer, new GruposLabelProvider(tableLayout),
				tableLayout);
		// The combo, text and search button are handed to the container here. The search button
		// gets no listener in this class.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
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

	private void createLowerToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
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
	 * Constructing the validator attaches its selection listener. Calling validateToolbar once
	 * right away sets the item states before any selection is made.
	 */
	public void createValidator() {
		try {
			preferenceValidator = new GruposValidator(this);
			preferenceValidator.validateToolbar();
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * button_pesquisar is not registered here; the container handles it through initPesquisa.
	 */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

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
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// The record is removed only if the user answers yes.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				tableContainer.removeObject();
			}
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Reloads the table through the container, the same call its constructor makes.
			tableContainer.resetTable();
		}
	}

	public void setFocus() {

	}

	/**
	 * Read by GruposValidator, so it returns null until createContainer has run.
	 */
	public GruposContainer getTableContainer() {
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
