/*
 * Builds the users preference page inside one grid composite: an upper toolbar, the users table
 * and a lower search bar. createContents creates these in a fixed order. It then adds a
 * UtilizadoresContainer that drives the table, a UtilizadoresValidator that enables the toolbar
 * items, and one selection listener that routes button clicks to the action methods. Each action
 * checks that its button is enabled before calling the container, so the validator's choices also
 * hold for direct callers of the public action methods.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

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

public class UtilizadoresPreference extends PreferencePage implements IChangeablePreferencePage {
	// Tabela de apresentação de resultados
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	// Toolbar superior
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	// Toolbar inferior
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
	// Contentor
	private UtilizadoresContainer tableContainer;
	// Validator
	private UtilizadoresValidator preferenceValidator;

	private Shell parent_shell;

	public UtilizadoresPreference(final String id) {
		super(id);
		// Called in the constructor because JFace reads this flag when it creates the page's
		// controls; the page then shows neither a Defaults nor an Apply button.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(final Composite parent) {
		try {
			// Retorna o ponteiro para a shell original
			parent_shell = parent.getShell();
			// Atribui título à página de preferências
			setTitle(LabelVARS.menu_parametros_utilizadores);
			// Cria composite global
			createComposite(parent);
			// The upper toolbar is made before the table, so the one-column grid places it above
			// the table.
			createUpperToolbar();
			// Cria tabela de utilizadores
			createTable();
			// The container needs the viewer and the search widgets, and the validator reads the
			// container's viewer and the upper toolbar items, so these calls must keep this order
			// after the widgets are created.
			createLowerToolbar();
			// Cria objecto contentor
			createContainer();
			// Cria validador de viewers
			createValidator();
			// Cria listeners para os elementos da toolbar superior e inferior
			addToolbarListeners();
		} catch (final Exception e) {
			// A failure is reported and the page still returns composite_container, which is null
			// if the failure happened before createComposite finished.
			ExceptionHandler.error(e);
		}
		// Retorna composite global
		return composite_container;
	}

	private void createComposite(final Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		final GridLayout gl_composite = new GridLayout();
		composite_container.setLayout(gl_composite);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	private void createTable() {
		// Cria composite
		composite_tabela = new Composite(composite_container, SWT.NONE);
		final GridData gd_composite_tabela = new GridData();
		gd_composite_tabela.horizontalAlignment = GridData.FILL;
		gd_composite_tabela.verticalAlignment = GridData.FILL;
		gd_composite_tabela.grabExcessHorizontalSpace = true;
		gd_composite_tabela.grabExcessVerticalSpace = true;
		// A heightHint of 0 keeps the table from asking for its full preferred height, so it takes
		// only the space the grid grants it through grabExcessVerticalSpace.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		final FillLayout layout = new FillLayout();
		composite_tabela.setLayout(layout);
		// Dados do TableViewer
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		tableViewer.setComparator(null);
		// The layout is named "utilizadores" and its columns come from LayoutVARS.utilizadores;
		// the label provider later reads the same layout array by column index.
		tableLayout = new TableLayout(tableViewer.getTable(), "utilizadores", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.utilizadores));
	}

	private void createContainer() {
		tableContainer = new UtilizadoresContainer(parent_shell, tableViewer, new UtilizadoresLabelProvider(tableLayout),
				tableLayout);
		// The search combo, text and button are handed to the container here, which is why
		// button_pesquisar gets no listener in addToolbarListeners.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {
		// Cria composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Cria layout
		final RowLayout rl_composite = new RowLayout();
		composite_toolbar.setLayout(rl_composite);
		// Cria toolbar
		final ToolBar toolBar = new ToolBar(composite_toolbar, SWT.NONE);
		button_novo = new ToolItem(toolBar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover = new ToolItem(toolBar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		button_duplicar = new ToolItem(toolBar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}

	private void createLowerToolbar() {
		// Cria composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Cria toolbar e pesquisa
		final RowLayout rl_composite = new RowLayout();
		composite_toolbar.setLayout(rl_composite);
		// Pesquisa
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		// Gives the search text a fixed width of 100 pixels in the row layout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		// Actualizar (a pesquisa)
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	public void createValidator() {
		try {
			preferenceValidator = new UtilizadoresValidator(this);
			// Runs once at creation so the items start in the state that the permissions and the
			// current selection give; later runs come from the viewer's selection listener.
			preferenceValidator.validateToolbar();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addToolbarListeners() {
		// Adiciona listeners na toolbar superior
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// One listener serves all four buttons and picks the action by comparing the event
				// source with each button field.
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

	/**
	 * These public action methods recheck isEnabled, so a call made while the validator has
	 * disabled the button has no effect.
	 */
	public void actionNovo() {
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	/**
	 * Removal happens only when the button is enabled and the user confirms the question dialog.
	 */
	public void actionRemover() {
		if (button_remover.isEnabled())
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	/**
	 * Left empty: the page sets no focus of its own.
	 */
	@Override
	public void setFocus() {
	}

	@Override
	public UtilizadoresContainer getTableContainer() {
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
