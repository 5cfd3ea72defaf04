/*
 * Builds the document-types preference page: an upper toolbar with new, remove and duplicate
 * items, a single-selection table, and a lower search row, all wired to a
 * DocumentostiposContainer. createContents must keep its order, because the container needs the
 * viewer and the search widgets, the validator needs the container and the toolbar items, and
 * listeners are added last. Each action checks its item's enabled state before calling the
 * container, so the validator's permission and selection rules also guard direct calls. Removal
 * asks for confirmation and then runs removeObject and postRemoveObject as a pair.
 */
package syravio.ui.preferencespage.parametros.documentos;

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

public class DocumentostiposPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite								composite_container;
	private Composite								composite_toolbar;
	private Composite								composite_tabela;
	private TableViewer								tableViewer;
	private TableLayout								tableLayout;
	private ToolItem								button_novo;
	private ToolItem								button_remover;
	private ToolItem								button_duplicar;
	private Combo									combo_pesquisar;
	private Text									text_pesquisar;
	private Button									button_pesquisar;
	private Button									button_actualizar;
	// container
	private DocumentostiposContainer				tableContainer;
	// validation
	private DocumentostiposValidator				preferenceValidator;
	private Shell parent_shell;
	
	public DocumentostiposPreference(String id) {
		super(id);
		// Must be called before the controls exist, so that JFace omits the Restore Defaults and
		// Apply buttons.
		super.noDefaultAndApplyButton();
	}

	public Control createContents(Composite parent) {
		try {
			// Stored first because createContainer passes it to the container as the parent for
			// its edit shells.
			parent_shell = parent.getShell();
			setTitle(LabelVARS.menu_parametros_documentos);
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
		// A zero height hint keeps a long table from enlarging the page; grabbing with FILL still
		// gives the table all the leftover height.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		// SWT.SINGLE ensures getSelectedObject always refers to at most one row.
		tableViewer = new TableViewer(composite_tabela,SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// With no comparator, rows keep the order in which they were retrieved.
		tableViewer.setComparator(null);
		// The "documentostipos" table name is what the label provider reads back through
		// getTableName.
		tableLayout = new TableLayout(tableViewer.getTable(),"documentostipos",0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.documentostipos));
	}

	private void createContainer() {
		tableContainer = new DocumentostiposContainer(parent_shell, tableViewer, new DocumentostiposLabelProvider(tableLayout), tableLayout);
		// The search widgets must already exist, which is why createLowerToolbar runs before
		// createContainer.
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		ToolBar toolbar = new ToolBar(composite_toolbar,SWT.NONE);
		button_novo = new ToolItem(toolbar,SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover = new ToolItem(toolbar,SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		button_duplicar = new ToolItem(toolbar,SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	private void createLowerToolbar() {
		// The field is reused, so after this it refers to the lower row; the upper composite stays
		// on screen through its parent.
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		combo_pesquisar = new Combo(composite_toolbar,SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar,SWT.BORDER);
		RowData rd_text_pesquisar = new RowData(); 
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar,SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar,SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	
	
	public void createValidator() {
		try {
			// The constructor adds a selection listener to the container's viewer, so
			// createContainer must have run; validateToolbar then sets the first enabled states.
			preferenceValidator = new DocumentostiposValidator(this);
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addToolbarListeners() {
		// One shared listener dispatches on the event source; button_pesquisar is not wired here,
		// as it was handed to the container through initPesquisa.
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
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	
	public void actionRemover() {
		// Because of the short-circuit, the confirmation question is asked only when the remove
		// item is enabled.
		if (button_remover.isEnabled() &&
				DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
			tableContainer.postRemoveObject();
		}
	}
	
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}
	}
	
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Reloads the table from scratch through the container.
			tableContainer.resetTable();
		}
	}
	
	
	public void setFocus() {
	}

	/**
	 * Returns the concrete container type, which the interface's return type allows, so callers in
	 * this package need no cast.
	 */
	public DocumentostiposContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * The toolbar getters let DocumentostiposValidator switch the items on and off.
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
