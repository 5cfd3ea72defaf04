/*
 * Backs the sizes table with database operations and opens the edit dialog for create, duplicate
 * and edit. Each of these actions first puts the record to work on into the tamanho field. It then
 * opens a TamanhosShell that is given this container, so the dialog can reach that record through
 * getTamanho. Row counts and rows come from DatabaseManager, and saving and removal refresh the
 * table afterwards.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Tamanhos;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell.TamanhosShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class TamanhosContainer extends TableLayoutContainer implements ITableLayoutContainer {

	// Variáveis de classe
	private final Shell parent_shell;
	/**
	 * Working record shared with the open dialog. It is replaced by createObject, copyObject and
	 * editObject and read by insertObject when saving.
	 */
	private Tamanhos tamanho;

	/**
	 * Construtor da classe
	 */
	public TamanhosContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {

		super(viewer, labelProvider, tableLayout, false, true);

		// Inicia variáveis de classe
		this.parent_shell = parent_shell;

		// Reinicia Tabela
		resetTable();
	}
	@Override
	public Tamanhos getNewObject() {

		// Cria nova Tamanhos
		Tamanhos tamanho = new Tamanhos();

		// Inicializa Tamanhos
		tamanho.init();

		// Retorna Tamanhos
		return tamanho;
	}
	@Override
	public void createObject() {

		// Failures while building the record or opening the dialog are reported through
		// ExceptionHandler and not passed on to the caller.
		try {

			// Cria Tamanhos a partir do construtor
			tamanho = getNewObject();

			// Abre Novo Shell
			TamanhosShell shell = new TamanhosShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	@Override
	public void insertObject() throws Exception {

		try {

			// Armazena Tamanhos
			DatabaseManager.storeTamanhos(tamanho);

			// Refresh à tabela
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
			// Rethrown after reporting so the caller learns that the save failed.
			throw e;
		}
	}
	@Override
	public void postInsertObject() throws Exception {
	}
	@Override
	public void removeObject() {

		// Works on whichever row is currently selected, and the table is refreshed only after the
		// removal call returns without error.
		try {

			// Obtém Tamanhos a remover
			Tamanhos tamanho = (Tamanhos) getSelectedObject();

			// Remove objecto
			DatabaseManager.removeTamanhos(tamanho.getCodigo());

			// Refresh à tabela
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	/**
	 * Loads the selected record from the database by its codigo and gives the dialog the result of
	 * cloneCopy, under the "Duplicar" label.
	 */
	@Override
	public void copyObject() {

		// Obtém ID
		String codigo = ((Tamanhos) getSelectedObject()).getCodigo();

		// Carrega cópia de Tamanhos
		tamanho = DatabaseManager.loadTamanhos(codigo).cloneCopy();

		// Abre Novo Shell
		TamanhosShell shell = new TamanhosShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}
	@Override
	public void editObject() {

		// Without the Editar permission on tamanhos the call does nothing, so no dialog opens.
		if(SyraVio.hasPermission("tamanhos", "Editar")) {

			// Obtém ID
			String codigo = ((Tamanhos) getSelectedObject()).getCodigo();

			// Carrega Tamanhos
			tamanho = DatabaseManager.loadTamanhos(codigo);

			// Abre Novo Shell
			TamanhosShell shell = new TamanhosShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfTamanhos();
	}
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast through the raw Collection type is needed because a collection typed for
		// Tamanhos cannot be assigned to Collection<Object> directly.
		return (Collection<Object>) (Collection) DatabaseManager.getTamanhosCollection(queryDefinition);
	}
	@Override
	public void updateTable() {
	}

	// Métodos Getters & Setters
	public Tamanhos getTamanho() {
		return tamanho;
	}
	public void setTamanho(Tamanhos tamanho) {
		this.tamanho = tamanho;
	}
}
