/*
 * Supplies cell text for the Precarios table. For each column index it looks up the field name the
 * TableLayout assigns to that column and asks ModelObjects.getObjectText for the row element's
 * value under the layout's table name. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

//=============================================================================
public class PrecariosLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	//--------------------------------------------------------------------------
	public PrecariosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	//--------------------------------------------------------------------------
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array directly, so the table's columns must come from the
		// same layout. Example: column 0 shows the value of the field named in
		// getLayoutArray()[0].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
		        element);
	}

	//--------------------------------------------------------------------------
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
//=============================================================================
