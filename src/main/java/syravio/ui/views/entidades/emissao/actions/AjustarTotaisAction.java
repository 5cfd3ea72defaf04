/*
 * Action bound to one EntidadesEmissaoView that runs the lines tab's actionAjustar, handing any
 * exception to ExceptionHandler.error instead of letting it leave run.
 */
package syravio.ui.views.entidades.emissao.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;

public class AjustarTotaisAction extends CustomAction {

	private final EntidadesEmissaoView view;

	public AjustarTotaisAction(final EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getTab_linhas().actionAjustar();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
