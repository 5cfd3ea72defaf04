/*
 * Manages the table of saved searches and their create, copy, edit and delete actions. The
 * pesquisa field is shared state: createObject, copyObject and editObject set it and then open a
 * PesquisasShell in "Novo", "Duplicar" or "Editar" mode, and insertObject later stores that same
 * field and refreshes the table. Deleting a search, or saving its filter, first removes the
 * current user's saved filter entry, which is keyed by user and search code. saveFilter also
 * refreshes every combo registered under "pesquisas".
 */
package syravio.ui.preferencespage.parametros.pesquisas;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.ui.preferencespage.parametros.pesquisas.shell.PesquisasShell;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class PesquisasContainer extends TableLayoutContainer implements ITableLayoutContainer, IFilterEditor {

	// Vars
	private final Shell parent_shell;
	/**
	 * Working object for the open PesquisasShell; it is replaced each time a create, copy or edit
	 * action starts.
	 */
	private Pesquisas pesquisa;

	public PesquisasContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		resetTable();
	}
	
	public Pesquisas getNewObject() {
		Pesquisas pesquisa = new Pesquisas();
		// init prepares the new search before the "Novo" shell sees it.
		pesquisa.init();
		return pesquisa;
	}
	
	public void createObject() {
		try {
			pesquisa = getNewObject();
			PesquisasShell shell = new PesquisasShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * The error is logged and rethrown, so the caller learns the store failed; the table is
	 * refreshed only after a successful store.
	 */
	public void insertObject() throws Exception {
		try {
			DatabaseManager.storePesquisas(pesquisa);
			//
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	@Override
	public void postInsertObject() throws Exception {}
	
	public void removeObject() {
		try {			
			Pesquisas pesquisa = (Pesquisas) getSelectedObject();
			// The current user's filter entry is removed before the search itself, using the same
			// key saveFilter builds.
			String key = Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(), pesquisa.getCodigo());
			if (DatabaseManager.existsUtilizadoresfiltros(key))
				DatabaseManager.removeUtilizadoresfiltros(key);
			//
			DatabaseManager.removePesquisas(pesquisa.getCodigo());
			//
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void copyObject() {
		String codigo = ((Pesquisas) getSelectedObject()).getCodigo();
		// The "Duplicar" shell works on the copy from cloneCopy, not on the object just loaded.
		pesquisa = DatabaseManager.loadPesquisas(codigo).cloneCopy();
		PesquisasShell shell = new PesquisasShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	public void editObject() {
		// Without the "Editar" permission on "pesquisas" the call does nothing and shows no
		// message.
		if (SyraVio.hasPermission("pesquisas", "Editar")) {
			String codigo = ((Pesquisas) getSelectedObject()).getCodigo();
			pesquisa = DatabaseManager.loadPesquisas(codigo);
			PesquisasShell shell = new PesquisasShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfPesquisas();
	}
	
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The raw cast widens the typed collection to the Collection<Object> that the table
		// container expects.
		return (Collection) DatabaseManager.getPesquisasCollection(queryDefinition);
	}

	@Override
	public void updateTable() {}

	@Override
	public void saveFilter(String codigo, String filtro) {
		try {
			Debug.info("filtro", filtro);
			// The search is reloaded by code, so only its filter text changes before it is stored
			// back.
			Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigo);
			pesquisa.setFiltro(filtro);
			DatabaseManager.storePesquisas(pesquisa);
			// Reset filter
			String key = Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(), pesquisa.getCodigo());
			if (DatabaseManager.existsUtilizadoresfiltros(key))
				DatabaseManager.removeUtilizadoresfiltros(key);
			// the lists' searches
			ComboManager.update("pesquisas");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public Pesquisas getPesquisa() {
		return pesquisa;
	}

	public void setPesquisa(Pesquisas pesquisa) {
		this.pesquisa = pesquisa;
	}
}
