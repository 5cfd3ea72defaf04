/*
 * Supplies the text for each table cell. The column index selects an entry from the TableLayout's
 * layout array, and ModelObjects renders that entry of the element for the layout's table name. No
 * column images are returned.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArmazensLabelProvider extends LabelProvider implements ITableLabelProvider
{

	/**
	 * Constructor
	 * 
	 * @param TableLayout tableLayout
	 */
	public ArmazensLabelProvider(final TableLayout tableLayout)
	{
		this.tableLayout = tableLayout;
	}
	
	/*
	 * Private member variables
	 */
	private TableLayout tableLayout;
	
	public String getColumnText(final Object element, final int columnIndex)
	{
		// Column order must match getLayoutArray order: for example, column index 2 renders the
		// third layout entry.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(final Object element, final int columnIndex)
	{
		return null;
	}
	
}
