/*
 * Table container for Unidadesmedida records. It takes rows and counts from DatabaseManager and
 * opens an UnidadesmedidaShell for new, duplicated and edited records. Before each shell opens,
 * the unidademedida field is set to the object to work on: a freshly initialised one, a cloneCopy
 * of the selected record, or the loaded record itself. insertObject later stores whatever that
 * field holds and refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell.UnidadesmedidaShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class UnidadesmedidaContainer extends TableLayoutContainer implements ITableLayoutContainer 
{
    private final Shell parent_shell;
    /**
     * The working record, exposed through getUnidademedida and setUnidademedida. It must be set
     * before insertObject, which stores it.
     */
    private Unidadesmedida unidademedida;
    
    public UnidadesmedidaContainer(final Shell parent_shell,final TableViewer viewer,final ITableLabelProvider labelProvider,
                                 final TableLayout tableLayout)
    {
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent_shell = parent_shell;
        this.resetTable();
    }
    
    public Unidadesmedida getNewObject() 
    {
        Unidadesmedida unidademedida = new Unidadesmedida();
        // init runs before the object is handed out. createObject uses the result for the Novo
        // shell.
        unidademedida.init();
        return unidademedida;
    }
    
    public void createObject()
    {
        try {
        this.unidademedida = this.getNewObject();
        
        // The command string names the operation the shell serves. The three used here are Novo,
        // Duplicar and Editar.
        UnidadesmedidaShell shell = new UnidadesmedidaShell(parent_shell, this, "Novo");
        new OpenShell(shell).with(parent_shell);
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    public void insertObject() throws Exception 
    {
        // Store failures are reported through ExceptionHandler and rethrown. The refresh is
        // skipped and the caller sees that the store failed.
        try {
        DatabaseManager.storeUnidadesmedida(this.unidademedida);
        this.refreshTable();
        } catch(Exception e) {ExceptionHandler.error(e); throw e;}
    }

    public void postInsertObject() throws Exception 
    {
        
    }

    public void removeObject() 
    {
        try {
        Unidadesmedida unidademedida = (Unidadesmedida)this.getSelectedObject();
        // Only the selected record's code is passed to the database; the table is refreshed after
        // the removal.
        DatabaseManager.removeUnidadesmedida(unidademedida.getCodigo());
        refreshTable();
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    public void copyObject() 
    {
        String codigo = ((Unidadesmedida)getSelectedObject()).getCodigo();
        // The selection supplies only the code. The record is loaded by it and passed through
        // cloneCopy before the Duplicar shell opens.
        this.unidademedida = DatabaseManager.loadUnidadesmedida(codigo).cloneCopy();
        
        UnidadesmedidaShell shell = new UnidadesmedidaShell(parent_shell, this, "Duplicar");
        new OpenShell(shell).with(parent_shell);
    }

    public void editObject()
    {
        // Editing needs the Editar permission on unidadesmedida; without it nothing opens. Unlike
        // copyObject, the loaded record itself becomes the working object.
        if(SyraVio.hasPermission("unidadesmedida", "Editar") == true) {
            String codigo = ((Unidadesmedida)getSelectedObject()).getCodigo();
            this.unidademedida = DatabaseManager.loadUnidadesmedida(codigo);
            
            UnidadesmedidaShell shell = new UnidadesmedidaShell(parent_shell, this, "Editar");
            new OpenShell(shell).with(parent_shell);
        }
    }
    
    public int getNumberOfObjects()
    {
        return DatabaseManager.getNumberOfUnidadesmedida();
    }

    public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition)
    {
        // The raw cast turns the typed collection into the Collection<Object> the method signature
        // declares.
        return (Collection)DatabaseManager.getUnidadesmedidaCollection(queryDefinition);
    }
    
    public void updateTable() {}

    public Unidadesmedida getUnidademedida() {return this.unidademedida;}
    public void setUnidademedida(final Unidadesmedida unidademedida) {this.unidademedida = unidademedida;}
}
