/*
 * Action that previews the report. It constructs a save job only when the save button is enabled,
 * then a PreverRelatorioJob with argument 1, and runs them with one JobManager.execute call for
 * the view.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.GravarRegistoJob;
import syravio.ui.views.entidades.emissao.jobs.PreverRelatorioJob;

public class PreverRelatorioAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public PreverRelatorioAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (view.getButton_gravar().isEnabled()) {
				new GravarRegistoJob(view);
			}

			// The printing action builds the same job with 0 instead, so this argument is what
			// separates preview from print in these actions.
			new PreverRelatorioJob(view, 1);

			JobManager.execute(view);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
