/*
 * Pairs a JDO Query with the named argument values it is run with; close() calls closeAll, which
 * closes every result that query has returned.
 */
package syravio.core.engines.query;

import java.util.Map;

import javax.jdo.Query;

public class PreparedQuery {

	private final Query JDOQuery;
	private final Map<String, Object> argumentsMap;

	public PreparedQuery(Query JDOQuery, Map<String, Object> argumentsMap) {
		this.JDOQuery = JDOQuery;
		this.argumentsMap = argumentsMap;
	}

	public void close() {
		JDOQuery.closeAll();
	}

	public Query getJDOQuery() {
		return JDOQuery;
	}

	public Map<String, Object> getArgumentsMap() {
		return argumentsMap;
	}
}
