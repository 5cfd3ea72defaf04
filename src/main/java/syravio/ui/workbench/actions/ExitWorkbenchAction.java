/*
 * Closes the workbench through PlatformUI when run. Any exception thrown along the way goes to
 * ExceptionHandler instead of propagating.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.PlatformUI;

import syravio.core.ExceptionHandler;

public class ExitWorkbenchAction extends CustomAction {
    // TASK
    @Override
    public final void run() {
        try {
            Debug.info();

            PlatformUI.getWorkbench().close();

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
