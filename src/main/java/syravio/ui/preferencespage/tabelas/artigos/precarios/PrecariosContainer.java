/*
 * Drives the Precarios table on the preferences page: it counts and fetches rows through
 * DatabaseManager and opens a PrecariosShell for new, duplicated or edited records. The precario
 * field holds the record being edited. createObject, copyObject and editObject each set it before
 * opening the shell in "Novo", "Duplicar" or "Editar" mode. insertObject stores whatever precario
 * holds at that moment and refreshes the table. Removal and copy act on the row selected in the
 * table.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Precarios;
import syravio.ui.preferencespage.tabelas.artigos.precarios.shell.PrecariosShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

//=============================================================================
public class PrecariosContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;

	/**
	 * Shared with the open shell through getPrecario and setPrecario; replaced each time a dialog
	 * is opened.
	 */
	private Precarios precario;

	//--------------------------------------------------------------------------
	public PrecariosContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		resetTable();
	}

	//--------------------------------------------------------------------------
	public Precarios getNewObject() {
		final Precarios precario = new Precarios();
		// init is applied before the new object reaches the shell, so the dialog starts from its
		// initial values.
		precario.init();

		return precario;
	}

	//--------------------------------------------------------------------------
	public void createObject() {
		try {
			precario = getNewObject();

			// The mode string must match exactly the literals that validators compare against.
			final PrecariosShell shell = new PrecariosShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//--------------------------------------------------------------------------
	public void insertObject() throws Exception {
		// A failed store is reported here and rethrown, so the caller does not carry on after it.
		try {
			DatabaseManager.storePrecarios(precario);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	//--------------------------------------------------------------------------
	public void postInsertObject() throws Exception {}

	//--------------------------------------------------------------------------
	public void removeObject() {
		try {
			final Precarios precario = (Precarios) getSelectedObject();
			// The record is removed by its codigo, and the table is then refreshed so the removed
			// row no longer appears.
			DatabaseManager.removePrecarios(precario.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//--------------------------------------------------------------------------
	public void copyObject() {
		// Unlike createObject and removeObject, there is no try/catch here, so a load or copy
		// failure propagates to the caller.
		final String codigo = ((Precarios) getSelectedObject()).getCodigo();
		// The dialog receives the result of cloneCopy rather than the loaded record itself, and
		// opens in "Duplicar" mode.
		precario = DatabaseManager.loadPrecarios(codigo).cloneCopy();

		final PrecariosShell shell = new PrecariosShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	//--------------------------------------------------------------------------
	public void editObject() {
		// Without the "Editar" permission on "precarios" the method does nothing and shows no
		// message.
		if (SyraVio.hasPermission("precarios", "Editar")) {
			final String codigo = ((Precarios) getSelectedObject()).getCodigo();
			precario = DatabaseManager.loadPrecarios(codigo);

			final PrecariosShell shell = new PrecariosShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	//--------------------------------------------------------------------------
	public void updateTable() {}

	//--------------------------------------------------------------------------
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfPrecarios();
	}

	//--------------------------------------------------------------------------
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
	    // Generic collections are invariant, so Collection<Precarios> cannot be cast straight to
	    // Collection<Object>; the cast goes through the raw type and returns the same collection
	    // typed as Object.
	    return (Collection<Object>) (Collection) DatabaseManager.getPrecariosCollection(queryDefinition);
    }

	//--------------------------------------------------------------------------
	public Precarios getPrecario() {
		return precario;
	}

	//--------------------------------------------------------------------------
	public void setPrecario(Precarios precario) {
		this.precario = precario;
	}

}
//=============================================================================
