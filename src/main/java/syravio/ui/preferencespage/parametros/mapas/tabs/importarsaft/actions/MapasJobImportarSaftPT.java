/*
 * Wraps a loaded and validated SaftPTImport in a single-task CustomJob and starts it in the
 * constructor, so creating the object is all a caller does. The task's work calls process() on the
 * import, and its UI part shows an "operation completed" dialog.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.business.saft.SaftPTImport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft.MapasTab2;
import syravio.vars.gui.LabelVARS;

public class MapasJobImportarSaftPT {
	
	// Vars
	private CustomJob job;
	private SaftPTImport SaftPT;
	
	/**
	 * SaftPT must already be loaded and validated, as MapasTab2.actionImportar checks before
	 * calling.
	 */
	public MapasJobImportarSaftPT(MapasTab2 tab, final SaftPTImport SaftPT) {
		try {
			Debug.info();
			this.SaftPT = SaftPT;
			// Create simple job
			CustomJob job = new CustomJob(LabelVARS.menu_parametros_mapas, 40);
			// Add task
			job.addTask(new JobTask(tab.getText(), new JobAction() {
				// Carries the import work for the task named after the tab's text.
				public void task() {
					SaftPT.process();
				}
				// Shows the completion message under the tab's title.
				public void UItask() {
					DialogHandler.information(LabelVARS.mapas_tab2, LabelVARS.msgwin_info_operacaoconcluida);
				}
			}));
			// Register the job and execute it
			JobManager.register(tab, job);
			JobManager.execute(tab);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
