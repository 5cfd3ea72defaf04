/*
 * Builds a preference page that lists condicoesentrega records in a single-selection table. An
 * upper toolbar holds new, remove and duplicate, and a lower bar holds search and refresh.
 * createContents builds the widgets first, then the CondicoesentregaContainer that owns the
 * table's records, then the CondicoesentregaValidator that enables the toolbar items, and finally
 * the click listeners. Each toolbar action rechecks its item's enabled state and passes the record
 * work to the container. The validator reads the container and the toolbar items back through the
 * getters at the end of the class.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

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

public class CondicoesentregaPreference extends PreferencePage implements IChangeablePreferencePage{
	
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	
	private ToolItem button_novo, button_remover, button_duplicar;
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar, button_actualizar;
	
	private CondicoesentregaContainer tableContainer;
	private CondicoesentregaValidator preferenceValidator;
	private Shell parent_shell;


	public CondicoesentregaPreference(String id) {
		super(id);
		// Drops the Restore Defaults and Apply buttons. JFace reads this flag when it builds the
		// page controls, so it must be set in the constructor, before createContents runs.
		super.noDefaultAndApplyButton();
	}
	
	
	/**
	 * Order matters here. The container needs the viewer and the search widgets built above it.
	 * The validator reads the viewer through getTableContainer, so it must follow createContainer.
	 * Listeners come last, once every item exists. Any exception goes to ExceptionHandler and the
	 * page still returns composite_container, which is null if createComposite itself failed.
	 */
	@Override
	public Control createContents (Composite parent){
		try{
			parent_shell = parent.getShell();
			super.setTitle(LabelVARS.menu_tabelas_entidades_condicoesentrega);
			
			createComposite(parent);
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createContainer();
			createValidator();
			addToolbarListeners();			
		}
		catch (Exception e){ExceptionHandler.error(e);}
		return composite_container;
	}

	private void createComposite(Composite composite){
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	
	private void createTable(){
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's row count from driving the page's preferred height.
		// The fill and grab settings then stretch the table into whatever space the page has.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE); 
		tableViewer.setComparator(null); //nulificar tableSorters do baseViewer
		// Columns come from the layout definition in LayoutVARS. The same tableLayout is later
		// given to the label provider and the container, so the cells line up with these columns.
		tableLayout = new TableLayout(tableViewer.getTable(), "condicoesentrega", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.condicoesentrega));	
	}
	
	
	private void createContainer(){
		// The search combo, text and button are handed to the container instead of being wired
		// here, which is why addToolbarListeners has no branch for button_pesquisar.
		tableContainer = new CondicoesentregaContainer(parent_shell, tableViewer, new CondicoesentregaLabelProvider(tableLayout), tableLayout);
		tableContainer.initPesquisa(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	
	private void createUpperToolbar(){
		// createLowerToolbar assigns composite_toolbar again, so after createContents this field
		// refers to the lower bar.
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
	
	private void createLowerToolbar(){
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// Fixed 100-pixel width for the search text inside the row layout.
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
	 * The validator's constructor only subscribes to later selection changes. validateToolbar is
	 * therefore called once here to set the enabled state before the user selects anything.
	 */
	public void createValidator(){
		try{
			preferenceValidator = new CondicoesentregaValidator(this);
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {ExceptionHandler.error(e);}		
	}

	
	private void addToolbarListeners(){
		// One listener serves all four items and dispatches on the event source.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == button_novo)				actionNovo();
				else if(e.getSource() == button_remover)		actionRemover();
				else if(e.getSource() == button_duplicar)		actionDuplicar();
				else if(e.getSource() == button_actualizar)		actionActualizar();
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	
	public void actionNovo(){
		// Rechecking isEnabled makes these public actions obey the permission and selection rules
		// that CondicoesentregaValidator applied, even when they are called directly rather than
		// by a click.
		if(button_novo.isEnabled()){
			tableContainer.createObject();			
		}
	}
	
	public void actionRemover(){
		if(button_remover.isEnabled()){
			// The record is removed only if the user answers yes to the confirmation question.
			if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)){
				tableContainer.removeObject();
			}
		}
	}
	
	public void actionDuplicar(){
		if(button_duplicar.isEnabled()){
			tableContainer.copyObject();			
		}
	}
		
	public void actionActualizar(){
		if(button_actualizar.isEnabled()){
			tableContainer.resetTable();			
		}
	}
	
	
	/**
	 * Left empty, so no control receives focus when this is called.
	 */
	@Override
	public void setFocus() {}

	
	
	/** 
	 * @return the container
	 */
	@Override
	public CondicoesentregaContainer getTableContainer() {
		// Null until createContents has run createContainer, and the validator's constructor
		// dereferences it.
		return this.tableContainer;
	}

	
	/** 
	 * @return the button_novo
	 */
	public ToolItem getButton_novo() {
		// CondicoesentregaValidator reads this to enable or disable the item.
		return this.button_novo;
	}


	
	/** 
	 * @return the button_remover
	 */
	public ToolItem getButton_remover() {
		return this.button_remover;
	}


	
	/** 
	 * @return the button_duplicar
	 */
	public ToolItem getButton_duplicar() {
		return this.button_duplicar;
	}
	
}
