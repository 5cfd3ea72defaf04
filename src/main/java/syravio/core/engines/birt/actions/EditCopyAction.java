/*
 * Gives the standard workbench copy action for a window its own id; run forwards to it and reports
 * any exception through ExceptionHandler instead of propagating it.
 */
package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;

public class EditCopyAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionEditCopy";
  private final IWorkbenchAction copyAction;

  public EditCopyAction(IWorkbenchWindow window) {
    super();
    setId(ACTION_ID);
    // Created for this window and owned by this wrapper, so dispose must release it.
    copyAction = ActionFactory.COPY.create(window);
  }

  public final void run() {
    try { Debug.info();
      copyAction.run();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void dispose() {
    copyAction.dispose();
  }
}
