package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class ProximoRegistoAction extends CustomAction {
	private final ArtigosRegistoView view;
	
	public ProximoRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The next article is opened in the same view with "Editar"; none keeps the current one.
			view.getTableContainer().navigateToObject(
					view.getTableContainer().retrieveNextObject(),
					"Editar");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
