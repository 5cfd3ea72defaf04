package syravio.core.engines.birt.design;

import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.eclipse.birt.report.model.api.CellHandle;
import org.eclipse.birt.report.model.api.DataItemHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.LabelHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.RowHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.TableHandle;
import org.eclipse.birt.report.model.api.elements.structures.ComputedColumn;

/**
 * Generates a new report design for one table: the parameters of the report type, a scripted data
 * source, one scripted data set per data set of BIRTScript, and for each data set a table showing
 * all its columns.
 */
public class BIRTDesign {

	private final BIRTScript script;

	// constructor
	public BIRTDesign(Integer table) {
		script = new BIRTScript(table);
	}

	/**
	 * Writes the design to filename, with description as its title. type is the report type (row of
	 * BIRTDesignParameters.parameters).
	 */
	public void createDesign(String filename, String description, int type) throws Exception {
		Debug.info("filename", filename);
		final SessionHandle session = new DesignEngine(new DesignConfig()).newSessionHandle(null);
		final ReportDesignHandle design = session.createDesign();
		try {
		final ElementFactory factory = design.getElementFactory();
		design.setTitle(description);

		// BIRTEngine.addBackgroundImage finds the master page by this name
		design.getMasterPages().add(factory.newSimpleMasterPage("Masterpage"));

		new BIRTDesignParameters(design).createNewParameters(type);

		final String dataSource = BIRTDesignUtils.findDatasource(design);
		design.getDataSources().add(factory.newScriptDataSource(dataSource));

		for (String name : script.getDataSetNames()) {
			final BIRTDataSetProperties properties = script.getDataSetProperties(name);
			final ScriptDataSetHandle dataSet = factory.newScriptDataSet(BIRTDesignUtils.getScriptDataSetName(name, properties.getPosition()));
			design.getDataSets().add(dataSet);
			dataSet.setDataSource(dataSource);
			dataSet.setOpen(properties.getOpenMethod());
			dataSet.setFetch(createFetch(properties));
			for (BIRTColumnProperties columnProperties : properties.getColumnsProperties())
				BIRTDesignUtils.setColumnProperties(dataSet, columnProperties);

			design.getBody().add(createTable(factory, dataSet, properties.getColumnsProperties()));
		}

		design.saveAs(filename);
		} finally {
			design.close();
		}
	}

	/**
	 * A fetch that read an element gives a row: the script ends in "return true". A set read whole
	 * in one fetch (neither main nor subset) gives that one row, then stops once its iterator is
	 * used up.
	 */
	private String createFetch(BIRTDataSetProperties properties) {
		String fetch = properties.getFetchMethod();
		if (properties.getPosition() > 0 && !properties.isSubSet())
			fetch = "if( !iterator_" + properties.getDataSetName() + ".hasNext() ) return false;\n" + fetch;
		return fetch + "return true;";
	}

	/**
	 * One column per data set column: the display name in the header, the value in the detail.
	 */
	private TableHandle createTable(ElementFactory factory, ScriptDataSetHandle dataSet, List<BIRTColumnProperties> columnsProperties) throws Exception {
		final TableHandle table = factory.newTableItem(dataSet.getName(), columnsProperties.size(), 1, 1, 0);
		table.setDataSet(dataSet);
		final RowHandle header = (RowHandle) table.getHeader().get(0);
		final RowHandle detail = (RowHandle) table.getDetail().get(0);

		for (int i=0; i < columnsProperties.size(); i++) {
			final String columnName = columnsProperties.get(i).getColumnName();

			final ComputedColumn binding = StructureFactory.newComputedColumn(table, columnName);
			binding.setExpression("dataSetRow[\"" + columnName + "\"]");
			table.addColumnBinding(binding, false);

			final LabelHandle label = factory.newLabel(null);
			label.setText(columnsProperties.get(i).getColumnDisplayName());
			((CellHandle) header.getCells().get(i)).getContent().add(label);

			final DataItemHandle data = factory.newDataItem(null);
			data.setResultSetColumn(columnName);
			((CellHandle) detail.getCells().get(i)).getContent().add(data);
		}

		return table;
	}

}
