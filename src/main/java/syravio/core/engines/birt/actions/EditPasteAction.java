/*
 * Gives the standard workbench paste action for a window its own id; run forwards to it and
 * reports any exception through ExceptionHandler instead of propagating it.
 */
package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;

public class EditPasteAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionEditPaste";
  private final IWorkbenchAction pasteAction;

  public EditPasteAction(IWorkbenchWindow window) {
    super();
    setId(ACTION_ID);
    // Created for this window and owned by this wrapper, so dispose must release it.
    pasteAction = ActionFactory.PASTE.create(window);
  }

  public final void run() {
    try { Debug.info();
      pasteAction.run();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void dispose() {
    pasteAction.dispose();
  }
}
