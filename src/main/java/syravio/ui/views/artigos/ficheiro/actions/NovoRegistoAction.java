/*
 * Action that starts a new article record: it asks the view's table container for a fresh object
 * and opens the article registration view on it. The view is opened in "Novo" mode, and any
 * failure is sent to the shared exception handler.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class NovoRegistoAction extends CustomAction {

	// Classes Internas
	private final ArtigosFicheiroView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public NovoRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// A_RUN()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public final void run() {
		try {
			// The new object comes from the container, so how it is built and what it starts with
			// are decided there, not here.
			Artigos artigo = view.getTableContainer().getNewObject();
			// The view id, the object and the mode string are passed as given, so the registration
			// view receives this exact object in "Novo" mode.
			new OpenViewAction("ArtigosRegistoView", artigo, "Novo").run();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
