/*
 * Action that passes paste to the emission view's copy-paste manager. Any exception it throws goes
 * to ExceptionHandler instead of the caller.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class ColarRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public ColarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			view.getCopyPasteManager().executePaste();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
