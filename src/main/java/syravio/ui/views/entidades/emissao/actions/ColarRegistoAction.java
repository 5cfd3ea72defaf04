/*
 * Action bound to one EntidadesEmissaoView that pastes through the view's copy-paste manager; any
 * exception from the paste goes to ExceptionHandler.error rather than out of run.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class ColarRegistoAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public ColarRegistoAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getCopyPasteManager().executePaste();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
