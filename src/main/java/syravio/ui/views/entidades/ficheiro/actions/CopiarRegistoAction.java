/*
 * Toolbar action that copies the current entity record by handing off to the view's copy-paste
 * manager. Any exception is shown through ExceptionHandler instead of escaping run.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;

public class CopiarRegistoAction extends CustomAction {

	private final EntidadesFicheiroView view;

	public CopiarRegistoAction(EntidadesFicheiroView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getCopyPasteManager().executeCopy();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
