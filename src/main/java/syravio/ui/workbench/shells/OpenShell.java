package syravio.ui.workbench.shells;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;

/**
 * Opens an edit shell centred on its parent and waits until it is closed:
 * new OpenShell(shell).with(parent_shell).
 */
public class OpenShell {

	private final Shell shell;

	public OpenShell(Shell shell) {
		this.shell = shell;
	}

	/**
	 * Returns when the shell is disposed; events of other windows are still dispatched meanwhile.
	 */
	public void with(Shell parent) {
		try {
			Rectangle parentBounds = parent.getBounds();
			Rectangle bounds = shell.getBounds();
			shell.setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2,
					parentBounds.y + (parentBounds.height - bounds.height) / 2);
			// read first: the shell may already be closed when open returns
			Display display = shell.getDisplay();
			shell.open();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
