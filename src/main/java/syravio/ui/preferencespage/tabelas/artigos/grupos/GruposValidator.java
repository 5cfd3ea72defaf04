/*
 * Keeps the page's toolbar items in step with user permissions and the table state. The
 * constructor hooks into the viewer's selection changes, so every change of selection runs
 * validateToolbar again. It must be created only after the page's table container exists.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class GruposValidator {

	private final GruposPreference preference;

	public GruposValidator(GruposPreference preference) {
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
	 * Starts from the "grupos" permissions, then disables remove and duplicate when nothing is
	 * selected, and disables remove when the database holds exactly one group. For example, with
	 * all permissions, one row selected and a count of 1, new and duplicate are enabled and remove
	 * is disabled. On an exception, the items keep their previous states.
	 */
	public void validateToolbar() {

		try {
			boolean button_novo = SyraVio.hasPermission("grupos", "Novo");
			boolean button_remover = SyraVio.hasPermission("grupos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("grupos", "Duplicar");

			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}

			// The count comes from DatabaseManager, not from the visible rows, so a search filter
			// does not change this check.
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
