/*
 * Keeps the colour page's toolbar buttons in line with user permissions and the current table
 * selection. The constructor registers a selection listener on the container's viewer, so the
 * page's container must exist before the validator is built. Each selection change reruns
 * validateToolbar, which starts from the permissions and then disables remove and duplicate when
 * no row is selected, and disables remove for the record with code "01".
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Cores;

public class CoresValidator {

	/*********************** DECLARATIONS ***********************************/

	private final CoresPreference preference;

	/*********************** CONSTRUCTOR *************************************/

	public CoresValidator(final CoresPreference preference) {
		this.preference = preference;
		// Registered once here, so every later selection change re-evaluates the buttons without
		// the page having to call in.
		addSelecctionChangedListener();
	}

	/*********************** ADD LISTENERS *************************************/

	private void addSelecctionChangedListener()
	{
		final TableViewer viewer = preference.getTableContainer().getViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	/******************************* INDIVIDUAL AREA *******************/

	public void validateToolbar()
	{
		try {
			// The permissions give the upper bound; the checks below can only turn buttons off,
			// never on.
			boolean button_novo = SyraVio.hasPermission("cores", "Novo");
			boolean button_remover = SyraVio.hasPermission("cores", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("cores", "Duplicar");

			final Cores cor = (Cores) preference.getTableContainer().getSelectedObject();

			// With no selection, remove and duplicate have no target, so only new can remain
			// enabled.
			if (cor == null) {
				button_remover = false;
				button_duplicar = false;
			} // if

			// the colour with code "01" can't be removed
			if ((cor != null) && (cor.getCodigo().equals("01"))) {
				button_remover = false;
			} // if

			// For example, with all three permissions and row "01" selected, new and duplicate are
			// enabled and remove is disabled.
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
