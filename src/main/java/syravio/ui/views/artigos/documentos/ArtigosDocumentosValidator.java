package syravio.ui.views.artigos.documentos;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentos;

/**
 * Keeps the copy button in step with the permission and the selection, re-checked on every table
 * selection change.
 */
public class ArtigosDocumentosValidator 
{
  private final ArtigosDocumentosView view;
  
  
  /**
   * Construtor
   * 
   * @param view
   */
  public ArtigosDocumentosValidator(ArtigosDocumentosView view)
  {
    this.view=view;
   
    // Adiciona o listener de eventos
    addSelecctionChangedListener();
  }

  
  /**
   * Adiciona o listener de eventos
   */
  private void addSelecctionChangedListener()
  {
    TableViewer viewer = view.getTableContainer().getViewer();
    viewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        validateToolbar();
      }
    });
  }  

   
  /**
   * Validação da barra de ferramentas
   */
  public void validateToolbar()
  {  
    try
    { 
      // Tem que existir permissao para copiar
      boolean button_copiar=SyraVio.hasPermission("artigosdocumentos","Copiar");
      
      // Se não existir nenhum documento seleccionado nao permite copiar
      Artigosdocumentos documento = (Artigosdocumentos) view.getTableContainer().getSelectedObject();
      // Copy needs both the "Copiar" permission and a selected document.
      if (documento==null)
      {
        button_copiar=false;
      }  
          
      // Activa os botoes
      view.getButton_copiar().setEnabled(button_copiar);
    }  
    catch (Exception e)
    {
      // If an error occurs before setEnabled, the button keeps its previous state.
      ExceptionHandler.error(e);
    }
  }  
}
