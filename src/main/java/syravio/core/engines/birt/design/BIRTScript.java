/*
 * Generates, for each data set of a table, the script text that a BIRT scripted data set runs on
 * open and on fetch, plus the matching column properties, and keeps them by data set name. The
 * constructor runs initialize once, which calls the open, fetch and column builders for each data
 * set in getDataSets order. The fetch builder and the column builder each reset the shared
 * rowNumber counter to 1 and advance it field by field. The names written into row[...] therefore
 * line up with the column properties only when both builders walk the same fields in the same
 * order.
 */
package syravio.core.engines.birt.design;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.ModelMethods;

@SuppressWarnings("unchecked")
public class BIRTScript extends BIRTDataSet {
	
	/**
	 * Keyed by data set name in the order initialize adds them; a repeated name overwrites the
	 * earlier entry but keeps its first position.
	 */
	private final Map<String, BIRTDataSetProperties> dataSetPropertiesMap = new LinkedHashMap<String, BIRTDataSetProperties>();
	
	// parameters
	private int rowNumber;
	
	// constructor
	public BIRTScript(Integer table) {
		super(table);
		Debug.info();
		
		// Must follow super(table), because the data set names, sizes and fields it reads come
		// from the inherited getters.
		initialize();
	}
	
	// ----------------------------------------------------------------------------
	// parameters initializers
	// ----------------------------------------------------------------------------
	
	private void initialize() {
		// Index d doubles as the position: 0 marks the main data set, and every later data set is
		// reached through the main one.
		for (int d=0; d < getDataSets().length; d++) {
			String dataSet = getDataSets()[d];
			BIRTDataSetProperties dSP = new BIRTDataSetProperties(
				dataSet,
				d,
				isSubSet(dataSet)
			);
			dSP.setOpenMethod(createOpenMethod(dataSet, d));
			dSP.setFetchMethod(createFetchMethod(dataSet, d, getSetSize(dataSet), dSP.isSubSet()));
			dSP.setColumnsProperties(createColumnProperties(dataSet, d, getSetSize(dataSet)));
			dataSetPropertiesMap.put(dataSet, dSP);
		}
	}
	
	private String createOpenMethod(String dataSet, int position) {
		String methodString = "";
		// Position 0 iterates the data set variable itself; any other position iterates the
		// collection returned by the main data set's method for this set's field.
		if (position == 0)
			methodString += "iterator_" + dataSet + " = " + dataSet + ".iterator();";
		else
			methodString += "iterator_" + dataSet + " = " + getMainDataSet() + "." + ModelMethods.getMethod(1, getSetField(dataSet)) + "().iterator();\n";
		
		return methodString;
	}
	
	private String initializeFetchMethod(String dataSet, int position, int typeSet, boolean subSet) {
		String methodString = "";
		
		// The main data set and sub-sets take one item per fetch and return false once exhausted;
		// other data sets loop over every item in a single fetch, in a loop that
		// finalizeFetchMethod closes.
		if (position == 0 || subSet) {
			methodString += "if( !iterator_" + dataSet + ".hasNext() ) return false;\n";
			methodString += dataSet + " = iterator_" + dataSet + ".next();\n";
		}
		else {
			// With columns, this position's counter is reset on each fetch, e.g. position 1 emits
			// i2=1;.
			if (typeSet > 0)
				methodString += "i" + Integer.toString(position+1) + "=1;\n";
			methodString += "while( iterator_" + dataSet + ".hasNext() ){\n";
			methodString += dataSet + " = iterator_" + dataSet + ".next();\n";
		}
		
		return methodString;
	}
	
	private String finalizeFetchMethod(String dataSet, int position, int typeSet, boolean subSet) {
		String methodString = "";
		
		if (position > 0 && !subSet) {
			methodString += "}//END ITERATOR: " + dataSet + "\n";
		}
		
		return methodString;
	}
	
	private String createFetchMethod(String dataSet, int position, int typeSet, boolean subSet) {
		String methodString = "";
		rowNumber = 1;
		
		methodString += initializeFetchMethod(dataSet, position, typeSet, subSet);
		
		// Each of the typeSet columns gets a block guarded by the counter, and the counter is then
		// incremented, so successive items fill column 1, then 2, and so on; rowNumber keeps
		// growing across blocks, e.g. with 3 root fields and no tables, column 1 uses rows 1 to 3
		// and column 2 uses rows 4 to 6.
		if (typeSet != 0) {
			String varcount = "i" + Integer.toString(position+1);
			for (int n=0; n < typeSet; n++) {
				methodString += "//BEGIN COLUMN #" + Integer.toString(n+1) + "\n";
				methodString += "if( " + varcount + " == " + Integer.toString(n+1) + " ) {\n";
				methodString += rootFieldsFetch(dataSet, position, n+1);
				methodString += tableFieldsFetch(dataSet, position, n+1);
				methodString += "}//END COLUMN #" + Integer.toString(n+1) + "\n";
			}
			methodString += varcount + " = " + varcount + "+1;\n";
		}
		else {
			methodString += rootFieldsFetch(dataSet, position, 0);
			methodString += tableFieldsFetch(dataSet, position, 0);
		}
		
		methodString += finalizeFetchMethod(dataSet, position, typeSet, subSet);
		return StringUtils.indent(methodString);
	}
	
	private String rootFieldsFetch(String dataSet, int position, int column) {
		String methodString = "";
		
		List<String> rootFields = getRootFields(dataSet);
		for (int f=0; f < rootFields.size(); f++) {
			methodString += 
					"row[\"" + BIRTDesignUtils.getColumnName(position, rowNumber) + "\"] = " +
					dataSet + "." + ModelMethods.getMethod(1, rootFields.get(f)) + "();\n";
			
			// Advances the counter shared with tableFieldsFetch, so table columns continue the
			// numbering after the root fields.
			rowNumber++;
		}
		
		return methodString;
	}
	
	private String tableFieldsFetch(String dataSet, int position, int column) {
		String methodString = "";
		
		Map<String, List<String>> tablesFields = getTableFields(dataSet);
		Iterator<String> iterator = tablesFields.keySet().iterator();
		while (iterator.hasNext()) {
			String table = iterator.next();
			
			methodString += "//BEGIN TABLE: " + table + "\n";
			// A null related object skips its assignments at run time, but rowNumber still
			// advances here, so later column names do not shift.
			methodString += "if( " + dataSet + "." + ModelMethods.getMethod(1, table) + "() != null ){\n";
			
			List<String> tableFields = tablesFields.get(table);
			for (int f=0; f < tableFields.size(); f++) {
				// Only the second dot-separated part of a field entry names the method, e.g.
				// table.nome gives nome; an entry without a dot throws
				// ArrayIndexOutOfBoundsException.
				methodString += 
						"row[\"" + BIRTDesignUtils.getColumnName(position, rowNumber) + "\"] = " +
						dataSet + "." + ModelMethods.getMethod(1, table) + "()." +
						ModelMethods.getMethod(1, tableFields.get(f).split("\\.")[1]) + "();\n";
				
				rowNumber++;
			}
			
			methodString += "}//END TABLE: " + table + "\n";
		}
		
		return methodString;
	}
	
	private List<BIRTColumnProperties> createColumnProperties(String dataSet, int position, int typeSet) {
		List<BIRTColumnProperties> columnProperties = new ArrayList<BIRTColumnProperties>();
		// Restarts numbering at 1 and visits columns and fields in the same order as
		// createFetchMethod, so each property matches the row name that the fetch script writes.
		rowNumber = 1;
		
		if (typeSet != 0) {
			for (int n=0; n < typeSet; n++) {
				rootFieldsProperties(dataSet, position, n+1, columnProperties);
				tableFieldsProperties(dataSet, position, n+1, columnProperties);
			}
		}
		else {
			rootFieldsProperties(dataSet, position, 0, columnProperties);
			tableFieldsProperties(dataSet, position, 0, columnProperties);
		}
		return columnProperties;
	}
	
	private void rootFieldsProperties(String dataSet, int position, int column, List<BIRTColumnProperties> columnProperties) {
		List<String> rootFields = getRootFields(dataSet);
		for (int f=0; f < rootFields.size(); f++) {
			columnProperties.add(
				BIRTDesignUtils.newColumnProperties(dataSet, rootFields.get(f), position, column, rowNumber)
			);
			
			rowNumber++;
		}
	}
	
	private void tableFieldsProperties(String dataSet, int position, int column, List<BIRTColumnProperties> columnProperties) {
		Map<String, List<String>> tablesFields = getTableFields(dataSet);
		
		Iterator<String> iterator = tablesFields.keySet().iterator();
		while (iterator.hasNext()) {
			String table = iterator.next();
			
			List<String> tableFields = tablesFields.get(table);
			for (int f=0; f < tableFields.size(); f++) {
				columnProperties.add(
					BIRTDesignUtils.newColumnProperties(dataSet, tableFields.get(f), position, column, rowNumber)
				);
				
				rowNumber++;
			}
		}
	}
	
	// ----------------------------------------------------------------------------
	// get's and set's
	// ----------------------------------------------------------------------------
	
	// lists
	public List<String> getDataSetNames() {
		// Returns a copy in insertion order, so changes made by callers leave the map untouched.
		return new ArrayList<String>(dataSetPropertiesMap.keySet());
	}
	
	// map
	public BIRTDataSetProperties getDataSetProperties(String dataSet) {
		// Returns null for a name that initialize did not build.
		return dataSetPropertiesMap.get(dataSet);
	}
	
}
