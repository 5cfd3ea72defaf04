/*
 * Supplies cell text for the Grupos table. Each column index selects a field name from the table
 * layout, and ModelObjects renders that field of the row element. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class GruposLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public GruposLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must be within the layout array, so the viewer's columns must come from the
		// same TableLayout.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
				element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
