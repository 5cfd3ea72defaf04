/*
 * Turns a filter into one query condition string for a table. The constructor walks the filter's
 * table fields and skips any field with no operands. Fields whose root field has database type SET
 * are merged into one QuerySetMap per root field, and each other field becomes its own
 * QueryFieldMap. buildQuery joins the set conditions, then the plain ones, with " && ". It gathers
 * each part's parameters into the shared parametersMap, which callers read afterwards through
 * getParametersMap.
 */
package syravio.core.mappers.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.core.mappers.filters.FilterMap;

public class QueryTableMap
{
	/**
	 * field map
	 */
	private final List<QueryFieldMap> fieldMap = new ArrayList<QueryFieldMap>();
	
	/**
	 * set map
	 */
	private final Map<String, QuerySetMap> setMap = new HashMap<String, QuerySetMap>();
	
	/**
	 * parameters map
	 */
	private QueryParametersMap parametersMap = new QueryParametersMap();
	
	/**
	 * constructor
	 * @param tableName
	 * @param filterMap
	 */
	public QueryTableMap(String tableName, FilterMap filterMap)
	{
		filterMap.process();
		
		Iterator<String> iterator = filterMap.getTableFields().iterator();
		
		while (iterator.hasNext())
		{
			String fieldPath = iterator.next();
			
			FilterFieldMap filterFieldMap = filterMap.getFieldMap(fieldPath);
			
			if (filterFieldMap.getOperands().size() > 0)
			{
				FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
				
				String rootFieldType = DatabaseMap.getFieldType(tableName, fieldPathMap.getRootField());
				
				if (rootFieldType.equals("SET"))
				{
					// Several paths can share one SET root field, so the map is looked up by root
					// field. For two paths under the same root, the second reuses the map created
					// for the first, and process adds its condition there.
					QuerySetMap setMap = this.setMap.get(fieldPathMap.getRootField());
					if (setMap == null)
					{
						setMap = new QuerySetMap(tableName, fieldPath);
					}
					setMap.process(fieldPath, filterFieldMap);
					
					this.setMap.put(fieldPathMap.getRootField(), setMap);
				}
				else
				{
					QueryFieldMap fieldMap = new QueryFieldMap(tableName, fieldPath, fieldPath, filterFieldMap);
		
					this.fieldMap.add(fieldMap);
				}
			}
		}
	}
	
	/**
	 * build query
	 * @return
	 */
	public String buildQuery()
	{
		String query = "";
		
		// set fields
		Iterator<String> iterator = this.setMap.keySet().iterator();
		while (iterator.hasNext())
		{
			QuerySetMap setMap = this.setMap.get(iterator.next());
			
			// The separator goes in only once query already holds text, so the first condition has
			// no leading " && ".
			query = StringUtils.addIfNotEmpy(query, " && ");
			query += setMap.buildQuery();
			
			// Parameters are added in the same order as the conditions are joined: set fields
			// first, then normal fields in insertion order.
			parametersMap.add(setMap.getParametersMap());
		}
		
		// normal fields
		for (int i = 0; i < fieldMap.size(); i++)
		{
			QueryFieldMap fieldMap = this.fieldMap.get(i);
			
			query = StringUtils.addIfNotEmpy(query, " && ");
			query += fieldMap.buildQuery();
			
			parametersMap.add(fieldMap.getParametersMap());
		}

		Debug.info("query", query);
		
		// An empty result becomes null, so a filter where no field has operands yields no
		// condition at all rather than an empty string.
		return (!query.isEmpty()?query:null);
	}
	
	/**
	 * get parameters map
	 * @return
	 */
	public QueryParametersMap getParametersMap()
	{return this.parametersMap;}
	
	/**
	 * set parameters map
	 * @param parametersMap
	 */
	public void setParametersMap(QueryParametersMap parametersMap)
	{this.parametersMap = parametersMap;}
}
