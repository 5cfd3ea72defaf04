package syravio.core.engines.birt.design;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.format.IFormatSupport;
import syravio.vars.database.FilterVARS;

/**
 * The data sets of a report on one table (index into FilterVARS.TABLES): the table itself first,
 * then the child table of each of its SET fields listed in SET_FIELDS. Data sets are named after
 * their tables, and their fields come from the compiled DatabaseMap of that table.
 */
public class BIRTDataSet {

	/**
	 * SET fields of each table that get a data set of their own. A data set name needs a label of
	 * the same name in LabelVARS (BIRTDesignUtils.getScriptDataSetName).
	 */
	private static final String[][] SET_FIELDS = new String[][]{
		{}, // artigos
		{}, // artigosmovimentos
		{"linhasdocumento"}, // artigosdocumentos
		{}, // entidades
		{}, // entidadesmovimentos
		{"linhasdocumento"}, // entidadesdocumentos
	};

	private final String mainDataSet;
	private final String[] dataSets;
	// data set -> SET field of the main table
	private final Map<String, String> setFields = new HashMap<String, String>();

	// constructor
	public BIRTDataSet(Integer table) {
		mainDataSet = FilterVARS.TABLES[table];
		String[] fields = SET_FIELDS[table];
		dataSets = new String[fields.length + 1];
		dataSets[0] = mainDataSet;
		for (int i=0; i < fields.length; i++) {
			dataSets[i+1] = DatabaseMap.getChildTable(mainDataSet, fields[i]);
			setFields.put(dataSets[i+1], fields[i]);
		}
	}

	/**
	 * The number of indexed lines of the data set's SET field (SizeVARS).
	 */
	private int getSetLines(String dataSet) {
		return DatabaseMap.getFieldSize(mainDataSet, setFields.get(dataSet))[0];
	}

	/**
	 * A set of one line gives one row per element. A set of n lines is read whole into one row of
	 * n column blocks. The main data set is neither.
	 */
	public boolean isSubSet(String dataSet) {
		return setFields.containsKey(dataSet) && getSetLines(dataSet) == 1;
	}

	/**
	 * The number of column blocks: 0 for the main data set and for subsets.
	 */
	public int getSetSize(String dataSet) {
		return setFields.containsKey(dataSet) && !isSubSet(dataSet) ? getSetLines(dataSet) : 0;
	}

	/**
	 * Fields of the data set's own table, SET and TAB fields left out.
	 */
	public List<String> getRootFields(String dataSet) {
		List<String> rootFields = new ArrayList<String>();
		for (String fieldPath : DatabaseMap.getTableLayout(dataSet, IFormatSupport.SET + IFormatSupport.TABLE, false)) {
			if (new FieldPathMap(fieldPath).getLength() == 1)
				rootFields.add(fieldPath);
		}
		return rootFields;
	}

	/**
	 * Fields of the tables reached through the data set's TAB fields, keyed by the TAB field. For
	 * example "isencaoiva" maps to "isencaoiva.codigo", "isencaoiva.descricao", ...
	 */
	public Map<String, List<String>> getTableFields(String dataSet) {
		Map<String, List<String>> tableFields = new LinkedHashMap<String, List<String>>();
		for (String fieldPath : DatabaseMap.getTableLayout(dataSet, IFormatSupport.SET + IFormatSupport.TABLE, false)) {
			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
			String table = fieldPathMap.getRootField();
			if (fieldPathMap.getLength() == 2 && DatabaseMap.getFieldType(dataSet, table).equals(IFormatSupport.TABLE)) {
				if (!tableFields.containsKey(table))
					tableFields.put(table, new ArrayList<String>());
				tableFields.get(table).add(fieldPath);
			}
		}
		return tableFields;
	}

	// get's
	public String[] getDataSets() {
		return dataSets;
	}

	public String getMainDataSet() {
		return mainDataSet;
	}

	/**
	 * The SET field of the main table that holds the data set's elements.
	 */
	public String getSetField(String dataSet) {
		return setFields.get(dataSet);
	}

}
