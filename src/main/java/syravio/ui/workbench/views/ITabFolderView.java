/*
 * Exposes the SWT TabFolder held by a view.
 */
package syravio.ui.workbench.views;

import org.eclipse.swt.widgets.TabFolder;

public interface ITabFolderView {

	public TabFolder getTabFolder();

}
