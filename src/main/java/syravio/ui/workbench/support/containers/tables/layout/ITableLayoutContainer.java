package syravio.ui.workbench.support.containers.tables.layout;

import java.util.Collection;

import syravio.core.engines.query.QueryDefinition;

/**
 * Record operations of a layout-driven table. TableLayoutContainer supplies the table handling;
 * each container supplies the object operations and the query.
 */
public interface ITableLayoutContainer {

	public Object getNewObject() throws Exception;

	public void createObject();

	public void insertObject() throws Exception;

	public void postInsertObject() throws Exception;

	public void removeObject();

	public void copyObject();

	public void editObject();

	/**
	 * Refreshes this table and any views that show the same records.
	 */
	public void updateTable();

	/**
	 * Row count used for the first load when the table does not load dynamically.
	 */
	public int getNumberOfObjects();

	/**
	 * Rows for the window, filter and ordering given in the query definition.
	 */
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition);

	/**
	 * Clears the filter and reloads from the first row.
	 */
	public void resetTable();

	/**
	 * Reloads from the first row, keeping the filter and sort.
	 */
	public void refreshTable();

}
