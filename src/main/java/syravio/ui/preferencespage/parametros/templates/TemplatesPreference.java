/*
 * A preference page that lists templates and lets the user create, remove, duplicate, edit
 * filters, open them in the BIRT editor, import and export. createContents builds the parts in a
 * fixed order. The upper toolbar, table and lower search bar come before the container, because
 * the container needs the table layout and the search widgets. The validator comes next, because
 * it reads the container and the buttons, and the listeners are added last. One SelectionListener
 * sends each button press to an action method. Each action first checks that its button is
 * enabled, and TemplatesValidator decides which buttons are enabled.
 */
package syravio.ui.preferencespage.parametros.templates;

import java.io.File;

import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.ui.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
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
import syravio.core.engines.birt.BIRTManager;
import syravio.core.engines.birt.BIRTUtils;
import syravio.core.engines.birt.design.BIRTDesignUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.internal.TemplatesPopulate;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.templates.actions.TemplatesJobExportar;
import syravio.ui.shells.filters.FilterEditor;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class TemplatesPreference extends PreferencePage implements IChangeablePreferencePage, IJobSupport
{
	
	private Composite composite_container;
	/**
	 * Reused by both toolbar builders, so after createContents it refers to the lower toolbar's
	 * composite.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ToolItem button_novo, button_remover, button_duplicar;
	private ToolItem button_editarfiltro;
	private ToolItem button_editartemplate, button_importartemplate, button_exportartemplate;
	
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar, button_actualizar;

	private TemplatesContainer tableContainer;
	private TemplatesValidator preferenceValidator;
	private Shell parent_shell;


	public TemplatesPreference( String id )
	{
		super( id );
		// Removes the standard Restore Defaults and Apply buttons, since every change here is
		// applied at once through the toolbar actions.
		super.noDefaultAndApplyButton();
	}
												  
	public Control createContents( Composite parent )
	{
		try
		{
			this.parent_shell = parent.getShell();
			setTitle( LabelVARS.menu_parametros_templates );
			createComposite( parent );
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createContainer();
			createValidator();
			addToolbarListeners();
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
		// If a step throws, the remaining steps are skipped and whatever container was built is
		// still returned to the dialog.
		return composite_container;
	}

	private void createComposite( Composite composite )
	{
		composite_container = new Composite( composite, SWT.NONE );
		composite_container.setLayout( new GridLayout() );
		composite_container.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
	}

	private void createTable()
	{
		composite_tabela = new Composite( composite_container, SWT.NONE );
		GridData gd_composite_tabela = new GridData( SWT.FILL, SWT.FILL, true, true );
		// A zero height hint stops the table's content from setting the page's preferred height;
		// the table fills the space that is left through the grab flags instead.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData( gd_composite_tabela );
		composite_tabela.setLayout( new FillLayout() );

		tableViewer = new TableViewer( composite_tabela, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION  );
		// With no comparator the viewer keeps rows in the order the container supplies them.
		tableViewer.setComparator( null );
		tableLayout = new TableLayout( tableViewer.getTable(), "templates", 0 );
		tableLayout.createColumns( LayoutUtils.toString( LayoutVARS.templates ) );
	}

	private void createContainer()
	{
		tableContainer = new TemplatesContainer( parent_shell, 
				                                       tableViewer, new TemplatesLabelProvider( tableLayout ), tableLayout );
		// Passes the search combo, text and button to the container, so createLowerToolbar must
		// already have run; button_pesquisar gets no listener in this class.
		tableContainer.initPesquisa( combo_pesquisar, text_pesquisar, button_pesquisar );
	}

	private void createUpperToolbar()
	{
		composite_toolbar = new Composite( composite_container, SWT.NONE );
		composite_toolbar.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, true, false, 1, 1 ) );
		composite_toolbar.setLayout( new RowLayout() );

		ToolBar toolbar = new ToolBar( composite_toolbar, SWT.NONE );
		button_novo = new ToolItem( toolbar, SWT.PUSH );
		button_novo.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_novoregisto ) );
		button_novo.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_NOVO ) );

		button_remover = new ToolItem( toolbar, SWT.PUSH );
		button_remover.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_removerregisto ) );
		button_remover.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_REMOVER ) );
				
		button_duplicar = new ToolItem( toolbar, SWT.PUSH );
		button_duplicar.setToolTipText( LabelVARS.operacao_duplicarregisto );
		button_duplicar.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_DUPLICAR ) );
		
		button_editarfiltro = new ToolItem( toolbar, SWT.PUSH );
		button_editarfiltro.setToolTipText( LabelVARS.operacao_editarfiltro );
		button_editarfiltro.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_EDITAR ) );

		button_editartemplate = new ToolItem( toolbar, SWT.PUSH );
		button_editartemplate.setToolTipText( LabelVARS.operacao_editartemplate );
		button_editartemplate.setImage( ColibriGUI.getImage( IconVARS.PERSPECTIVE_BIRT ) );

		button_importartemplate = new ToolItem( toolbar, SWT.PUSH );
		button_importartemplate.setToolTipText( LabelVARS.operacao_importartemplate );
		button_importartemplate.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_IMPORTAR ) );
		
		button_exportartemplate = new ToolItem( toolbar, SWT.PUSH );
		button_exportartemplate.setToolTipText( LabelVARS.operacao_exportartemplates );
		button_exportartemplate.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_EXPORTAR ) );
	}
	
	private void createLowerToolbar()
	{
		composite_toolbar = new Composite( composite_container, SWT.NONE );
		composite_toolbar.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, true, false, 1, 1 ) );
		composite_toolbar.setLayout( new RowLayout() );
					    
		combo_pesquisar = new Combo( composite_toolbar, SWT.READ_ONLY );
		combo_pesquisar.setVisibleItemCount( 20 );
		combo_pesquisar.select( 0 );

		text_pesquisar = new Text( composite_toolbar, SWT.BORDER );
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData( rd_text_pesquisar );

		button_pesquisar = new Button( composite_toolbar, SWT.NONE );
		button_pesquisar.setToolTipText( LabelVARS.operacao_pesquisarregistos[ 0 ] );
		button_pesquisar.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_PESQUISAR ) );
		
		button_actualizar = new Button( composite_toolbar, SWT.NONE );
		button_actualizar.setToolTipText( ArrayUtils.toString( LabelVARS.operacao_actualizarregistos ) );
		button_actualizar.setImage( ColibriGUI.getImage( IconVARS.TOOLBAR_ACTUALIZAR ) );
	}

	/**
	 * validateToolbar runs once here to set the initial button states before the user selects
	 * anything; later runs come from the validator's selection listener.
	 */
	public void createValidator()
	{
		try
		{
			preferenceValidator = new TemplatesValidator( this );
			preferenceValidator.validateToolbar();
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}
	
	@Override
	public void setFocus()
	{
	}

	private void addToolbarListeners()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected( SelectionEvent e )
			{
				// Buttons are matched by identity against the event source; a source that matches
				// none of these falls through without any action.
				if( e.getSource() == button_novo )
				  actionNovo();
				else if( e.getSource() == button_remover )
		      actionRemover();
				else if( e.getSource() == button_duplicar )
					actionDuplicar();
				else if( e.getSource() == button_actualizar )
				  actionActualizar();
				else if( e.getSource() == button_editarfiltro )
					actionEditarFiltro();
				else if( e.getSource() == button_importartemplate )
					actionImportarTemplate();
				else if( e.getSource() == button_exportartemplate )
					actionExportarTemplate();
				else if( e.getSource() == button_editartemplate )
				  actionEditarTemplate();
			}
		};

		button_novo.addSelectionListener( selectionListener );
		button_remover.addSelectionListener( selectionListener );
		button_duplicar.addSelectionListener( selectionListener );
		button_actualizar.addSelectionListener( selectionListener );
		button_editarfiltro.addSelectionListener( selectionListener );
		button_editartemplate.addSelectionListener( selectionListener );
		button_importartemplate.addSelectionListener( selectionListener );
		button_exportartemplate.addSelectionListener( selectionListener );
	}

	public void actionNovo()
	{
		// Actions check isEnabled themselves, so a call from code outside the toolbar still
		// follows the validator's permission and selection rules.
		if( button_novo.isEnabled() )
		  tableContainer.createObject();
	}
	
	public void actionRemover()
	{
		// The confirmation question is asked only when the button is enabled, because && stops at
		// the first false operand.
		if( button_remover.isEnabled() && DialogHandler.question( LabelVARS.msgwin_pergunta_registoremover ) )
		  tableContainer.removeObject();
	}
	
	public void actionDuplicar()
	{
		if( button_duplicar.isEnabled() ) 
			tableContainer.copyObject();
	}
	
	public void actionActualizar()
	{
		if( button_actualizar.isEnabled() )
		  tableContainer.resetTable();
	}

	private void actionEditarFiltro()
	{
		try
		{
			if( button_editarfiltro.isEnabled() )
			{
				String codigo = ( (Templates) tableContainer.getSelectedObject() ).getCodigo();
				// FilterEditor receives the container as its IFilterEditor, so saving a filter
				// ends in TemplatesContainer.saveFilter with this template's codigo.
				Templates template = DatabaseManager.loadTemplates( codigo, false );
				new FilterEditor( parent_shell, tableContainer, template.getCodigo(), template.getDescricao(), template.getTabela(), template.getFiltro() );
			}
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}
	
	public void actionEditarTemplate()
	{
		try
		{
			if( button_editartemplate.isEnabled() )
			{
				Object[] templates = tableContainer.getSelectedObjectsArray();
				// Every selected template is opened in the BIRT editor, one call per selection,
				// and focus then returns to the preference dialog's shell.
				for( int i = 0; i < templates.length; i++ )
				  BIRTManager.editReport( ((Templates) templates[ i ]).getCodigo() );
				ColibriGUI.getPreferenceDialog().getShell().setFocus();
			}
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}

	public void actionImportarTemplate()
	{
		try
		{
			if( button_importartemplate.isEnabled() )
			{
				File file = new FileImport( "*.rptdesign" ).openFile( parent_shell );
				// A cancelled dialog gives null, and nothing changes; otherwise the chosen file
				// replaces the stored binary of the selected template.
				if( file != null && file.exists() )
				{
					String codigo = ((Templates) tableContainer.getSelectedObject()).getCodigo();
					TemplatesPopulate.updateBinary( codigo, file );
					// After the stored binary changes, the template is removed from BIRTManager
					// and the table is reloaded so it shows the new state.
					BIRTManager.removeTemplate( codigo );
					tableContainer.resetTable();
				}
			}
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
			// Errors are passed to ExceptionHandler and also shown to the user in a dialog that
			// names the operation.
			DialogHandler.error( LabelVARS.operacao_importartemplate );
		}
	}

	public void actionExportarTemplate()
	{
		try
		{
			if( button_exportartemplate.isEnabled() )
			{
				Object[] templates = tableContainer.getSelectedObjectsArray();
				// One selection exports a single file through a save picker whose suggested name
				// is BIRTUtils.getFilename(template) plus ".rptdesign", so a name "X" gives
				// "X.rptdesign". Any other count asks for a directory and starts a
				// TemplatesJobExportar for it. The validator disables this button when nothing is
				// selected.
				if( templates.length == 1 )
				{
					Templates template = DatabaseManager.loadTemplates(	( (Templates) templates[ 0 ] ).getCodigo(), true );
					String filename = new FileExport( "*.rptdesign" ).filePicker( parent_shell, BIRTUtils.getFilename( template ) + "." + "rptdesign" );
					// A null filename means the picker was cancelled, so nothing is written.
					if( filename != null )
						BIRTDesignUtils.insertProperties( template, filename );
				}
				else
				{
					String directory = new FileExport().directoryPicker( parent_shell );
					if( directory != null )
						new TemplatesJobExportar( this, directory );
				}
			}
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
			DialogHandler.error( LabelVARS.operacao_exportartemplates );
		}
	}

	@Override
	public TemplatesContainer getTableContainer()
	{
		return tableContainer;
	}

	@Override
	public boolean isJobRunning()
	{
		// Always reports false, and setJobRunning below ignores its argument.
		return false;
	}


	@Override
	public void setJobRunning( boolean jobRunning )
	{
	}

	/**
	 * These getters let TemplatesValidator enable and disable the toolbar items.
	 */
	public ToolItem getButton_novo()
	{
		return button_novo;
	}

	public ToolItem getButton_remover()
	{
		return button_remover;
	}

	public ToolItem getButton_duplicar()
	{
		return button_duplicar;
	}

	public ToolItem getButton_editarfiltro()
	{
		return button_editarfiltro;
	}

	public ToolItem getButton_editartemplate()
	{
		return button_editartemplate;
	}

	public ToolItem getButton_importartemplate()
	{
		return button_importartemplate;
	}

	public ToolItem getButton_exportartemplate()
	{
		return button_exportartemplate;
	}

}
