/*
 * Builds and starts a background job that previews a report for the article movements view, all
 * from the constructor. The constructor creates a job with one task, registers it against the view
 * with JobManager and executes it. The task's first step builds a filter map from the view's
 * current table filter and initializes a PDF report from the chosen template. Its UI step then
 * passes that report to the view. The report field is what carries the result from the first step
 * to the UI step.
 */
package syravio.ui.views.artigos.movimentos.actions;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.model.classes.Templates;
import syravio.ui.views.artigos.movimentos.ArtigosMovimentosView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {

    private ArtigosMovimentosView view;
    private Templates template;
    private BIRTReport report;
    //
    // Construtor:
    //
    public PreverRelatorioJob (final ArtigosMovimentosView view, final Templates template) {
        try {
            Debug.info();
            this.view = view;
            this.template = template;
            //
            // Criar job:
            //
            final CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);
            //
            // Iniciar tarefa:
            //
            job.addTask(new JobTask(view.getTitle(), new JobAction() {
                // Runs off the UI thread: it snapshots the table's current filter as text under
                // the "artigosmovimentos" key, so later filter changes don't alter this report.
                public void task() {
                    // Criar um mapa com opções de selecção:
                    FilterMap filterMap = new FilterMap("artigosmovimentos", view.getTableContainer().getFilterMap().toString());
                    //
                    // Iniciar relatório:
                    //
                    report = new BIRTReport(template, filterMap, 1, "pdf");
                    report.initialize();

                }
                // Reads the report assigned in task(), so it depends on task() having completed
                // first.
                public void UItask(){
                    report.postInitialize(view);
                }
            }));
            // The job is registered under the view before it is executed, and execute is given
            // only the view.
            JobManager.register(view, job);
            JobManager.execute(view);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
 }
