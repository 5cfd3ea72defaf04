/*
 * Builds and registers a one-task job that moves an EntidadesEmissaoView to the previous record.
 * task() is empty, and UItask() asks the table container for the previous object and navigates to
 * it.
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

public class RegistoAnteriorJob {
	
	private EntidadesEmissaoView view;
	
	public RegistoAnteriorJob(final EntidadesEmissaoView view) {
		try {
			Debug.info();
			
			this.view = view; 
			
			CustomJob job = new CustomJob(LabelVARS.operacao_registoanterior[0], 20);
	
			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			    		public void task() {
			    		}

			    		public void UItask() {
			    			// retrievePreviousObject() is evaluated first, and its result is
			    			// passed along with the string "Editar", the same string
			    			// ProximoRegistoJob passes.
			    			view.getTableContainer().navigateToObject(
	    						view.getTableContainer().retrievePreviousObject(), 
	    						"Editar");
			    		}
			    }));			

			JobManager.register(view, job);			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
