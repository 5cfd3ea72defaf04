/*
 * Builds and registers a two-task job that saves the record being edited in an
 * EntidadesEmissaoView. The first task does its work only in UItask(), pushing pending cell editor
 * values out of the lines and deliveries tables. The second calls the table container's
 * insertObject() in task() and postInsertObject() in UItask().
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

public class GravarRegistoJob {
	
	private EntidadesEmissaoView view;
	
	public GravarRegistoJob(final EntidadesEmissaoView view) {
		try {
			Debug.info();
			
			this.view = view; 
			
			CustomJob job = new CustomJob(LabelVARS.operacao_gravarregisto[0], 20);
	
			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			    		// Empty, because this first task does all of its work in UItask().
			    		public void task() {
			    		}

			    		// Open cell editors in the lines and deliveries tables are applied in a
			    		// task added before the insert task. A value still being edited is
			    		// kept and saved.
			    		public void UItask() {
			    			view.getTab_linhas().getTableEditor().getViewer().applyEditorValue();
			    			view.getTab_entregas().getTableEditor().getViewer().applyEditorValue();
			    		}
			    }));			

			job.addTask(
				    new JobTask(view.getTitle(),
				        new JobAction() {
				    		public void task() {
				    			view.getTableContainer().insertObject();
				    		}
				    		
				    		public void UItask() {
				    			// Follows insertObject() from task() of the same JobTask; together
				    			// the two calls make up one save of the current record.
				    			view.getTableContainer().postInsertObject();
				    		}
				    }));			

			JobManager.register(view, job);			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
