/*
 * Produces cell text for the existencias table by mapping each column index to a field name from
 * the shared TableLayout, then formatting that field of the row object with
 * ModelObjects.getObjectText.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosRegistoTab8LabelProvider extends LabelProvider implements ITableLabelProvider{

	private TableLayout tableLayout;

	public ArtigosRegistoTab8LabelProvider(final TableLayout tableLayout){
		this.tableLayout = tableLayout;	
	}

	@Override
	public String getColumnText(final Object element,final int columnIndex){
		return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(final Object element,final int columnIndex){
		return null;
	}
}
