package syravio.core.engines.birt.design;

/**
 * One column of a script data set: the result set column and the column hint written for it by
 * BIRTDesignUtils.setColumnProperties.
 */
public class BIRTColumnProperties {

	private int columnPosition;
	private String columnName;
	private String columnType;
	private String columnDisplayName;
	private String columnDisplayNameKey;

	// get's and set's
	public int getColumnPosition() {
		return columnPosition;
	}

	public void setColumnPosition(int columnPosition) {
		this.columnPosition = columnPosition;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String getColumnDisplayName() {
		return columnDisplayName;
	}

	public void setColumnDisplayName(String columnDisplayName) {
		this.columnDisplayName = columnDisplayName;
	}

	public String getColumnDisplayNameKey() {
		return columnDisplayNameKey;
	}

	public void setColumnDisplayNameKey(String columnDisplayNameKey) {
		this.columnDisplayNameKey = columnDisplayNameKey;
	}

}
