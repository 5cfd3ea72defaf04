/*
 * Action that sends the view's report. When the save button is enabled, it constructs a save job
 * before the send job, then runs the view's jobs with one JobManager.execute call.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.EnviarRelatorioJob;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;

public class EnviarRelatorioAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public EnviarRelatorioAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (view.getButton_gravar().isEnabled()) {
				new GravarRegistoJob(view);
			}
			new EnviarRelatorioJob(view);
			JobManager.execute(view);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
