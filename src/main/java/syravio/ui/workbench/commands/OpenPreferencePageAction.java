/*
 * Workbench action with id "OpenPreferencePage" whose run reports an exception with the message
 * "Protected resource access" through ExceptionHandler on every call. Two private helpers work
 * with a PreferenceDialog: one replaces the default button of its shell, and the other finds the
 * tree item for a preference node id.
 */
package syravio.ui.workbench.commands;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;

public class OpenPreferencePageAction extends Action implements ActionFactory.IWorkbenchAction {
    private final IWorkbenchWindow window;

    public OpenPreferencePageAction(IWorkbenchWindow window) {
        setId("OpenPreferencePage");
        setActionDefinitionId("OpenPreferencePage");
        this.window = window;
    }

    // TASK
    @Override
    public final void run() {
        try {
            throw new Exception("Protected resource access");

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void dispose() {}

    /**
     * Makes a hidden, disabled push button the default button of the dialog's shell, so no visible
     * button holds the default role.
     */
    private void disableDefaultButton(PreferenceDialog dialog) {
        // cria um "fantasma" Button default
        Button dummyDefaultButton = new Button(dialog.getShell(), SWT.PUSH);

        // em seguida desabilita/agarrado-o
        dummyDefaultButton.setVisible(false);
        dummyDefaultButton.setEnabled(false);

        dialog.buttonBar.getParent().getShell().setDefaultButton(dummyDefaultButton);
    }

    private TreeItem findItem(IPreferenceNode[] nodes, TreeItem[] items, String id) {
        TreeItem item = null;

        // Depth-first search that treats items[i] as the tree item for nodes[i]. The loop stops at
        // the first match and returns null if no id equals the one given. For example, a match on
        // a child of nodes[1] is found only after the whole subtree of nodes[0] has been searched.
        for (int i = 0; i < nodes.length && item == null; i++) {
            if (nodes[i].getId().equals(id)) {
                item = items[i];

            } else {
                IPreferenceNode[] subNodes = nodes[i].getSubNodes();
                TreeItem[] subItems = items[i].getItems();
                if (subNodes.length > 0) item = findItem(subNodes, subItems, id);
            }
        }

        return item;
    }
}
