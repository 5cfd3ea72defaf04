/*
 * Finds the movements of a document's entity that come from other document types and still have a
 * pending quantity, and returns them loaded through DatabaseManager. executeQuery builds the
 * filter, wraps it in a sorted QueryDefinition, fetches the rows, loads them as a persisted
 * collection, and only then closes the query.
 */
package syravio.dao.database.query;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;

public class ArtigosmovimentosQuery {
	
	/**
	 * Results are sorted ascending by document type code, document number, line and production
	 * line. documento must have a non-null entity and document type, because buildQuery
	 * dereferences both.
	 */
	public static Collection<Artigosmovimentos> executeQuery(Entidadesdocumentos documento, String field) {
		Debug.info();
		FilterMap filterMap = buildQuery(documento, field);
		QueryDefinition query = new QueryDefinition(filterMap, new String[] {"tipodocumento.codigo", "numerodocumento", "numerolinha", "numerolinhaproducao"}, "ascending");
		Collection<Artigosmovimentos> artigosmovimentos = DatabaseManager.getArtigosmovimentosCollection(query);
		Collection<Artigosmovimentos> artigosmovimentosPersisted = DatabaseManager.loadCollectionArtigosmovimentos(artigosmovimentos);
		query.closeQuery();
		return artigosmovimentosPersisted;
	}
	
	private static FilterMap buildQuery(Entidadesdocumentos documento, String field) {
		Debug.info();
		FilterMap filterMap = new FilterMap("artigosmovimentos", field)
				.compact()
				.addFieldRule("tipodocumento.tabela", "=", new FilterOperandMap(Integer.valueOf(1), Integer.valueOf(0)))
				.addFieldRule("entidade.key", "=", new FilterOperandMap(documento.getEntidade().getKey(), Integer.valueOf(0)))
				.addFieldRule("tipodocumento.codigo", "!=", new FilterOperandMap(documento.getTipodocumento().getCodigo(), Integer.valueOf(0)))
				.addFieldRule("tipostock", "!=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)))
				.addFieldRule("numerolinhaproducao", "=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)))
				.addFieldRule("quantidadependente", "!=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)))
				.addFieldRule("estado", "=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)));
		return filterMap;
	}
	
}
