/*
 * Shows the licence records from the XML database in a single-selection table, with a toolbar of
 * four actions that reach the table only through getTableContainer. createPartControl works in a
 * fixed order: it loads the database, builds the container and the toolbar, creates the table with
 * its columns, attaches the resize listener, and then wraps the viewer in a LicencasContainer and
 * selects the first row. The action* methods start new instances of the same actions, but only
 * while the matching toolbar entry is enabled. The part name is set to the absolute path of the
 * database currently loaded.
 */
package syravio.ui.views.licencas;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.views.licencas.actions.AbrirXmlAction;
import syravio.ui.views.licencas.actions.ExportarRegistoAction;
import syravio.ui.views.licencas.actions.NovoRegistoAction;
import syravio.ui.views.licencas.actions.RemoverRegistoAction;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Tabela com todas as licencas
 */
public class LicencasView extends CustomViewPart implements IView
{	
	/*============================================================================================
	 * GUI
	 *==========================================================================================*/
	/**
	 * Contentor principal
	 */
	private Composite composite_container;
	
	/**
	 * Contentor para a tabela
	 */
	private Composite composite_tabela;
	
	/**
	 * Botao do menu
	 */
	private IAction button_novo;
	/**
	 * Kept as fields, like button_novo, so that the action methods below can check whether each
	 * toolbar entry is enabled before they run a new instance of its action.
	 */
	private IAction button_remover;
	private IAction button_exportar;
	private IAction button_abrir;

	/**
	 * Tabela
	 */
	private Table table;
	
	/**
	 * Viewer over table; it is passed to LicencasContainer, whose methods the actions call to read
	 * the selection and to create, remove or refresh rows.
	 */
	private TableViewer tableViewer;
	/**
	 * Columns in display order; resizeColumns gives column_1 to column_6 their widths as shares of
	 * the table width.
	 */
	private TableColumn column_1;
	private TableColumn column_2;
	private TableColumn column_3;
	private TableColumn column_4;
	private TableColumn column_5;
	private TableColumn column_6;
	private TableColumn column_7;

	/**
	 * Assigned only at the end of createPartControl, so getTableContainer and every action get
	 * null until the part control has been built without error.
	 */
	private LicencasContainer tableContainer;	
	
	/*============================================================================================
	 * DOMINIOS
	 *==========================================================================================*/
	/**
	 * GUI
	 */
	private Shell parent_shell;

	
	/*============================================================================================
	 * CONSTRUTOR
	 *==========================================================================================*/
	@Override
	public void createPartControl(Composite parent)
	{
		// Any exception here goes to ExceptionHandler, and the steps after it are skipped, so the
		// fields they assign, such as tableContainer, stay null.
		try
		{
			Debug.info();
			
			// dominios
			parent_shell = parent.getShell();
			
			// Loaded before any widget exists; AbrirXmlAction later replaces it by calling
			// loadDatabase with a chosen file.
			LicencasXml.loadDatabase();
			
			// GUI
			createComposite(parent);
			// The toolbar is registered before the table exists; its actions reach the table only
			// when they run.
			createToolbarManager();
			createTable(); 
			// Must come after createTable, because the listener is added to table, which is null
			// until then.
			createResizeTableListener();
			addKeysListeners();
			
			// Wraps the viewer with the label provider; SWT ignores select(0) on an empty table,
			// so in that case no row is selected.
			tableContainer = new LicencasContainer(parent_shell, tableViewer, new LicencasLabelProvider());
			tableContainer.getViewer().getTable().select(0);

			createValidator();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Cria o contentor principal
	 */
	private void createComposite(Composite composite)
	{
		// Fills its parent's cell on both axes and holds the table composite in its own
		// GridLayout.
		composite_container = new Composite(composite, SWT.NONE);
		composite_container.setLayout(new GridLayout());
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}
	
	/**
	 * Cria a tabela com registos
	 */
	private void createTable()
	{
		try
		{
			/*
			 * COMPOSITE (temporario)
			 */
			composite_tabela = new Composite(composite_container, SWT.NONE);		
			GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
			// A height hint of 0 stops the table's rows from setting the preferred height, so its
			// height comes only from the vertical space the grid grants through
			// grabExcessVerticalSpace.
			gd_composite_tabela.heightHint = 0;
			composite_tabela.setLayoutData(gd_composite_tabela);
			// FillLayout makes the viewer's table take all of composite_tabela.
			composite_tabela.setLayout(new FillLayout());
			
			/*
			 * TABELA DE DADOS
			 */
			tableViewer = new TableViewer(composite_tabela, SWT.SINGLE|SWT.FULL_SELECTION|SWT.BORDER);

			// no sorted data
			tableViewer.setComparator(null);
		
			table = tableViewer.getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			
			column_1 = new TableColumn(table, SWT.NONE);
			column_1.setText(LabelVARS.licencas_id);
			
			column_2 = new TableColumn(table, SWT.NONE);
			column_2.setText(LabelVARS.licencas_data);
			
			column_3 = new TableColumn(table, SWT.NONE);
			column_3.setText(LabelVARS.licencas_nome);

			column_4 = new TableColumn(table, SWT.NONE);
			column_4.setText(LabelVARS.licencas_nif);

			column_5 = new TableColumn(table, SWT.NONE);
			column_5.setText(LabelVARS.licencas_tipo);
			
			column_6 = new TableColumn(table, SWT.NONE);
			column_6.setText(LabelVARS.licencas_certificacao);
			
			// Sets the starting widths from a nominal 500 pixels; for example column_3 gets
			// 500*45/100 = 225, and the resize listener replaces these once the table is wider.
			resizeColumns(500);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Cria o menu principal
	 */
	private void createToolbarManager()
	{
		try
		{
			// Each action receives this view so that its run method can reach the table container.
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalicenca));
			button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			
			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlicenca));
			button_remover.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			
			button_exportar = new ExportarRegistoAction(this);
			button_exportar.setToolTipText(LabelVARS.operacao_exportarlicenca);
			button_exportar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_EXPORTAR));

			button_abrir = new AbrirXmlAction(this);
			button_abrir.setToolTipText(LabelVARS.operacao_abrirxml);
			button_abrir.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ABRIR));
			
			// The order of the add calls sets the button order on the view's toolbar: new, remove,
			// export, open.
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_exportar);
			toolbarManager.add(button_abrir);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Cria o validador para os controlos
	 */
	public void createValidator()
	{
		//
	}
	
	/**
	 * Adiciona listeners a teclas diversas
	 */
	private void addKeysListeners()
	{
		// turns the enter key into a tab to the next control
		new TraverseListener() 
		{
			public void keyTraversed(TraverseEvent e) 
			{
				if (e.detail == SWT.TRAVERSE_RETURN)
					e.detail = SWT.TRAVERSE_TAB_NEXT;
			}
		};
	}

	/**
	 * Cria o listener para redimensionar as colunas da tabela
	 */
	private void createResizeTableListener()
	{
		ControlListener controlListener = new ControlAdapter()
		{
			@Override
			public void controlResized(ControlEvent event) 
	    	{ 
				// Widths follow the table only above 500 pixels of client area; at or below that,
				// the columns keep their last widths, such as the 500-based ones set in
				// createTable.
				if (table.getClientArea().width > 500)
					resizeColumns(table.getClientArea().width);
	    	}
		};
		
		table.addControlListener(controlListener);
	} 
	
	/**
	 * Distribui a largura dada pelas colunas em percentagem
	 */
	private void resizeColumns(int width)
	{
		// The shares add up to 100 percent, and each product is taken before the integer division,
		// so at width 731 column_1 gets 3655/100 = 36; rounding down can leave a few pixels
		// unused.
		column_1.setWidth(width * 5/100);
		column_2.setWidth(width * 15/100);
		column_3.setWidth(width * 45/100);
		column_4.setWidth(width * 15/100);
		column_5.setWidth(width * 10/100);
		column_6.setWidth(width * 10/100);
	}

	
	/*============================================================================================
	 * TOOLBAR ACTIONS
	 *==========================================================================================*/
	/**
	 * Executa o evento associado ao botao "New"
	 */
	public void actionNovo()
	{
		// Runs a new NovoRegistoAction rather than button_novo itself, so a disabled toolbar
		// button also blocks this path.
		if (button_novo.isEnabled())
			new NovoRegistoAction(this).run();
	}
	
	/**
	 * Executa o evento associado ao botao "Remover"
	 */
	public void actionRemover()
	{
		if (button_remover.isEnabled())
			new RemoverRegistoAction(this).run();
	}
	
	/**
	 * Executa o evento associado ao botao "Exportar"
	 */
	public void actionExportar()
	{
		if (button_exportar.isEnabled())
			new ExportarRegistoAction(this).run();
	}
	
	/**
	 * Executa o evento associado ao botao "Abrir"
	 */
	public void actionAbrir()
	{
		if (button_abrir.isEnabled())
			new AbrirXmlAction(this).run();
	}
	
	
	/*============================================================================================
	 * GET
	 *==========================================================================================*/
	public LicencasContainer getTableContainer()
	{
		// Null until createPartControl reaches the container step.
		return tableContainer;
	}

	@Override
	public ValidationManager getValidationManager()
	{
		// Returns null, in line with createValidator, which builds nothing.
		return null;
	}
	
	@Override
	public void initialize(ViewParameters parameters)
	{
		Debug.info();
		
		// session
		setParameters(parameters);
	}

	@Override
	public void setFocus()
	{
		//
	}

	@Override
	public void executeOnPartActivated()
	{
		//
	}

	@Override
	public void executeOnPartDeactivated()
	{
		//
	}

	@Override
	public void executeOnPartOpened()
	{
		//
	}

	@Override
	public void executeOnPartClosed()
	{
		//
	}

	@Override
	public void executeOnPartVisible()
	{
		//
	}

	@Override
	public void executeOnPartHidden()
	{
		//
	}

	@Override
	public void executeOnPartBroughtToTop()
	{
		//
	}

	@Override
	public void executeOnPartInputChanged()
	{
		//
	}
	
	@Override
	public void setIcon()
	{
		setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_LICENCAS));
	}
	
	/**
	 * Also called by AbrirXmlAction after it loads a new database, so the part name always shows
	 * the path of the current one.
	 */
	@Override
	public void setTitle()
	{
		// the title shows the path of the loaded database
		String database = LicencasXml.getDatabase().getAbsolutePath();
		Debug.info("database", database);
		
		setPartName(database);
	}

	@Override
	public void setBrowser(String url) 
	{
		// nothing to do here
	}
}
