/*
 * Builds and registers a job that moves the view's table container to the record returned by
 * retrievePreviousObject, passing the mode string "Editar". task() is empty, so all the work runs
 * in UItask(). Failures while building or registering the job go to ExceptionHandler.error.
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

public class RegistoAnteriorJob {

	private ArtigosEmissaoView view = null;

	public RegistoAnteriorJob(final ArtigosEmissaoView view) {
		try {
			Debug.info();
			this.view = view;
			// definir labels
			final CustomJob job = new CustomJob(LabelVARS.operacao_registoanterior[0], 20);
			// definir as tasks
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				// Left empty; retrieval and navigation both run in UItask().
				@Override
				public void task() {}

				@Override
				public void UItask() {
					// mover para o anterior ou para o ultimo registo
					view.getTableContainer().navigateToObject(view.getTableContainer().retrievePreviousObject(), "Editar");
				}
			}));
			// registar o job
			JobManager.register(view, job);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}
}
