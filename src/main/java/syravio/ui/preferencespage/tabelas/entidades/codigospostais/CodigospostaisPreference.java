/*
 * Preference page listing Codigospostais in a table. Above the table is a toolbar with
 * button_novo, button_remover and button_duplicar. Below it are a search combo, a search text,
 * button_pesquisar and button_actualizar. createContents builds the widgets top to bottom, then
 * creates the CodigospostaisContainer that loads and edits rows, then a CodigospostaisValidator
 * given this page. One selection listener routes the toolbar items and button_actualizar to the
 * action methods, which delegate to the container. button_pesquisar is handed to the container
 * through initPesquisa.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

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

public class CodigospostaisPreference extends PreferencePage implements IChangeablePreferencePage {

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

	private CodigospostaisContainer tableContainer;
	private CodigospostaisValidator preferenceValidator;

	private Shell parent_shell;


	public CodigospostaisPreference (String id) {
		super(id);
		super.noDefaultAndApplyButton();
	}

	/**
	 * createTable must precede createContainer because the container takes tableViewer and
	 * tableLayout. createLowerToolbar must also precede it because initPesquisa receives the
	 * search widgets. An exception skips the remaining steps and is reported. composite_container
	 * is still returned, and it is null if the failure came before createComposite.
	 */
	public Control createContents (Composite parent) {

		try {
			this.parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_entidades_codigospostais);

			// Children of composite_container stack in creation order in its single-column grid,
			// so the calls below place the upper toolbar, then the table, then the lower toolbar.
			createComposite (parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();
			addToolbarListeners();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	private void createComposite (Composite composite) {

		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		// Fills and grabs both directions so the page uses all the space its parent gives it.
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	private void createTable() {

		composite_tabela = new Composite (composite_container, SWT.NONE);

		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A heightHint of 0 stops the table's row count from driving the page's preferred height;
		// with grab on both axes it still expands into the space available.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);

		FillLayout fl_composite_tabela = new FillLayout();
		composite_tabela.setLayout(fl_composite_tabela);

		tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		// A null comparator means the viewer does no sorting, so rows appear in the order the
		// container supplies them.
		tableViewer.setComparator(null);

		// "codigospostais" is the table name that the label provider later passes to
		// ModelObjects.getObjectText.
		tableLayout = new TableLayout(tableViewer.getTable(), "codigospostais", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.codigospostais));
	}

	private void createContainer() {

		// Built with the preference window's shell, which the container uses as parent for the
		// shells it opens.
		tableContainer = new CodigospostaisContainer (
			parent_shell, tableViewer, new CodigospostaisLabelProvider(tableLayout), tableLayout
		);
		tableContainer.initPesquisa (combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {

		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar (composite_toolbar, SWT.NONE);

		button_novo = new ToolItem (toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover = new ToolItem (toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

		button_duplicar = new ToolItem (toolbar, SWT.PUSH);
		button_duplicar.setToolTipText (LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}

	private void createLowerToolbar() {

		// composite_toolbar is assigned again here, so after createContents the field refers to
		// this lower bar.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());


		combo_pesquisar = new Combo (composite_toolbar, SWT.READ_ONLY);
		// Shows up to 20 entries in the drop-down before it scrolls.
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
	 * Runs after the container and all toolbar items exist, and calls validateToolbar once
	 * straight away.
	 */
	public void createValidator() {

		try {
			preferenceValidator = new CodigospostaisValidator(this);
			preferenceValidator.validateToolbar();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addToolbarListeners() {

		// Dispatches by event source; button_pesquisar is not registered with this listener.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novo) {
					actionNovo();
				} else if (e.getSource() == button_remover) {
					actionRemover();
				} else if (e.getSource() == button_duplicar) {
					actionDuplicar();
				} else if (e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	public void actionNovo() {
		// Each action checks isEnabled first, so a direct call does nothing while the item is
		// disabled.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// Removal goes ahead only after a yes from DialogHandler.question; the container then
			// removes the selected row and refreshes the table.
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
			// resetTable reloads the table through the container.
			tableContainer.resetTable();
		}
	}

	public void setFocus() {
	}

	/**
	 * Returns null until createContents has reached createContainer.
	 */
	public CodigospostaisContainer getTableContainer() {
		return tableContainer;
	}

	public ToolItem getButton_novo() { return button_novo; }
	public ToolItem getButton_remover() { return button_remover; }
	public ToolItem getButton_duplicar() { return button_duplicar; }
}
