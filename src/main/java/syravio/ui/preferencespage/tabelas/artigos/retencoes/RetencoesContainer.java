/*
 * Table container that lists Retencoes records from DatabaseManager and opens RetencoesShell to
 * create, duplicate or edit one. Each of those actions first puts the record to work on into the
 * shared `retencao` field, because the shell reads it from there when it is constructed. The shell
 * later hands the record back through `setRetencao` and calls `insertObject`, which stores it and
 * refreshes the table. Removal deletes the selected row by its code without opening a shell.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Retencoes;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.shell.RetencoesShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class RetencoesContainer extends TableLayoutContainer implements ITableLayoutContainer {
	
	// Atributos
	private final Shell parent_shell;
    private Retencoes retencao;
	
	
	// Construtor
	public RetencoesContainer(
			Shell parent_shell,
			TableViewer viewer, 
			ITableLabelProvider labelProvider, 
			TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;
		// Loads the rows as soon as the container exists.
		resetTable();
	}
	
	
	// Get new object
	public Retencoes getNewObject() {
		// Local variable, separate from the field; callers decide whether to keep it.
		Retencoes retencao = new Retencoes();
		retencao.init();
		return retencao;
	}
    
	
	// Create Object
	public void createObject() {
		try {
			// Set before the shell is constructed, because the shell takes its record from this
			// container.
			retencao = getNewObject();
			RetencoesShell shell = new RetencoesShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


    // Insert Object
    public void insertObject() throws Exception {
		try {
			// Stores whatever retencao currently holds, so it must be set first. Errors are
			// reported here and rethrown, so the caller sees the failure.
			DatabaseManager.storeRetencoes(retencao);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
    }
    

    // Post Insert Object
    public void postInsertObject() throws Exception {}


    // Remove Object
    public void removeObject() {
		try {
			// Deletes by the selected row's code, then refreshes so the row disappears from the
			// table.
			Retencoes retencao = (Retencoes) getSelectedObject();
			DatabaseManager.removeRetencoes(retencao.getCodigo());
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }


    // Copy Object
    public void copyObject() {
    	// Reloads the record from the database by code and keeps the result of `cloneCopy`. The
    	// "Duplicar" command makes the shell's validator reject an existing code.
    	String codigo = ((Retencoes) getSelectedObject()).getCodigo();
    	retencao = DatabaseManager.loadRetencoes(codigo).cloneCopy();
		RetencoesShell shell = new RetencoesShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
    }


    // Edit Object
    public void editObject() {
        // Without the "Editar" permission nothing happens and no message is shown.
        if (SyraVio.hasPermission("retencoes", "Editar")) {
        	String codigo = ((Retencoes) getSelectedObject()).getCodigo();
        	retencao = DatabaseManager.loadRetencoes(codigo);
			RetencoesShell shell = new RetencoesShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
        }
    }


	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfRetencoes();
	}


	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// Raw cast so the typed collection from DatabaseManager can be returned as
		// `Collection<Object>`.
		return (Collection) DatabaseManager.getRetencoesCollection(queryDefinition);
	}


	public void updateTable() {}
	


	// Getters & Setters
	public Retencoes getRetencao() {
		return retencao;
	}


	public void setRetencao(Retencoes retencao) {
		this.retencao = retencao;
	}
	

}
