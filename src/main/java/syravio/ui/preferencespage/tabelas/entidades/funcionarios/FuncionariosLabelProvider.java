/*
 * Produces the cell text for the employee table. The column index selects a field name from the
 * table layout's array, and ModelObjects renders that field of the row element for the layout's
 * table. No column has an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class FuncionariosLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;


	public FuncionariosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	
	public String getColumnText(Object element, int columnIndex) {
		// For example, column 2 uses getLayoutArray()[2]. An index past the array's end throws
		// ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
