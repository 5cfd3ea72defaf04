/*
 * Action that duplicates an entity record by asking the view's table container to copy the object.
 * Failures are reported through ExceptionHandler rather than thrown from run.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;

public class DuplicarRegistoAction extends CustomAction {

	private final EntidadesFicheiroView view;

	public DuplicarRegistoAction(EntidadesFicheiroView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getTableContainer().copyObject();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
