// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.widgets.CustomTabItem
package org.dma.utils.eclipse.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * SWT tab item that may be subclassed.
 */
public class CustomTabItem extends TabItem {

	public CustomTabItem(TabFolder parent) {
		super(parent, SWT.NONE);
	}

	@Override
	protected void checkSubclass() {}
}
