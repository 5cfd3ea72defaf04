/*
 * Gives the composition table its cell text by taking the field path at the column's position in
 * the table layout and formatting that field of the row object through ModelObjects; cells get no
 * image.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosRegistoTab4LabelProvider extends LabelProvider implements
		ITableLabelProvider {

	private TableLayout tableLayout;

	public ArtigosRegistoTab4LabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array directly, so the table's columns must be in the
		// order createColumns built them from that array.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout
				.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
