// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.copypaste.ICopyPaste
package org.dma.utils.eclipse.copypaste;

/**
 * A part (view or tab) that has copy/paste support.
 */
public interface ICopyPaste {

	public void addCopyPasteSupport();

	public ICopyPasteSupport getCopyPasteSupport();

	/** Manager over this part's own support; parts with a tab folder return their own manager. */
	public default CopyPasteManager getCopyPasteManager() {
		return new CopyPasteManager(getCopyPasteSupport());
	}
}
