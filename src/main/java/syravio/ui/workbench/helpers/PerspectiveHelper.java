/*
 * Static helpers on the active workbench page for checking, switching, closing and resetting
 * perspectives. The String-id overloads look up the descriptor in the perspective registry and
 * pass it to the descriptor overloads. closePerspectives keeps only the ids in
 * WorkbenchVARS.PERSPECTIVES_TO_RESTORE and then closes all editors. resetPerspective saves the
 * coolbar, resets the page with the perspective listener detached, and shows the bars again.
 */
package syravio.ui.workbench.helpers;

import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.ColibriListeners;
import syravio.vars.rcp.WorkbenchVARS;

public class PerspectiveHelper extends WorkbenchHelper {
	/**
	 * Returns false both when no id matches and when an exception is reported, so a failure reads
	 * as not open.
	 */
	public static boolean isPerspectiveOpen(String perspectiveId) {
		try {
			IPerspectiveDescriptor[] openPerspectives = getActivePage().getOpenPerspectives();

			for (int i = 0; i < openPerspectives.length; i++) {
				IPerspectiveDescriptor perspective = openPerspectives[i];

				if (perspective.getId().equals(perspectiveId)) {
                    return true;
                }
			}

			return false;

		} catch (Exception e) {
            ExceptionHandler.error(e);
		}

		return false;
	}
	
    public static IPerspectiveDescriptor findPerspectiveWithId(String perspectiveId) {
        return getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
    }

	public static void setPerspective(IPerspectiveDescriptor perspective) {
        getActivePage().setPerspective(perspective);
	}

	public static void setPerspective(String perspectiveId) {
        // An unregistered id gives a null descriptor, which is passed on unchanged.
        setPerspective(findPerspectiveWithId(perspectiveId));
	}

	public static void closePerspective(IPerspectiveDescriptor perspective) {
	    // The perspective is made current before it is closed. The false arguments close it
	    // without saving parts and without closing the page.
	    PerspectiveHelper.setPerspective(perspective);
		getActivePage().closePerspective(perspective, false, false);
	}

	public static void closePerspective(String perspectiveId) {
		// Checking first stops an id that is not open from being made current by the descriptor
		// overload and then closed.
		if (isPerspectiveOpen(perspectiveId)) {
            closePerspective(findPerspectiveWithId(perspectiveId));
        }
	}

	public static void closePerspectives() {
		try {
			List<String> perspectivesToRestore = ArrayUtils.toList(WorkbenchVARS.PERSPECTIVES_TO_RESTORE);
			IPerspectiveDescriptor[] openPerspectives = getActivePage().getOpenPerspectives();

			// Walks down from the last open perspective, and each one closed is first made
			// current.
			for (int i = openPerspectives.length - 1; i >= 0; i--) {
				if (!perspectivesToRestore.contains(openPerspectives[i].getId())) {
                    closePerspective(openPerspectives[i]);
                }
			}
            
            // close editors
            if (getActivePage().closeAllEditors(false)) {
                Debug.info("EDITORS CLOSED");
            }

		} catch (Exception e) {
            ExceptionHandler.error(e);
		}
	}
	
    public static void resetPerspective() {
        try {
    		// The coolbar is saved first. The perspective listener is removed only for the
    		// duration of the page reset, so it receives no events from it, and it is re-added
    		// before the bars for the current perspective are shown.
    		savePerspectiveBars();
            
            ColibriListeners.removePerspectiveListener();
    	    getActivePage().resetPerspective();
    		ColibriListeners.addPerspectiveListener();

    		showPerspectiveBars(getActivePage().getPerspective().getId());

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
    
	public static void savePerspectiveBars() {
	    try {
            ColibriGUI.getCoolbar().save();
            
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
	}

	public static void showPerspectiveBars(String id) {
		try {
			ColibriGUI.getCoolbar().show(id);
			ColibriGUI.getMenubar().show(id);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

    public static void addAllPerspectiveShortcuts(IPageLayout layout) {
        try {
            // Only InvalidRegistryObjectException is caught here; other exceptions propagate to
            // the caller.
            IConfigurationElement[] configPerspectives = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.perspectives"); //$NON-NLS-1$

            for (int i = 0; i < configPerspectives.length; i++) {
                layout.addPerspectiveShortcut(configPerspectives[i].getAttribute("id")); //$NON-NLS-1$
            }

        } catch (InvalidRegistryObjectException e) {
            ExceptionHandler.error(e);
        }
    }
}
