/*
 * Renders each layout row's cell text by taking the column's entry from the shared table layout
 * and asking ModelObjects to format that field of the element, using the table's name; no column
 * shows an image.
 */
package syravio.ui.preferencespage.parametros.layouts;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * LayoutsLabelProvider
 */
public class LayoutsLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public LayoutsLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	/**
	 * getColumnText
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {

		// columnIndex indexes the layout array directly, so the table's columns must match that
		// array in order and count.
		return ModelObjects.getObjectText(
				tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex],
				element
				);
	}

	/**
	 * getColumnImage
	 */
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
