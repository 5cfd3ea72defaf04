/*
 * Workbench action that hides each instantiated view not listed in WorkbenchVARS.VIEWS_TO_RESTORE
 * by delegating to ViewHelper.hideViews.
 */
package syravio.ui.workbench.commands;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.ViewHelper;

public class CleanPerspectiveAction extends Action implements ActionFactory.IWorkbenchAction {
    private final IWorkbenchWindow window;

    public CleanPerspectiveAction(IWorkbenchWindow window) {
        // The id and the action definition id are both "CleanPerspective", so key bindings for
        // that command id reach this action.
        setId("CleanPerspective");
        setActionDefinitionId("CleanPerspective");
        this.window = window;
    }
    
    // TASK
    @Override
    public final void run() {
        try {
            ViewHelper.hideViews();

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {}
}
