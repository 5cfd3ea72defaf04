/*
 * Supplies each cell's text for the table: the column index picks an entry of the layout array,
 * and ModelObjects turns that entry into text for the row object under the layout's table name. No
 * cell gets an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class CodigosivaLabelProvider extends LabelProvider implements ITableLabelProvider {

    
    /// Table layout ///
    
    private TableLayout tableLayout;
    
    
    public CodigosivaLabelProvider(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }
    
    
    public String getColumnText(Object element, int columnIndex) {
        // A column index beyond the end of the layout array throws ArrayIndexOutOfBoundsException.
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

}
