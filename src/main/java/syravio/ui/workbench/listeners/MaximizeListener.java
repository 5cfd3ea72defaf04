package syravio.ui.workbench.listeners;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.WorkbenchHelper;

/**
 * Default selection of the tray icon brings the workbench window back from the tray.
 */
public class MaximizeListener implements Listener {

	public void handleEvent(Event event) {
		try {
			Debug.info();
			// A hidden window is not the active one, so the first workbench window is taken.
			IWorkbenchWindow[] windows = WorkbenchHelper.getWorkbench().getWorkbenchWindows();
			if (windows.length > 0) {
				Shell shell = windows[0].getShell();
				shell.setVisible(true);
				shell.setMinimized(false);
				shell.forceActive();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
