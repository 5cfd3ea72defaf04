package syravio.ui.workbench.views.treeview.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * Nós composto
 *
 * @see ITree
 */
public class TreeNode implements ITree {
	/**
	 * getChildren returns this list itself, so callers add children to it directly.
	 */
	private final List<ITree> children = new ArrayList<>();
	private String label;
	/**
	 * Stays null until setAction is called.
	 */
	private Action action;

	/**
	 * Lookups match on the current label, so setLabel changes how the node is found.
	 */
	public TreeNode(String label) {
		this.label = label;
	}

	/* (non-Javadoc)
	 * @see syravio.ui.workbench.views.treeview.model.ITree#getChildren()
	 */
	@Override
	public List<ITree> getChildren() {
		return children;
	}

	/* (non-Javadoc)
	 * @see syravio.ui.workbench.views.treeview.model.ITree#setLabel(java.lang.String)
	 */
	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	/* (non-Javadoc)
	 * @see syravio.ui.workbench.views.treeview.model.ITree#getLabel()
	 */
	@Override
	public String getLabel() {
		return label;
	}

	/*
	 * @return the action
	 */
	public Action getAction() {
		return action;
	}

	/*
	 * @param action the action to set
	 */
	public void setAction(Action action) {
		this.action = action;
	}

}
