/*
 * Supplies table cell text for salespeople by taking each column's entry from the table layout and
 * formatting the row object through ModelObjects; cells carry no images.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class VendedoresLabelProvider extends LabelProvider implements ITableLabelProvider {

	// Variables
	private TableLayout tableLayout;

	public VendedoresLabelProvider (TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
	    // columnIndex picks the entry of the layout array, so the viewer's columns must match that
	    // array one to one and in the same order.
	    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) { return null; }

}
