/*
 * Turns entity movements into entity-document lines. The movements come either from the inherited
 * query run with a search's filter or from reloading a pasted selection. In both cases they are
 * handed to EntidadesmovimentosProcess.process for the target document.
 */
package syravio.dao.database.paste;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.business.process.EntidadesmovimentosProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.EntidadesmovimentosQuery;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Pesquisas;

public class EntidadesmovimentosPaste extends EntidadesmovimentosQuery
{
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento, Pesquisas pesquisa)
	{
		Debug.info();
		// executeQuery is inherited from EntidadesmovimentosQuery, and only the search's filter is
		// passed to it.
		Collection<Entidadesmovimentos> movimentos = executeQuery(documento, pesquisa.getFiltro());
		return EntidadesmovimentosProcess.process(documento, movimentos);
	}
	
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento, Collection movimentos)
	{
		Debug.info();
		Collection<Entidadesmovimentos> movimentos2 = DatabaseManager.loadCollectionEntidadesmovimentos(movimentos);
		return EntidadesmovimentosProcess.process(documento, movimentos2);
	}
}
