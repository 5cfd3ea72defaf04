/*
 * Prepares a BIRT report preview for the movements view by building and running a job, all from
 * the constructor. The job's task step builds a filter map from the view's table filter and
 * initializes the report with the template and the entity type description. The UI step then
 * passes the report to the view. The report field carries the result between the two steps, so
 * UItask depends on task having assigned it first.
 */
package syravio.ui.views.entidades.movimentos.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.entidades.movimentos.EntidadesMovimentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {
	private EntidadesMovimentosView solverView;
	private Templates solverTemplate;
	private BIRTReport report;

	public PreverRelatorioJob(final EntidadesMovimentosView view,
			Templates template) {
		try {
			Debug.info();
			this.solverView = view;
			this.solverTemplate = template;
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			JobTask task = new JobTask(
			view.getTitle(), new JobAction() {
				@Override
				public void task() {
					FilterMap filterMap = new FilterMap(
							"entidadesmovimentos", view.getTableContainer()
									.getFilterMap().toString());
					report = new BIRTReport(
							solverTemplate, filterMap, 1,
							view.getParameters().getTipoentidade().getDescricao());
					report.initialize();
				}

				@Override
				public void UItask() {
					report.postInitialize(view);
				}
			});
			job.addTask(task);
			JobManager.register(view, job);
			JobManager.execute(view);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
