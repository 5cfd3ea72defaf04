/*
 * Supplies the text and foreground colour of each row in the templates table. Column text comes
 * from ModelObjects, keyed by the layout's table name and the layout entry at that column index.
 * Rows use no image and the default background, and any template whose isComplete() is false is
 * drawn in WorkbenchVARS.COLOR_DISABLED.
 */
package syravio.ui.preferencespage.parametros.templates;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.vars.rcp.WorkbenchVARS;

public class TemplatesLabelProvider extends LabelProvider implements ITableLabelProvider, IColorProvider
{

	private TableLayout tableLayout; 

	public TemplatesLabelProvider( TableLayout tableLayout )
	{
		super();
		this.tableLayout = tableLayout;
	}

	public String getColumnText( Object element, int columnIndex )
	{
		// columnIndex indexes the layout array directly, so the table must not have more columns
		// than that array has entries.
		return ModelObjects.getObjectText( tableLayout.getTableName(), tableLayout.getLayoutArray()[ columnIndex ], element ); 
	}

	public Image getColumnImage( Object element, int columnIndex )
	{
		return null;
	}

	public Color getBackground( Object element )
	{
		return null;
	}

	public Color getForeground( Object element )
	{
		// The cast assumes every row element is a Templates object.
		Templates template = ((Templates) element);
		if( !template.isComplete() )
		  return WorkbenchVARS.COLOR_DISABLED;
		// Returning null keeps the table's default foreground for complete templates.
		return null;
	}

}
