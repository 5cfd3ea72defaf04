/*
 * Declares only an empty constructor, with no state or behaviour.
 */
package syravio.ui.workbench.views.treeview;

public class TreeViewFilter {

	public TreeViewFilter() {
	}

}
