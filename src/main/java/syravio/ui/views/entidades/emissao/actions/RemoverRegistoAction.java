/*
 * Action that removes the current record after a question dialog, then constructs a
 * RemoverRegistoJob and runs it with JobManager.execute for the view.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.jobs.RemoverRegistoJob;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public RemoverRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The question text depends on whether the view is editable, choosing between the
			// remove label and the delete label.
			final String message = view.isEditable() ? LabelVARS.msgwin_pergunta_registoremover : LabelVARS.msgwin_pergunta_registoapagar;
			// A negative answer returns before any job is created, so nothing is removed.
			if (!DialogHandler.question(message)) {
				return;
			}

			new RemoverRegistoJob(view);
			JobManager.execute(view);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
