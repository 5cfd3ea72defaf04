/*
 * Supplies cell text for the Codigospostais table: the column index picks a field name from the
 * TableLayout's layout array, and ModelObjects.getObjectText renders that field of the row for the
 * layout's table name.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class CodigospostaisLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public CodigospostaisLabelProvider (TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText (Object element, int columnIndex) {

		return ModelObjects.getObjectText (
			tableLayout.getTableName(),
			tableLayout.getLayoutArray()[columnIndex],
			element);
	}

	/**
	 * No column shows an image.
	 */
	public Image getColumnImage (Object element, int columnIndex) {

		return null;
	}
}
