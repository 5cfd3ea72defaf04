/*
 * A table container for Grupos records. It keeps one current grupo that the action methods set
 * before opening a GruposShell: a fresh object for "Novo", a clone of the selected record for
 * "Duplicar", and the loaded record for "Editar". insertObject stores whatever grupo currently
 * holds and refreshes the table. Removal, counting and row retrieval go straight to
 * DatabaseManager by code or query.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Grupos;
import syravio.ui.preferencespage.tabelas.artigos.grupos.shell.GruposShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class GruposContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;

	private Grupos grupo;

	public GruposContainer(final Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Loads the initial rows as soon as the container exists.
		resetTable();
	}

	/**
	 * Returns a new, initialised object without storing it in the grupo field. createObject does
	 * that.
	 */
	public Grupos getNewObject() {
		Grupos grupo = new Grupos();
		grupo.init();
		return grupo;
	}

	public void createObject() {

		try {
			grupo = getNewObject();
			GruposShell shell = new GruposShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Besides reporting the failure, the exception is rethrown so the caller learns the store did
	 * not happen and can react, for example by keeping its dialog open.
	 */
	public void insertObject() throws Exception {
		try {
			DatabaseManager.storeGrupos(grupo);
			refreshTable();
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {

		try {
			// With no selection, the cast yields null and getCodigo throws; the exception is
			// caught and reported. GruposValidator disables the remove button in that state.
			Grupos grupo = (Grupos) getSelectedObject();
			DatabaseManager.removeGrupos(grupo.getCodigo());
			refreshTable();
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Unlike createObject, there is no try/catch here, so a failed load or clone propagates to the
	 * caller.
	 */
	public void copyObject() {
		String codigo = ((Grupos) getSelectedObject()).getCodigo();
		grupo = DatabaseManager.loadGrupos(codigo).cloneCopy();
		GruposShell shell = new GruposShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	public void editObject() {
		// Without the "Editar" permission, nothing happens and no message is shown.
		if (SyraVio.hasPermission("grupos", "Editar")) {
			String codigo = ((Grupos) getSelectedObject()).getCodigo();
			grupo = DatabaseManager.loadGrupos(codigo);
			GruposShell shell = new GruposShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfGrupos();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// Casts through the raw Collection because a typed collection of Grupos cannot be cast
		// directly to Collection<Object>.
		return (Collection<Object>) (Collection) DatabaseManager.getGruposCollection(queryDefinition);
	}

	public void updateTable() {
	}

	public Grupos getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupos grupo) {
		this.grupo = grupo;
	}
}
