/*
 * Closes the BIRT perspective through BIRTManager, which switches back to the main perspective,
 * and then requests garbage collection; exceptions are reported through ExceptionHandler.
 */
package syravio.core.engines.birt.actions;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.BIRTManager;

public class CloseBirtAction extends Action implements IWorkbenchAction {
  /** O identificador para a action **/
  public static final String ACTION_ID = "birt.manager.actions.ActionCloseBirt";

  public CloseBirtAction() {
    super();
    setId(ACTION_ID);
  }

  public final void run() {
    try { Debug.info();
      BIRTManager.closePerspective(); 
      System.gc(); // Request garbage collection
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Nothing to release, since this action wraps no workbench action.
   */
  public void dispose() {
  }
}
