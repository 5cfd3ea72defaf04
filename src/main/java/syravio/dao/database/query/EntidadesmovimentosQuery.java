/*
 * Finds the movements of a document's entity whose pending value is not zero, and returns them
 * loaded through DatabaseManager. executeQuery builds the filter, fetches the rows sorted in
 * descending order, loads the persisted collection and then closes the query.
 */
package syravio.dao.database.query;

import java.util.Collection;

import org.dma.utils.eclipse.Debug;

import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesmovimentosQuery {
	
	public static Collection<Entidadesmovimentos> executeQuery(Entidadesdocumentos documento, String field) {
		Debug.info();
		FilterMap filterMap = buildQuery(documento, field);
		// Both sort keys run descending, unlike the ascending order used by the item movement
		// query.
		QueryDefinition query = new QueryDefinition(filterMap, new String[] {"tipodocumento.codigo", "numerodocumento"}, "descending");
		Collection<Entidadesmovimentos> entidadesmovimentos = DatabaseManager.getEntidadesmovimentosCollection(query);
		Collection<Entidadesmovimentos> entidadesmovimentosPersisted = DatabaseManager.loadCollectionEntidadesmovimentos(entidadesmovimentos);
		query.closeQuery();
		return entidadesmovimentosPersisted;
	}
	
	private static FilterMap buildQuery(Entidadesdocumentos documento, String field) {
		Debug.info();
		// All rules must hold: the same entity key as the document (so documento.getEntidade()
		// must be non-null), tiposaldo 0, a non-zero valorpendente and estado 0. The document's
		// own type is not excluded here.
		FilterMap filterMap = new FilterMap("entidadesmovimentos", field)
				.compact()
				.addFieldRule("entidade.key", "=", new FilterOperandMap(documento.getEntidade().getKey(), Integer.valueOf(0)))
				.addFieldRule("tiposaldo", "=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)))
				.addFieldRule("valorpendente", "!=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)))
				.addFieldRule("estado", "=", new FilterOperandMap(Integer.valueOf(0), Integer.valueOf(0)));
		return filterMap;
	}
	
}
