package syravio.core.mappers.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.ClassAccess;
import org.dma.utils.java.CollectionUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.format.FormatSupport;
import syravio.core.mappers.format.IFormatSupport;
import syravio.dao.database.DatabaseSchema;
import syravio.vars.database.SyncVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.model.SizeVARS;
import syravio.vars.model.TypeVARS;

/**
 * <h1>{@link DatabaseMap}</h1>
 * <h3>core.mappers.database</h3>
 * <p>
 * Multi table nested field map system. Table Map contains Fields Maps,
 * indexed by their Paths.
 * </p>
 */

public class DatabaseMap extends ClassAccess implements IFormatSupport {

	/**
	 * Key fields of these tables are flagged as foreign combos, but only when reached as a nested
	 * table.
	 */
	private static final String[] COMBO_TABLES = {
		"entidadestipos",
		"documentostipos",
		"utilizadores",
		"armazens",
		"codigosiva",
		"unidadesmedida",
		"grupos",
		"familias",
		"tamanhos",
		"cores",
		"precarios",
		"condicoespagamento",
		"metodospagamento",
		"condicoesentrega",
		"metodostransporte",
		"codigospostais",
		"paises",
		"vendedores",
		"funcionarios",
		"contasbancarias",
		"tiposmovimento",
		"moedas" }; 

	/*
	 * maximum path length for SET fields
	 */
	public final static int SET_DEPTH = 1;

	/*
	 * maximum deep(table instances inheritance) for table fields access 
	 */
	public final static int TABLE_DEPTH = 1;

	/*
	 * error messages
	 */
	public static final String KEY_ERROR = "KEY TABLE not found";
	public static final String INDEX_ERROR = "INDEX TABLE not found";
	public static final String DECIMAL_ERROR = "DECIMAL bad defined";

	/*
	 * collection of table maps, with references to them
	 */
	private static Map<String, DatabaseTableMap> databaseMap = new HashMap<String, DatabaseTableMap>();




	/* COMPILER */

	/*
	 * compiles the field maps of all root tables
	 */
	public static boolean compile() {
		try {

			Debug.info("Compiling...");

			// Errors are cleared so each compile reports only its own errors. The result is false
			// if any error was recorded or an exception escaped.
			getError().clear();

			/* process root tables fields */
			for (int i = 0; i < DatabaseSchema.database.length; i++) {
				String rootTable = DatabaseSchema.database[i];

				// Each root table gets a fresh map, replacing the one from any earlier compile.
				databaseMap.put(rootTable, new DatabaseTableMap());
				// DatabaseVARS must declare a String[] named after each root table that lists its
				// top-level fields.
				String[] tableArray = (String[]) getField(DatabaseVARS.class, rootTable);

				/* process nested nodes */
				for (int j = 0; j < tableArray.length; j++)
					compile(rootTable, rootTable, rootTable, tableArray[j], "", 0);
			}

			Debug.info("TableMapSize", getTableMapSize());
			getError().printErrors();

			return !getError().hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	/*
	 * recursive node compilation, filling map
	 */
	private static void compile(String rootTable, String tableName,
			String tablePath, String fieldPath, String fieldPathLabel, int tableCount) {
		try {
			// TypeVARS, SizeVARS and LabelVARS are read by the field name "table_lastField". The
			// type array is {type} or {type, property}. Property tokens: X$ skips the field, K$
			// marks the key, I$ marks the index, and L$ stops descent into the child table.
			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

			/* get the last field properties */
			String[] fieldTypeArray = (String[]) getField(TypeVARS.class,
					tableName + "_" + fieldPathMap.getLastField());

			/* get the field "Property" type if defined */
			String fieldProperty = fieldTypeArray.length == 2 ? fieldTypeArray[1] : "";

			/* skip fields marked with the X$ property */
			if (!fieldProperty.contains("X$")) { 

				/* get the last field properties */
				int[] fieldSize = (int[]) getField(SizeVARS.class,
						tableName + "_" + fieldPathMap.getLastField());
				String fieldLabel = (String) getField(LabelVARS.class,
						tableName + "_" + fieldPathMap.getLastField());
				String[] fieldFormat = buildFormat(fieldTypeArray[0],
						fieldSize, fieldProperty);
				FormatSupport format = new FormatSupport(fieldFormat);
				String[] fieldCombo = null;
				// Applies only to K$ fields of nested tables that are listed in COMBO_TABLES.
				boolean foreignCombo = !tableName.equals(rootTable) && 
						fieldProperty.contains("K$") &&
						ArrayUtils.toList(COMBO_TABLES).indexOf(tableName) != -1;
				String fieldPattern = null;
				String labelSufix = "";

				// The first match wins, so an integer with two sizes gets a combo and no pattern.
				// A TAB field raises tableCount, which limits nesting depth.
				if (format.isIntegerType() && fieldSize.length == 2)
					fieldCombo = (String[]) getField(ComboVARS.class,
							tableName + "_" + fieldPathMap.getLastField());

				else if (format.isBooleanType())
					fieldCombo = SyncVARS.LOGICAL_VALUES_LABELS;

				else if (format.isBinaryType())
					fieldCombo = SyncVARS.BINARY_VALUES_LABELS;

				else if (format.isIntegerType() || format.isDecimalType())
					fieldPattern = format.buildPattern();

				else if (format.isTableType())
					tableCount++;

				/* rebuilds the tree field path label */
				if (tablePath == rootTable)
					fieldPathLabel = fieldLabel;
				else if (!fieldProperty.contains("K$"))
					fieldPathLabel += " - " + fieldLabel;

				/* add a cardinality label for TAB or SET indexations */
				if (format.isSetType() || format.isTableType())
					labelSufix = " - " + format.getType() + "#";

				/* limited SET indexing and maximum TAB nesting */
				if ((!format.isSetType() || fieldPathMap.getLength() <= SET_DEPTH)
						&& (!format.isTableType() || tableCount <= TABLE_DEPTH)) {
					/* add one node to the TableMap */
					DatabaseFieldMap fieldmap = new DatabaseFieldMap(tableName,
							format.getTable(), fieldCombo, foreignCombo,
							format.getType(), fieldSize, fieldLabel,
							fieldPathLabel + labelSufix, fieldFormat,
							fieldPattern);
					// The key is the full dotted field path, for example "a.b".
					databaseMap.get(rootTable).putFieldMap(fieldPath, fieldmap);

					/* 
					 * save table index and key field = the current last field,
					 * we are on the root key table (first)
					 */
					if (tablePath == rootTable) {
						/* save the table key */
						if (fieldProperty.contains("K$")) {
							if (databaseMap.containsKey(tableName))
								databaseMap.get(tableName).setTableKey(
										fieldPathMap.getLastField());
							else
								getError().addError(
										KEY_ERROR + ": " + tableName);
						}

						/* save the table index */
						if (fieldProperty.contains("I$")) {
							if (databaseMap.containsKey(tableName))
								databaseMap.get(tableName).setTableIndex(
										fieldPathMap.getLastField());
							else
								getError().addError(
										INDEX_ERROR + ": " + tableName);
						}
					}

					/*
					 * search fields for child tables, ignore connector tables
					 */
					if (format.getTable() != null
							&& !fieldProperty.contains("L$")) {
						// DatabaseVARS must also declare a field list for every child table
						// reached.
						String[] tableArray = (String[]) getField(DatabaseVARS.class,
								format.getTable());

						/* walk through children */
						for (int i = 0; i < tableArray.length; i++)
							compile(
									rootTable,
									format.getTable(),
									tablePath + "." + format.getTable(),
									fieldPath + "." + tableArray[i],
									fieldPathLabel, tableCount);
					}
				}
			}

		} catch (Exception e) {
			// An exception drops only this node and its subtree; sibling nodes still compile. It
			// is not added to getError, so compile() can still return true.
			ExceptionHandler.error(e);
		}
	}

	/*
	 * format builder method
	 */
	private static String[] buildFormat(String fieldType, int[] fieldSize,
			String fieldProperty) {
		// Builds entries such as "T:Decimal", "S:10", "D:2" and then the raw property. A Decimal
		// with only one size records DECIMAL_ERROR without the table name.
		Collection<String> formatList = new ArrayList<String>();

		try {
			formatList.add("T:" + fieldType);

			if (fieldSize != null) {
				formatList.add("S:" + String.valueOf(fieldSize[0]));
				if (fieldType.equals("Decimal")) {
					if (fieldSize.length > 1)
						formatList.add("D:" + String.valueOf(fieldSize[1]));
					else
						getError().addError(DECIMAL_ERROR);
				}
			}

			if (!fieldProperty.isEmpty())
				formatList.add(fieldProperty);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return CollectionUtils.toArray(formatList);
	}




	/* DATABASE INTERFACE */

	public static int getTableMapSize() {
		// Total number of field nodes across all root tables.
		Iterator<String> iterator = databaseMap.keySet().iterator();
		int tableMapSize = 0;
		while (iterator.hasNext()) {
			String tableName = iterator.next();
			DatabaseTableMap tableMap = databaseMap.get(tableName);
			tableMapSize += tableMap.getTableSize();
		}
		return tableMapSize;
	}

	/**
	 * For a nested path whose root field is a SET of size n, this yields "path:2" up to "path:n";
	 * index 1 is the path with no suffix. For example, size 3 gives "a.b:2" and "a.b:3".
	 * Single-segment paths and non-SET roots give an empty list.
	 */
	public static List<String> getSetIndexes(String tableName, String fieldKey) {
		List<String> layoutArray = new ArrayList<String>();
		FieldPathMap fieldPathMap = new FieldPathMap(fieldKey);

		if (fieldPathMap.getLength() > 1) {
			String rootFieldType = getFieldType(tableName, fieldPathMap.getRootField());

			if (rootFieldType.equals("SET"))
				for (int i = 1; i < getFieldSize(tableName, fieldPathMap.getRootField())[0]; i++)
					layoutArray.add(fieldKey + ":" + Integer.toString(i + 1));
			else
				return layoutArray;
		}

		return layoutArray;
	}

	public static List<String> getTableLayout(String tableName,
			String typesToExclude,
			boolean processSetIndexes) {
		List<String> layoutArray = new ArrayList<String>();
		Iterator<String> iterator = databaseMap.get(tableName).getTableFields().iterator();

		/* walk on table fields */
		while (iterator.hasNext()) {
			String fieldKey = iterator.next();
			String fieldType = getFieldType(tableName, fieldKey);

			// Matching is by substring, so typesToExclude can list several types in one string.
			if (!typesToExclude.contains(fieldType)) {
				layoutArray.add(fieldKey);
				if (processSetIndexes)
					layoutArray.addAll(getSetIndexes(tableName, fieldKey));
			}
		}

		return layoutArray;
	}

	public static String getOrderingField(String tableName, String[] fetchPan,
			int orderingIndex) {
		// orderingIndex must be a valid index into fetchPan.
		String fieldPath = fetchPan[orderingIndex];
		Debug.info("fieldPath", fieldPath);
		FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

		/*
		 * root fields and fields under a TAB field order by themselves,
		 * any other nested field orders by the table key
		 */
		if (fieldPathMap.getLength() == 1
				|| getFieldType(tableName, fieldPathMap.getRootField()).equals("TAB"))
			return getFieldKey(fieldPath);
		else
			return getTableKey(tableName);
	}

	public static void debug() {
		Collection<String> tableNames = databaseMap.keySet();
		Debug.info("Tables", tableNames.size());
		int tableSize = 0;
		Iterator<String> iterator = tableNames.iterator();

		while (iterator.hasNext()) {
			String tableName = iterator.next();
			Debug.info("tableName", tableName);
			DatabaseTableMap tableMap = databaseMap.get(tableName);
			Debug.info("tableMap", tableMap.getTableSize());
			tableSize += tableMap.getTableSize();
		}
		Debug.info("tableSize", tableSize);
	}




	/* METHODS */

	/**
	 * Returns true if the FieldMap exists in the map
	 * @param tableName
	 * @param fieldPath
	 * @return true if the FieldPathMap is contained in the Map
	 */
	public static boolean hasFieldPath(String tableName, String fieldPath) {
		// Any ":n" index suffix is ignored when looking up the field.
		return databaseMap.get(tableName).hasFieldPath(getFieldKey(fieldPath));
	}

	/**
	 * Returns the name of the index field
	 * @param tableName
	 * @return the name of the index field
	 */
	public static String getTableIndex(String tableName) {
		return databaseMap.get(tableName).getTableIndex();
	}

	/**
	 * Returns the name of the key field
	 * @param tableName
	 * @return the name of the key field
	 */
	public static String getTableKey(String tableName) {
		return databaseMap.get(tableName).getTableKey();
	}

	/**
	 * @param fieldPath
	 * @return the table that owns the field
	 */
	public static String getFieldTable(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldTable();
	}

	/**
	 * @param fieldPath
	 * @return the child table name of the field format
	 */
	public static String getChildTable(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getChildTable();
	}

	/**
	 * @param fieldPath
	 * @return the fields combo box labels
	 */
	public static String[] getFieldCombo(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldCombo();
	}

	/**
	 * @param fieldPath
	 * @return is a FK foreign combo
	 */
	public static boolean isForeignCombo(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).isForeignCombo();
	}

	/**
	 * @param fieldPath
	 * @return the fields type
	 */
	public static String getFieldType(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldType();
	}

	/**
	 * @param fieldPath
	 * @return the fields max size, can return null
	 */
	public static int[] getFieldSize(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldSize();
	}

	/**
	 * @param fieldPath
	 * @return the field label
	 */
	public static String getFieldPathLabel(String tableName, String fieldPath) {
		/* verify if map has the field */
		if (!hasFieldPath(tableName, fieldPath))
			return "###INVALID### " + getFieldKey(fieldPath);

		/* the label */
		String label = databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldPathLabel();

		/* add the index */
		if (fieldPath.contains(":"))
			label += " #" + fieldPath.split(":")[1];
		return label;
	}

	/**
	 * returns the format composed from the field attributes
	 * 
	 * @param fieldPath
	 * @return the fields format attributes vector
	 */
	public static String[] getFieldFormat(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldFormat();
	}

	/**
	 * returns the field pattern, not for all types, used to input text patern
	 * verification
	 * 
	 * @param fieldPath
	 * @return the fields input text pattern
	 */
	public static String getFieldPattern(String tableName, String fieldPath) {
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).getFieldPattern();
	}

	/**
	 * @param fieldPath
	 * @return the field pattern without '-' characters
	 */
	public static String getDisplayPattern(String tableName, String fieldPath) {
		// Only for fields that have a pattern, which are integer and decimal fields without a
		// combo.
		return getFieldPattern(tableName, fieldPath).replace("-", "");
	}

	/**
	 * @param fieldPath
	 * @return removes the ":ix" index of the field Path
	 */
	public static String getFieldKey(String fieldPath) {
		// For example, "a.b:2 " gives "a.b".
		return fieldPath.split(":")[0].trim();
	}

}
