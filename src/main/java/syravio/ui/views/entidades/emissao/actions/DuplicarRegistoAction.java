/*
 * Action that duplicates the current record by calling copyObject on the view's table container,
 * after first dealing with any unsaved changes.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class DuplicarRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public DuplicarRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// A clean view skips the prompt, because isDirty short-circuits the condition; with
			// unsaved changes, a prompt result of 2 ends run before anything is copied.
			if (view.isDirty() && view.promptToSaveOnClose() == 2) {
				return;
			}
			view.getTableContainer().copyObject();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
