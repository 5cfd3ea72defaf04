/*
 * Preference page listing Precarios records. It builds an upper toolbar (new, remove, duplicate),
 * the table, and a lower search bar with a refresh button, then wraps the table in a
 * PrecariosContainer and creates the validator. The steps in createContents run in that order,
 * because the container needs the table layout and search widgets, and the validator comes after
 * everything its getters expose. Each toolbar action first checks that its item is enabled, then
 * delegates to the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios;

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

//=============================================================================
public class PrecariosPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite composite_container;
	/**
	 * Reused by both toolbars; after createLowerToolbar it refers to the lower one.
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

	private PrecariosContainer tableContainer;
	@SuppressWarnings("unused")
    private PrecariosValidator preferenceValidator;

	/**
	 * Taken from the page's parent in createContents and passed to the container as the parent for
	 * its edit dialogs.
	 */
	private Shell parent_shell;

	//--------------------------------------------------------------------------
	public PrecariosPreference(String id) {
		super(id);
		super.noDefaultAndApplyButton(); // remove defaults and Apply button
	}

	//--------------------------------------------------------------------------
	@Override
	public Control createContents(Composite parent) {
		try {
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_precarios);

			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();

			addToolbarListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		// If an exception occurs before createComposite finishes, this returns null.
		return composite_container;
	}

	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	//--------------------------------------------------------------------------
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint combined with vertical grab means the table requests no height for
		// its rows and takes the space left over by the toolbars.
		gd_composite_tabela.heightHint = 0; // altura
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator, rows appear in the order the container supplies them.
		tableViewer.setComparator(null);
		// "precarios" becomes the table name the label provider passes to ModelObjects.
		tableLayout = new TableLayout(tableViewer.getTable(), "precarios", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.precarios));
	}

	//--------------------------------------------------------------------------
	private void createContainer() {
		tableContainer = new PrecariosContainer(parent_shell, tableViewer, new PrecariosLabelProvider(tableLayout),
		        tableLayout);
		// initPesquisa needs the search widgets, so createLowerToolbar must have run first.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	//--------------------------------------------------------------------------
	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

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

	//--------------------------------------------------------------------------
	private void createLowerToolbar() {
		// Reassigns composite_toolbar; the upper toolbar composite stays in the layout, but this
		// field no longer refers to it.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		// Width in pixels of the search text field.
		rd_text_pesquisar.width = 100; // largura do campo
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	//--------------------------------------------------------------------------
	public void createValidator() {
		try {
			// Calling validateToolbar once sets the starting state of the toolbar items; an
			// exception is reported and page construction continues.
			preferenceValidator = new PrecariosValidator(this);
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//--------------------------------------------------------------------------
	private void addToolbarListeners() {
		// One listener serves all four items and branches on the event source; button_pesquisar is
		// not registered here.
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
			}
		};

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	//--------------------------------------------------------------------------
	public void actionNovo() {
		if (button_novo.isEnabled()) tableContainer.createObject();
	}

	//--------------------------------------------------------------------------
	public void actionRemover() {
		// Removal needs both an enabled item and a yes to the confirmation dialog; the dialog is
		// shown only when the item is enabled.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}

	//--------------------------------------------------------------------------
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) tableContainer.copyObject();
	}

	//--------------------------------------------------------------------------
	public void actionActualizar() {
		// Refresh reloads the table through the container's resetTable.
		if (button_actualizar.isEnabled()) tableContainer.resetTable();
	}

	@Override
	public void setFocus() {
	}

	//--------------------------------------------------------------------------
	public PrecariosContainer getTableContainer() {
		return tableContainer;
	}

	//--------------------------------------------------------------------------
	public ToolItem getButton_novo() {
		return button_novo;
	}

	//--------------------------------------------------------------------------
	public ToolItem getButton_remover() {
		return button_remover;
	}

	//--------------------------------------------------------------------------
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}

}
//=============================================================================
