/*
 * Keeps the four upper toolbar items of the page enabled or disabled according to the user's
 * permissions and the current table selection. The constructor hooks a listener on the container's
 * viewer so that each selection change reruns validateToolbar. The page also calls it once right
 * after creating the validator.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.vars.database.DefaultVARS;

public class CodigosivaValidator {

    
    /// Reference to the preference ///
    
    private final CodigosivaPreference preference;
    

    public CodigosivaValidator(CodigosivaPreference preference) {
        this.preference = preference;
        
        // The page's container must already exist here, since the viewer is taken from it.
        addSelecctionChangedListener();
    }
    
    
    private void addSelecctionChangedListener() {
        TableViewer viewer = preference.getTableContainer().getViewer();
        
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                validateToolbar();
            }
        });
    }
    
    
    /**
     * Checks te user permission and selection to enable or disable the toolbar items
     */
    public void validateToolbar() {
        try {
            boolean button_novo = SyraVio.hasPermission("codigosiva", "Novo");
            boolean button_remover = SyraVio.hasPermission("codigosiva", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("codigosiva", "Duplicar");
            boolean button_alterar = SyraVio.hasPermission("codigosiva", "Alterar");
            
            Codigosiva codigoiva = (Codigosiva) preference.getTableContainer().getSelectedObject();
            
            /// Checks if the selected object is null ///
            
            if (codigoiva == null) {
                // With no row selected, only the new-record item can stay enabled.
                button_remover = false;
                button_duplicar = false;
                button_alterar = false;
            }
            
            /// The 'default' codigoiva cannot be removed ///
            
            if (codigoiva != null && codigoiva.getCodigo().equals(DefaultVARS.CODIGOIVA[0])) {
                // Matched against the first entry of DefaultVARS.CODIGOIVA; that record can still
                // be duplicated or changed.
                button_remover = false;
            }
            
            /// Cannot edit a codigoiva if the user is not a 'Manager' ///
            
            if (!SyraVio.getUtilizador().isGestor()) {
                // Applies whatever the selection is, so a non-manager never gets the change item
                // even when the permission allows it.
                button_alterar = false;
            } 
            
            // If anything above throws, the handler reports it and no item's state is changed.
            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
            preference.getButton_alterar().setEnabled(button_alterar);
        }
        catch(Exception e) {
            // Handle the exception
            
            ExceptionHandler.error(e);
        }
    }
}
