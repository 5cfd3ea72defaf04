package syravio.ui.views.entidades.documentos.actions;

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
import syravio.ui.views.entidades.documentos.EntidadesDocumentosView;
import syravio.vars.gui.LabelVARS;

/**
 * Class that defines a preview action job.
 * 
 * Classe que define um trabalho para a ação de previsão do relatório.
 * 
 */
public class PreverRelatorioJob
{
	private EntidadesDocumentosView view;

	private Templates template;

	private BIRTReport report;

	/**
	 * Constructor.
	 * 
	 * @param view - a view
	 * @param template - template
	 */
	public PreverRelatorioJob(EntidadesDocumentosView view, Templates template)
	{
		// If building or registering the job fails, the error is reported and the constructor
		// returns without the job having run.
		try
		{
			Debug.info();

			this.view = view;
			this.template = template;

			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
			// UItask reads the report field that task assigns, so it relies on task having
			// finished first.
			job.addTask(new JobTask(view.getTitle(), new JobAction()
			{
				// Takes the view table's current filter and adds a rule that the template code
				// equals the chosen template's code.
				@Override
				public void task()
				{
					/* Filter the view records by the chosen template */
					FilterMap filterMap = new FilterMap("entidadesdocumentos", view.getTableContainer().getFilterMap().toString()).addFieldRule("template.codigo", "=", new FilterOperandMap(template.getCodigo(), 0));

					/* Create report */
					report = new BIRTReport(template, filterMap, 1, view.getParameters().getTipoentidade().getDescricao());
					report.initialize();
				}

				@Override
				public void UItask()
				{
					report.postInitialize(view);
				}
			}));

			/* Run the job */
			JobManager.register(view, job);
			JobManager.execute(view);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
