/*
 * Action for the article documents list view that hands copying to the view's copy-paste manager.
 * Run has no try block, so any exception goes to the caller.
 */
package syravio.ui.views.artigos.documentos.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.ui.views.artigos.documentos.ArtigosDocumentosView;

public class CopiarRegistoAction extends CustomAction {
	private final ArtigosDocumentosView view;
	
	public CopiarRegistoAction(ArtigosDocumentosView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.getCopyPasteManager().executeCopy();
	}
}
