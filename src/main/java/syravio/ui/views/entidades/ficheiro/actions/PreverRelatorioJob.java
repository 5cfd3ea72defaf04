/*
 * Builds and shows a report preview for the entity list as a background job. The constructor
 * stores the view and template, registers one job with JobManager under the view, and then
 * executes it. The task part builds and initializes a BIRTReport from the template and the table's
 * current filter. The UI part then hands that report to the view, so the report field carries the
 * result from task to UItask.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

	private EntidadesFicheiroView view;
	private Templates template;
	private BIRTReport report;

	public PreverRelatorioJob(final EntidadesFicheiroView view, final Templates template) {
		try {
			Debug.info();
			this.view = view;
			this.template = template;

			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			job.addTask(new JobTask(view.getTitle(), new JobAction() {

				public void task() {
					// The filter is rebuilt from its text form under the entidades key, so this
					// report gets its own FilterMap object rather than the table's.
					FilterMap filterMap = new FilterMap("entidades", view.getTableContainer().getFilterMap().toString());
					report = new BIRTReport(template, filterMap, 1, view.getParameters().getTipoentidade().getDescricao());
					report.initialize();
				}

				public void UItask() {
					report.postInitialize(view);
				}
			}));
			JobManager.register(view, job);
			JobManager.execute(view);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
