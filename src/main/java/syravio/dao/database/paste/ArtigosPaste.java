/*
 * Builds new lines from a pasted selection of articles. Each overload reloads the selection
 * through DatabaseManager.loadCollectionArtigos and creates one line per loaded article. The line
 * is filled from the article by the matching Rules class, and document lines are also run through
 * the Process pre-step against the target document. Any exception goes to ExceptionHandler.error,
 * and the lines built up to that point are returned, so callers get a partial or empty list
 * instead of an exception.
 */
package syravio.dao.database.paste;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;

import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

public class ArtigosPaste 
{
	/**
	 * Returns composition lines for the parent artigo, one per loaded component. artigos.size() is
	 * read before the load, so a null selection throws inside the try and yields an empty list.
	 */
	public static Collection<Artigoscomposicao> getCollection(Artigos artigo, Collection artigos)
	{
		Collection<Artigoscomposicao> linhas = new ArrayList<Artigoscomposicao>(); 
		
		try {
			
			Debug.info("artigos", artigos.size());
			Collection<Artigos> artigos2 = DatabaseManager.loadCollectionArtigos(artigos);
			
			Iterator<Artigos> iterator = artigos2.iterator();
			while (iterator.hasNext()) {
				
				Artigos componente = iterator.next();
				// Each line is constructed with the parent article, then ArtigoscomposicaoRules
				// fills it from the component.
				Artigoscomposicao linha = new Artigoscomposicao(artigo);
				ArtigoscomposicaoRules.linha(linha, componente);
				linhas.add(linha);
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return linhas;
	}
	
	public static Collection<Artigosdocumentoslinhas> getCollection(Artigosdocumentos documento, Collection artigos)
	{
		Collection<Artigosdocumentoslinhas> linhas = new ArrayList<Artigosdocumentoslinhas>(); 
		
		try {
			
			Debug.info("artigos", artigos.size());
			Collection<Artigos> artigos2 = DatabaseManager.loadCollectionArtigos(artigos);
			
			Iterator<Artigos> iterator = artigos2.iterator();
			while (iterator.hasNext()) {
				
				Artigos artigo = iterator.next();
				// init is called before both the rules and the document pre-process, so both work
				// on an initialised line.
				Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
				linha.init();
				ArtigosdocumentoslinhasRules.linha(linha, artigo);				
				// Pre-processing against documento runs after the article values are copied into
				// the line, so it sees them.
				ArtigosdocumentoslinhasProcess.preProcess(documento, linha);
				linhas.add(linha);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return linhas;
	}
	
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento, Collection artigos)
	{
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(); 
		
		try {
			
			Debug.info("artigos", artigos.size());
			Collection<Artigos> artigos2 = DatabaseManager.loadCollectionArtigos(artigos);
			
			Iterator<Artigos> iterator = artigos2.iterator();
			while (iterator.hasNext()) {

				Artigos artigo = iterator.next();
				// The line takes the document's entity and that entity's invoice discount at
				// construction. If documento.getEntidade() is null, the exception ends the loop
				// and only the lines already built are returned.
				Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(), documento.getEntidade().getDescontofactura());
				EntidadesdocumentoslinhasRules.linha(linha, artigo, documento.getEntidade());
				EntidadesdocumentoslinhasProcess.preProcess(documento, linha);
				linhas.add(linha);
			}			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return linhas;
	}	
}
