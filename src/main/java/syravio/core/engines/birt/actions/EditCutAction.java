/*
 * Gives the standard workbench cut action for a window its own id; run forwards to it and reports
 * any exception through ExceptionHandler instead of propagating it.
 */
package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;

public class EditCutAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionEditCut";
  private final IWorkbenchAction cutAction;

  public EditCutAction(IWorkbenchWindow window) {
    super();
    setId(ACTION_ID);
    // Created for this window and owned by this wrapper, so dispose must release it.
    cutAction = ActionFactory.CUT.create(window);
  }

  public final void run() {
    try { Debug.info();
      cutAction.run();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void dispose() {
    cutAction.dispose();
  }
}
