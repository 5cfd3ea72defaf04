package syravio.ui.views.artigos.emissao.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

public class GravarRegistoJob {

	private ArtigosEmissaoView view = null;

	/**
	 * Exceptions go to ExceptionHandler and are not thrown. If one occurs before
	 * JobManager.register, no job is registered.
	 */
	public GravarRegistoJob(final ArtigosEmissaoView view) {
		try {
			Debug.info();
			this.view = view;
			// definir labels
			final CustomJob job = new CustomJob(LabelVARS.operacao_gravarregisto[0], 20);
			// definir as tasks
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				// Nothing to do outside UItask. This task only applies the table editor.
				@Override
				public void task() {}

				@Override
				public void UItask() {
					// aplicar a edicao de um registo de linhas que ainda possa estar em edicao
					view.getTab_linhas().getTableEditor().getViewer().applyEditorValue();
				}
			}));
			// Added after the apply task, so a value still open in the table editor is applied
			// before the record is inserted.
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				@Override
				public void task() {
					// gravar registo
					view.getTableContainer().insertObject();
				}

				@Override
				public void UItask() {
					// atualizar controlos do cabecalho
					view.getTableContainer().postInsertObject();
				}
			}));
			// registar o job
			JobManager.register(view, job);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}
}
