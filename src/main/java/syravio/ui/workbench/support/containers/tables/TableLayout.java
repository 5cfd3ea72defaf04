package syravio.ui.workbench.support.containers.tables;

import org.dma.utils.java.ArrayUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.LayoutUtils;

/**
 * Builds a table's columns from a layout string ("path1;path2;...") of one database table.
 * Column i shows field path i of the layout array, headed by its field label, so label
 * providers and editors index the layout arrays by column.
 */
public class TableLayout {

	private final Table table;
	private final String tableName;
	/**
	 * Total width shared out evenly among the columns; with 0 each column fits its header and
	 * the field's size.
	 */
	private final int tableWidth;
	private String[] layoutArray = new String[0];

	private static final int MAX_CHARS = 30;

	public TableLayout(Table table, String tableName, int tableWidth) {
		this.table = table;
		this.tableName = tableName;
		this.tableWidth = tableWidth;
	}

	/**
	 * Adds one column per layout entry after any columns already there; call disposeColumns
	 * first to replace them. Comment and hidden entries are dropped by LayoutUtils.
	 */
	public void createColumns(String layout) {
		layoutArray = LayoutUtils.toArray(layout);
		String[] labels = getFieldLabels();
		for (int i = 0; i < layoutArray.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(labels[i]);
			if (tableWidth > 0) {
				column.setWidth(tableWidth / layoutArray.length);
			} else {
				column.pack();
				column.setWidth(Math.max(column.getWidth(), getFieldWidth(layoutArray[i])));
			}
		}
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
	}

	/**
	 * Room for the field's size in characters, at most MAX_CHARS; 0 for a field
	 * without a size or not in the table.
	 */
	private int getFieldWidth(String fieldPath) {
		if (!DatabaseMap.hasFieldPath(tableName, fieldPath)) {
			return 0;
		}
		int[] fieldSize = DatabaseMap.getFieldSize(tableName, fieldPath);
		if (fieldSize == null || fieldSize.length == 0) {
			return 0;
		}
		GC gc = new GC(table);
		try {
			return Math.min(fieldSize[0], MAX_CHARS) * gc.getFontMetrics().getAverageCharWidth() + 10;
		} finally {
			gc.dispose();
		}
	}

	public void disposeColumns() {
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			columns[i].dispose();
		}
		layoutArray = new String[0];
	}

	/**
	 * Filter for a quick search on the field at the given layout index. An empty search gives a
	 * filter without rules, which lists every row.
	 */
	public FilterMap buildFilterMap(int index, String pesquisa, String operator) {
		FilterMap filterMap = new FilterMap(tableName);
		if (pesquisa.length() > 0) {
			filterMap.addFieldRule(layoutArray[index], operator, new FilterOperandMap(pesquisa, FilterMap.TYPE_VALUE));
		}
		return filterMap;
	}

	/**
	 * Returns -1 when the path is not in the layout.
	 */
	public int getLayoutIndex(String fieldPath) {
		return ArrayUtils.indexOf(layoutArray, fieldPath);
	}

	public String[] getFieldLabels() {
		return LayoutUtils.getPathLabels(tableName, layoutArray);
	}

	/**
	 * The last segment of each path, e.g. "codigoiva.codigo" gives "codigo".
	 */
	public String[] getFieldNames() {
		return LayoutUtils.getFieldNames(layoutArray);
	}

	public String[] getFieldTypes() {
		String[] types = new String[layoutArray.length];
		for (int i = 0; i < layoutArray.length; i++) {
			types[i] = DatabaseMap.getFieldType(tableName, layoutArray[i]);
		}
		return types;
	}

	public String[][] getFieldFormat() {
		String[][] formats = new String[layoutArray.length][];
		for (int i = 0; i < layoutArray.length; i++) {
			formats[i] = DatabaseMap.getFieldFormat(tableName, layoutArray[i]);
		}
		return formats;
	}

	public String[] getLayoutArray() {
		return layoutArray;
	}

	public String getTableName() {
		return tableName;
	}
}
