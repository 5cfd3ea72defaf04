/*
 * Supplies the text for each table cell by resolving the column index through the table layout's
 * field array and asking ModelObjects for that field's text on the row object.
 */
package syravio.ui.views.entidades.ficheiro;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class EntidadesFicheiroLabelProvider extends LabelProvider implements ITableLabelProvider {
  
  private final TableLayout tableLayout;

  public EntidadesFicheiroLabelProvider(TableLayout tableLayout) {
    this.tableLayout = tableLayout;
  }
  
  public String getColumnText(Object element, int columnIndex) {
    // The column index must lie within the layout array, or an ArrayIndexOutOfBoundsException is
    // thrown.
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
  }
  
  public Image getColumnImage(Object element, int columnIndex) {
    // No column shows an image.
    return null;
  }
}
