/*
 * Keeps the postal-code preference page's Novo, Remover and Duplicar buttons in step with its
 * table. The constructor hooks a listener on the page's table viewer, and every selection change
 * reruns validateToolbar. That method starts from the user's permissions for codigospostais, then
 * turns off Remover and Duplicar when no row is selected, and turns off Remover when the table
 * holds exactly one record.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class CodigospostaisValidator {

	private final CodigospostaisPreference preference;

	public CodigospostaisValidator(CodigospostaisPreference preference) {

		this.preference = preference;

		// This runs inside the constructor, so the preference's table container and viewer must
		// already exist when this validator is created.
		addSelecctionChangedListener();

	}// end constructor

	/*
	 ******************************************************
	 * AddSelectionChangedListener method
	 * 
	 ******************************************************
	 */
	private void addSelecctionChangedListener() {

		TableViewer viewer = this.preference.getTableContainer().getViewer();

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateToolbar();
			}
		});

	}// end method

	/*
	 ******************************************************
	 * Validate ToolBar
	 * 
	 ******************************************************
	 */
	public void validateToolbar() {

		try {

			boolean button_novo = SyraVio.hasPermission("codigospostais", "Novo");
			boolean button_remover = SyraVio.hasPermission("codigospostais", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("codigospostais", "Duplicar");

			/*
			 * Check selection
			 */
			if (this.preference.getTableContainer().getSelectedObject() == null) {
				// With no selected row there is nothing to remove or copy, even when the
				// permission allows it.
				button_remover = false;
				button_duplicar = false;
			}

			/*
			 * Check number of records
			 */
			if (this.preference.getTableContainer().getNumberOfObjects() == 1) {
				// Example: with both permissions granted and the only row selected, Remover ends
				// disabled while Duplicar stays enabled, so the last record can't be removed.
				button_remover = false;
			}

			this.preference.getButton_novo().setEnabled(button_novo);
			this.preference.getButton_remover().setEnabled(button_remover);
			this.preference.getButton_duplicar().setEnabled(button_duplicar);

		}
		catch (Exception e) {
			// A failure before the setEnabled calls leaves all three buttons in their previous
			// state.
			ExceptionHandler.error(e);
		}

	}// end method

}// end class
