/*
 * Action built for one entity record view, which is passed to the constructor and kept in a final
 * field.
 */
package syravio.ui.views.entidades.registo.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class ColarRegistoAction extends CustomAction {
	private final EntidadesRegistoView view;
	
	public ColarRegistoAction(EntidadesRegistoView view) {
	this.view = view;
	}

	@Override
	public final void run() {	
	}
	
}
