/*
 * Backs the templates table: it gives the inherited table code its row count and query results
 * from DatabaseManager, and turns toolbar actions into database changes. createObject, copyObject
 * and editObject each put a Templates object into the shared template field and then open a
 * TemplatesShell that is handed this container. That shell can read or replace the field through
 * getTemplate and setTemplate, and insertObject stores whatever the field holds at that moment.
 * removeObject and saveFilter work directly on stored templates, looked up by codigo.
 */
package syravio.ui.preferencespage.parametros.templates;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTManager;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.shell.TemplatesShell;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class TemplatesContainer extends TableLayoutContainer implements ITableLayoutContainer, IFilterEditor
{

	private final Shell parent_shell;
	/**
	 * The template currently being created, duplicated or edited. It is shared between the opening
	 * method and the shell it opens, so it must be set before a TemplatesShell is built.
	 */
	private Templates template;

	public TemplatesContainer( Shell parent_shell,
		                       TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout )
	{
		super( viewer, labelProvider, tableLayout, false, true );
		this.parent_shell = parent_shell;
		resetTable();
	}
	
	@Override
	public Templates getNewObject()
	{
		Templates template = new Templates();
		// init() runs before the object is returned, so callers get an initialised template rather
		// than a bare constructed one.
		template.init();
		return template;
	}
	
	@Override
	public void createObject()
	{
		try
		{
			template = getNewObject();
			// The string given to TemplatesShell marks which path opened it: "Novo" here,
			// "Duplicar" in copyObject and "Editar" in editObject.
			TemplatesShell shell = new TemplatesShell( parent_shell, this, "Novo" );
			new OpenShell( shell ).with( parent_shell );
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}

	@Override
	public void insertObject() throws Exception
	{
		try
		{
			DatabaseManager.storeTemplates( template );
			refreshTable();
		}
		catch( Exception e )
		{
			// Unlike the other actions, a failed store is both reported and rethrown, so the
			// caller can react to it.
			ExceptionHandler.error( e );
			throw e;
		}
	}

	@Override
	public void postInsertObject() throws Exception
	{
	}

	@Override
	public void removeObject()
	{
		try
		{
			Templates template = (Templates) getSelectedObject();
			// The database row is removed first; if that throws, BIRTManager.removeTemplate is
			// skipped and the table is not refreshed.
			DatabaseManager.removeTemplates( template.getCodigo() );
			BIRTManager.removeTemplate( template.getCodigo() );
			refreshTable();
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}

	@Override
	public void copyObject()
	{
		String codigo = ( (Templates) getSelectedObject() ).getCodigo();
		// The stored template is loaded with the false flag and cloned, so edits in the shell work
		// on a separate object from the one loaded.
		template = DatabaseManager.loadTemplates( codigo, false ).cloneCopy();
		// The copy has its ficheiro reset instead of keeping the source template's value.
		template.setFicheiro( "" );
		TemplatesShell shell = new TemplatesShell( parent_shell, this, "Duplicar" );
		new OpenShell( shell ).with( parent_shell );
	}
	
	@Override
	public void editObject()
	{
		// Without the "templates"/"Editar" permission the method returns silently and no shell
		// opens.
		if( SyraVio.hasPermission( "templates", "Editar" ) )
		{
			String codigo = ( (Templates) getSelectedObject() ).getCodigo();
			template = DatabaseManager.loadTemplates( codigo, true );
			TemplatesShell shell = new TemplatesShell( parent_shell, this, "Editar" );
			new OpenShell( shell ).with( parent_shell );
		}
	}

	@Override
	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfTemplates();
	}

	@Override
	public Collection<Object> retrieveObjects( QueryDefinition queryDefinition )
	{
		// The cast goes through Collection<?> because a typed collection cannot be cast straight
		// to Collection<Object>; the cast is unchecked.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getTemplatesCollection( queryDefinition );
	}
	
	@Override
	public void updateTable()
	{
	}
	
	@Override
	public void saveFilter( String codigo, String filtro )
	{
		try
		{
			// The full template is reloaded by codigo so only filtro changes before it is stored
			// again; failures are reported, not thrown.
			Templates template = DatabaseManager.loadTemplates( codigo, true );
			template.setFiltro( filtro );
			DatabaseManager.storeTemplates( template );
		}
		catch( Exception e )
		{
			ExceptionHandler.error( e );
		}
	}

	public Templates getTemplate()
	{
		return template;
	}

	public void setTemplate( Templates template )
	{
		this.template = template;
	}

}
