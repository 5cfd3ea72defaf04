/*
 * Moves the entity record view to the record before the current one: the table container returns
 * the previous object and then navigates to it, passing "Editar". Any exception goes to
 * ExceptionHandler.
 */
package syravio.ui.views.entidades.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class RegistoAnteriorAction extends CustomAction {
	private final EntidadesRegistoView view;
	
	public RegistoAnteriorAction(EntidadesRegistoView view) {
	this.view = view;
	}

	@Override
	public final void run() {
		
		try {
			view.getTableContainer().navigateToObject(
					view.getTableContainer().retrievePreviousObject(),
					"Editar");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}

}
