/*
 * Action that duplicates the selected article record by delegating to the articles file view's
 * table container. Any exception during duplication goes to the shared exception handler instead
 * of escaping run().
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;

public class DuplicarRegistoAction extends CustomAction {

	// Classes Internas
	private final ArtigosFicheiroView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public DuplicarRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// A_RUN()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public final void run() {
		try {
			// The container is looked up at run time, and this class adds no selection or
			// permission checks of its own.
			view.getTableContainer().copyObject();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
