/*
 * Holds the settings one query needs, fixed at construction: its table (taken from the filter),
 * the filter, the fetch plan fields, the ordering, the direction and a start/end index range. The
 * constructors differ only in how the fetch plan and ordering are derived; each sets start and end
 * to -1 except the paged one, and each logs the result through debug. prepareQuery receives a
 * PersistenceManager, builds a PreparedQuery through QueryMap from this definition and either
 * installs fetch groups or clears them; closeQuery later closes that query.
 */
package syravio.core.engines.query;

import javax.jdo.PersistenceManager;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.query.QueryMap;
import syravio.vars.database.FetchplanVARS;

public class QueryDefinition {

	private final String tableName;
	private final FilterMap filterMap;
	private final String[] fetchplan;
	private final String[] ordering;
	private final String direction;
	private final int startIndex;
	private final int endIndex;

	// CRIADOS
	private PersistenceManager pm;
	private PreparedQuery preparedQuery;

	/**
	 * The fetch plan is the layout itself, and ordering is reduced to one field by
	 * getOrderingField, using the index ArrayUtils.indexOrFirst returns for the given name in the
	 * layout.
	 */
	public QueryDefinition(FilterMap filterMap, String[] layout, String ordering, String direction) {
		this.tableName = filterMap.getTableName();
		this.filterMap = filterMap;

		this.fetchplan = layout;
		this.ordering = new String[] { DatabaseMap.getOrderingField(tableName, fetchplan, ArrayUtils.indexOrFirst(fetchplan, ordering)) };
		this.direction = direction;

		this.startIndex = -1;
		this.endIndex = -1;

		debug();
	}

	/**
	 * The fetch plan appends the table's FetchplanVARS fields to the layout, and the start and end
	 * indexes are kept as given.
	 */
	public QueryDefinition(FilterMap filterMap, String[] layout, int orderingIndex, int direction, int startIndex, int endIndex) {
		this.filterMap = filterMap;
		this.tableName = filterMap.getTableName();

		this.fetchplan = ArrayUtils.merge(layout, FetchplanVARS.getField(tableName));
		this.ordering = new String[] { DatabaseMap.getOrderingField(tableName, fetchplan, orderingIndex) };
		// 128 = SWT.UP
		this.direction = direction == 128 ? "descending" : "ascending";

		this.startIndex = startIndex;
		this.endIndex = endIndex;

		debug();
	}

	/**
	 * The fetch plan holds only the table key, while ordering and direction are used as given.
	 */
	public QueryDefinition(FilterMap filterMap, String[] ordering, String direction) {
		this.filterMap = filterMap;
		this.tableName = filterMap.getTableName();

		this.fetchplan = new String[] { DatabaseMap.getTableKey(tableName) };
		this.ordering = ordering;
		this.direction = direction;

		this.startIndex = -1;
		this.endIndex = -1;

		debug();
	}

	/**
	 * Layout and ordering are used unchanged, and the direction is always ascending.
	 */
	public QueryDefinition(FilterMap filterMap, String[] layout, String[] ordering) {
		this.filterMap = filterMap;
		this.tableName = filterMap.getTableName();

		this.fetchplan = layout;
		this.ordering = ordering;
		this.direction = "ascending";

		this.startIndex = -1;
		this.endIndex = -1;

		debug();
	}

	public void debug() {
		Debug.info("tableName", tableName);
		Debug.info("filterMap", filterMap.toString());
		Debug.info("fetchplan", ArrayUtils.toList(fetchplan));
		Debug.info("Ordering", ArrayUtils.toList(ordering));
		Debug.info("Direction", direction);
		Debug.info("Startindex", startIndex);
		Debug.info("Endindex", endIndex);
	}

	/**
	 * The PersistenceManager is stored before QueryMap receives this definition, so getPm already
	 * returns it during the build; on failure null is returned.
	 */
	public PreparedQuery prepareQuery(PersistenceManager pm, boolean generateFetchplans) {
		try {
			this.pm = pm;
			PreparedQuery pquery = (new QueryMap(this)).buildQuery();
			this.preparedQuery = pquery;
			Debug.info("### QUERY PREPARED ###");

			if (generateFetchplans) {
				(new QueryFetchplans()).addFetchPlan(pm, tableName, fetchplan);
			} else {
				// Clearing removes fetch groups left on the same PersistenceManager by an earlier
				// prepareQuery that generated them.
				pm.getFetchPlan().clearGroups();
			}
			return pquery;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	/**
	 * Does nothing if prepareQuery never stored a query.
	 */
	public void closeQuery() {
		if (preparedQuery != null) {
			preparedQuery.close();
			Debug.info("### QUERY CLOSED ###");
		}
	}

	public PersistenceManager getPm() {
		return pm;
	}

	public String getTableName() {
		return tableName;
	}

	public FilterMap getFilterMap() {
		return filterMap;
	}

	public String[] getFetchplan() {
		return fetchplan;
	}

	public String[] getOrdering() {
		return ordering;
	}

	public String getDirection() {
		return direction;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}
}
