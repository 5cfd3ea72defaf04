package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell.IsencoesivaShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * <p>
 * IsencoesivaContainer is the {@link TableLayoutContainer} class that allows management of {@link Isencoesiva}.
 */
public class IsencoesivaContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;
	/**
	 * The register the open shell works on. createObject, copyObject and editObject set it, and
	 * insertObject stores it.
	 */
	private Isencoesiva isencaoiva;

	/**
	 * Creates a new {@link IsencoesivaContainer} instance that can add support for {@link TableLayoutContainer}.
	 *
	 * @param parent_shell the shell for the parent {@link IsencoesivaPreference}
	 * @param tableViewer a {@link TableViewer} for user management of Isencoesiva elements
	 * @param tableLabelProvider the table label provider
	 * @param tableLayout the table layout
	 */
	public IsencoesivaContainer(Shell parent_shell, TableViewer tableViewer, ITableLabelProvider tableLabelProvider, TableLayout tableLayout) {
		super(tableViewer, tableLabelProvider, tableLayout, false, true);

		// self
		this.parent_shell = parent_shell;

		// load the table contents
		resetTable();
	}

	/**
	 * Creates a new Isencoesiva register object.
	 *
	 * @return a {@link Isencoesiva} object immediately created.
	 */
	@Override
	public Isencoesiva getNewObject() {
		Isencoesiva isencaoiva = new Isencoesiva();
		// Initialised before any shell opens so the first values shown come from init.
		isencaoiva.init();

		return isencaoiva;
	}

	/**
	 * Opens a {@link IsencoesivaShell} in order to create a new {@link Isencoesiva} object.
	 */
	@Override
	public void createObject() {
		try {
			// Assigned first so the shell opened next and a later insertObject work on the same
			// object.
			this.isencaoiva = getNewObject();

			IsencoesivaShell shell = new IsencoesivaShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(this.parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * Calls the {@link DatabaseManager#storeIsencoesiva(Isencoesiva)} method.<br>
	 * Then {@link IsencoesivaContainer#refreshTable()} is called in order to refresh the table.
	 */
	@Override
	public void insertObject() throws Exception {
		try {
			// New, duplicated and edited registers all go through this call. Errors are reported
			// and rethrown, so the caller's code after insertObject does not run.
			DatabaseManager.storeIsencoesiva(this.isencaoiva);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	@Override
	public void postInsertObject() throws Exception {
	}

	@Override
	public void updateTable() {
	}

	/**
	 * Calls the {@link DatabaseManager#removeIsencoesiva(String)} method.<br>
	 * Then {@link IsencoesivaContainer#refreshTable()} is called in order to refresh the table.
	 */
	@Override
	public void removeObject() {
		try {
			// The validator disables Remover when nothing is selected. A null here would be
			// reported by the catch.
			Isencoesiva isencaoiva = (Isencoesiva) getSelectedObject();
			DatabaseManager.removeIsencoesiva(isencaoiva.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Clones a {@link Isencoesiva} object and opens a {@link IsencoesivaShell} to change its values.<br>
	 * <br>
	 * {@link Isencoesiva} objects have a <code>cloneCopy()</code> method to perform this copy function.
	 */
	@Override
	public void copyObject() {
		String codigo = ((Isencoesiva) getSelectedObject()).getCodigo();
		// Loaded fresh and cloned, so the object behind the table row is left untouched.
		this.isencaoiva = DatabaseManager.loadIsencoesiva(codigo).cloneCopy();

		IsencoesivaShell shell = new IsencoesivaShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(this.parent_shell);
	}

	/**
	 * If the user is granted permission <code>"isencoesiva"</code>, <code>"Editar"</code>,
	 * the {@link DatabaseManager#loadIsencoesiva} method is called.<br>
	 * Then an {@link IsencoesivaShell} opens with the command <code>"Editar"</code> and a parent reference to this
	 * {@link IsencoesivaContainer} table container.
	 */
	@Override
	public void editObject() {
		// Without the permission nothing opens and no message is shown.
		if (SyraVio.hasPermission("isencoesiva", "Editar")) {
			String codigo = ((Isencoesiva) getSelectedObject()).getCodigo();
			// The loaded object is edited in place and stored again by insertObject.
			this.isencaoiva = DatabaseManager.loadIsencoesiva(codigo);

			IsencoesivaShell shell = new IsencoesivaShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(this.parent_shell);
		}
	}

	/**
	 * Calls the {@link DatabaseManager#getNumberOfIsencoesiva()} method.
	 */
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfIsencoesiva();
	}

	/**
	 * Calls the {@link DatabaseManager#getIsencoesivaCollection(QueryDefinition)}  method.
	 */
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The cast goes through Collection<?> because a collection of Isencoesiva cannot be cast
		// directly to Collection<Object>.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getIsencoesivaCollection(queryDefinition);
	}

	public Isencoesiva getIsencaoiva() {
		return isencaoiva;
	}

	public void setIsencaoiva(Isencoesiva isencaoiva) {
		this.isencaoiva = isencaoiva;
	}
}
