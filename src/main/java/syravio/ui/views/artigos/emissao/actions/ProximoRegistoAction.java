/*
 * Moves the emission view to the next document. Unsaved changes trigger the save prompt first, and
 * cancel aborts; otherwise a ProximoRegistoJob is created for the view and the view's jobs are run
 * through JobManager.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.ProximoRegistoJob;

public class ProximoRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public ProximoRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) {
	            return;
	        }
			new ProximoRegistoJob(view);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
