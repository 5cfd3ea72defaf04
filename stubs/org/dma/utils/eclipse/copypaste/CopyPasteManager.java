// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.copypaste.CopyPasteManager
package org.dma.utils.eclipse.copypaste;

import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Sends copy and paste to the support of the selected tab when that tab has one
 * (the tab implements ICopyPaste), otherwise to the view's own support.
 */
public class CopyPasteManager {

	private final ICopyPasteSupport support;
	private final TabFolder tabFolder;

	public CopyPasteManager(ICopyPasteSupport support) {
		this(support, null);
	}

	public CopyPasteManager(ICopyPasteSupport support, TabFolder tabFolder) {
		this.support = support;
		this.tabFolder = tabFolder;
	}

	private ICopyPasteSupport getSupport() {
		if (tabFolder != null && !tabFolder.isDisposed()) {
			TabItem[] selection = tabFolder.getSelection();
			if (selection.length > 0 && selection[0] instanceof ICopyPaste) {
				ICopyPasteSupport tabSupport = ((ICopyPaste) selection[0]).getCopyPasteSupport();
				if (tabSupport != null) return tabSupport;
			}
		}
		return support;
	}

	public void executeCopy() {
		getSupport().executeCopy();
	}

	public void executePaste() {
		getSupport().executePaste();
	}
}
