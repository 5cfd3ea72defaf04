/*
 * Backs the colour (Cores) table on the preferences page with database access and record actions.
 * The inherited table machinery takes its row count from getNumberOfObjects and its rows from
 * retrieveObjects, both read from DatabaseManager. New, duplicate and edit share one pattern: they
 * put a Cores object into the cor field and then open a CoresShell that is handed this container.
 * insertObject stores whatever cor holds at that moment and refreshes the table, so cor must be
 * set before it is called.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Cores;
import syravio.ui.preferencespage.tabelas.artigos.cores.shell.CoresShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class CoresContainer extends TableLayoutContainer
		implements
		ITableLayoutContainer
{

	/************************ Declarations *********************************/
	private final Shell parent_shell;

	/**
	 * Pending record for the open shell; createObject, copyObject and editObject replace it before
	 * opening the shell, and insertObject persists it.
	 */
	private Cores cor;

	/************************ Constructor *********************************/
	public CoresContainer(final Shell parent_shell, final TableViewer viewer,
			final ITableLabelProvider labelProvider, final TableLayout tableLayout)
	{
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Fills the table once at construction; the page's refresh button calls this same method
		// later.
		resetTable();
	}

	/************************ PUBLIC METHODS **************************/

	public Cores getNewObject()
	{
		final Cores cor = new Cores();
		// Initialised here so the shell opened by createObject starts from a prepared record
		// rather than a bare instance.
		cor.init();
		return cor;
	}

	public void createObject()
	{
		try {
			cor = getNewObject();
			final CoresShell shell = new CoresShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (final Exception e) {
			// Errors are reported and swallowed here, unlike insertObject, which rethrows.
			ExceptionHandler.error(e);
		} // try
	}

	public void insertObject() throws Exception
	{
		try {
			DatabaseManager.storeCores(cor);
			refreshTable();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
			// Rethrown after reporting so the caller can tell that the store failed.
			throw e;
		}
	}

	public void postInsertObject() throws Exception
	{

	}

	public void removeObject()
	{
		try {
			// With no selection this cast yields null and getCodigo throws, which the catch
			// reports; the validator disables the remove button in that case.
			final Cores cor = (Cores) getSelectedObject();
			DatabaseManager.removeCores(cor.getCodigo());
			refreshTable();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		} // try
	}

	public void copyObject()
	{
		final String codigo = ((Cores) getSelectedObject()).getCodigo();
		// Reloads the selected row by code and clones it, so the duplicate dialog works on a
		// separate object and not the stored row.
		cor = DatabaseManager.loadCores(codigo).cloneCopy();
		final CoresShell shell = new CoresShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	public void editObject()
	{
		// Without the edit permission the call returns silently and no shell opens.
		if (SyraVio.hasPermission("cores", "Editar")) {
			final String codigo = ((Cores) getSelectedObject()).getCodigo();
			// Unlike copyObject, the loaded record itself is edited, not a clone.
			cor = DatabaseManager.loadCores(codigo);
			final CoresShell shell = new CoresShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	public void updateTable()
	{}

	/************************ HANDLE TABLE ENTRY **********************/

	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfCores();
	}

	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition)
	{
		// The double cast through a wildcard collection is needed because a collection of Cores
		// cannot be cast straight to a collection of Object.
		return (Collection<Object>) (Collection<?>) DatabaseManager
				.getCoresCollection(queryDefinition);
	}

	/************************ GETTERS AND SETTERS ******************/

	public Cores getCor()
	{
		return cor;
	}

	public void setCor(final Cores cor)
	{
		this.cor = cor;
	}

}
