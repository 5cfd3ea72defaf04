package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell.CodigosivaShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * Table container for the Codigosiva records. The codigoiva field holds the one object being
 * created, duplicated or edited. The open shell works on that object, and insertObject stores it.
 */
public class CodigosivaContainer extends TableLayoutContainer implements ITableLayoutContainer {

    
    /// Shell in wich this container'll be inserted ///
    private final Shell parent_shell;
    
    /// Object to perform INSERT/UPDATE/DELETE operations ///
    private Codigosiva codigoiva;
    
    
    public CodigosivaContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent_shell = parent_shell;
        
        // Rows are loaded as soon as the container exists, so the viewer and layout must already
        // have their columns.
        resetTable();
    }
    
    ////////////////////////////////////////////////////////////////
    ///////////////////////// INTERFACE ////////////////////////////
    ////////////////////////////////////////////////////////////////
    
    public Codigosiva getNewObject() {
        Codigosiva codigoiva = new Codigosiva();
        codigoiva.init();
        return codigoiva;
    }

    public void createObject() {
        try {
            // Create a new codigoiva object and open it's shell //
            
            codigoiva = getNewObject();
            
            // The field is assigned before the shell opens, so the shell and a later insertObject
            // both see the new object.
            CodigosivaShell shell = new CodigosivaShell(parent_shell, this, "Novo");
            new OpenShell(shell).with(parent_shell);
        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
        }
    }

    /**
     * Stores whatever codigoiva holds at that moment, so one call serves new, duplicated and
     * edited records. Exceptions are reported here and not propagated, so callers see no failure.
     * The table is refreshed only after a successful store.
     */
    public void insertObject() throws Exception {
        try {
            DatabaseManager.storeCodigosiva(codigoiva);
            refreshTable();
        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
            throw e;
        }
    }

    public void postInsertObject() throws Exception { }

    /**
     * With no selected row the cast yields null and getCodigo fails. That exception is reported,
     * and nothing is removed or refreshed.
     */
    public void removeObject() {
        try {
            // Obtain the object of the selected table row //
            
            Codigosiva codigoiva = (Codigosiva) getSelectedObject();
            
            // Remove the object from database //

            DatabaseManager.removeCodigosiva(codigoiva.getCodigo());
            
            // Update the tbe table //
            
            refreshTable();
        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
        }
    }
    
    /**
     * The record is reloaded from the database by its code and then cloneCopy is taken. This
     * method has no try/catch, so a missing selection or a failed load propagates to the caller.
     */
    public void copyObject() {
        // Obtain the object of the selected table row //
        
        String codigo = ((Codigosiva) getSelectedObject()).getCodigo();
        
        // Get a copy of the object //
        
        this.codigoiva = DatabaseManager.loadCodigosiva(codigo).cloneCopy();
        
        // Create a shell to edit a new object //

        CodigosivaShell shell = new CodigosivaShell(parent_shell, this, "Duplicar");
        new OpenShell(shell).with(parent_shell);
    }

    public void editObject() {
        // This method checks its own "Editar" permission, apart from the toolbar validator.
        // Without that permission it silently does nothing.
        if (SyraVio.hasPermission("codigosiva", "Editar")) {
            // Obtain the object of the selected table row //
            
            String codigo = ((Codigosiva) getSelectedObject()).getCodigo();
            
            // Load from the database the selected object //

            this.codigoiva = DatabaseManager.loadCodigosiva(codigo);

            // Create a shell to edit an existing object //

            CodigosivaShell shell = new CodigosivaShell(parent_shell, this, "Editar");
            new OpenShell(shell).with(parent_shell);
        }
    }

    public int getNumberOfObjects() {
        return DatabaseManager.getNumberOfCodigosiva();
    }

    public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
        // Raw cast so the typed collection fits the Collection<Object> signature; it is unchecked.
        return  (Collection)DatabaseManager.getCodigosivaCollection(queryDefinition);
    }

    public void updateTable() { }

    
    ////////////////////////////////////////////////////////////////
    /////////////////////// BEAN METHODS ///////////////////////////
    ////////////////////////////////////////////////////////////////

    public Codigosiva getCodigoiva() {
        return codigoiva;
    }
    
    public void setCodigoiva(Codigosiva codigoiva) {
        this.codigoiva = codigoiva;
    }


}
