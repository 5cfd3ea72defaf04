/*
 * Builds a tab item showing the article's existencias in a single-selection table with one refresh
 * button above it. The columns come from a layout chosen by the gestaostock combo in the view's
 * general tab, and the rows come from ArtigosRegistoTab8Container. The button runs
 * ArtigosexistenciasRules.optimize on the container's collection and refreshes the table, but only
 * while it is enabled, and ArtigosRegistoTab8Validator, registered with the view's validation
 * manager under the tab's label, sets that enabled state. Errors during construction or refresh go
 * to ExceptionHandler.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import org.dma.utils.eclipse.widgets.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.business.rules.ArtigosexistenciasRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab8 extends CustomTabItem{

	private Composite composite_existencias;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	
	private final TabFolder tabFolder;
	
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ArtigosRegistoTab8Container tableContainer;
	private ArtigosRegistoTab8Validator validator;
	
	//Botoes
	private ToolItem button_actualizar;

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab8(final ArtigosRegistoView view,final TabFolder tabFolder){
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		createContents();
	}
	
	public void createContents(){
		// Any exception during construction is reported and swallowed, so the tab can be left
		// without a table, validator or listeners.
		try{
			setText(LabelVARS.artigos_tab8);
			createComposite();
			createToolbar();
			createTable();
			createValidator();
			registerValidator();
			addToolbarListeners();
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void dispose(){
		// The container is disposed first, then the validator is unregistered, then
		// super.dispose() runs.
		tableContainer.dispose();
		unregisterValidator();
		super.dispose();
	}
	
	private void createComposite(){
		composite_existencias = new Composite(tabFolder, SWT.NONE);
		SWTFactory.newGridLayout(composite_existencias);
		setControl(composite_existencias);
	}

	private void createToolbar(){
		composite_toolbar = new Composite(composite_existencias, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		{
			ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
			{
				button_actualizar = new ToolItem(toolbar, SWT.PUSH);
				button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregisto));
				button_actualizar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
			}
		}
	}
	
	private void createTable() {
		composite_tabela = new Composite(composite_existencias, SWT.NONE);
		composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_tabela.setLayout(new FillLayout());
		tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// With no comparator, rows appear in the order the content provider returns them.
		tableViewer.setComparator(null);
		tableLayout = new TableLayout(tableViewer.getTable(),"artigosexistencias",0);
		// The column set is picked by the current selection index of the general tab's gestaostock
		// combo, so index 1 selects LayoutVARS.artigosexistencias[1]. The general tab must be
		// built first, and a combo with no selection gives index -1, which throws and ends
		// createContents through its catch.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosexistencias[view.getTab_geral().getCombo_gestaostock().getSelectionIndex()]));		
		// The same layout goes to the label provider and the container so that cell text lines up
		// with the created columns.
		tableContainer = new ArtigosRegistoTab8Container(view,tableViewer,new ArrayContentProvider(),new ArtigosRegistoTab8LabelProvider(tableLayout),tableLayout);
	}
	
	public void createValidator(){
		validator = new ArtigosRegistoTab8Validator(view.getParameters().getComando(),view);
	}
	
	public void registerValidator(){
		// The command is refreshed from the view's parameters on each call.
		validator.setComando(view.getParameters().getComando());
		/**IMPORTANT : To register the validator*/
		view.getValidationManager().registerValidator(LabelVARS.artigos_tab8, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregisterValidator(LabelVARS.artigos_tab8);	
	}
	
	private void addToolbarListeners(){
		// One listener checks the event source, so further tool items could share it.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == button_actualizar)
					actionActualizar();
			}
		};
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	public void actionActualizar(){
		// Checking the enabled state again makes direct calls obey the permission and licence
		// outcome set by the validator.
		if(button_actualizar.isEnabled()){
			try {
				// optimize works on the container's collection, which is the article's
				// existencias; updateTable then only refreshes the viewer.
				ArtigosexistenciasRules.optimize(tableContainer.getObjectCollection());
				tableContainer.updateTable();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}

	/**
	 * Exposes the container through its TableLayoutContainer type.
	 */
	public TableLayoutContainer getTableContainer() {
		return tableContainer;
	}

	public void setTableContainer(ArtigosRegistoTab8Container tableContainer) {
		this.tableContainer = tableContainer;
	}
	
	public ToolItem getButton_actualizar() {
		return button_actualizar;
	}
}
