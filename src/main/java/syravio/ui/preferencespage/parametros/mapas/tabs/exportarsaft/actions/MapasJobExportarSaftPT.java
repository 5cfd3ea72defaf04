/*
 * Wraps one SAF-T PT export in a CustomJob with a single task named after the tab: task() runs
 * process on the export, and UItask() reports the outcome in a dialog. The constructor registers
 * the job under the export tab and executes it at once, so creating the object is enough to start
 * the export.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.business.saft.SaftPTExport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft.MapasTab1;
import syravio.vars.gui.LabelVARS;

public class MapasJobExportarSaftPT {

	private CustomJob job;
	private SaftPTExport SaftPT;

	public MapasJobExportarSaftPT(MapasTab1 tab, SaftPTExport SaftPT) {

		try {

			Debug.info();
			this.SaftPT = SaftPT;

			// CREATE CUSTOM JOB
			CustomJob job = new CustomJob(LabelVARS.menu_parametros_mapas, 40);
			
			// JOB TASK 1 EXPORTAR SAFT PT
			job.addTask(new JobTask(tab.getText(), new JobAction() {

				public void task() {
					SaftPT.process();
				}

				public void UItask() {
					
					// These checks are chained: an invalid or empty export never reaches
					// saveFile, so only one dialog appears.
					if(!SaftPT.isValid())
						DialogHandler.error(LabelVARS.msgwin_erro_SAFTinvalido);
					
					else if(!SaftPT.hasDocuments())
						DialogHandler.error(LabelVARS.msgwin_erro_SAFTsemdocumentos);
					
					else if (!SaftPT.saveFile())
						DialogHandler.error(LabelVARS.msgwin_erro_SAFTxmlinvalido);
					else
						DialogHandler.information(LabelVARS.mapas_tab1, LabelVARS.msgwin_info_operacaoconcluida);
				}
			}));

			// REGISTER AND EXECUTE JOB
			JobManager.register(tab, job);
			// Execution is keyed by the same tab object the job was just registered under.
			JobManager.execute(tab);

		} catch (Exception e) {
			// Failures while building or starting the job go to ExceptionHandler and do not reach
			// the caller in MapasTab1.
			ExceptionHandler.error(e);
		}

	}
}
