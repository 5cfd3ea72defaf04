/*
 * Supplies the text for each cell of the lines table. The column index selects a field path from
 * the TableLayout's layout array, and ModelObjects turns that path and the row element into text.
 * No images are shown.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosEmissaoTab1LabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public ArtigosEmissaoTab1LabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// The index works because the columns were created from the same layout, so column n shows
		// field n of the layout array.
		return ModelObjects.getObjectText(tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
