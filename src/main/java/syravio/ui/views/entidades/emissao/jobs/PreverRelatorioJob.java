/*
 * Builds a report for the document held by an EntidadesEmissaoView's table container and registers
 * it as a one-task job. The steps are the same as in EnviarRelatorioJob. setClone() runs in the
 * constructor, and task() builds a key filter on entidadesdocumentos from getClone(), then creates
 * and initializes a BIRTReport. UItask() calls postInitialize with the view. Here the report
 * receives the caller's action value instead of the entity's email, name and document title.
 */
package syravio.ui.views.entidades.emissao.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class PreverRelatorioJob {
	
	private EntidadesEmissaoView view;
	private int                  action;
	private BIRTReport           report;
	
	public PreverRelatorioJob(final EntidadesEmissaoView view,
	                          final int                  action) {
		try {
			Debug.info();
			
			this.view   = view; 
			this.action = action; 
			
			// Needed before registration, since task() reads the clone back through getClone().
			view.getTableContainer().setClone();
		
			CustomJob job = new CustomJob(LabelVARS.operacao_preverrelatorio[0], 30);

			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			        	public void task() {
			        		Entidadesdocumentos documento = view.getTableContainer().getClone();
			        		
							FilterMap filterMap = new FilterMap("entidadesdocumentos").addFieldRule(
								"key","=",new FilterOperandMap(documento.getKey(),0));
							
			        		report = new BIRTReport( 
									documento.getTemplate(),	
									filterMap,
									action,
									view.getParameters().getTipoentidade().getDescricao());
			        		
			        		report.initialize();
			        	}

			        	public void UItask() {
			        		report.postInitialize(view);
			        	}
			    }));			

			JobManager.register(view, job);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
