/*
 * Clipboard support for the artigos list view: copy places the table selection on the clipboard,
 * then notifies executions that depend on "ArtigosFicheiroView", passing null. Paste does nothing.
 */
package syravio.ui.views.artigos.ficheiro;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class ArtigosFicheiroCopyPaste implements ICopyPasteSupport {

	private final ArtigosFicheiroView view;

	public ArtigosFicheiroCopyPaste(ArtigosFicheiroView view) {
		this.view = view;
	}

	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			ExecutionManager.notifyDependentExecutions("ArtigosFicheiroView",
					null);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void executePaste() {
	}

}
