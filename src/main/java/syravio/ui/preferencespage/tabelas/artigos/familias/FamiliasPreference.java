/*
 * Builds the preference page that lists families in a table, with a toolbar for new, remove and
 * duplicate and a search row with a refresh button. Each action delegates to a FamiliasContainer,
 * which makes the database calls and opens the editing shells, while FamiliasValidator enables the
 * toolbar items from user permissions and the current selection. Build order matters: the
 * container needs the viewer, the table layout and the search widgets, and the validator needs the
 * container.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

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

public class FamiliasPreference 
	extends 
		PreferencePage 
	implements 
		IChangeablePreferencePage {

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
	
	private FamiliasContainer tableContainer;
	
	private FamiliasValidator preferenceValidator;
	
	private Shell parent_shell;
	
	/*│──────── Ini ────────│*/
	
	public FamiliasPreference(String id) {
		super(id);
		// The page shows no Restore Defaults or Apply buttons; records are written by the table
		// actions.
		super.noDefaultAndApplyButton();
	}
	
	public Control createContents(Composite parent) {
		try {
			// The shell is kept for the container, which opens its dialogs over it.
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_artigos_familias);
			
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
		// Returned even when a step above threw; the exception was already reported and the page
		// keeps whatever widgets were created.
		return composite_container;
	}
	
	/*│──────── Contentores ────────│*/
	
	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table from asking for the height of all its rows, so the
		// page is sized by the other widgets and the table fills the rest through the grab flags.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);
		// No comparator, so the viewer shows rows in the order the container supplies them.
		tableViewer.setComparator(null);
		
		tableLayout = new TableLayout(tableViewer.getTable(),"familias",0);
		// The label provider later maps each column index back to this same layout, so columns and
		// cell texts stay aligned.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.familias));
	}
	
	private void createContainer() {
		tableContainer = new FamiliasContainer(
				parent_shell, tableViewer, new FamiliasLabelProvider(tableLayout), tableLayout
		);
		// The search widgets are handed over here, so createLowerToolbar must run first; the
		// search button gets no listener in this class.
		tableContainer.initPesquisa(
				combo_pesquisar, text_pesquisar, button_pesquisar
		);
	}
	
	/*│──────── Toolbars ────────│*/
	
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
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		
	}
	
	/*│──────── Validação ────────│*/
	
	public void createValidator() {
		try {
			preferenceValidator = new FamiliasValidator(this);
			// Run once so the items start in the right state before any selection event.
			preferenceValidator.validateToolbar();
			
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/*│──────── Listeners ────────│*/
	
	// ---> Toolbar
	
	private void addToolbarListeners() {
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
	
	// ----> Eventos
	
	public void actionNovo() {
		// Each action rechecks isEnabled, so direct calls to these public methods still follow the
		// validator's permission and selection rules.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	
	public void actionRemover() {
		if (
				button_remover.isEnabled() && 
				DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)
		) {
			tableContainer.removeObject();
		}
	}
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}	
	}
	
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Refresh goes through the container's resetTable, the same call made when the
			// container is constructed.
			tableContainer.resetTable();	
		}
	}
	
	/*│──────── Gets&Sets ────────│*/
	
	@Override
	public void setFocus() {}
	
	@Override
	public FamiliasContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * These getters are how FamiliasValidator switches the toolbar items.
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
