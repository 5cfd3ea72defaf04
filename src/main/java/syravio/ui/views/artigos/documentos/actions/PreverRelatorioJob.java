/*
 * Builds and starts a preview job for the article documents list. The job prints, as PDF, the
 * chosen template over the documents that pass the view's current filter. Its single task works in
 * two steps that share the report field: task builds the filter and initializes the BIRTReport,
 * then UItask hands the result to the view. Any exception while the job is being set up is passed
 * to ExceptionHandler.
 */
package syravio.ui.views.artigos.documentos.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.artigos.documentos.ArtigosDocumentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {
	private ArtigosDocumentosView view;
	private Templates template;
	/**
	 * Written by task and read by UItask, so UItask depends on task having run first.
	 */
	private BIRTReport report;
	
	public PreverRelatorioJob(final ArtigosDocumentosView view, final Templates template) {
		try {
			Debug.info();
			this.view = view;
			this.template = template;
			
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				public void task() {
					// The view's own filter is narrowed with one more rule, template.codigo equal
					// to the chosen template's code, so only documents issued with this template
					// are included.
					FilterMap filterMap = new FilterMap("artigosdocumentos", view.getTableContainer().getFilterMap().toString()).addFieldRule("template.codigo", "=", new FilterOperandMap(template.getCodigo(), 0));
					report = new BIRTReport(template, filterMap, 1, "pdf");
					report.initialize();
				}
				public void UItask()  {	
					report.postInitialize(view);
				}
			}));
			// The job is registered under the view before JobManager.execute is called for that
			// same view.
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
