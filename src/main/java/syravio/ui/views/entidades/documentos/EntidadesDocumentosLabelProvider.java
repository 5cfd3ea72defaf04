/*
 * Gives each table cell its text by looking up the field named in the layout at that column index
 * and formatting it through ModelObjects; cells show no images.
 */
package syravio.ui.views.entidades.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesDocumentosLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * The same TableLayout object the view keeps and rebuilds, so a column change made through the
	 * layout shows up here without a new provider.
	 */
	private final TableLayout tableLayout; 
	
	public EntidadesDocumentosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	// ITableLabelProvider
	public String getColumnText(Object element, int columnIndex) {
		// The layout array is read on every call, so columnIndex must be below its length or an
		// ArrayIndexOutOfBoundsException is thrown; column 2, for example, shows the field in
		// layoutArray[2] for the "entidadesdocumentos" table.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	// ITableLabelProvider
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null tells JFace to draw no image in any column.
		return null;
	}
}
