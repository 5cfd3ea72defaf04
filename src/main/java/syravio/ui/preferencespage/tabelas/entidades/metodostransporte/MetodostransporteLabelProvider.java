/*
 * Supplies cell text for the transport-methods table. For each column it looks up, in the
 * TableLayout, the field that column shows, and asks ModelObjects for that field's text on the row
 * element. No column has an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class MetodostransporteLabelProvider extends LabelProvider implements ITableLabelProvider {

	//************************************************************************************************************************************//
	//		                                                          CLASS FIELDS                                                        //
	//************************************************************************************************************************************//
	private TableLayout tableLayout;
	
	//************************************************************************************************************************************//
	//		                                                           CONSTRUCTOR                                                        //
	//************************************************************************************************************************************//
	public MetodostransporteLabelProvider(TableLayout tableLayout) {this.tableLayout = tableLayout;}
	
	//************************************************************************************************************************************//
	//	                                                           EVENT METHODS                                                          //
	//************************************************************************************************************************************//
	public String getColumnText(Object element,int columnIndex) {
		// columnIndex picks the field name from the layout array. For example, column 2 shows the
		// field named at index 2 of that array, for the table name held by the layout. An index
		// past the end of the array throws ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
	}
	/**
	 * Returning null leaves every cell without an image.
	 */
	public Image getColumnImage(Object element,int columnIndex) {return null;}
}
