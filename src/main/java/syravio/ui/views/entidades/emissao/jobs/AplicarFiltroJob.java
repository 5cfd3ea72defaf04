/*
 * Builds and registers a one-task job that reloads an EntidadesEmissaoView's lines table from a
 * saved search. task() fetches line records for the Entidadesdocumentos held in the view's
 * parameters, using one of two paste classes, and UItask() inserts them into the lines table
 * editor. The linhas field carries the result from the first method to the second.
 */
package syravio.ui.views.entidades.emissao.jobs;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;

import syravio.core.ExceptionHandler;
import syravio.dao.database.paste.ArtigosmovimentosPaste;
import syravio.dao.database.paste.EntidadesmovimentosPaste;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.vars.gui.LabelVARS;

public class AplicarFiltroJob {
	
	private EntidadesEmissaoView                view;
	private Pesquisas                           pesquisa;
	
	/**
	 * Null until task() assigns it; UItask() passes whatever it holds straight to insert().
	 */
	private Collection<Entidadesdocumentoslinhas> linhas;
	
	public AplicarFiltroJob(final EntidadesEmissaoView view,
	                        final Pesquisas            pesquisa) {
		try {
			Debug.info();
			
			this.view     = view;
			this.pesquisa = pesquisa; 
			
			CustomJob job = new CustomJob(LabelVARS.operacao_aplicarfiltro, 20);
			
			job.addTask(
			    new JobTask(view.getTitle(),
			        new JobAction() {
			    		// Only a tabela of exactly 1 selects the article movements query; any
			    		// other value, such as 0 or 2, selects the entity movements query. Both
			    		// calls take the same view parameters and search.
			    		public void task() {
			    			// tabela 1: movimentos de artigos
			    			if (pesquisa.getTabela().intValue() == 1)
			    				linhas = ArtigosmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), pesquisa);
			    			else
			    				linhas = EntidadesmovimentosPaste.getCollection(view.getParameters().getEntidadesdocumentos(), pesquisa);
			    		}
			        	
			        	public void UItask() {
			    			view.getTab_linhas().getTableEditor().insert(linhas, true);
			        	}
			    }));
			
			JobManager.register(view, job);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
