package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.string.StringSorter;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;

/**Static class with functions to correct layout data formatting.
 */
public class LayoutUtils {

	/**Return the array without entries containing comment or hide markers.
	 * @param layoutArray layout entries
	 * @return cleaned layout entries
	 */
	public static String[] cleanLayout(String[] layoutArray) {
		// Any entry containing either marker anywhere in its text is removed.
		String[] removeChars = new String[2];
		removeChars[0] = FilterMap.MARKER_COMMENT;
		removeChars[1] = FilterMap.MARKER_HIDE;
		return ArrayUtils.removeContaining(layoutArray,removeChars);
	}
	
	//Keep only layout entries that exist in the database
	public static String[] verifyLayout(String tableName, String[] layoutArray) {
		// Kept entries stay in their original order.
		List<String> layoutArray2 = new ArrayList<>();
		for(int i = 0; i < layoutArray.length; i++) {
			if(DatabaseMap.hasFieldPath(tableName,layoutArray[i])) {
				layoutArray2.add(layoutArray[i]);
			}
		}
		return CollectionUtils.toArray(layoutArray2);
	}
	
	//Merge two layouts into one
	public static String mergeLayouts(String[] layoutArray, String[] layoutArray2) {
		return toString(ArrayUtils.merge(layoutArray,layoutArray2));
	}
	
	//Merge two layouts into one
	public static String mergeLayouts(String layout, String[] layoutArray) {
		return mergeLayouts(toArray(layout),layoutArray);
	}
	
	//Get fields from paths
	public static String[] getFieldNames(String[] layoutArray) {
		String[] fieldNames = new String[layoutArray.length];
		try {
			for(int i = 0; i < layoutArray.length; i++) {
				// Paths are split on '.', e.g. "a.b.c" gives "c", and a path without dots is
				// returned unchanged.
				String[] splited = layoutArray[i].split("\\.");
				fieldNames[i] = splited[splited.length-1];
			}
			return fieldNames;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return fieldNames;
	}
	
	//Get labels from paths
	public static String[] getPathLabels(String tableName, String[] layoutArray) {
		String[] array = new String[layoutArray.length];
		try {
			for(int i = 0; i < layoutArray.length; i++) {
				array[i] = DatabaseMap.getFieldPathLabel(tableName,layoutArray[i]);
			}
			return array;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return array;
	}
	
	//Return the first field of the searched type
	public static String getFirstField(String tableName, String[] layoutArray, String searchType) {
		// Returns null when no field has the type. A null field type throws from equals.
		String fieldPath;
		String fieldType;
		
		for(int i = 0; i < layoutArray.length; i++) {
			fieldPath = layoutArray[i];
			fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			if(fieldType.equals(searchType)) {
				return fieldPath;
			}
		}
		return null;
	}
	
	//Order fields: plain fields first, then TABs, then SETs
	public static void orderLayout(String tableName, List<String> layoutArray) {
		List<String> fieldsArray = new ArrayList<>();
		List<String> setsArray = new ArrayList<>();
		List<String> tablesArray = new ArrayList<>();
        FieldPathMap fieldPathMap;
		//Classify fields in table, sets and tables
        Iterator<String> iterator = layoutArray.iterator();
        while(iterator.hasNext()) {
        	String fieldKey = iterator.next();
        	fieldPathMap = new FieldPathMap(fieldKey);
        	// Grouping uses the type of the root field, so every path under one TAB or SET stays
        	// in that group.
        	String fieldType = DatabaseMap.getFieldType(tableName, fieldPathMap.getRootField());
            if(fieldType.equals("SET")) {
            	setsArray.add(fieldKey);
            }else if(fieldType.equals("TAB")) {
            	tablesArray.add(fieldKey);
            }else{
            	fieldsArray.add(fieldKey);
            }
        }
        //Order fields in table, sets and tables
        Collections.sort(fieldsArray, new StringSorter());
        Collections.sort(setsArray, new StringSorter());
        Collections.sort(tablesArray, new StringSorter());
        // The caller's list is cleared and refilled, so the new order appears in the same list
        // object.
        layoutArray.clear();
        //Join fields in new order
        layoutArray.addAll(fieldsArray);
        layoutArray.addAll(tablesArray);
        layoutArray.addAll(setsArray);
	}
	
	//Transform layout string into array
	public static String[] toArray(String layout) {
		// Without this check an empty layout would split into one empty entry.
		if(layout.length() == 0) {
			return new String[0];
		}
		// Comment and hide markers are removed from every layout read this way.
		return cleanLayout(layout.split(";"));
	}
	
	//Transform array into layout string
	public static String toString(String[] layoutArray) {
		String layout = "";
		for(int i = 0; i < layoutArray.length; i++) {
			// Entries are joined with ';', e.g. {"a","b"} gives "a;b". Empty entries at the start
			// leave no leading separator.
			if(layout.length() == 0) {
				layout = layoutArray[i];
			}else{
				layout += ";" + layoutArray[i];
			}
		}
		return layout;
	}
}
