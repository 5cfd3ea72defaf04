/*
 * Runs a version check as a background job and reports the outcome in an information dialog. The
 * job's one task stores the result of VersionCheck.isLatestVersion() in a field, and UItask() then
 * reads that field, so the UI step relies on the task step having run first.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.core.checkups.VersionCheck;
import syravio.vars.gui.LabelVARS;

public class CheckVersionAction extends CustomAction implements IJobSupport {
	@Override
	public final void run() {

		// create job
		CustomJob job = new CustomJob(LabelVARS.toolbar_versao, 30);
		job.addTask(new JobTask(new JobAction() {

			// Tri-state result: null shows the no-results message, true the up-to-date message,
			// and false the outdated message followed by the site address.
			Boolean result;
            
            // TASK
            @Override
			public void task() {	
                Debug.info();
                
                result = VersionCheck.isLatestVersion();
            }
            
            // UI-TASK
            @Override
			public void UItask() {
                if (result == null) {
                    DialogHandler.information(LabelVARS.msgwin_info_operacaosemresultados);
                } else if (result) {
	                DialogHandler.information(LabelVARS.msgwin_info_versaoactualizada);	    			
	    		} else {
	                DialogHandler.information(LabelVARS.msgwin_info_versaodesactualizada + "\n" + "http://www.vendor-site.example");                	
	    		}
            }
            
		}));

		// register & execute
		JobManager.register(this, job);
		// execute is given only this action, so it relies on the job registered for it just
		// before.
		JobManager.execute(this);
	}

	@Override
	public boolean isJobRunning() {
		// No running state is kept: this always reports false, and setJobRunning ignores its
		// argument.
		return false;
	}

	@Override
	public void setJobRunning(boolean jobRunning) {}
}
