/*
 * Gives the units table its cell text: for each column it takes the field name at that index in
 * the layout array and asks ModelObjects for that field's text on the row element, under the
 * layout's table name.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosRegistoTab2LabelProvider extends LabelProvider implements ITableLabelProvider {

	// TABLE LAYOUT
	private TableLayout tableLayout;

	/**
	 * This is the default constructor
	 * 
	 * @param tableLayout
	 */
	public ArtigosRegistoTab2LabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {

		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
				element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an image.
		return null;
	}
}
