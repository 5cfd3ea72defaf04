/*
 * Supplies each table cell's text by mapping the column index through the layout array to a column
 * key. It passes that key, the layout's table name and the row to ModelObjects.getObjectText. No
 * cell has an image.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class MoedasLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private TableLayout tableLayout;
	
	public MoedasLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must lie within the layout array, which is the same layout the table columns
		// were built from.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null leaves every cell without an image.
		return null;
	}
	
}
