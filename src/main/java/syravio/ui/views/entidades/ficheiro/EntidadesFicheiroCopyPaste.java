/*
 * Lets the entidades list view copy its selected rows to the clipboard and then notify dependent
 * executions keyed by the view name and entity type code; pasting does nothing.
 */
package syravio.ui.views.entidades.ficheiro;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class EntidadesFicheiroCopyPaste implements ICopyPasteSupport {
  
  private final EntidadesFicheiroView view;

  public EntidadesFicheiroCopyPaste(EntidadesFicheiroView view) {
    this.view = view;  
  }
  
  public void executeCopy() {
    try {
      view.getTableContainer().transferSelectionToClipboard();
      // The notification runs only after the clipboard transfer succeeds, because an exception
      // skips it.
      ExecutionManager.notifyDependentExecutions(
        "EntidadesFicheiroView",
        view.getParameters().getTipoentidade().getCodigo());
    }
    catch(Exception e){ ExceptionHandler.error(e); }
  }
  
  public void executePaste() {
  }
}
