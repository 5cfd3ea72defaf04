/*
 * Action that removes the selected article record, but only after the user confirms a question
 * dialog. The removal itself is delegated to the articles file view's table container.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

	// Classes Internas
	private final ArtigosFicheiroView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public RemoverRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// A_RUN()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public final void run() {
		// Answering no skips removeObject entirely, so nothing in the table changes.
		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			// This call has no try/catch of its own, unlike the other file-view actions, so any
			// exception from the container leaves run() directly.
			view.getTableContainer().removeObject();
		}
	}

}
