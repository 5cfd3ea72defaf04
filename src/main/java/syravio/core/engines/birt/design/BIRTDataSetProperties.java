/*
 * Holds what BIRTScript produces for one data set and BIRTDesign reads back: the name, position
 * and subset flag fixed at construction, then the open and fetch scripts and the columns set
 * later.
 */
package syravio.core.engines.birt.design;

import java.util.List;

/**
 * What BIRTScript generates for one data set: its scripts and its columns. Position 0 is the main
 * data set.
 */
public class BIRTDataSetProperties {

	private final String dataSetName;
	private final int position;
	/**
	 * For a position above 0, false means the set is read whole in one fetch, so BIRTDesign puts
	 * an end check before its fetch script.
	 */
	private final boolean subSet;

	private String openMethod;
	private String fetchMethod;
	/**
	 * Null until set; BIRTDesign iterates it, so it must be set before a design is created.
	 */
	private List<BIRTColumnProperties> columnsProperties;

	// constructor
	public BIRTDataSetProperties(String dataSetName, int position, boolean subSet) {
		this.dataSetName = dataSetName;
		this.position = position;
		this.subSet = subSet;
	}

	// get's and set's
	public String getDataSetName() {
		return dataSetName;
	}

	public int getPosition() {
		return position;
	}

	public boolean isSubSet() {
		return subSet;
	}

	public String getOpenMethod() {
		return openMethod;
	}

	public void setOpenMethod(String openMethod) {
		this.openMethod = openMethod;
	}

	public String getFetchMethod() {
		return fetchMethod;
	}

	public void setFetchMethod(String fetchMethod) {
		this.fetchMethod = fetchMethod;
	}

	public List<BIRTColumnProperties> getColumnsProperties() {
		return columnsProperties;
	}

	public void setColumnsProperties(List<BIRTColumnProperties> columnsProperties) {
		this.columnsProperties = columnsProperties;
	}

}
