/*
 * Starts a blank document in the emission view. run asks to save unsaved changes first; execute
 * skips that prompt and is what the container calls after a successful save or removal.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

public class NovoRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public NovoRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
	            return;
	        }
			execute();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void execute() {
		try {
			// The view's new object is loaded with the command 'Novo', after which focus handling
			// is reset and focus returns to the view.
			view.getTableContainer().navigateToObject(view.getNewObject(), "Novo");
			view.getFocusSupport().reset();
			view.setFocus();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
