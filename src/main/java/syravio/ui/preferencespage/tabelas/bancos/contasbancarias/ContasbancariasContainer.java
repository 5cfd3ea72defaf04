/*
 * Adapts the generic table container to bank-account records, counting and querying rows through
 * DatabaseManager. The create, copy and edit actions each put a record into the shared
 * contabancaria field and then open a ContasbancariasShell, giving it this container and a mode
 * label ("Novo", "Duplicar" or "Editar"). insertObject stores whatever that field holds and
 * refreshes the table, so one of those actions or the setter must have filled it first. Removal
 * works from the current table selection, by its codigo.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Contasbancarias;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell.ContasbancariasShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ContasbancariasContainer extends TableLayoutContainer implements ITableLayoutContainer {

	/* ---------------------------------------------------- */
	/* Fields */
	/* ---------------------------------------------------- */

	private final Shell			parent_shell;
	/**
	 * Record being created, copied or edited. It is set by createObject, copyObject, editObject or
	 * the setter, and read by insertObject and the getter.
	 */
	private Contasbancarias	contabancaria;

	/* ---------------------------------------------------- */
	/* Constructor */
	/* ---------------------------------------------------- */

	public ContasbancariasContainer (Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super (viewer, labelProvider, tableLayout, false, true);

		this.parent_shell = parent_shell;
		// Called at construction so the table is reset as soon as the container exists.
		resetTable ();
	}

	/* ---------------------------------------------------- */
	/* Table Container methods */
	/* ---------------------------------------------------- */

	@Override
	public Contasbancarias getNewObject () {
		Contasbancarias contabancaria = new Contasbancarias ();
		contabancaria.init ();
		return contabancaria;
	}

	@Override
	public void createObject () {

		try {
			// The fresh record is stored in the field before the shell opens, so it is already in
			// place when the shell, which is given this container, starts.
			contabancaria = getNewObject ();			
			
			ContasbancariasShell shell = new ContasbancariasShell (parent_shell, this, "Novo");
			new OpenShell (shell).with (parent_shell);
		}
		catch (Exception e) {
			// Failures are reported and swallowed here, so the caller never sees an exception.
			ExceptionHandler.error (e);
		}		
	}

	@Override
	public void insertObject () throws Exception {

		try {
			DatabaseManager.storeContasbancarias (contabancaria);
			refreshTable ();
		}
		catch (Exception e) {
			ExceptionHandler.error (e);
			// Unlike the other actions, the error is rethrown after being reported, so the caller
			// can tell that the store failed.
			throw e;
		}
	}

	@Override
	public void postInsertObject () throws Exception {
	}

	@Override
	public void removeObject () {

		try {
			// Reads the current selection. actionRemover only gets here while the remove item is
			// enabled, and the validator enables it only when a row is selected.
			Contasbancarias contabancaria = (Contasbancarias) getSelectedObject();

			DatabaseManager.removeContasbancarias (contabancaria.getCodigo());
			refreshTable ();
		}
		catch (Exception e) {
			ExceptionHandler.error (e);
		}
	}

	@Override
	public void copyObject () {

		String codigo = ((Contasbancarias)getSelectedObject()).getCodigo();
		// Reloads the selected record from DatabaseManager by its codigo rather than using the row
		// object, and holds the cloneCopy result for the shell. There is no try block, so load
		// errors reach the caller.
		contabancaria = DatabaseManager.loadContasbancarias(codigo).cloneCopy();
		ContasbancariasShell shell = new ContasbancariasShell (parent_shell, this, "Duplicar");
		new OpenShell (shell).with (parent_shell);
	}

	@Override
	public void editObject () {

		// Without the Editar permission the call does nothing and shows no message.
		if (SyraVio.hasPermission("contasbancarias", "Editar")) {

			String codigo = ((Contasbancarias)getSelectedObject()).getCodigo();
			// Fetched again by codigo instead of using the selected row object directly.
			contabancaria = DatabaseManager.loadContasbancarias(codigo);
			
			ContasbancariasShell shell = new ContasbancariasShell (parent_shell, this, "Editar");
			new OpenShell (shell).with (parent_shell);
		}
	}

	@Override
	public void updateTable () {
	}

	@Override
	public int getNumberOfObjects () {
		// The row count comes straight from DatabaseManager.
		return DatabaseManager.getNumberOfContasbancarias();
	}

	@Override
	@SuppressWarnings ("unchecked")
	public Collection<Object> retrieveObjects (QueryDefinition queryDefinition) {
		// The double cast through Collection<?> retypes the result as Collection<Object> without
		// building a new collection; the suppressed warning covers that unchecked step.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getContasbancariasCollection (queryDefinition);
	}

	/* ---------------------------------------------------- */
	/* Getters e Setters */
	/* ---------------------------------------------------- */

	public Contasbancarias getContabancaria () {
		return contabancaria;
	}

	public void setContabancaria (Contasbancarias contabancaria) {
		this.contabancaria = contabancaria;
	}
}
