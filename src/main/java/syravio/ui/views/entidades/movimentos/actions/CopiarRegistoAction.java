/*
 * Action whose run only asks the movements view's copy-paste manager to execute a copy, holding no
 * state besides that view.
 */
package syravio.ui.views.entidades.movimentos.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.ui.views.entidades.movimentos.EntidadesMovimentosView;

public class CopiarRegistoAction extends CustomAction {
	private final EntidadesMovimentosView view;

	public CopiarRegistoAction(EntidadesMovimentosView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.getCopyPasteManager().executeCopy();
	}
}
