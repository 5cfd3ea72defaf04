/*
 * Copy-paste support for the article movements view that supports copy only. executeCopy puts the
 * table selection on the clipboard and then notifies any executions that depend on this view.
 * executePaste is empty, so pasting into movements has no effect.
 */
package syravio.ui.views.artigos.movimentos;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class ArtigosMovimentosCopyPaste implements ICopyPasteSupport {

	// -----------------------------------------------------------------------------------------------------------------
	// Variables
	// -----------------------------------------------------------------------------------------------------------------

	// Classes internas
	private final ArtigosMovimentosView view;

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public ArtigosMovimentosCopyPaste(final ArtigosMovimentosView view) {
		this.view = view;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// OPERACOES_COPYPASTE()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public void executeCopy() {
		try {
			// The clipboard transfer runs first. If it throws, the notification below is skipped
			// and the exception goes to the handler.
			view.getTableContainer().transferSelectionToClipboard();
			// The notification is keyed by the view id "ArtigosMovimentosView", and the second
			// argument is null.
			ExecutionManager.notifyDependentExecutions("ArtigosMovimentosView", null);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Left empty, so a paste request on this view returns without changing anything.
	 */
	@Override
	public void executePaste() {
	}

}
