/*
 * Turns article movements into entity-document lines. The movements come either from the inherited
 * query run with a search's filter or from reloading a pasted selection. In both cases they are
 * handed to ArtigosmovimentosProcess.process for the target document.
 */
package syravio.dao.database.paste;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.business.process.ArtigosmovimentosProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.ArtigosmovimentosQuery;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Pesquisas;

public class ArtigosmovimentosPaste extends ArtigosmovimentosQuery
{
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento, Pesquisas pesquisa)
	{
		Debug.info();
		// executeQuery is inherited from ArtigosmovimentosQuery, and only the search's filter is
		// passed to it.
		Collection<Artigosmovimentos> movimentos = executeQuery(documento, pesquisa.getFiltro());
		return ArtigosmovimentosProcess.process(documento, movimentos);
	}
	
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento, Collection movimentos)
	{
		Debug.info();
		Collection<Artigosmovimentos> movimentos2 = DatabaseManager.loadCollectionArtigosmovimentos(movimentos);
		return ArtigosmovimentosProcess.process(documento, movimentos2);
	}
}
