/*
 * Workbench action "ResetPerspective" that asks the user to confirm and, only after confirmation,
 * resets the active perspective through PerspectiveHelper. Any failure is reported via
 * ExceptionHandler.
 */
package syravio.ui.workbench.commands;

import org.dma.utils.eclipse.ui.DialogHandler;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.vars.gui.LabelVARS;

public class ResetPerspectiveAction extends Action//
    implements ActionFactory.IWorkbenchAction {
    private final IWorkbenchWindow window;

    public ResetPerspectiveAction(IWorkbenchWindow window) {
        setId("ResetPerspective");
        setActionDefinitionId("ResetPerspective");
        this.window = window;
    }
    
    // TASK
    @Override
    public final void run() {
        try {
            // A null window throws here, so the error reaches ExceptionHandler before any
            // confirmation dialog is shown.
            if (window == null) throw new IllegalArgumentException();
            
            if (DialogHandler.confirm(LabelVARS.msgwin_pergunta_operacaoconfirmar)) {
            	PerspectiveHelper.resetPerspective();
            }
            
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {}
}
