package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

/**
 * Forwards to the workbench's standard undo action for the window, so it acts on whatever part is
 * active there.
 */
public class EditUndoAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionEditUndo";
  private IWorkbenchAction undoAction;

  public EditUndoAction(IWorkbenchWindow window) {
    super();
    // The id is used to refer to the action in a menu or toolbar
    setId(ACTION_ID);
    undoAction = ActionFactory.UNDO.create(window);
  }

  public final void run() {
    try { Debug.info();
      undoAction.run();
    } catch (Exception e) {
    }
  }

  public void dispose() {
    undoAction.dispose();
  }
}
