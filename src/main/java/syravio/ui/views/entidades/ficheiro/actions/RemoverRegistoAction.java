/*
 * Action that removes a record through the view's table container, but only after the user answers
 * yes to the removal question. Answering no leaves the table untouched.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.ui.DialogHandler;

import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.vars.gui.LabelVARS;

public class RemoverRegistoAction extends CustomAction {

	private final EntidadesFicheiroView view;

	public RemoverRegistoAction(EntidadesFicheiroView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			view.getTableContainer().removeObject();
		}
	}

}
