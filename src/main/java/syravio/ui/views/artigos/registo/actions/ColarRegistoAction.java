package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class ColarRegistoAction extends CustomAction {
	private final ArtigosRegistoView view;
	
	public ColarRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}
	
	/**
	 * Paste goes to the view's copy-paste manager, which hands it to the selected tab (e.g. the
	 * composition); errors are reported, not rethrown.
	 */
	@Override
	public final void run() {
		try {
			view.getCopyPasteManager().executePaste();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
