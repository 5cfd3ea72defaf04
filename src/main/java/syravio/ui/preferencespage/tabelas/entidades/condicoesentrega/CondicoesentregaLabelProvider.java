/*
 * Supplies the cell text for the delivery-conditions table. For each column index it takes the
 * field name at that position in the table layout's array and asks ModelObjects to render that
 * field of the row object under the layout's table name. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class CondicoesentregaLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;
	
	/*
	 ******************************************************
	 * Condicoesentrega LabelProvider Constructor
	 * @param tableLayout 
	 * 
	 ******************************************************
	 */
	public CondicoesentregaLabelProvider( TableLayout tableLayout) {
		
		// The layout's array order must match the viewer's column order, because the column index
		// is used directly as the array position; an index past the end of the array throws
		// ArrayIndexOutOfBoundsException.
		this.tableLayout = tableLayout;
		
	}//end constructor
	
	/*
	 ******************************************************
	 * Get Column Text method
	 * 
	 ******************************************************
	 */
	public String getColumnText(Object element, int columnIndex) {
		
		String text = "";
		
		text = ModelObjects.getObjectText(
				this.tableLayout.getTableName(), 
				this.tableLayout.getLayoutArray()[columnIndex], 
				element);

		return text;
		
	}//end method
	
	
	/*
	 ******************************************************
	 * Get Column Image method
	 * 
	 ******************************************************
	 */
	public Image getColumnImage(Object element, int columnIndex) {

		// Returning null leaves every cell without an icon.
		return null;

	}//end method
	
}//end class
