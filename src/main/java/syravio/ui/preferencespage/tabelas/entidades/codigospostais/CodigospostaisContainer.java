/*
 * Table container for Codigospostais that loads rows through DatabaseManager and opens
 * CodigospostaisShell to create, duplicate or edit them. The codigopostal field holds the object
 * for the shell about to open: createObject, copyObject and editObject set it before building the
 * shell. insertObject stores whatever the field holds when it is called, and the field can also be
 * read and replaced through the public getter and setter. Each shell receives a comando of "Novo",
 * "Duplicar" or "Editar".
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigospostais;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell.CodigospostaisShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class CodigospostaisContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;

	private Codigospostais codigopostal;

	public CodigospostaisContainer (Shell parent_shell,
									TableViewer viewer,
									ITableLabelProvider labelProvider,
									TableLayout tableLayout) {

		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Loads the table as soon as the container exists.
		resetTable();
	}

	/**
	 * Returns a fresh object after init(); createObject places it in codigopostal for the "Novo"
	 * shell.
	 */
	public Codigospostais getNewObject() {
		Codigospostais codigopostal = new Codigospostais();
		codigopostal.init();
		return codigopostal;
	}

	public void createObject() {
		try {
			// Assigned before the shell is constructed, so the field already holds the new object
			// when the shell is built.
			codigopostal = getNewObject();
			CodigospostaisShell shell = new CodigospostaisShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Failures are reported here and then rethrown, so a caller can tell a failed store from a
	 * successful one.
	 */
	public void insertObject() throws Exception {
		try {
			DatabaseManager.storeCodigospostais(codigopostal);
			// Runs only when the store succeeded, since an exception jumps straight to the catch.
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
		try {
			Codigospostais codigopostal = (Codigospostais) getSelectedObject();
			// The selected row is removed by its codigo, and the table is then reloaded.
			DatabaseManager.removeCodigospostais(codigopostal.getCodigo());
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void copyObject() {
		String codigo = ((Codigospostais) getSelectedObject()).getCodigo();
		// The selected record is loaded again by codigo, and the result of cloneCopy is what the
		// "Duplicar" shell receives.
		codigopostal = DatabaseManager.loadCodigospostais(codigo).cloneCopy();
		CodigospostaisShell shell = new CodigospostaisShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	public void editObject() {
		// Without the "Editar" permission on "codigospostais" the method does nothing and shows no
		// message.
		if (SyraVio.hasPermission("codigospostais", "Editar")) {
			String codigo = ((Codigospostais) getSelectedObject()).getCodigo();
			codigopostal = DatabaseManager.loadCodigospostais(codigo);
			CodigospostaisShell shell = new CodigospostaisShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfCodigospostais();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<Object> retrieveObjects (QueryDefinition queryDefinition) {
		// widened through the raw type, as the typed collection is not directly castable
		return (Collection<Object>)(Collection)DatabaseManager.getCodigospostaisCollection(queryDefinition);
	}

	public void updateTable() { }

	public Codigospostais getCodigopostal() { return codigopostal; }
	public void setCodigopostal(Codigospostais codigopostal) { this.codigopostal = codigopostal; }
}
