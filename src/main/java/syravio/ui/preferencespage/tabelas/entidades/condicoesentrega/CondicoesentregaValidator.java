/*
 * Enables or disables the page's new, remove and duplicate items from the user's permissions and
 * the table's state, and runs again on every selection change in the viewer.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class CondicoesentregaValidator {

	private final CondicoesentregaPreference preference;

	
	public CondicoesentregaValidator(CondicoesentregaPreference preference) {
		this.preference = preference;
		addSelecctionChangedListener();		
	}

	
	/**
	 * Reaches the viewer through the page's container, so the page must have created its container
	 * before this validator is built.
	 */
	private void addSelecctionChangedListener(){
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}
	
	
	public void validateToolbar(){
		try{
			boolean button_novo = SyraVio.hasPermission("condicoesentrega", "Novo");
			boolean button_remover = SyraVio.hasPermission("condicoesentrega", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("condicoesentrega", "Duplicar");
			
			// With no selection, remove and duplicate are turned off whatever the permissions
			// allow.
			if(preference.getTableContainer().getSelectedObject() == null){
				button_remover = false;
				button_duplicar = false;
			}
			
			// Exactly one record never allows removal. For example, with all permissions granted,
			// one row selected and one row in total, only new and duplicate stay enabled.
			if(preference.getTableContainer().getNumberOfObjects() == 1){
				button_remover = false;
			}

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	
}
