/*
 * Saves the active editor with the standard workbench save action, then stores changed template
 * files in the database through BIRTManager; exceptions are reported through ExceptionHandler.
 */
package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTManager;

public class SaveFileAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionSave";
  private final IWorkbenchAction saveAction;

  public SaveFileAction(IWorkbenchWindow window) {
    super();
    setId(ACTION_ID);
    saveAction = ActionFactory.SAVE.create(window);
  }

  public final void run() {
    try {
      Debug.info();
      saveAction.run();
      // Must follow the save, because storeTemplates compares the files on disk and would
      // otherwise miss the edits just saved.
      BIRTManager.storeTemplates();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void dispose() {
    saveAction.dispose();
  }
}
