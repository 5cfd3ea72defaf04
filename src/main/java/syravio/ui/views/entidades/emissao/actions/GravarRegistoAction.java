/*
 * Action that saves the current record by constructing a GravarRegistoJob for the view and then
 * calling JobManager.execute; failures go to ExceptionHandler.error.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;

public class GravarRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public GravarRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			new GravarRegistoJob(view);
			JobManager.execute(view);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
