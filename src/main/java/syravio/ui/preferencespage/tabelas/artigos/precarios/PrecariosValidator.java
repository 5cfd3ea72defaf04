/*
 * Keeps the new, remove and duplicate toolbar items of the Precarios preference page in step with
 * user permissions and the current table selection. The constructor hooks a selection listener
 * onto the preference's table viewer, so `preference.getTableContainer()` must already return a
 * container with a viewer when this object is built. After that, every selection change re-runs
 * `validateToolbar`, which can also be called directly.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Precarios;

/**
 * Holds no state of its own beyond the preference page whose container and toolbar items it reads
 * and toggles.
 */
public class PrecariosValidator {
	
	// Atributos
	private final PrecariosPreference preference;
	
	
	// Construtor
	public PrecariosValidator(PrecariosPreference preference) {
		this.preference = preference;
		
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
	 * Starts each flag from the user's permission and then only narrows it. No selection turns off
	 * remove and duplicate, and code "001" turns off remove alone, so "Novo" depends on permission
	 * only. Any exception is reported and leaves the items as they were.
	 */
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("precarios", "Novo");
            boolean button_remover = SyraVio.hasPermission("precarios", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("precarios", "Duplicar");
            
            // The selected row must be a Precarios, because the cast fails otherwise and the
            // failure goes to the catch below.
            Precarios precario = (Precarios) preference.getTableContainer().getSelectedObject();
            
            if (precario == null) {
                button_remover = false;
                button_duplicar = false;
            }

            // o precario "001" nao pode ser removido
            if ((precario != null) && (precario.getCodigo().equals("001"))) {
                button_remover = false;
            }
            
            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
		
}
