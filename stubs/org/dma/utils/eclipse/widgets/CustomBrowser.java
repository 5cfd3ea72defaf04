// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.widgets.CustomBrowser
package org.dma.utils.eclipse.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * SWT browser in a parent composite.
 */
public class CustomBrowser {

	private final Browser browser;

	public CustomBrowser(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		if (parent.getLayout() instanceof GridLayout)
			browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	public void setUrl(String url) {
		browser.setUrl(url);
	}

	/** Hides the browser; in a grid layout it also takes no space. */
	public void setInvisible() {
		browser.setVisible(false);
		if (browser.getLayoutData() instanceof GridData) ((GridData) browser.getLayoutData()).exclude = true;
		browser.getParent().layout();
	}
}
