/*
 * Runs the employee table behind FuncionariosPreference and reads rows and counts through
 * DatabaseManager. The new, duplicate and edit actions first put the record to work on into the
 * funcionario field, then open a FuncionariosShell with a command string. That field stays
 * reachable through getFuncionario/setFuncionario, and insertObject stores whatever it holds at
 * that moment and then refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Funcionarios;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell.FuncionariosShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class FuncionariosContainer extends TableLayoutContainer implements ITableLayoutContainer {
	
	private final Shell parent_shell;
	private Funcionarios funcionario;
	
	
	public FuncionariosContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Loads the first rows as soon as the container exists.
		resetTable();
	}
	

	public Funcionarios getNewObject() {
		Funcionarios funcionario = new Funcionarios();
		funcionario.init();
		return funcionario;
	}

	public void createObject() {
		try {
			// A new record gets init() before the dialog opens in "Novo" mode.
			funcionario = getNewObject();
			FuncionariosShell shell = new FuncionariosShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}

	public void insertObject() throws Exception {
		try {
			// Store failures are reported here and rethrown, so callers receive them
			// through the throws clause.
			DatabaseManager.storeFuncionarios(funcionario);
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
			// Removal is by code. Any failure, including a failed cast or lookup, is reported and
			// not rethrown.
			Funcionarios funcionario = (Funcionarios) getSelectedObject();
			DatabaseManager.removeFuncionarios(funcionario.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void copyObject() {
		String codigo = ((Funcionarios) getSelectedObject()).getCodigo();
		// Reloads the record by code and stores its cloneCopy() result, so the dialog edits the
		// clone. This method has no try/catch, so exceptions reach the caller.
		funcionario = DatabaseManager.loadFuncionarios(codigo).cloneCopy();
		FuncionariosShell shell = new FuncionariosShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	public void editObject() {
		// Without the "Editar" permission on "funcionarios" this method does nothing. With it, the
		// loaded instance itself is handed to the dialog.
		if(SyraVio.hasPermission("funcionarios", "Editar")) {
			String codigo = ((Funcionarios) getSelectedObject()).getCodigo();
			funcionario = DatabaseManager.loadFuncionarios(codigo);
			FuncionariosShell shell = new FuncionariosShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfFuncionarios();
	}

	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast through Collection<?> widens the element type to Object so it matches
		// the interface signature.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getFuncionariosCollection(queryDefinition);
	}

	public void updateTable() {
	}


	// Getters && Setters
	public Funcionarios getFuncionario() {
		return funcionario;
	}
	
	public void setFuncionario(Funcionarios funcionario) {
		this.funcionario = funcionario;
	}
	
}
