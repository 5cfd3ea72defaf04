/*
 * Action that starts a new entity record: the view's table container supplies a fresh Entidades
 * object, which is then opened in EntidadesRegistoView in "Novo" mode.
 */
package syravio.ui.views.entidades.ficheiro.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidades;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class NovoRegistoAction extends CustomAction {

	private final EntidadesFicheiroView view;

	public NovoRegistoAction(EntidadesFicheiroView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Both steps share one try block, so if building the object fails the registration
			// view is never opened and the error goes to ExceptionHandler.
			Entidades entidade = view.getTableContainer().getNewObject();
			new OpenViewAction("EntidadesRegistoView", entidade, "Novo").run();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
