/*
 * Turns a price line into cell text: the column index selects a field name from the shared table
 * layout, and ModelObjects formats that field of the element under the layout's table name. No
 * column shows an image.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosRegistoTab3LabelProvider extends LabelProvider implements ITableLabelProvider {

  //-------------------------
  // ELEMENTS
  //-------------------------

  private TableLayout tableLayout;

  //-------------------------------------------------------------------------
  // CONSTRUCTOR
  //-------------------------------------------------------------------------

  public ArtigosRegistoTab3LabelProvider(final TableLayout tableLayout) {
    this.tableLayout = tableLayout;
  }

  //-------------------------------------------------------------------------
  // LABEL PROVIDERS
  //-------------------------------------------------------------------------

  public String getColumnText(final Object element, final int columnIndex) {
    // Column indices map directly into the layout array: column 0 shows the first field listed,
    // and an index past the array's end throws.
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
  }

  public Image getColumnImage(final Object element, final int columnIndex) {
    // Returning null keeps every cell text-only.
    return null;
  }

}
