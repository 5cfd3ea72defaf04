/*
 * Builds and registers a one-task job that removes the current record of an EntidadesEmissaoView
 * through its table container. removeObject() runs in task(), then postRemoveObject() in UItask().
 */
package syravio.ui.views.entidades.emissao.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoJob {
	
	private EntidadesEmissaoView view;
	
	public RemoverRegistoJob(final EntidadesEmissaoView view) {
		try {
			Debug.info();
			
			this.view = view; 
			
			CustomJob job = new CustomJob(LabelVARS.operacao_removerregisto[0], 20);
	
			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			    		public void task() {
			    			view.getTableContainer().removeObject();
			    		}
			    		
			    		// Paired with removeObject() in the same JobTask, so that the two calls
			    		// make up one removal of the current record.
			    		public void UItask() {
			    			view.getTableContainer().postRemoveObject();
			    		}
			    }));			

			JobManager.register(view, job);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
