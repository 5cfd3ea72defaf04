/*
 * Action that moves to the next record by running a ProximoRegistoJob for the view, but only after
 * unsaved changes are handled.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.ProximoRegistoJob;

public class ProximoRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public ProximoRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// A prompt result of 2 leaves the view on the current record, with no job created or
			// executed.
			if (view.isDirty() && view.promptToSaveOnClose() == 2) {
				return;
			}

			new ProximoRegistoJob(view);
			JobManager.execute(view);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
