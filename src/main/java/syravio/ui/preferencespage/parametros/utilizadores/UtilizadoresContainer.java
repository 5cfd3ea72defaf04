/*
 * Backs the users table of the preferences page: it loads rows, removes the selected user, and
 * opens a UtilizadoresShell with the command "Novo", "Duplicar" or "Editar". Before each shell is
 * built, the utilizador field is set to the object that shell should work on. insertObject later
 * stores whatever that field holds and refreshes the table. Rows are fetched through the query
 * definition passed in, after an exclusion rule on the user field is added to it.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.ui.preferencespage.parametros.utilizadores.shell.UtilizadoresShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class UtilizadoresContainer extends TableLayoutContainer implements ITableLayoutContainer {
	private final Shell parent_shell;
	private Utilizadores utilizador;

	public UtilizadoresContainer(final Shell parent_shell, final TableViewer viewer,
			final ITableLabelProvider labelProvider, final TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		super.resetTable();
	}

	@Override
	public Utilizadores getNewObject() {
		final Utilizadores utilizador = new Utilizadores();
		utilizador.init();
		return utilizador;
	}

	@Override
	public void createObject() {
		try {
			// The field is set before the shell is built, so getUtilizador already returns the
			// new, initialised object by the time the shell is constructed.
			utilizador = getNewObject();
			final UtilizadoresShell shell = new UtilizadoresShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void insertObject() throws Exception {
		try {
			// This stores whatever the field holds, set last by create, copy, edit or
			// setUtilizador. Errors are reported here and rethrown, as the throws clause says.
			DatabaseManager.storeUtilizador(utilizador);
			// The table is refreshed only after the store, so a store that throws skips the
			// refresh.
			super.refreshTable();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	@Override
	public void postInsertObject() throws Exception {
		// Nothing to do!
	}

	@Override
	public void removeObject() {
		try {
			final Utilizadores utilizador = (Utilizadores) super.getSelectedObject();
			// Removal goes by the user identifier alone. The local variable shadows the field, so
			// the utilizador field is left untouched.
			DatabaseManager.removeUtilizadorAndFiltros(utilizador.getUser());
			super.refreshTable();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Unlike editObject, the field gets the result of cloneCopy on a freshly loaded record rather
	 * than the loaded object itself.
	 */
	@Override
	public void copyObject() {
		// Localiza utilizador seleccionado (através do identificador do utilizador)
		final String user = ((Utilizadores) getSelectedObject()).getUser();
		// Obtém-se o objecto (através do respectivo identificador)
		utilizador = DatabaseManager.loadUtilizador(user).cloneCopy();
		// Cria e pré-visualiza a shell

		final UtilizadoresShell shell = new UtilizadoresShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	@Override
	public void editObject() {
		// Without the "Editar" permission on "utilizadores" the method does nothing and shows no
		// message.
		if (SyraVio.hasPermission("utilizadores", "Editar")) {
			// Localiza utilizador seleccionado (através do identificador do utilizador)
			final String user = ((Utilizadores) getSelectedObject()).getUser();
			// Obtém-se o objecto (através do respectivo identificador)
			utilizador = DatabaseManager.loadUtilizador(user);
			// Cria e pré-visualiza a shell
			final UtilizadoresShell shell = new UtilizadoresShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	@Override
	public int getNumberOfObjects() {
		// Counts through DatabaseManager without the rule that retrieveObjects adds to the query.
		return DatabaseManager.getNumberOfUtilizadores();
	}

	@Override
	public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition) {
		// The rule goes into the caller's query definition before the query runs, leaving out rows
		// whose user field equals the operand built from "colibri".
		queryDefinition.getFilterMap().addFieldRule("user", "!=", new FilterOperandMap("colibri", 0));
		// The raw Collection cast lets the typed result be returned as Collection<Object>.
		return (Collection) DatabaseManager.getUtilizadoresCollection(queryDefinition);
	}

	@Override
	public void updateTable() {
		// Nothing to do!
	}

	public Utilizadores getUtilizador() {
		return utilizador;
	}

	public void setUtilizador(final Utilizadores utilizador) {
		this.utilizador = utilizador;
	}
}
