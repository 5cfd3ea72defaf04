/*
 * Copy support for the movements view: executeCopy puts the table selection on the clipboard and
 * then notifies executions that depend on EntidadesMovimentosView for this entity type's code.
 * Errors go to ExceptionHandler.
 */
package syravio.ui.views.entidades.movimentos;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class EntidadesMovimentosCopyPaste implements ICopyPasteSupport {

	private final EntidadesMovimentosView view;

	public EntidadesMovimentosCopyPaste(final EntidadesMovimentosView view) {
		this.view = view;
	}

	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			ExecutionManager.notifyDependentExecutions("EntidadesMovimentosView", view.getParameters().getTipoentidade().getCodigo());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void executePaste() {
		// nao suportada
	}

}
