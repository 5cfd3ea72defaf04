/*
 * Supplies cell text for document-type rows by looking up each column's field in the table layout;
 * no column shows an image.
 */
package syravio.ui.preferencespage.parametros.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class DocumentostiposLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public DocumentostiposLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	/**
	 * columnIndex indexes the layout array, so the layout needs an entry for each table column;
	 * for example, column 2 shows field getLayoutArray()[2] of the layout's table.
	 */
	public String getColumnText(Object element, int columnIndex) {
		return ModelObjects.getObjectText(
				tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex],
				element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
