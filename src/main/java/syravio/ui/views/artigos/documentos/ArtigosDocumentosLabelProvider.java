package syravio.ui.views.artigos.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;

public class ArtigosDocumentosLabelProvider extends LabelProvider implements ITableLabelProvider
{
  private TableLayout tableLayout;

  
  /**
   * Construtor da classe
   * 
   * @param tableLayout
   */
  public ArtigosDocumentosLabelProvider(TableLayout tableLayout)
  {
    this.tableLayout=tableLayout;
  }
  
  
  /**
   * @param element
   * @param columnIndex
   * @return Retorna a descricao do objecto respectivo
   */
  public String getColumnText(Object element,int columnIndex)
  {
    // The column index is looked up in the layout array to pick the field shown, so column order
    // follows the TableLayout. An index past the array throws here.
    return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
  }
 
  
  /**
   * @param element
   * @param columnIndex
   * @return Retorna a Icone a mostrar no item da tabela
   */
  public Image getColumnImage(Object element,int columnIndex)
  {
    // No column shows an icon.
    return null;
  }
}
