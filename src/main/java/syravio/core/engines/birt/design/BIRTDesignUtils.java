/*
 * Helpers for building and inspecting BIRT script data sets, and for moving template metadata into
 * and out of a design file. Column and data set names share one scheme: "d", the one-based data
 * set index, a dash, then a row number or a label. newColumnProperties derives a column's name,
 * type, display name and key, and setColumnProperties writes them as a column hint plus a result
 * set column with the same name. insertProperties and extractProperties store key=value lines in
 * the design's comments property and read them back.
 */
package syravio.core.engines.birt.design;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.ClassAccess;
import org.dma.utils.java.ObjectUtils;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.elements.structures.CachedMetaData;
import org.eclipse.birt.report.model.api.elements.structures.ColumnHint;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.model.classes.Templates;
import syravio.vars.gui.LabelVARS;

public class BIRTDesignUtils {

	/**
	 * Returns the name of the last data source the design lists, or "SyraVioDB" when there is none
	 * or an error is reported.
	 */
	public static String findDatasource(final ReportDesignHandle design) {
		String datasource = "SyraVioDB";
		try{
			final Iterator iterator = design.getDataSources().iterator();
			while(iterator.hasNext()){
				final DataSourceHandle ds = (DataSourceHandle) iterator.next();
				datasource = ds.getName();
			}
			return datasource;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return datasource;
	}

	/**
	 * The label is read by reflection from the LabelVARS field named dataSetName; data set index 0
	 * gives "d1-" followed by that label.
	 */
	public static String getScriptDataSetName(final String dataSetName, final int dataSetIndex) {
		return "d" + Integer.toString(dataSetIndex + 1) + "-" + (String) ClassAccess.getField(LabelVARS.class, dataSetName);
	}

	/**
	 * Data set index 1 and row 3 give "d2-3"; setColumnProperties uses this name in both the
	 * column hint and the result set column.
	 */
	public static String getColumnName(final int dataSetIndex, final int rowNumber) {
		return "d" + Integer.toString(dataSetIndex + 1) + "-" + Integer.toString(rowNumber);
	}

	/**
	 * Index 1, row 3 and setColumn 2 give "d2-3: <data set label> - <field label> #2"; a setColumn
	 * of 0 or less omits the suffix.
	 */
	public static String getDisplayName(final String dataSetName, final String fieldPath, final int dataSetIndex, final int rowNumber, final int setColumn) throws Exception {
		String displayName = getColumnName(dataSetIndex, rowNumber) + ": ";
		displayName += (String) ClassAccess.getField(LabelVARS.class, dataSetName) + " - ";
		displayName += DatabaseMap.getFieldPathLabel(dataSetName, fieldPath);
		return setColumn > 0 ? displayName + " #" + Integer.toString(setColumn) : displayName;
	}

	/**
	 * The key does not depend on index or row: it is "dataSetName.fieldPath", plus ":n" when
	 * setColumn is positive, which lets existsDatasetColumn recognise a field already placed.
	 */
	public static String getDisplayNameKey(final String dataSetName, final String fieldPath, final int setColumn) throws Exception {
		final String alias = dataSetName + "." + fieldPath;
		return setColumn > 0 ? alias + ":" + Integer.toString(setColumn) : alias;
	}

	/**
	 * Matches by exact name; returns null when nothing matches, or when the scan fails and the
	 * error is reported.
	 */
	public static ScriptDataSetHandle findDataset(final ReportDesignHandle design, final String scriptDataSetName) {
		try{
			final Iterator<ScriptDataSetHandle> iterator = design.getDataSets().iterator();
			while(iterator.hasNext()){
				final ScriptDataSetHandle dataSetHandle = iterator.next();
				if(dataSetHandle.getName().equals(scriptDataSetName)) return dataSetHandle;
			}
			return null;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return null;
	}

	/**
	 * Counts column hints, giving 0 when there are none; on an error it reports it and returns the
	 * count reached so far.
	 */
	public static int getLastDatasetColumn(final DataSetHandle dataSetHandle) {
		int count = 0;
		try{
			final Iterator<ColumnHintHandle> iterator = dataSetHandle.columnHintsIterator();
			while(iterator.hasNext()){
				iterator.next();
				count++;
			}
			return count;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return count;
	}

	/**
	 * True when any column hint's display-name key equals the key built from this data set, field
	 * path and set column; false otherwise or after a reported error.
	 */
	public static boolean existsDatasetColumn(final DataSetHandle dataSetHandle, final String dataSetName, final String fieldPath, final int setColumn) {
		try{
			final Iterator<ColumnHintHandle> iterator = dataSetHandle.columnHintsIterator();
			while(iterator.hasNext()){
				final ColumnHintHandle columnHintHandle = iterator.next();
				if(ObjectUtils.equals(columnHintHandle.getDisplayNameKey(), getDisplayNameKey(dataSetName, fieldPath, setColumn))) return true;
			}
			return false;
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return false;
	}

	/**
	 * Fields are set in order; if a lookup throws, the error is reported and a partly filled
	 * object is returned instead of an exception.
	 */
	public static BIRTColumnProperties newColumnProperties(final String dataSetName, final String fieldPath, final int dataSetIndex, final int setColumn, final int rowNumber) {
		final BIRTColumnProperties columnProperties = new BIRTColumnProperties();
		try{
			columnProperties.setColumnPosition(rowNumber);
			columnProperties.setColumnName(getColumnName(dataSetIndex, rowNumber));
			columnProperties.setColumnType(BIRTDesignParameters.convertToBirtType(DatabaseMap.getFieldType(dataSetName, fieldPath)));
			columnProperties.setColumnDisplayName(getDisplayName(dataSetName, fieldPath, dataSetIndex, rowNumber, setColumn));
			columnProperties.setColumnDisplayNameKey(getDisplayNameKey(dataSetName, fieldPath, setColumn));
		}catch(final Exception e){
			ExceptionHandler.error(e);
		}
		return columnProperties;
	}

	/**
	 * Both additions carry the same column name, so the hint and the result set column refer to
	 * one column at the given position and type.
	 */
	public static void setColumnProperties(final ScriptDataSetHandle dataSetHandle, final BIRTColumnProperties columnProperties) throws Exception {
		// add column hints
		final PropertyHandle columnHintsProp = dataSetHandle.getPropertyHandle("columnHints");
		final ColumnHint columnHint = StructureFactory.createColumnHint();
		columnHint.setProperty("columnName", columnProperties.getColumnName());
		columnHint.setProperty("displayName", columnProperties.getColumnDisplayName());
		columnHint.setProperty("displayNameID", columnProperties.getColumnDisplayNameKey());
		columnHintsProp.addItem(columnHint);
		// add result set
		final PropertyHandle resultSetProp = dataSetHandle.getPropertyHandle("resultSet");
		final ResultSetColumn resultSetColumn = StructureFactory.createResultSetColumn();
		resultSetColumn.setPosition(columnProperties.getColumnPosition());
		resultSetColumn.setColumnName(columnProperties.getColumnName());
		resultSetColumn.setDataType(columnProperties.getColumnType());
		resultSetProp.addItem(resultSetColumn);
	}

	public static void createChachedMetaData(final ScriptDataSetHandle dataSetHandle) throws Exception {
		// add cached metadata
		final CachedMetaData cachedMetaData = StructureFactory.createCachedMetaData();
		dataSetHandle.setCachedMetaData(cachedMetaData);
	}

	/**
	 * Writes the template bytes to filename, then reopens that file as a design. It stores
	 * descricao, tabela, tipo, layout and filtro there as newline-separated key=value lines in the
	 * comments property and saves over the same file. extractProperties reverses this.
	 */
	public static void insertProperties(final Templates template, String filename) throws Exception {
		final String comments = "descricao=" + template.getDescricao() + "\nt" + "abela" + "=" + template.getTabela() + "\nt" + "ipo" + "=" +
								template.getTipoToText() + "\nl" + "ayout" + "=" + template.getLayout() + "\nf" + "iltro" + "=" +
								FilterUtils.getCleanFilter(template.getFiltro());
		Debug.info("comments", "\n" + comments);

		FileUtils.writeBytesStream(template.getTemplate(), filename);

		final SessionHandle session = new DesignEngine(new DesignConfig()).newSessionHandle(null);
		final ReportDesignHandle designHandle = session.openDesign(filename);
		designHandle.setProperty("comments", comments);
		designHandle.saveAs(filename);
		designHandle.close();
		session.closeAll(false);
	}

	/**
	 * Reads and clears the comments property, saving the file without it, then splits each line at
	 * its first "=": "filtro=a=b" gives key filtro and value "a=b". Lines without "=" are skipped,
	 * and no comments gives an empty map.
	 */
	public static Map<String, String> extractProperties(String filename) throws Exception {
		final Map<String, String> propertyMap = new HashMap<String, String>();

		final SessionHandle session = new DesignEngine(new DesignConfig()).newSessionHandle(null);
		final ReportDesignHandle designHandle = session.openDesign(filename);
		final String comments = designHandle.getStringProperty("comments");
		designHandle.setProperty("comments", null);
		designHandle.saveAs(filename);
		designHandle.close();
		session.closeAll(false);

		if(comments != null){
			final String[] properties = comments.split("\n");
			Debug.info("properties", ArrayUtils.toList(properties));
			for(int i = 0; i < properties.length; i++){
				final String[] splitedLine = properties[i].split("=", 2);
				if(splitedLine.length == 2) propertyMap.put(splitedLine[0], splitedLine[1]);
			}
			return propertyMap;
		}

		return propertyMap;
	}

}
