/*
 * Builds and starts a background job that previews the articles list as a PDF report, with all of
 * the work done in the constructor. The job has one task. Its background step builds a BIRTReport
 * from the template and the table's current filter and initializes it. Its UI step then calls
 * postInitialize on the view. Both steps share the report field. Exceptions raised while building
 * or starting the job go to the shared exception handler.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	// Variables
	private ArtigosFicheiroView view;

	private Templates template;

	/**
	 * Written in task() and read in UItask(), so the UI step depends on the background step having
	 * already assigned it.
	 */
	private BIRTReport report;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public PreverRelatorioJob(final ArtigosFicheiroView view, final Templates template) {
		try {
			Debug.info();
			this.view = view;
			this.template = template;
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {
				@Override
				public void task() {
					// The filter text is read from the table container when the task runs, so the
					// report uses the filters active at that moment and not when the job was
					// built.
					FilterMap filterMap = new FilterMap("artigos", view.getTableContainer().getFilterMap().toString());
					report = new BIRTReport(template, filterMap, 1, "pdf");
					report.initialize();
				}

				@Override
				public void UItask() {
					report.postInitialize(view);
				}
			}));
			// The job is registered against the view before execute is called for that same view,
			// which is the order this code relies on.
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
