/*
 * Supplies the text for each cell of the colour table. Each column index is mapped through the
 * table layout to a field name, and the shared ModelObjects formatter is used to render that field
 * of the row object. No images are shown.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class CoresLabelProvider extends LabelProvider implements ITableLabelProvider {

	/*********************** DECLARATIONS ****************************/

	private TableLayout tableLayout;

	/*********************** CONSTRUCTOR ******************************/

	public CoresLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	/*********************** METHODS ****************************/

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// For example, columnIndex 1 picks the second entry of the layout array, so the cell shows
		// that field of the element as formatted for this layout's table name.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout
				.getLayoutArray()[columnIndex],
				element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null leaves every cell without an icon.
		return null;
	}

}
