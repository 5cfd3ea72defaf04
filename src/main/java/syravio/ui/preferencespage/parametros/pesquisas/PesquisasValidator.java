package syravio.ui.preferencespage.parametros.pesquisas;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Validates the GUI components of the preference
 */
public class PesquisasValidator {

	/**
	 * Reference to the preference
	 */
	final private PesquisasPreference preference;

	// //////////////
	// CONSTRUCTORS
	// //////////////

	/**
	 * Constructor. Adds a selection listener to the preference table.
	 * 
	 * @param preference
	 */
	public PesquisasValidator(PesquisasPreference preference) {

		// The preference must already hold its table container, because the listener setup reads
		// getTableContainer().getViewer().
		this.preference = preference;
		addSelecctionChangedListener();
	}

	// /////////////////////
	// VALIDATION METHODS
	// /////////////////////

	/**
	 * Adds a selection listener to the table.
	 */
	private void addSelecctionChangedListener() {

		final TableViewer viewer = preference.getTableContainer().getViewer();

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				// Re-run on every selection change so the buttons follow the selected row.
				validateToolbar();
			}
		});
	}

	/**
	 * 1.Toolbar: enables buttons according to permissions |
	 * disables remover, duplicar and editarfiltro buttons if no row is selected |
	 * disables remover button when theres only one row left
	 */
	public void validateToolbar() {
		try {

			boolean button_novo, button_remover, button_duplicar, button_editarfiltro;

			// Permissions set the upper bound. The checks below can only switch buttons off, never
			// on.
			button_novo = SyraVio.hasPermission("pesquisas", "Novo");
			button_remover = SyraVio.hasPermission("pesquisas", "Remover");
			button_duplicar = SyraVio.hasPermission("pesquisas", "Duplicar");
			button_editarfiltro = SyraVio.hasPermission("pesquisas", "Filtro");

			// Without a selection, the row-based actions have nothing to act on.
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = button_duplicar = button_editarfiltro = false;
			}

			// With exactly one row, removal is blocked so the last search cannot be deleted.
			if (preference.getTableContainer().getNumberOfObjects() == 1)
				button_remover = false;

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
			preference.getButton_editarfiltro().setEnabled(button_editarfiltro);
		}

		catch (Exception e) {
			// On failure the buttons keep their previous enabled state.
			ExceptionHandler.error(e);
		}
	}
}
