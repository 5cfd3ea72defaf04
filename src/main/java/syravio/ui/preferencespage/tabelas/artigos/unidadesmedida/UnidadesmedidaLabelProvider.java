/*
 * Label provider for the Unidadesmedida table. Cell text comes from the table layout's column
 * list, and no cell has an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class UnidadesmedidaLabelProvider extends LabelProvider implements ITableLabelProvider
{
    private TableLayout tableLayout;
    
    public UnidadesmedidaLabelProvider(final TableLayout tableLayout)
    {
        super();
        this.tableLayout = tableLayout;
    }
    
    public String getColumnText(Object element, int columnIndex)
    {
        // columnIndex picks the property name from the layout array. For example, column 0 shows
        // the first entry of getLayoutArray, read for the table named by getTableName.
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }
    
    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }
}
