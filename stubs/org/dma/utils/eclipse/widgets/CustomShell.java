// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.widgets.CustomShell
package org.dma.utils.eclipse.widgets;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT shell that may be subclassed.
 */
public class CustomShell extends Shell {

	public CustomShell(Shell parent, int style) {
		super(parent, style);
	}

	public CustomShell(Display display, int style) {
		super(display, style);
	}

	@Override
	protected void checkSubclass() {}
}
