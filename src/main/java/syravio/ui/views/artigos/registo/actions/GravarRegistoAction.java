package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class GravarRegistoAction extends CustomAction {
	private final ArtigosRegistoView view;
	
	public GravarRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The save button is disabled before storing; postInsertObject closes the view on
			// success or shows the errors.
			view.getButton_gravar().setEnabled(false);
			view.getTableContainer().insertObject();
			view.getTableContainer().postInsertObject();
			// A save that fails leaves the view open, where it can be saved again.
			view.getButton_gravar().setEnabled(true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
