/*
 * Runs the login window's event loop until the window is disposed, then reads its exit action. A
 * restart ends with EXIT_RESTART, any action other than a login ends with EXIT_OK, and a login
 * runs the workbench, whose restart code is passed on. stop closes a running workbench on its
 * display thread.
 */
package syravio;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import syravio.ui.shells.login.LoginShell;

/**
 * The application colibri.rcp.application: the login window, then, after a successful login, the
 * workbench. The login window's exit action ends or restarts the application.
 */
public class Application implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		Display display = PlatformUI.createDisplay();
		try {
			LoginShell shell = new LoginShell(display);
			shell.open();
			while (!shell.isDisposed())
				if (!display.readAndDispatch()) display.sleep();
			if (shell.getExitAction() == LoginShell.ACTION_RESTART) return IApplication.EXIT_RESTART;
			if (shell.getExitAction() != LoginShell.ACTION_LOGIN) return IApplication.EXIT_OK;
			int code = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
			return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			// Runs on every return or exception, so the display never outlives start.
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) return;
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// syncExec runs the close on the display's thread and waits for it. The disposed check
		// skips the close once start has disposed the display.
		display.syncExec(new Runnable() {
			public void run() {
				if (!display.isDisposed()) PlatformUI.getWorkbench().close();
			}
		});
	}
}
