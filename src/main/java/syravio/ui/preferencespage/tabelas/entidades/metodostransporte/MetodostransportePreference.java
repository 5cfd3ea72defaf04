/*
 * Preference page that lists transport methods. It builds a toolbar for new, remove and duplicate,
 * a table, and a search bar, then creates the MetodostransporteContainer that fills the table and
 * runs the search, and finally a validator that sets the toolbar state. All action buttons share
 * one selection listener that dispatches to action methods. Each action method checks that its
 * button is enabled and then delegates to the container. createContents must keep its order: the
 * container needs the table viewer, the layout and the search widgets, and the validator is
 * created once the container exists.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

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

public class MetodostransportePreference extends PreferencePage implements IChangeablePreferencePage {
	
	//************************************************************************************************************************************//
	//                                                            CLASS FIELDS                                                            //
	//************************************************************************************************************************************//
	private Composite composite_container;
	/**
	 * Reused by both toolbar methods; after createContents it refers to the lower, search toolbar.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ToolItem     button_novo;
	private ToolItem     button_remover;
	private ToolItem     button_duplicar;
	private Combo        combo_pesquisar;
	private Text         text_pesquisar;
	private Button       button_pesquisar;
	private Button       button_actualizar;
	
	/**
	 * Created in createContainer; the action methods delegate every table operation to it.
	 */
	private MetodostransporteContainer tableContainer;
	private MetodostransporteValidator preferenceValidator;
	private Shell parent_shell;
	
	//************************************************************************************************************************************//
	//                                                            CONSTRUCTOR                                                             //
	//************************************************************************************************************************************//
	public MetodostransportePreference(String id) {
		super(id);
		// Hides the Restore Defaults and Apply buttons that PreferencePage shows by default.
		super.noDefaultAndApplyButton();
	}
	
	//************************************************************************************************************************************//
	//                                                            EVENT METHODS                                                           //
	//************************************************************************************************************************************//	
	public Control createContents(Composite parent) {
		try {
			// Captured first because the container, and the dialogs it opens, need the parent
			// shell.
			this.parent_shell = parent.getShell();
			
			setTitle(LabelVARS.menu_tabelas_entidades_metodostransporte);
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();
			addToolbarListeners();
		}
		catch (Exception e) {ExceptionHandler.error(e);}
		// Returned even if a step failed; it is null only when createComposite itself failed.
		return composite_container;
	}
	private void createComposite(Composite composite) {
		this.composite_container = new Composite(composite,SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
	}
	private void createTable() {
		this.composite_tabela = new Composite(composite_container,SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL,SWT.FILL,true,true);
		// heightHint 0 keeps the table's row count from inflating the page's preferred height,
		// while vertical grab still lets the table fill the remaining space.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		// *** TABELA *** //
		this.tableViewer = new TableViewer(composite_tabela,SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// No viewer-side sorting, so rows appear in the order the container supplies them.
		tableViewer.setComparator(null);
		this.tableLayout = new TableLayout(tableViewer.getTable(),"metodostransporte",0);
		// Creates the columns from the layout held in LayoutVARS.metodostransporte, converted by
		// LayoutUtils.toString.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.metodostransporte));
	}
	private void createContainer() {
		this.tableContainer = new MetodostransporteContainer(parent_shell,tableViewer,new MetodostransporteLabelProvider(tableLayout),tableLayout);
		// Hands the search combo, text and button to the container, which is why
		// createLowerToolbar must run before createContainer.
		tableContainer.initPesquisa(combo_pesquisar,text_pesquisar,button_pesquisar);
	}
	private void createUpperToolbar() {
		this.composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar = new ToolBar(composite_toolbar,SWT.NONE);
		
		this.button_novo = new ToolItem(toolbar,SWT.PUSH);
		// Some LabelVARS entries are arrays joined by ArrayUtils.toString; the duplicate tooltip
		// is a plain String, and the search tooltip takes index 0.
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		
		this.button_remover = new ToolItem(toolbar,SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
		
		this.button_duplicar = new ToolItem(toolbar,SWT.PUSH);
		button_duplicar.setToolTipText(LabelVARS.operacao_duplicarregisto);
		button_duplicar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	private void createLowerToolbar() {
		this.composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
		
		this.combo_pesquisar = new Combo(composite_toolbar,SWT.READ_ONLY);	
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
			
		this.text_pesquisar = new Text(composite_toolbar,SWT.BORDER);	
		RowData rd_text_pesquisar = new RowData();
		// Fixes the search field at 100 pixels wide inside the RowLayout.
		rd_text_pesquisar.width = 100; 
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		
		this.button_pesquisar = new Button(composite_toolbar,SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		
		this.button_actualizar = new Button(composite_toolbar,SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}
	public void createValidator() {
		try {
			this.preferenceValidator = new MetodostransporteValidator(this);
			// Runs once so the toolbar buttons start in the state the validator decides.
			this.preferenceValidator.validateToolbar();
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// button_pesquisar is not registered with this listener; it is passed to
				// initPesquisa instead.
				if (e.getSource() == button_novo)                actionNovo();
				else if (e.getSource() == button_remover)        actionRemover();
				else if (e.getSource() == button_duplicar)       actionDuplicar();
				else if (e.getSource() == button_actualizar)     actionActualizar();
			}
		};
		
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	//************************************************************************************************************************************//
	//                                                             ACTION METHODS                                                         //
	//************************************************************************************************************************************//
	public void actionNovo() {if (button_novo.isEnabled()) tableContainer.createObject();}
	/**
	 * Removal asks for confirmation first and then removes the row selected in the table.
	 */
	public void actionRemover() {if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) tableContainer.removeObject();}
	public void actionDuplicar() {if (button_duplicar.isEnabled()) tableContainer.copyObject();}
	/**
	 * Reloads the table with the same resetTable call the container makes when it is built.
	 */
	public void actionActualizar() {if (button_actualizar.isEnabled()) tableContainer.resetTable();}
	
	//************************************************************************************************************************************//
	//                                                         GETTER & SETTER METHODS                                                    //
	//************************************************************************************************************************************//
	@Override
	public void setFocus() {}
	/**
	 * These getters give other classes, such as the validator that receives this page, access to
	 * the container and toolbar items.
	 */
	public MetodostransporteContainer getTableContainer() {return tableContainer;}
	public ToolItem getButton_novo() {return button_novo;}
	public ToolItem getButton_remover() {return button_remover;}	
	public ToolItem getButton_duplicar() {return button_duplicar;}

	
}
