/*
 * Supplies column text for the movements table from its TableLayout: the column index picks a
 * field name from the layout array, and ModelObjects renders that field of the row object for the
 * layout's table. For example, col 2 reads the third field name. No column has an image.
 */
package syravio.ui.views.entidades.movimentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesMovimentosLabelProvider extends LabelProvider implements ITableLabelProvider {

	private final TableLayout tableLayout;

	public EntidadesMovimentosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int col) {
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[col], element);
	}

	@Override
	public Image getColumnImage(Object element, int col) {
		return null;
	}
}
