/*
 * Turns each table row into cell text by asking ModelObjects for the value of the column named at
 * that position in the layout, scoped by the layout's table name; cells get no images.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ContasbancariasLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	/* ---------------------------------------------------- */
	/* Fields */
	/* ---------------------------------------------------- */			
	
	private TableLayout tableLayout;	
	
	/* ---------------------------------------------------- */
	/* Constructor */
	/* ---------------------------------------------------- */		
	
	public ContasbancariasLabelProvider (TableLayout tableLayout)
	{
		super ();
		this.tableLayout = tableLayout;
	}
	
	/* ---------------------------------------------------- */
	/* LabelProvider methods */
	/* ---------------------------------------------------- */			

	@Override
	public String getColumnText (Object element, int columnIndex)
	{
		// columnIndex indexes the layout array directly, so the viewer's columns must match that
		// array's order and length. For example, index 2 reads the third layout entry.
		return ModelObjects.getObjectText (
				tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage (Object element, int columnIndex)
	{
		// Returning null leaves every cell without an icon.
		return null;
	}
}
