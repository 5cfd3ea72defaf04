package syravio.ui.shells.login.empresas;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.shells.empresas.EmpresasShell;
import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.viewer.ITableViewerContainer;
import syravio.ui.workbench.support.containers.tables.viewer.TableViewerContainer;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Company table stored through EmpresasXml. The empresa field holds the company being created or
 * edited from when EmpresasShell opens until insertObject saves it.
 */
public class EmpresasContainer extends TableViewerContainer implements ITableViewerContainer
{
  private final LoginShell parent_shell;  
  private EmpresaDocument.Empresa empresa;
  
  /**
   * Construtor da tabela
   * 
   * @param parent_shell
   * @param viewer
   * @param labelProvider
   */
  public EmpresasContainer(LoginShell parent_shell,TableViewer viewer, ITableLabelProvider labelProvider)
  {  
    super(viewer, labelProvider);
    this.parent_shell=parent_shell;    
  }
  
  
  /**
   * Retorna um objecto novo.
   */
  public EmpresaDocument.Empresa getNewObject()
  {
    return EmpresaDocument.Empresa.Factory.newInstance();
  }

  
  /**
   * Cria um novo objecto
   */
  public void createObject()
  {
    try
    {
      // Set before the shell opens, because insertObject later saves this field and not a value
      // from the shell.
      empresa = getNewObject();
      EmpresasShell shell = new EmpresasShell(parent_shell,this,"Novo");
      new OpenShell(shell).with(parent_shell);
    }
    catch (Exception e)
    {
      // Failures are reported here and not rethrown, so callers never see an exception.
      ExceptionHandler.error(e);
    }  
  } 
  
  
  /**
   * Insere um novo objecto na tabela
   * 
   * @param comando
   */
  public void insertObject(String comando)
  {
    try
    {  
      // Any command other than "Editar" passes -1. "Editar" passes the selected row, so the
      // selection must still be on the edited row when this runs.
      int index=-1;
      if ("Editar".equals(comando))
      {
        index=getViewer().getTable().getSelectionIndex();
      }
    
      // Grava a empresa
      EmpresasXml.save(empresa,index);
      
      // Refresca a tabela
      refreshTable();
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }      
  }
  
  
  /**
   * Remove um objecto da tabela
   */
  public void removeObject()
  {
    try
    {
      // Remove a empresa seleccionada
      EmpresaDocument.Empresa empresa = (EmpresaDocument.Empresa) getSelectedObject();
      // The row index is read now, so it must still point at the same row as the selected object.
      EmpresasXml.delete(empresa, this.getViewer().getTable().getSelectionIndex());
      
      this.refreshTable();
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }  
  }
  
    
  /**
   * Edita o objecto seleccionado
   */
  @Override
  public void editObject()
  {
    try
    {
      empresa = (EmpresaDocument.Empresa) getSelectedObject();
      EmpresasShell shell = new EmpresasShell(parent_shell, this,"Editar");
      new OpenShell(shell).with(parent_shell);
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    } 
  }  
  
  
  /**
   * Retorna uma colleçcao com as empresas
   * 
   * @return colleccao 
   */
  @Override
  public Collection<Object> retrieveObjects()
  {
    // The cast through raw Collection only changes the static type; the same collection is
    // returned.
    return (Collection<Object>) (Collection) EmpresasXml.getCollection();
  }
  
  
  /**
   * @return the empresa
   */
  public EmpresaDocument.Empresa getEmpresa()
  {
    return empresa;
  }

  
  /**
   * @param empresa the empresa to set
   */
  public void setEmpresa(EmpresaDocument.Empresa empresa)
  {
    this.empresa = empresa;
  }
}
