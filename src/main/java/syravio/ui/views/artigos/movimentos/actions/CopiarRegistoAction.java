/*
 * Forwards the copy command for the article movements view to that view's copy-paste manager,
 * holding the view given at construction and doing no copying itself.
 */
package syravio.ui.views.artigos.movimentos.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.ui.views.artigos.movimentos.ArtigosMovimentosView;

public class CopiarRegistoAction extends CustomAction {

    private final ArtigosMovimentosView view;
    //
    // Construtor:
    //
    public CopiarRegistoAction (ArtigosMovimentosView view) {
        this.view = view;
    }
    //
    // Executar ação:
    //
    @Override
    public final void run() {
        this.view.getCopyPasteManager().executeCopy();
    }
    
}
