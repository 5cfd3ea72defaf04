/*
 * Builds a report, with the entity's email details, for the document held by an
 * EntidadesEmissaoView's table container, and registers it as a one-task job. The constructor
 * first calls setClone() on the container. task() then reads that clone, filters the
 * entidadesdocumentos source on its key, and creates and initializes a BIRTReport. UItask()
 * finishes by calling postInitialize with the view.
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

public class EnviarRelatorioJob {
	
	private EntidadesEmissaoView view;
	private BIRTReport           report;
	
	public EnviarRelatorioJob(final EntidadesEmissaoView view) {
		try {
			Debug.info();
			
			this.view = view; 
			
			// Must run before the job is registered, because task() reads the container's clone
			// back through getClone().
			view.getTableContainer().setClone();
		
			CustomJob job = new CustomJob(LabelVARS.operacao_enviarrelatorio, 30);

			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			        	public void task() {
			        		Entidadesdocumentos documento = view.getTableContainer().getClone();
			        		
							FilterMap filterMap = new FilterMap("entidadesdocumentos").addFieldRule(
								"key","=",new FilterOperandMap(documento.getKey(),0));
							
			        		// The last argument joins type description, series and number, so type
			        		// Fatura, series A and number 15 give "Fatura A/15".
			        		report = new BIRTReport( 
									documento.getTemplate(),	
									filterMap,
									view.getParameters().getTipoentidade().getDescricao(),
									documento.getEntidade().getEmail2(),
									documento.getEntidade().getNome(),
									documento.getTipodocumento().getDescricao() + " " + documento.getSeriedocumento().getSerie() + "/" + documento.getNumerodocumento());
			        							        		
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
