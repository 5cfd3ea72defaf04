/*
 * Closes "POSPerspective" if it is open, then switches the active page to "ColibriPerspective".
 * Any exception from either step goes to ExceptionHandler.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;

public class ClosePOSAction extends CustomAction {
	@Override
	public final void run() {
		try {
			Debug.info();			
			
			PerspectiveHelper.closePerspective("POSPerspective");
			PerspectiveHelper.setPerspective("ColibriPerspective");					

		} catch (final Exception e) {
            ExceptionHandler.error(e);
		}
	}
}
