/*
 * Holds the field mappings of one table, keyed by field path in a sorted TreeMap, together with
 * the table's index and key names; lookups, membership tests and the field count all read that one
 * map.
 */
package syravio.core.mappers.database;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseTableMap  {
	
	/**
	 * Sorted by field path, so getTableFields yields paths in ascending string order; putting a
	 * path that is already present replaces its mapping.
	 */
	private final Map<String,DatabaseFieldMap> fieldsMap = new TreeMap<String,DatabaseFieldMap>();
	private String tableIndex; // tabela index
	private String tableKey; // field key
	
	public boolean hasFieldPath(String fieldPath) {
		return fieldsMap.containsKey(fieldPath);
	}
	
	public Collection<String> getTableFields()
	{
		// Returns the map's live key view, so later putFieldMap calls show through it.
		return fieldsMap.keySet();
	}
	
	public void putFieldMap(String fieldPath, DatabaseFieldMap fieldMap)
	{
		fieldsMap.put(fieldPath,fieldMap);
	}
	
	public DatabaseFieldMap getFieldMap(String fieldPath)
	{
		// Returns null for a path that was never put.
		return fieldsMap.get(fieldPath);
	}

	/* *******************************************************************************
	 * 
	 *   	GETTERS AND SETTERS
	 * 
	 * *******************************************************************************/
	public String getTableIndex() {
		return tableIndex;
	}
	public void setTableIndex(String tableIndex) {
		this.tableIndex = tableIndex;
	}
	public String getTableKey() {
		return tableKey;
	}
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	public int getTableSize()
	{
		return fieldsMap.size();
	}

}
