package syravio.ui.views.entidades.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class GravarRegistoAction extends CustomAction {
	private final EntidadesRegistoView view;
	
	public GravarRegistoAction(EntidadesRegistoView view) {
	this.view = view;
	}

	@Override
	public final void run() {	
		try {
			// The save button is disabled before inserting and enabled again after it, so a save
			// that fails can be tried again.
			view.getButton_gravar().setEnabled(false);
			// insertObject must run before postInsertObject; any exception from either goes to
			// ExceptionHandler.
			view.getTableContainer().insertObject();
			view.getTableContainer().postInsertObject();
			view.getButton_gravar().setEnabled(true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	
	}
	
}
