/*
 * Preference page that lists salespeople in a table, with a toolbar for new, remove and duplicate,
 * plus a search row and a refresh button. createContents builds the widgets and hands the viewer,
 * layout and search controls to VendedoresContainer, which loads the rows and carries out the
 * record actions. It then creates VendedoresValidator, which enables the toolbar buttons from
 * permissions and the current selection. Clicks reach the action methods through one shared
 * listener, and each action does nothing unless its button is enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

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

public class VendedoresPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite composite_container;
	/**
	 * Reassigned by createLowerToolbar, so after createContents it refers to the lower row; the
	 * upper row stays in the widget tree under composite_container.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	// Table
	private TableViewer tableViewer;
	private TableLayout tableLayout;

	// Buttons
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	
	// Pesquisa
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;

	// Container and validator
	private VendedoresContainer tableContainer;
	private VendedoresValidator preferenceValidator;

	// Variables
	private Shell parent_shell;

	// Constructor
	public VendedoresPreference(String id) {
		super(id);

		// JFace needs this call before the page control is created; the page then shows no Restore
		// Defaults or Apply button.
		noDefaultAndApplyButton();
	}
	
	// Create Contents
	public Control createContents(Composite parent) {
		try {
			// The parent's shell is kept for the container, which opens its dialogs on it.
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_tabelas_entidades_vendedores);
			
			// Methods
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			// The order is required. The container needs the table viewer, the layout and the
			// search widgets, so it must come after the table and the lower toolbar. The
			// validator's constructor reads the container's viewer, so createValidator must come
			// after createContainer.
			createContainer();
			createValidator();
			addToolbarListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	// Create Composite
	private void createComposite(Composite composite) {
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	// Create TableViewer
	private void createTable() {
	    // GUI Composite
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's rows from setting the page's preferred height,
		// while the grab flags still give the table whatever vertical space remains.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		// Create TableViewer
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator, the viewer keeps rows in the order the container supplies them.
		tableViewer.setComparator(null);
		
		// Table Layout
		tableLayout = new TableLayout(tableViewer.getTable(), "vendedores", 0);
		// Columns come from the LayoutVARS.vendedores definition converted to a string; the label
		// provider indexes this same layout by column.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.vendedores));
	}

	// Container
	private void createContainer() {
		// Table Container
		tableContainer = new VendedoresContainer(parent_shell, tableViewer, new VendedoresLabelProvider(tableLayout), tableLayout);
		// The combo, search text and search button get their behaviour from the container;
		// addToolbarListeners gives button_pesquisar no listener.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	// Create Toolbar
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

	// Field validators
	public void createValidator() {
		try {
			preferenceValidator = new VendedoresValidator(this);
			// Called once here to set the initial state; after that, the validator reruns it on
			// every selection change.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/***********************************************************************************************
	 * Listeners
	 **********************************************************************************************/

	// Toolbar Listener
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each registered button maps to one action, and the refresh button is included
				// here although it sits in the lower row.
				if (e.getSource() == button_novo) actionNovo();
				else if (e.getSource() == button_remover) actionRemover();
				else if (e.getSource() == button_duplicar) actionDuplicar();
				else if (e.getSource() == button_actualizar) actionActualizar();
			}
		};

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}


	/***********************************************************************************************
	 * Actions
	 **********************************************************************************************/

	// Action Novo
	public void actionNovo() {
		// Each action checks the enabled state set by VendedoresValidator, so direct calls follow
		// the same permission and selection rules as the toolbar.
		if (button_novo.isEnabled()) tableContainer.createObject();
	}

	// Action Remover
	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// The record is removed only after the user confirms the question dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) tableContainer.removeObject();
		}
	}

	// Action Duplicar
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) tableContainer.copyObject();
	}

	// Action Actualizar
	public void actionActualizar() {
		// The validator never disables the refresh button, so this always resets the table.
		if (button_actualizar.isEnabled()) tableContainer.resetTable();
	}


	/***********************************************************************************************
	 * Override methods
	 **********************************************************************************************/

	@Override
	public void setFocus () { }

	@Override
	public VendedoresContainer getTableContainer() {
		return tableContainer;
	}


	/***********************************************************************************************
	 * Getters and Setters
	 **********************************************************************************************/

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
