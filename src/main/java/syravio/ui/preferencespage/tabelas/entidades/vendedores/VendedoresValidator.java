/*
 * Sets which salespeople toolbar buttons are enabled, and reruns that check on every table
 * selection change.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class VendedoresValidator {

	private final VendedoresPreference preference;

	// Constructor
	public VendedoresValidator(VendedoresPreference preference) {
		this.preference = preference;

		// The preference's container must already exist here, because the listener is attached to
		// its viewer.
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		// Set Selection listener
		TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}


	/***********************************************************************************************
	 * Methods
	 **********************************************************************************************/

	public void validateToolbar() {
		try {
			// Novo depends only on permission. Duplicar also needs a selected row. Remover needs
			// both and a total count other than one. For example, with all permissions and the
			// only stored record selected, Novo and Duplicar are enabled and Remover is disabled;
			// with no selection, only Novo is enabled.
			boolean button_novo = true;
			boolean button_remover = true;
			boolean button_duplicar = true;

			// Validate Toolbar Permissions for Novo
			if (!SyraVio.hasPermission("vendedores", "Novo")) button_novo = false;

			// Validate Toolbar Permissions for Remover
			if (!SyraVio.hasPermission("vendedores", "Remover")) button_remover = false;

			// Validate Toolbar Permissions for Duplicar
			if (!SyraVio.hasPermission("vendedores", "Duplicar")) button_duplicar = false;

			// Validate Selection
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}

			// Keep at least one record
			if (preference.getTableContainer().getNumberOfObjects() == 1) button_remover = false;

			// Set Toolbar buttons state
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			// On an exception the buttons keep their previous state.
			ExceptionHandler.error(e);
		}
	}
}
