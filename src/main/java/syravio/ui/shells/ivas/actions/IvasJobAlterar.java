package syravio.ui.shells.ivas.actions;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.JobTask;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.business.rules.ArtigosprecosRules;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.vars.gui.LabelVARS;

/**
 * Moves every article with the IVA code `codigo` to `codigoiva`, as one background job registered
 * against the shell. The prices with IVA are recomputed for the new rate, as the article record
 * does when its IVA code changes.
 */
public class IvasJobAlterar {
	
	public IvasJobAlterar(IvasConversorShell shell, final String codigo, final Codigosiva codigoiva) {
		try {
			Debug.info();
			
			CustomJob job = new CustomJob(LabelVARS.operacao_alterarregistos, 30);

			// The shell is disposed right after this constructor, so the job reads nothing from it.
			job.addTask(new JobTask(shell.getText(), new JobAction() {

				// Shared by task() and UItask(). The first article not stored stops the loop.
				ErrorHandler error = new ErrorHandler();
				
				public void task() {
					try {
						// Articles with the old code
						FilterMap filtro = new FilterMap("artigos").addFieldRule("codigoiva.codigo", "=", new FilterOperandMap(codigo, 0));
						QueryDefinition query = new QueryDefinition(filtro, new String[]{"codigo"}, "ascending");
						
						// Loaded whole (with prices) before they are changed
						Collection<Artigos> artigos = DatabaseManager.loadCollectionArtigos(DatabaseManager.getArtigosCollection(query));
						
						for (Iterator<Artigos> iterator = artigos.iterator(); iterator.hasNext() && !error.hasErrors();) {
							Artigos artigo = iterator.next();
							Debug.info("artigo", artigo.getCodigo());
							artigo.setCodigoiva(codigoiva);
							ArtigosprecosRules.precosIva(artigo.getPrecos());
							error = DatabaseManager.storeArtigos(artigo);
						}
					}
					catch (Exception e) {
						error.addError(LabelVARS.msgwin_erro_BDregistogravar);
						ExceptionHandler.error(e);
					}
				}
				
				public void UItask() {
					if (error.hasErrors()) error.showErrors();
					else DialogHandler.information(LabelVARS.operacao_alterarregistos, LabelVARS.msgwin_info_operacaoconcluida);
				}
				
			}));
			
			JobManager.register(shell, job);
			JobManager.execute(shell);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
