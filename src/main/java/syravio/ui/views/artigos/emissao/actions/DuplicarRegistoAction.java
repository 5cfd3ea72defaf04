/*
 * Duplicates the current emission document. If there are unsaved changes, the user is asked first,
 * and cancelling stops here; any other answer lets the container load a database copy under the
 * command 'Duplicar'.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class DuplicarRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public DuplicarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
	            return;
	        }
			view.getTableContainer().copyObject();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
