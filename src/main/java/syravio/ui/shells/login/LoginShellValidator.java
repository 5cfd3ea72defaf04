/*
 * Enables or disables the login window's six toolbar buttons from the table selection, the licence
 * text field, validation errors and licence status. The constructor adds a selection listener to
 * the window's table viewer, so every selection change reruns validateToolbar. Each button flag
 * starts true and the checks only clear flags, so a button stays enabled only when no check turns
 * it off. The six setEnabled calls at the end apply the result. The import flag is never cleared.
 */
package syravio.ui.shells.login;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.security.LicenceManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class LoginShellValidator extends FieldValidator implements IFieldValidator
{
  private final LoginShell shell;
 
  /**
   * Construtor
   * 
   * @param comando
   * @param shell
   */
  public LoginShellValidator(String comando, LoginShell shell)
  {
    super(comando);
    // shell must be assigned before the listener is added, because adding it reaches the table
    // viewer through shell.
    this.shell = shell;
    
   // Adiciona o listener de eventos
    addSelecctionChangedListener();
  }

  
  /**
   * Adiciona o listener de eventos
   */
  private void addSelecctionChangedListener()
  {
    TableViewer viewer = shell.getTableContainer().getViewer();
    viewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        validateToolbar();
      }
    });
  }  
  
  @Override
  public void validateInput()
  {
  }


  @Override
  public void validateToolbar()
  {
    boolean button_novo=true;
    boolean button_remover=true;
    boolean button_importar=true;
    boolean button_exportar=true;
    boolean button_login=true;
    boolean button_validar=true;
    
    // A validation error on the window blocks only login; the other buttons are left as they are.
    if (shell.getValidator().hasError())
    {
      button_login = false;
    }
    
    // Remove, export and login all act on the selected row, so none of them is enabled without
    // one.
    if (shell.getTableContainer().getSelectedObject()==null)
    {
      button_remover=false;
      button_exportar=false;
      button_login=false;
    }  
    
    if (shell.getText_licenca().getText().length()==0)
    {        
      button_validar=false;      
    }
    
    // Base da dados de desenvolvimento expirada
    if(LicenceManager.isBetaExpired())
    {
      button_login=false;      
    }  
    
    // Base da dados demonstração expirada
    if(LicenceManager.isDemoExpired())
    {
      button_login=false;      
    }    
    
    // Licenciamento restritivo
    if (!LicenceManager.isLicencaPRO())
    {
      // Without a PRO licence only one entry may exist: once the table has any row, creating
      // another is blocked.
      if (shell.getTableContainer().getSize()>0)
      {
        button_novo = false;
      }  
      // getSelectionIndex gives -1 when nothing is selected, so login needs the first row itself;
      // selecting row 1, for example, disables login.
      if (shell.getTableContainer().getViewer().getTable().getSelectionIndex()!=0)
      {
        button_login=false;
      }
    }
    
    // Actualiza os botoes da shell
    shell.getButton_novo().setEnabled(button_novo);
    shell.getButton_remover().setEnabled(button_remover);
    shell.getButton_importar().setEnabled(button_importar);
    shell.getButton_exportar().setEnabled(button_exportar);
    shell.getButton_login().setEnabled(button_login);
    shell.getButton_validar().setEnabled(button_validar);
  }
}
