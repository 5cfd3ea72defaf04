/*
 * Holds the compiled properties of one field node that DatabaseMap builds while walking table
 * definitions and later serves through its static getters. Values are fixed at construction and
 * stored as given; arrays are kept by reference, so a caller that changes a returned array changes
 * the map's data.
 */
package syravio.core.mappers.database;

/**
 * <h1>{@link DatabaseFieldMap}</h1>
 * <h3>core.mappers.database</h3>
 */
	
public class DatabaseFieldMap { 

	private final String fieldTable;
	/**
	 * Table that the field's format links to; null when the field points to no other table.
	 */
	private final String childTable;
	/**
	 * Labels for combo display; set for boolean, binary or two-size integer fields, otherwise
	 * null.
	 */
	private final String[] fieldCombo;
	private final boolean foreignCombo;

	private final String fieldType;
	/**
	 * Element 0 is the size; for "Decimal" types element 1 holds the decimal places. May be null.
	 */
	private final int[] fieldSize;
	private final String fieldLabel;
	/**
	 * Labels along the path joined with " - ", plus a type and "#" suffix for SET or TAB fields.
	 */
	private final String fieldPathLabel;
	/**
	 * Entries such as "T:Decimal", "S:10", "D:2", followed by the raw property text when it is not
	 * empty.
	 */
	private final String[] fieldFormat;
	private final String fieldPattern;

	public DatabaseFieldMap(String fieldTable, String childTable,
			String[] fieldCombo, boolean foreignCombo, String fieldType,
			int[] fieldSize, String fieldLabel, String fieldPathLabel,
			String[] fieldFormat, String fieldPattern) {
		this.fieldTable = fieldTable;
		this.childTable = childTable;
		this.fieldCombo = fieldCombo;
		this.foreignCombo = foreignCombo;
		this.fieldType = fieldType;
		this.fieldSize = fieldSize;
		this.fieldLabel = fieldLabel;
		this.fieldPathLabel = fieldPathLabel;
		this.fieldFormat = fieldFormat;
		this.fieldPattern = fieldPattern;
	}

	public String getFieldTable() {
		return fieldTable;
	}

	public String getChildTable() {
		return childTable;
	}

	public String[] getFieldCombo() {
		return fieldCombo;
	}

	public boolean isForeignCombo() {
		return foreignCombo;
	}

	public String getFieldType() {
		return fieldType;
	}

	public int[] getFieldSize() {
		return fieldSize;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public String getFieldPathLabel() {
		return fieldPathLabel;
	}

	public String[] getFieldFormat() {
		return fieldFormat;
	}

	public String getFieldPattern() {
		return fieldPattern;
	}

}
