/*
 * Turns each row object into cell text for a column, using the layout's table name and that
 * column's entry in the TableLayout's layout array.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesEmissaoTab3LabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private TableLayout tableLayout;
	
	public EntidadesEmissaoTab3LabelProvider(TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must be below the layout array's length, which holds while the table's
		// columns are created from that same layout.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
