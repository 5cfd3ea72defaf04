package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class RegistoAnteriorAction extends CustomAction {
	private final ArtigosRegistoView view;
	
	public RegistoAnteriorAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The previous article is opened in the same view with "Editar"; none keeps the current one.
			view.getTableContainer().navigateToObject(
					view.getTableContainer().retrievePreviousObject(),
					"Editar");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
