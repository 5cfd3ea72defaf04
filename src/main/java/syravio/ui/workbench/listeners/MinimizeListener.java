package syravio.ui.workbench.listeners;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.PreferenceVARS;

/**
 * Added to the workbench shell while the tray icon exists. With the minimize to tray preference
 * on, minimizing hides the window, leaving only the tray icon.
 */
public class MinimizeListener extends ShellAdapter {

	@Override
	public void shellIconified(ShellEvent e) {
		try {
			if (PreferenceVARS.minimizetotray()) {
				Debug.info();
				((Shell) e.widget).setVisible(false);
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
