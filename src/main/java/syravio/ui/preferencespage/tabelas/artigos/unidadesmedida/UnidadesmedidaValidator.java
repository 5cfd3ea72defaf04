/*
 * Keeps the page's three toolbar items in step with permissions and the table selection. Their
 * enabled state is recomputed whenever the selection changes and whenever the page calls
 * validateToolbar itself.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Unidadesmedida;

public class UnidadesmedidaValidator 
{
    private final UnidadesmedidaPreference preference;
    
    public UnidadesmedidaValidator(final UnidadesmedidaPreference preference)
    {
        this.preference = preference;
        // Registering here needs the page's container already built, which is why the page creates
        // it before the validator.
        this.addSelecctionChangedListener();
    }
    
    private void addSelecctionChangedListener()
    {
        TableViewer viewer = preference.getTableContainer().getViewer();
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(final SelectionChangedEvent event) {
                validateToolbar();
            }
        });
    }
    
    public void validateToolbar()
    {
        try {
        // Permissions set the starting state; the selection can only turn items off, never on.
        boolean button_novo = SyraVio.hasPermission("unidadesmedida", "Novo");
        boolean button_remover = SyraVio.hasPermission("unidadesmedida", "Remover");
        boolean button_duplicar = SyraVio.hasPermission("unidadesmedida", "Duplicar");
        
        Unidadesmedida unidademedida = (Unidadesmedida)preference.getTableContainer().getSelectedObject();
        
        // With no row selected there is nothing to remove or duplicate, and Novo is unaffected.
        if(unidademedida == null) {
            button_remover = false;
            button_duplicar = false;
        }
        
        // A row whose code is exactly UN can be duplicated but not removed. For example, with all
        // three permissions, selecting it leaves Novo and Duplicar enabled and Remover disabled.
        if(unidademedida != null) 
            if(unidademedida.getCodigo().equals("UN") == true) button_remover = false;
        
        preference.getButton_novo().setEnabled(button_novo);
        preference.getButton_remover().setEnabled(button_remover);
        preference.getButton_duplicar().setEnabled(button_duplicar);
        
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
}
