/*
 * Builds the preference page that lists size records in a table, with an upper toolbar for new,
 * remove and duplicate and a lower bar for search and refresh. createContents lays out the widgets
 * first. It then wraps the table in a TamanhosContainer that does the data work and opens the
 * dialogs. Last, it attaches a TamanhosValidator that enables the toolbar items from the user's
 * permissions and the current selection. The action methods run only when their item is enabled,
 * so the validator's state also governs callers outside the button listener.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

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

public class TamanhosPreference extends PreferencePage implements IChangeablePreferencePage {

	// Variáveis de classe
	private Composite composite_container;
	/**
	 * Reassigned by createLowerToolbar, so after createContents it refers to the lower bar, not
	 * the upper one.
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
	 * The validator and every action method reach the data through this container.
	 */
	private TamanhosContainer tableContainer;
	private TamanhosValidator preferenceValidator;
	private Shell parent_shell;

	/**
	 * Construtor da classe
	 */
	public TamanhosPreference(String id) {

		// Construtor de PreferencePage
		super(id);

		// Remove botões Default e Apply
		super.noDefaultAndApplyButton();
	}
	@Override
	public Control createContents(Composite parent) {

		try {

			// Obtém shell e define título
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_tamanhos);

			// Cria página
			createComposite(parent);
			// The order matters: the container needs the table viewer and the search widgets built
			// first. The validator reads the container's viewer and the toolbar items, so it must
			// come after both.
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();

			// Adiciona listeners
			addToolbarListeners();

		} catch (Exception e) {
			// Any failure is reported and the page still returns composite_container, which stays
			// null if the failure happened before createComposite assigned it.
			ExceptionHandler.error(e);
		}

		// Retorna composite_container
		return composite_container;
	}

	/*******************************************************************/

	/**
	 * Método usado para criar GUI
	 */
	private void createComposite(Composite composite) {

		//Cria container
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	private void createTable() {

		// Cria composite que conterá a Tabela
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's rows from setting the page's preferred height, and
		// the vertical grab flag then gives the table the remaining space.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// Cria tabela
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// With no comparator, rows stay in the order the container supplies them.
		tableViewer.setComparator(null);

		// Colunas de Tabela
		tableLayout = new TableLayout(tableViewer.getTable(), "tamanhos", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.tamanhos));
	}
	private void createContainer() {

		// Cria TableContainer
		tableContainer = new TamanhosContainer(parent_shell, tableViewer, new TamanhosLabelProvider(tableLayout), tableLayout);

		// Liga pesquisa à Tabela
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	private void createUpperToolbar() {

		// Cria composite que suportará a toolbar superior
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		// Grabs horizontal space but not vertical, so only the table composite grows in height.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// Cria ToolBar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		// Cria novo button
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		// Cria button remover
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));

		// Cria button duplicar
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	private void createLowerToolbar() {

		// Cria composite que suportará a toolbar inferior
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// Cria combo pesquisa campo
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		// Shows up to 20 entries when opened. No items are added to the combo in this class.
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		// Cria text para pesquisa
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		// Cria button pesquisar
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		// Cria buttons actualizar
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	/*******************************************************************/

	/**
	 * Método usado para criar Preference Validator
	 */
	public void createValidator() {

		try {

			// Cria preference validator
			preferenceValidator = new TamanhosValidator(this);
			// Runs once at creation so the items reflect the permissions and the empty selection
			// before any row is clicked. After that, the validator reruns this check on each
			// selection change.
			preferenceValidator.validateToolbar();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*******************************************************************/

	/**
	 * Método usado para adicionar Listeners
	 */
	private void addToolbarListeners() {

		// Listener para button seleccionado
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// One listener serves all four buttons and dispatches on the event source. Any
				// other source is ignored.
				if(e.getSource() == button_novo) {
					actionNovo();
				} else if(e.getSource() == button_remover) {
					actionRemover();
				} else if(e.getSource() == button_duplicar) {
					actionDuplicar();
				} else if(e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};

		// Aplica os listeners às toolbar's
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	/*******************************************************************/

	/**
	 * Método usado para lidar a operação com a toolbar:
	 * Novo
	 */
	public void actionNovo() {
		// Because of the enabled check, a call while the item is disabled, for example without the
		// Novo permission, does nothing.
		if(button_novo.isEnabled()) tableContainer.createObject();
	}
	/**
	 * Método usado para lidar a operação com a toolbar:
	 * Remover
	 */
	public void actionRemover() {
		// The validator disables this item when nothing is selected, when the permission is
		// missing, or when the selected record's codigo is "01".
		if(button_remover.isEnabled()) {
			// Removal only proceeds after the user answers yes to the confirmation question.
			if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				tableContainer.removeObject();
			}
		}
	}
	/**
	 * Método usado para lidar a operação com a toolbar:
	 * Duplicar
	 */
	public void actionDuplicar() {
		// The validator keeps this item disabled until a row is selected, so copyObject always has
		// a selection to read here.
		if(button_duplicar.isEnabled()) tableContainer.copyObject();
	}
	/**
	 * Método usado para lidar a operação com a toolbar:
	 * Actualizar
	 */
	public void actionActualizar() {
		// The validator does not manage this button, and resetTable reloads the rows from the
		// container.
		if(button_actualizar.isEnabled()) tableContainer.resetTable();
	}

	/*******************************************************************/

	@Override
	public void setFocus() {
	}

	// Métodos Getters & Setters
	@Override
	public TamanhosContainer getTableContainer() {
		// Null until createContents has run createContainer, and TamanhosValidator reads it in its
		// constructor.
		return tableContainer;
	}
	/**
	 * These getters let TamanhosValidator enable and disable the toolbar items.
	 */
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
