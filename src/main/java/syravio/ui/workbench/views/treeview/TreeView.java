package syravio.ui.workbench.views.treeview;

import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.rcp.TreeVARS;

/**
 * The application menu as a tree, built by TreeViewContainer. Opening a leaf (double click or
 * Enter) runs its action, which opens the leaf's view; opening a folder expands or collapses it.
 * The view registers itself with ColibriGUI when created.
 */
public class TreeView extends ViewPart {

	private TreeViewer viewer;
	private TreeViewContainer treeContainer;

	@Override
	public void createPartControl(Composite parent) {
		try {
			Debug.info();
			treeContainer = new TreeViewContainer();

			viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
			viewer.setContentProvider(new TreeContentProvider());
			viewer.setLabelProvider(new LabelProvider() {
				@Override
				public String getText(Object element) {
					return ((ITree) element).getLabel();
				}
			});
			// The container refills this same list when the tree is rebuilt.
			viewer.setInput(treeContainer.getNodeList());
			addOpenListener();

			ColibriGUI.initTree(this);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addOpenListener() {
		viewer.addOpenListener(new IOpenListener() {
			public void open(OpenEvent event) {
				try {
					Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
					if (element instanceof TreeTerminalNode) {
						TreeTerminalNode node = (TreeTerminalNode) element;
						if (node.getAction() != null) {
							node.getAction().run();
						}
					} else if (element != null) {
						viewer.setExpandedState(element, !viewer.getExpandedState(element));
					}
				} catch (Exception e) {
					ExceptionHandler.error(e);
				}
			}
		});
	}

	/**
	 * Expands the tree down to TreeVARS.TREE_EXPANDE_MAXIMO levels.
	 */
	public void expand() {
		if (viewer != null) {
			viewer.expandToLevel(TreeVARS.TREE_EXPANDE_MAXIMO);
		}
	}

	/**
	 * The document or entity types changed: the tree is rebuilt from the database and shown
	 * expanded again.
	 */
	public void makeDirty() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		treeContainer.buildTree();
		viewer.refresh();
		expand();
	}

	@Override
	public void setFocus() {
		if (viewer != null) {
			viewer.getControl().setFocus();
		}
	}

	/**
	 * Input is the list of root nodes; every node gives its own children.
	 */
	private static class TreeContentProvider implements ITreeContentProvider {

		public Object[] getElements(Object inputElement) {
			return ((List<?>) inputElement).toArray();
		}

		public Object[] getChildren(Object parentElement) {
			return ((ITree) parentElement).getChildren().toArray();
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			return !((ITree) element).getChildren().isEmpty();
		}
	}
}
