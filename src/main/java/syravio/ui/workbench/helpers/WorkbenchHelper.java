/*
 * Static accessors that chain from the Activator's workbench to its display, active window, active
 * page, shell and context service, plus start-up settings. Each accessor reads the active window
 * again, so the page and shell follow whichever window is active when called. configureWorkbench
 * writes fixed values into the workbench preference store, and activateKeyBindings activates the
 * application context and the standard window context.
 */
package syravio.ui.workbench.helpers;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextService;

import syravio.Activator;
import syravio.core.ExceptionHandler;

public class WorkbenchHelper {
    public static IWorkbench getWorkbench() {
        return Activator.getDefault().getWorkbench();
    }

    public static Display getDisplay() {
        return getWorkbench().getDisplay();
    }

    public static IWorkbenchWindow getWorkbenchWindow() {
        return getWorkbench().getActiveWorkbenchWindow();
    }

    public static IWorkbenchPage getActivePage() {
        // Throws NullPointerException when there is no active window, as when called outside the
        // UI thread.
        return getWorkbenchWindow().getActivePage();
    }

    public static Shell getShell() {
        return getWorkbenchWindow().getShell();
    }

    public static IContextService getContextService() {
        return (IContextService) getWorkbench().getService(IContextService.class);
    }

    public static void configureWorkbench() {
        try {
            Debug.info();

            IPreferenceStore store = PlatformUI.getPreferenceStore();

            store.setValue("showIntro", false); //$NON-NLS-1$
            store.setValue("SHOW_MEMORY_MONITOR", true); //$NON-NLS-1$
            store.setValue("SHOW_PROGRESS_ON_STARTUP", true); //$NON-NLS-1$
            store.setValue("DOCK_PERSPECTIVE_BAR", "topRight"); //$NON-NLS-1$
            store.setValue("SHOW_TEXT_ON_PERSPECTIVE_BAR", true); //$NON-NLS-1$
            store.setValue("SHOW_OPEN_ON_PERSPECTIVE_BAR", true); //$NON-NLS-1$

            store.setValue("SHOW_OTHER_IN_PERSPECTIVE_MENU", false); //$NON-NLS-1$

            store.setValue("ENABLE_ANIMATIONS", false); //$NON-NLS-1$
            store.setValue("SHOW_TRADITIONAL_STYLE_TABS", false); //$NON-NLS-1$
            store.setValue("CLOSE_EDITORS_ON_EXIT", true); //$NON-NLS-1$

            // Selects "syravio.bindings.DefaultScheme" as the active key binding scheme.
            store.setValue("KEY_CONFIGURATION_ID", "syravio.bindings.DefaultScheme"); //$NON-NLS-1$

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public static void activateKeyBindings() {
        try {
            // The returned activations are not kept, so nothing here can deactivate these contexts
            // later.
            getContextService().activateContext("syravio.context.DefaultContext");
            getContextService().activateContext("org.eclipse.ui.contexts.window"); //$NON-NLS-1$

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
