/*
 * Builds and registers a job that generates a PDF report for the view's current document. The
 * constructor clones the record, then task() reads the clone and initializes a BIRTReport filtered
 * to that document's key. UItask() then hands the report to the view through postInitialize.
 * Failures while building or registering the job go to ExceptionHandler.error.
 */
package syravio.ui.views.artigos.emissao.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private ArtigosEmissaoView view = null;
	private int action;
	/**
	 * Written by task() and read by UItask(), so UItask() only has a report to show after task()
	 * has run.
	 */
	private BIRTReport report;

	public PreverRelatorioJob(final ArtigosEmissaoView view, final int action) {
		try {
			Debug.info();
			this.view = view;
			// setClone runs here, before the job is built or registered, and task() reads the
			// result back with getClone, so this call must come first.
			this.action = action;
			// clonar o registo
			view.getTableContainer().setClone();
			// definir labels
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			// definir as tasks
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				@Override
				public void task() {
					// obter o objecto clonado
					final Artigosdocumentos documento = view.getTableContainer().getClone();
					// definir o filtro que vai ser usado pelo datasource do relatorio
					final FilterMap filterMap = new FilterMap("artigosdocumentos").addFieldRule("key", "=", new FilterOperandMap(documento.getKey(), 0));
					// gerar o relatorio
					report = new BIRTReport(documento.getTemplate(), filterMap, action, "pdf");
					report.initialize();
				}

				@Override
				public void UItask() {
					// apresentar o relatorio
					report.postInitialize(view);
				}
			}));
			// registar o job
			JobManager.register(view, job);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}
}
