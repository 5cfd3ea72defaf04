/*
 * Connects the families table to the database and to FamiliasShell: rows are counted and loaded
 * through DatabaseManager, and new, duplicate and edit each set the shared familia field before
 * opening a FamiliasShell with the matching command. insertObject stores whatever familia holds at
 * that moment and refreshes the table, while removal works on the selected row through its code.
 * FamiliasPreference calls these methods from its toolbar.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Familias;
import syravio.ui.preferencespage.tabelas.artigos.familias.shell.FamiliasShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class FamiliasContainer 
extends 
TableLayoutContainer 
implements 
ITableLayoutContainer {

	private final Shell parent_shell;

	/**
	 * Record handed to the next insert; createObject, copyObject and editObject replace it before
	 * opening a shell, and setFamilia can replace it afterwards.
	 */
	private Familias familia;
	
	public FamiliasContainer(
			Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider,
			TableLayout tableLayout
	) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Resets the table once at construction, the same call the Actualizar button makes.
		resetTable();
	}

	@Override
	public Familias getNewObject() {
		Familias familia = new Familias();
		familia.init();
		return familia;
	}

	@Override
	public void createObject() {
		try {
			// A fresh record is built and initialised through getNewObject on every Novo, so
			// earlier input is never carried over.
			familia = getNewObject();
			FamiliasShell shell = new FamiliasShell(
					parent_shell, this, "Novo"
			);
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void insertObject() throws Exception {
		// Store errors are reported here and rethrown, so the caller's code after insertObject
		// does not run.
		try {
			DatabaseManager.storeFamilias(familia);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	@Override
	public void postInsertObject() throws Exception {}

	@Override
	public void removeObject() {
		try {
			Familias familia = (Familias) getSelectedObject();
			// The row is removed by its code, then the table is refreshed so the removed row
			// disappears.
			DatabaseManager.removeFamilias(familia.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void copyObject() {
		String codigo = ((Familias)getSelectedObject()).getCodigo();
		// The shell receives the result of cloneCopy under the Duplicar command, not the object
		// returned by loadFamilias itself.
		familia = DatabaseManager.loadFamilias(codigo).cloneCopy();
		FamiliasShell shell = new FamiliasShell(
				parent_shell, this, "Duplicar"
		);
		new OpenShell(shell).with(parent_shell);
	}

	@Override
	public void editObject() {
		// Without the Editar permission nothing happens and no message is shown.
		if (SyraVio.hasPermission("familias", "Editar")) {
			String codigo = ((Familias)getSelectedObject()).getCodigo();
			familia = DatabaseManager.loadFamilias(codigo);
			FamiliasShell shell = new FamiliasShell(
					parent_shell, this, "Editar"
			);
			new OpenShell(shell).with(parent_shell);
		}
	}

	@Override
	public int getNumberOfObjects() {
		// Queried from the database on every call; FamiliasValidator calls it on each selection
		// change to block removal of the last record.
		return DatabaseManager.getNumberOfFamilias();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The detour through the raw Collection is needed because Java will not cast a collection
		// of a specific type straight to Collection<Object>.
		return (Collection<Object>) (Collection) DatabaseManager.getFamiliasCollection(queryDefinition);
	}

	@Override
	public void updateTable() {}
	
	/*│──────── Gets&Sets ────────│*/

	public Familias getFamilia() {
		return familia;
	}

	public void setFamilia(Familias familia) {
		this.familia = familia;
	}
	
}
