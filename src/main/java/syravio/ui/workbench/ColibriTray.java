/*
 * Shows a system tray icon only when the minimized flag is true. In that case it also adds the
 * shared minimize listener to the workbench shell and the shared restore listener to the tray
 * item's double-click. updateTray uses the stored flag to remove the earlier listener and icon
 * before setting up again with the new flag.
 */
package syravio.ui.workbench;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TrayItem;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ColibriTray extends WorkbenchHelper {

	/**
	 * Records whether the listener and tray item are installed now; updateTray depends on it for
	 * teardown.
	 */
	private boolean minimized;
	private TrayItem trayItem;

	public ColibriTray(boolean minimized) {
		try {
			Debug.info();
			initTray(minimized);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void initTray(boolean minimized) {
		try {
			this.minimized = minimized;
			if (minimized) {
				trayItem = new TrayItem(getDisplay().getSystemTray(), SWT.NONE);
				trayItem.setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI_TRAY));
				trayItem.setToolTipText(LabelVARS.nomeprojecto);
				getWorkbenchWindow().getShell().addShellListener(ColibriListeners.minimizeListener);
				trayItem.addListener(SWT.DefaultSelection, ColibriListeners.maximizeListener);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Teardown uses the old flag, and setup uses the new one. Going from true to false disposes
	 * the icon and adds nothing.
	 */
	public void updateTray(boolean minimized) {
		try {
			if (this.minimized) {
				getWorkbenchWindow().getShell().removeShellListener(ColibriListeners.minimizeListener);
				trayItem.dispose();
			}
			initTray(minimized);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * @return Returns the trayItem.
	 */
	public TrayItem getTrayItem() {
		// Null if the tray was never enabled. After a switch to false it returns the disposed
		// item.
		return trayItem;
	}
}
