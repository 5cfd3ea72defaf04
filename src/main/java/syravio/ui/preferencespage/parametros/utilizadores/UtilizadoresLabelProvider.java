/*
 * Supplies the text for each cell of a table whose columns are described by a TableLayout, and no
 * images.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class UtilizadoresLabelProvider extends LabelProvider implements ITableLabelProvider {
	private TableLayout tableLayout;

	public UtilizadoresLabelProvider(final TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(final Object element, final int columnIndex) {
		// Column i passes layout entry i, together with the table name, to
		// ModelObjects.getObjectText; column 2, for example, reads getLayoutArray()[2].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		return null;
	}

}
