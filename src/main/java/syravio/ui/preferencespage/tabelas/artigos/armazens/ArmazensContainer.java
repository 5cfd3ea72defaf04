/*
 * Links the Armazens table on its preference page to DatabaseManager: it counts and fetches rows
 * for the inherited table logic, opens ArmazensShell for new, duplicated or edited records, and
 * stores or removes them. The armazem field is the record being worked on. createObject,
 * copyObject and editObject fill it before opening the shell, and insertObject later stores
 * whatever record that call or setArmazem left in it.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Armazens;
import syravio.ui.preferencespage.tabelas.artigos.armazens.shell.ArmazensShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArmazensContainer extends TableLayoutContainer implements ITableLayoutContainer
{

	/**
	 * Constructor
	 * 
	 * @param Shell parent_shell
	 * @param Viewer viwer
	 * @param ITableLabelProvider labelprovider
	 * @param TableLayout tablelayout
	 */
	public ArmazensContainer(final Shell parent_shell, final TableViewer viwer, final ITableLabelProvider labelprovider, final TableLayout tablelayout)
	{
		super(viwer,labelprovider,tablelayout,false,true);
		//
		this.parent_shell = parent_shell;
		//
		resetTable();
	}
	
	/*
	 * Private member variables
	 */
	private final Shell parent_shell;
	/**
	 * Shared working record between the open calls, the shell (through getArmazem/setArmazem) and
	 * insertObject.
	 */
	private Armazens armazem;

	@Override
	public Armazens getNewObject()
	{
		// init runs before the object is handed out, so a new record starts from its initial
		// values.
		final Armazens armazem = new Armazens();
		//
		armazem.init();
		
		return armazem;
	}

	public void createObject()
	{
		try
		{
			// The field is replaced before the shell opens, so the shell and a later insertObject
			// see the new record.
			armazem = getNewObject();
			final ArmazensShell shell = new ArmazensShell(parent_shell, this,"Novo");
			new OpenShell(shell).with(parent_shell);
		}
		catch(final Exception e)
		{
			// Failures are reported but not rethrown, unlike insertObject.
			ExceptionHandler.error(e);
		}
	}
	
	public void insertObject() throws Exception
	{
		try
		{
			DatabaseManager.storeArmazens(armazem);
			// The table is refreshed only after the store succeeds, so the stored row appears in
			// the list.
			refreshTable();
		}
		catch(final Exception e)
		{
			ExceptionHandler.error(e);
			// Rethrown after reporting so the caller also learns that the store failed.
			throw e;
		}
		
	}
	
	public void postInsertObject() throws Exception {}
	
	public void removeObject()
	{
		try
		{
			// With no selection this cast yields null and getCodigo throws, and the catch reports
			// it; the validator disables the remove button in that case.
			final Armazens armazem = (Armazens) getSelectedObject();
			DatabaseManager.removeArmazens(armazem.getCodigo());
			refreshTable();
		}
		catch(final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	public void copyObject()
	{
		// No try block here, so a failed load or clone propagates to the caller.
		final String codigo = ((Armazens) getSelectedObject()).getCodigo();
		// The record is reloaded by its code, and the working copy is the cloneCopy result rather
		// than the table row.
		armazem = DatabaseManager.loadArmazens(codigo).cloneCopy();
		//
		final ArmazensShell shell = new ArmazensShell(parent_shell, this,"Duplicar");
		new OpenShell(shell).with(parent_shell);
	}
	
	public void editObject()
	{
		// Edit checks the "Editar" permission itself; without it nothing happens and no message is
		// shown.
		if(SyraVio.hasPermission("armazens", "Editar"))
		{
			final String codigo = ((Armazens) getSelectedObject()).getCodigo();
			armazem = DatabaseManager.loadArmazens(codigo);
			//
			final ArmazensShell shell = new ArmazensShell(parent_shell, this,"Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	
	public void updateTable(){}
	
	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfArmazens();
	}
	
	public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition)
	{
		// Casting through a wildcard type lets the typed collection be returned as
		// Collection<Object>, which Java generics reject as a single cast.
		return (Collection<Object>)(Collection<? extends Object>)DatabaseManager.getArmazensCollection(queryDefinition);
	}

	public Armazens getArmazem()
	{
		return armazem;
	}
	
	public void setArmazem(final Armazens armazem)
	{
		this.armazem = armazem;
	}
	
}
