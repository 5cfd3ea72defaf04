/*
 * Gives each cell of the exchange-rate table its text through the shared TableLayout; no cell has
 * an image.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class MoedasTab3LabelProvider extends LabelProvider implements ITableLabelProvider
{
	private TableLayout tableLayout;
	
	public MoedasTab3LabelProvider(TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	public String getColumnText (Object element, int columnIndex) {
		
		// The column index selects a field name from the layout array, and ModelObjects resolves
		// that field of the row under the layout's table name.
		return ModelObjects.getObjectText(
				tableLayout.getTableName(), 
				tableLayout.getLayoutArray()[columnIndex], 
				element);		
	}
	
	@Override
	public Image getColumnImage(Object element, int columnIndex)
	{
		//No Image on this Column
		return null;
	}
}
