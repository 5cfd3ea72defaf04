// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.copypaste.ICopyPasteSupport
package org.dma.utils.eclipse.copypaste;

/**
 * What copy and paste do for one view or tab.
 */
public interface ICopyPasteSupport {

	public void executeCopy();

	public void executePaste();

	/** Paste work that may run outside the UI thread; nothing by default. */
	public default void execute() {}

	/** Paste work on the UI thread after execute; nothing by default. */
	public default void postExecute() {}
}
