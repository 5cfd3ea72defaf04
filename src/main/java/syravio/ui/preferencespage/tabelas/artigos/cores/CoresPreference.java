/*
 * Builds the preference page for the colour table and wires its buttons to the table container.
 * createContents stacks a toolbar, the table and a search bar in a grid. It then creates the
 * CoresContainer, which loads the rows and receives the search widgets, and the CoresValidator,
 * which enables the buttons by permission and selection. Toolbar actions check that their button
 * is enabled and then hand the work to the container. The container and the button getters are how
 * the validator reaches this page.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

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

public class CoresPreference extends PreferencePage
		implements
		IChangeablePreferencePage {
	/*********************** DECLARATIONS ****************************/
	// Components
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

	// Other
	private CoresContainer tableContainer;
	private CoresValidator preferenceValidator;

	// Parent Composite
	private Shell parent_shell;

	/*********************** CONSTRUCTOR ****************************/
	public CoresPreference(String id) {
		super(id);
		// The page has no Default and Apply buttons; records are saved through the container's
		// dialogs instead.
		super.noDefaultAndApplyButton();
	}

	/*********************** CREATE CONTENTS *****************************/

	public Control createContents(Composite parent) {
		try {
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_cores);

			// This order matters: the container needs the viewer and the search widgets created
			// above it, the validator reads the container's viewer and the buttons, and listeners
			// come last.
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();
			addToolbarListeners();
		} catch (Exception e) {
			// Any failure is reported, and the page still returns whatever container composite
			// exists.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	/*********************** INITIALIZATIONS ****************************/

	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint together with vertical grab makes the table take the space that is
		// left over instead of asking for enough height to show every row.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.SINGLE);
		tableViewer.setComparator(null);
		// The "cores" name is the same table name that the label provider uses to format cells.
		tableLayout = new TableLayout(tableViewer.getTable(),
				"cores", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.cores));
	}

	private void createContainer() {
		tableContainer = new CoresContainer(
				parent_shell, tableViewer, new CoresLabelProvider(tableLayout), tableLayout);
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {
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

	private void createLowerToolbar() {
		// This reassigns composite_toolbar, so the field ends up holding the lower bar; the upper
		// bar stays alive through its parent.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// Fixed width of 100 pixels for the search text in the row layout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	public void createValidator() {
		try {
			preferenceValidator = new CoresValidator(this);
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*********************** ADD LISTENERS ***************************/

	private void addToolbarListeners() {
		// A single listener serves four buttons and routes by event source; the search button is
		// not wired here but is passed to initPesquisa.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novo)
					actionNovo();
				else
					if (e.getSource() == button_remover)
						actionRemover();
					else
						if (e.getSource() == button_duplicar)
							actionDuplicar();
						else
							if (e.getSource() == button_actualizar)
								actionActualizar();
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	/************************* TOOLBAR ACTIONS ***************************/

	public void actionNovo() {
		// Checking isEnabled keeps the action in line with the state set by the validator's
		// permission and selection checks.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// Removal happens only after the user confirms the question dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	public void actionActualizar() {
		// Refresh reloads the table through the same resetTable used when the container was built.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	/*********************** IMPLEMENT INTERFACE *************************/

	public void setFocus() {
	}

	/************************ GETTERS AND SETTERS *******************/

	public CoresContainer getTableContainer() {
		// The validator reads the container through this getter to find the viewer and the
		// selected row.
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
