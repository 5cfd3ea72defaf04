package syravio.ui.workbench.helpers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.PerspectiveBarManager;
import org.eclipse.ui.internal.WorkbenchWindow;

import syravio.core.ExceptionHandler;

public class WorkbenchHack {
    /**
     * Removes every MenuDetect listener from the active window's perspective bar, so its context
     * menu no longer opens. It casts to internal workbench classes; a failed cast or missing
     * window goes to ExceptionHandler.
     */
    public static void disablePerspectiveToolbarMenu() {
        try {
            // obtêm o objecto perspectivebarmanager pertecente à janela activa
            PerspectiveBarManager perspectiveBarManager = ((WorkbenchWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow()).getPerspectiveBar();

            // With no perspective bar there is nothing to remove.
            if (perspectiveBarManager != null) {
                // obtêm a toolbar e a barra de menu de perpectivas
                ToolBar toolBar = perspectiveBarManager.getControl();

                // obtêm a listener da barra de menu
                Listener[] listeners = toolBar.getListeners(SWT.MenuDetect);

                if (listeners != null) {
                    // para cada listener
                    for (Listener listener : listeners)
                        // remove a listener
                        toolBar.removeListener(SWT.MenuDetect, listener);
                }
            }

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
