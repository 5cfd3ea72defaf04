/*
 * Keeps the copy button on the article movements view in step with the table selection. When it is
 * built, it registers a listener on the table viewer. Each selection change re-runs
 * validateToolbar, which enables the button only when the user has the "Copiar" permission and a
 * movement is selected.
 */
package syravio.ui.views.artigos.movimentos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosMovimentosValidator {

	// -----------------------------------------------------------------------------------------------------------------
	// Variaveis
	// -----------------------------------------------------------------------------------------------------------------

	// Classes internas
	private final ArtigosMovimentosView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public ArtigosMovimentosValidator(final ArtigosMovimentosView view) {
		this.view = view;
		// The view's table container and viewer must exist before this class is built. The
		// constructor does not call validateToolbar itself, so the button keeps its current state
		// until the first selection change or an explicit call.
		addSelecctionChangedListener();
	}

	private void addSelecctionChangedListener() {
		final TableViewer viewer = view.getTableContainer().getViewer();
		// The listener stays attached for the viewer's lifetime. This class offers no way to
		// remove it.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				validateToolbar();
			}
		});
	}

	// -----------------------------------------------------------------------------------------------------------------
	// TOOLBAR()
	// -----------------------------------------------------------------------------------------------------------------

	public void validateToolbar() {
		try {
			// The permission result is only a starting value. A missing selection below forces it
			// to false.
			boolean button_copiar = SyraVio.hasPermission("artigosmovimentos", "Copiar");
			Artigosmovimentos movimento = (Artigosmovimentos) view.getTableContainer().getSelectedObject();
			// With no selected row the button is disabled even if the user has permission. For
			// example, a permitted user with an empty selection gets enabled set to false.
			if (movimento == null) {
				button_copiar = false;
			}
			// Any exception from the container, the cast or the button lookup goes to
			// ExceptionHandler, and the button keeps its previous state.
			view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
