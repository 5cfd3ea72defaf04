/*
 * Gives each cell its text by mapping the column index to the layout's field name and asking
 * ModelObjects for that field's text; cells have no images.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class DocumentostiposTab4LabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;
		
	public DocumentostiposTab4LabelProvider(TableLayout tableLayout) {
		this.tableLayout=tableLayout;
	}
	
	public String getColumnText(Object element, int columnIndex) {
		// The column index indexes the layout array, so the array order must match the created
		// columns; column 0 shows the first layout field.
		return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}	
}
