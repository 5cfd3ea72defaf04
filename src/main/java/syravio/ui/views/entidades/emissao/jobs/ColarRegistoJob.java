/*
 * Builds and registers a one-task job that runs the copy-paste support of an
 * EntidadesEmissaoView's lines tab. task() calls its execute() and UItask() follows with
 * postExecute().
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

public class ColarRegistoJob {
	
	private EntidadesEmissaoView view;
	
	public ColarRegistoJob(final EntidadesEmissaoView view) {		
		try {
			Debug.info();
			
			this.view = view; 
			
			CustomJob job = new CustomJob(LabelVARS.operacao_colarregisto[0], 20);
			
			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			    		public void task() {
			    			view.getTab_linhas().getCopyPasteSupport().execute();
			    		}
			    	
			    		// Paired with execute() in task() of the same JobTask, on the same
			    		// copy-paste support object, so that the two calls make up one paste.
			    		public void UItask() {
			    			view.getTab_linhas().getCopyPasteSupport().postExecute();
			    		}
			    }));
			
			JobManager.register(view, job);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
