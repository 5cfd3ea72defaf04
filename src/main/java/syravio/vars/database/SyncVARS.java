/*
 * Lookup tables for field types and filter operators, each paired by index with an array of report
 * types, parameter types or display labels.
 */
package syravio.vars.database;

import syravio.vars.gui.LabelVARS;

public class SyncVARS {
	/**
	 * FIELD_TYPES, BIRT_TYPES and BIRT_PARAM_TYPES are aligned by index: Binary maps to Blob and
	 * has null as its parameter type.
	 */
	public static final String[] FIELD_TYPES = new String[]{"String", "Integer", "Decimal", "Float", "Boolean", "Date", "Time", "Binary"};
	public static final String[] BIRT_TYPES = new String[]{"String", "Integer", "Decimal", "Float", "Boolean", "Date", "Time", "Blob"};
	// o último tipo (binário) não tem parâmetro correspondente
	public static final String[] BIRT_PARAM_TYPES = new String[]{"string", "integer", "decimal", "float", "boolean", "date", "time", null};
	/**
	 * The sets go from widest to narrowest: the first adds "%", "*=" and "=*", paired with the
	 * contendo, comecado and terminado labels, and the last allows only equality and inequality.
	 */
	public static final String[][] MATH_OPERATORS = new String[][]{
		{"%", "*=", "=*", "=", "!=", ">", "<", ">=", "<="},
		{"=", "!=", ">", "<", ">=", "<="},
		{"=", "!=", ">=", "<="},
		{"=", "!="}
	};
	/**
	 * Each row and position matches MATH_OPERATORS, so both arrays must change together.
	 */
	public static final String[][] MATH_OPERATORS_LABELS = new String[][]{
		{LabelVARS.operadores_contendo, LabelVARS.operadores_comecado, LabelVARS.operadores_terminado, LabelVARS.operadores_igual, LabelVARS.operadores_diferente, LabelVARS.operadores_maior, LabelVARS.operadores_menor, LabelVARS.operadores_maiorigual, LabelVARS.operadores_menorigual},
		{LabelVARS.operadores_igual, LabelVARS.operadores_diferente, LabelVARS.operadores_maior, LabelVARS.operadores_menor, LabelVARS.operadores_maiorigual, LabelVARS.operadores_menorigual},
		{LabelVARS.operadores_igual, LabelVARS.operadores_diferente, LabelVARS.operadores_maiorigual, LabelVARS.operadores_menorigual},
		{LabelVARS.operadores_igual, LabelVARS.operadores_diferente}
	};
	public static final String[] LOGICAL_OPERATORS = new String[]{"&", "||"};
	public static final String[] LOGICAL_OPERATORS_LABELS = new String[]{LabelVARS.operadores_and, LabelVARS.operadores_or};
	/**
	 * Values and labels pair by index: "false" with valores_nao at 0, "true" with valores_sim at
	 * 1.
	 */
	public static final String[] LOGICAL_VALUES = new String[]{"false", "true"};
	public static final String[] LOGICAL_VALUES_LABELS = new String[]{LabelVARS.valores_nao, LabelVARS.valores_sim};
	public static final String[] BINARY_VALUES = new String[]{"0", "1"};
	public static final String[] BINARY_VALUES_LABELS = new String[]{LabelVARS.valores_vazio, LabelVARS.valores_ficheiro};

}
