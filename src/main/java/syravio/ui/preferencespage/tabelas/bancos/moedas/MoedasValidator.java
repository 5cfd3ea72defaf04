/*
 * Keeps the three toolbar items in step with user permissions and the current row. validateToolbar
 * runs once from MoedasPreference.createValidator and again on every selection change. The
 * constructor requires the preference's container to exist already.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;

public class MoedasValidator {
	
	private final MoedasPreference preference;
	
	
	public MoedasValidator(MoedasPreference preference) {
		this.preference = preference;
		// Registers on the container's viewer, so a null container here fails the constructor,
		// which createValidator reports.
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
	
	public void validateToolbar() {
		try {
			boolean button_novo     = SyraVio.hasPermission("moedas", "Novo");
			boolean button_remover  = SyraVio.hasPermission("moedas", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("moedas", "Duplicar");
			
			Moedas moeda = (Moedas) preference.getTableContainer().getSelectedObject();
			
			// With no row selected, remove and duplicate are off whatever the permissions; new
			// depends only on permission.
			if(moeda == null) {
				button_remover  = false;
				button_duplicar = false;
			}
			
			// The EUR row can never be removed. For example, selecting EUR with all three
			// permissions gives novo enabled, remover disabled and duplicar enabled.
			if(moeda != null && moeda.getCodigo().equals("EUR"))
				button_remover  = false;
			
			preference.getButton_novo()    .setEnabled(button_novo);
			preference.getButton_remover() .setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
			
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
