/*
 * Turns each article into cell text. It maps the column index to an entry of the shared
 * TableLayout and asks ModelObjects for that field's text; no column gets an image.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesRegistoTab7LabelProvider extends LabelProvider implements ITableLabelProvider {

    private TableLayout tableLayout;

    public EntidadesRegistoTab7LabelProvider(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex) {
        // The column index picks the layout entry, so index 2 reads getLayoutArray()[2]. The array
        // needs an entry for every table column, or this throws ArrayIndexOutOfBoundsException.
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
                element);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
