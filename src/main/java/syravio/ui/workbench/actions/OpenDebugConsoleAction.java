/*
 * Opens the debug console held by ColibriGUI when run. Any exception from fetching or opening it
 * goes to ExceptionHandler rather than out of run.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;

public class OpenDebugConsoleAction extends CustomAction {
	@Override
    public final void run() {
        try {
            Debug.info();

            ColibriGUI.getDebug().openConsole();

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
