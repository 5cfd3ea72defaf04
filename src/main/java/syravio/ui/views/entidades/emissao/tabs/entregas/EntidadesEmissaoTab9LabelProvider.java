/*
 * Label provider for the deliveries table. For each cell it maps the column index to that column's
 * entry in the table layout and lets ModelObjects produce the text from the row object. It never
 * returns an image.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

/**
 * label provider
 */
public class EntidadesEmissaoTab9LabelProvider
    extends LabelProvider
    implements ITableLabelProvider {

  // Variaveis de classe
  private TableLayout tableLayout;

  // ***************************************************************************
  // Contrutor
  // ***************************************************************************
  public EntidadesEmissaoTab9LabelProvider(final TableLayout tableLayout) {
    // Must be the same TableLayout whose columns were created on the table, or the texts would go
    // into the wrong columns.
    this.tableLayout = tableLayout;
  }

  // ***************************************************************************
  // Label Provider methods
  // ***************************************************************************
  @Override
  public String getColumnText(final Object element, final int columnIndex) {
    // The column index selects the layout entry for that column; for example, column 2 uses
    // getLayoutArray()[2] together with the table name. An index beyond the layout array throws
    // ArrayIndexOutOfBoundsException.
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
                                      element);
  }

  /**
   * Returning null leaves every cell without an image.
   */
  @Override
  public Image getColumnImage(final Object element, final int columnIndex) {
    // nao mostra nenhuma imagem na tabela
    return null;
  }

}
