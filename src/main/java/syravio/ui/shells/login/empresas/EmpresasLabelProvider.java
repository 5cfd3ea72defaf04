package syravio.ui.shells.login.empresas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.core.ExceptionHandler;
import syravio.xml.empresas.EmpresaDocument;

public class EmpresasLabelProvider extends LabelProvider implements ITableLabelProvider
{

  /**
   * @param element
   * @param columnIndex
   * @return Retorna a descricao do objecto respectivo
   */
  public String getColumnText(Object element,int columnIndex)
  {
    // Stays empty for columns past 3 and when reading a field throws, since the error is reported
    // and not rethrown.
    String result="";
    
    try
    {
      EmpresaDocument.Empresa empresa = (EmpresaDocument.Empresa) element;
      // Column order: 0 name, 1 driver, 2 host, 3 database.
      switch (columnIndex)
      {
       case 0:
         result=empresa.getNome();  
         break;
       case 1:
         result=empresa.getDbcolibri().getDriver();
         break;
       case 2:
         result=empresa.getDbcolibri().getHost();
         break;  
       case 3:
         result=empresa.getDbcolibri().getDatabase();
       }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    
    return result;
  }
 
  /**
   * @param element
   * @param columnIndex
   * @return Retorna a Icone a mostrar no item da tabela
   */
  public Image getColumnImage(Object element,int columnIndex)
  {
    return null;
  }

}
