/*
 * Supplies the text for each table cell: the column index picks a field name from the table
 * layout's array, and ModelObjects formats that field of the row object for the layout's table
 * name.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class TiposmovimentoLabelProvider extends LabelProvider implements ITableLabelProvider{

	private TableLayout tableLayout;
	
	public TiposmovimentoLabelProvider(TableLayout tableLayout){
		this.tableLayout=tableLayout;
	}	
	
	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Column 0 shows the field named by getLayoutArray()[0], so cell order follows the layout
		// array.
		return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// No cell gets an image, so the table shows text only.
		return null;
	}
}
