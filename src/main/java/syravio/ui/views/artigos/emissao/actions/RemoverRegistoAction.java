/*
 * Removes the current emission document after a yes-or-no confirmation. Declining returns at once;
 * otherwise a RemoverRegistoJob is created and the view's jobs are run. Unsaved changes are not
 * checked here.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.jobs.RemoverRegistoJob;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {
	private final ArtigosEmissaoView view;
	
	public RemoverRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			if(!DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				return;
			}
			new RemoverRegistoJob(view);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
