/*
 * Supplies cell text for the artigos table by turning the column index into a column name from the
 * table layout and asking ModelObjects for that field's text; no images are shown.
 */
package syravio.ui.views.artigos.ficheiro;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosFicheiroLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	private TableLayout tableLayout;

	public ArtigosFicheiroLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index maps straight into the layout array, e.g. column 2 reads
		// getLayoutArray()[2]; an index past the array's end throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
