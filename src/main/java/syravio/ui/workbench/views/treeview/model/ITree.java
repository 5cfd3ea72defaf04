package syravio.ui.workbench.views.treeview.model;

import java.util.List;

/**
 * Classe base para uma Árvore
 *
 * @see TreeNode
 * @see TreeTerminalNode
 */
public interface ITree {
	public List<ITree> getChildren();

	public void setLabel(String label);

	/**
	 * TreeViewContainer matches siblings by equals on this label.
	 */
	public String getLabel();

}
