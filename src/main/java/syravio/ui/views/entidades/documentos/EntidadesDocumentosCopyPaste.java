/*
 * Copies the selected document rows from the view's table to the clipboard, then notifies
 * dependent executions keyed by the view id and the entity type code.
 */
package syravio.ui.views.entidades.documentos;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class EntidadesDocumentosCopyPaste implements ICopyPasteSupport {
	
	private final EntidadesDocumentosView view;
		
	public EntidadesDocumentosCopyPaste(EntidadesDocumentosView view) {
		this.view = view;
	}

	// ICopyPasteSupport
	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			// The notification runs only if the clipboard transfer did not throw, since both calls
			// share one try block.
			ExecutionManager.notifyDependentExecutions("EntidadesDocumentosView", view.getParameters().getTipoentidade().getCodigo());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ICopyPasteSupport
	public void executePaste() {
	}
}
