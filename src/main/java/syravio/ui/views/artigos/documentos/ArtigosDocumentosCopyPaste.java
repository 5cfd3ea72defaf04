package syravio.ui.views.artigos.documentos;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

/**
 * Copy-only support. Paste is accepted but does nothing.
 */
public final class ArtigosDocumentosCopyPaste implements ICopyPasteSupport
{
  private final ArtigosDocumentosView view;
  

  /**
   * Construtor da classe
   * 
   * @param view
   */
  public ArtigosDocumentosCopyPaste(ArtigosDocumentosView view)
  {
    this.view=view;
  }

  
  /**
   * Transfere a seleccao da tabela para o clipboard
   */
  public void executeCopy()
  {
    try
    {
      // Dependent executions are notified only if the transfer to the clipboard did not throw.
      view.getTableContainer().transferSelectionToClipboard();
   
      // Notifica as execucoes que dependem desta
      ExecutionManager.notifyDependentExecutions("ArtigosDocumentosView",null);
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }
  
  
  /*
   * O metodo e ignorado
   */
  public void executePaste() 
  {
  }
}
