/*
 * Keeps per-perspective bars in step with the active perspective: on activation it logs the id,
 * has PerspectiveHelper save the current bars, then show those for the new id, while changes
 * within a perspective are only logged.
 */
package syravio.ui.workbench.listeners;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;

import syravio.ui.workbench.helpers.PerspectiveHelper;

public class PerspectiveListener implements IPerspectiveListener {

	@Override
	public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		Debug.info(perspective.getId());
		PerspectiveHelper.savePerspectiveBars();
		PerspectiveHelper.showPerspectiveBars(perspective.getId());
	}

	@Override
	public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
		Debug.info(perspective.getId());
	}

}
