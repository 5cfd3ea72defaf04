/*
 * Builds and registers a one-task job that pastes into the view's lines tab. task() runs the
 * copy-paste support's execute, then UItask() runs its postExecute to refresh that tab's controls.
 * All setup happens in the constructor, and any exception thrown while building or registering the
 * job goes to ExceptionHandler.error instead of the caller.
 */
package syravio.ui.views.artigos.emissao.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

public class ColarRegistoJob {

	private ArtigosEmissaoView view = null;

	public ColarRegistoJob(final ArtigosEmissaoView view) {
		try {
			Debug.info();
			this.view = view;
			// definir labels
			final CustomJob job = new CustomJob(LabelVARS.operacao_colarregisto[0], 20);
			// definir as tasks
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				@Override
				public void task() {
					// colar
					view.getTab_linhas().getCopyPasteSupport().execute();
				}

				@Override
				public void UItask() {
					// atualizar controlos da Tab das Linhas
					view.getTab_linhas().getCopyPasteSupport().postExecute();
				}
			}));
			// registar o job
			JobManager.register(view, job);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}
}
