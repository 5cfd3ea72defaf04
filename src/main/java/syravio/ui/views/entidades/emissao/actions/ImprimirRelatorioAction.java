/*
 * Action that prints the report. It constructs up to three jobs for the view: a save when the save
 * button is enabled, an email send when allowed, and a report job with argument 0. It then runs
 * them with one JobManager.execute call.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.EnviarRelatorioJob;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.entidades.emissao.jobs.PreverRelatorioJob;

public class ImprimirRelatorioAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public ImprimirRelatorioAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (view.getButton_gravar().isEnabled()) {
				new GravarRegistoJob(view);
			}

			// Sending needs sendmail equal to 1 in both the global parameters and the document's
			// entity; for example, global 1 with entity 0 skips the send job.
			if (SyraVio.getParametros().getSendmail() == 1 && view.getParameters().getEntidadesdocumentos().getEntidade().getSendmail() == 1) {
				new EnviarRelatorioJob(view);
			}
			
			new PreverRelatorioJob(view, 0);
			
			JobManager.execute(view);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
