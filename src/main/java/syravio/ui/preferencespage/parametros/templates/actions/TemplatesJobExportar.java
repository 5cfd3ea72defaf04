/*
 * Exports the templates selected in a preference page's table as report design files into a chosen
 * directory, as one background job. The constructor captures the selection, builds a job with a
 * single task and runs it through JobManager. The task writes the files and records whether it
 * failed, and the UI step reads that flag to show a success or an error dialog.
 */
package syravio.ui.preferencespage.parametros.templates.actions;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTUtils;
import syravio.core.engines.birt.design.BIRTDesignUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.vars.gui.LabelVARS;

public class TemplatesJobExportar {
	
	private String directory;
	private Object[] templates;

	@SuppressWarnings("unchecked")
	public TemplatesJobExportar(TemplatesPreference preference, String directory) {
		super();
		
		try {
			Debug.info();
			this.directory = directory;
			
			// The selection is captured here, so changing the table while the job runs does not
			// change what is exported.
			templates = preference.getTableContainer().getSelectedObjectsArray();
			
			// Creates the task
			CustomJob job = new CustomJob(LabelVARS.operacao_exportartemplates, 30);

			// Adds the task
			job.addTask(new JobTask(preference.getTitle(), new JobAction() {

				// Shared by task and UItask. It starts true and is cleared only by a caught
				// exception.
				boolean result = true;
				
				public void task() {
					try {
						// The first exception ends the loop: later templates are skipped, and
						// files already written stay on disk.
						for (int i=0; i<templates.length; i++) {
							
							// Gets the complete template
							Templates template = DatabaseManager.loadTemplates(((Templates)templates[i]).getCodigo(), true);
							
							// Each entry is reloaded by its codigo to get the complete template.
							// Incomplete ones are skipped and do not count as a failure.
							if (template.isComplete()) {
								
						    	// Gets the file name
						    	String filename = directory + File.separator + BIRTUtils.getFilename(template) + "." + "rptdesign";
						    	
								// Generates the .rptdesign
								BIRTDesignUtils.insertProperties(template, filename);
								
							}
						}
					}
					catch (Exception e) {
						result = false;
						ExceptionHandler.error(e);
					}
				}
				
				public void UItask() {
					if (result) DialogHandler.information(LabelVARS.operacao_exportartemplates, LabelVARS.msgwin_info_operacaoconcluida);
					else DialogHandler.error(LabelVARS.operacao_exportartemplates);
				}
				
			}));
			
			JobManager.register(preference, job);
			JobManager.execute(preference);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
