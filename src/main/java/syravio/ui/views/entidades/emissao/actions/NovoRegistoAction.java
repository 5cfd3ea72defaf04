/*
 * Action that starts a new record in the view by navigating the table container to a fresh object,
 * after the unsaved-changes prompt.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class NovoRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public NovoRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (view.isDirty() && view.promptToSaveOnClose() == 2) {
				return;
			}

			execute();

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Public, so callers can start a new record without the dirty check in run; it catches its own
	 * exceptions, so run's handler only sees failures from the check and the prompt.
	 */
	public void execute() {
		try {
			view.getTableContainer().navigateToObject(view.getNewObject(), "Novo");
			view.getFocusSupport().reset();
			view.setFocus();

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
