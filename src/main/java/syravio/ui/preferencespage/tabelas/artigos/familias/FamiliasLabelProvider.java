/*
 * Supplies text-only cells for the families table, looking each one up through ModelObjects by the
 * layout's table name and the column key found at the given index.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class FamiliasLabelProvider 
extends 
LabelProvider 
implements 
ITableLabelProvider {

	private TableLayout tableLayout;

	public FamiliasLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		return ModelObjects.getObjectText(
				tableLayout.getTableName(), 
				tableLayout.getLayoutArray()[columnIndex] ,
				element
		);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an image.
		return null;
	}
	
}
