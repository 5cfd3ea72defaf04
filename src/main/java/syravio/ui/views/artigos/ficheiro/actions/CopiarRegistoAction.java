/*
 * Action that copies the selected article records through the articles file view's copy-paste
 * manager. Any exception raised while copying is passed to the shared exception handler and does
 * not propagate out of run().
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;

public class CopiarRegistoAction extends CustomAction {

	// Classes Internas
	private final ArtigosFicheiroView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public CopiarRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// A_RUN()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public final void run() {
		try {
			// The manager is fetched from the view each time the action fires, so the view must
			// have one by the time run() is called.
			view.getCopyPasteManager().executeCopy();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
