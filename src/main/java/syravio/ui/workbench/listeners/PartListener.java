/*
 * Relays Eclipse workbench part lifecycle events to views that implement IView, so each such view
 * can run its own hook for activation, deactivation, opening, closing, visibility, bringing to top
 * and input changes. Every callback handles only view references, logs the view title through
 * Debug.info, then calls the matching executeOnPart method, and editor references pass through
 * untouched. Each body is wrapped in a try block that hands any exception to
 * ExceptionHandler.error, so a failing view hook does not propagate out of the listener.
 */
package syravio.ui.workbench.listeners;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPartReference;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.IView;

public class PartListener implements IPartListener2 {

	public PartListener() {
	}



	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------

	@Override
	public void partActivated(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				// getPart(false) asks for the part without restoring it, so only a view the
				// workbench has already created is returned.
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				// Focus is handed to ViewHelper for any activated view, including views that do
				// not implement IView.
				ViewHelper.setFocus(view);
				if (view instanceof IView) {
					// The status bar is cleared before the view's activation hook runs, so a
					// message the hook sets stays visible.
					ColibriGUI.getStatusbar().clearMessage();
					((IView)view).executeOnPartActivated();
				}
			}
		}
		catch (Exception e) {
			// Exceptions from the cast, the title lookup or the view hook all end here instead of
			// reaching the workbench caller.
			ExceptionHandler.error(e);
		}
	}
	

	@Override
	public void partDeactivated(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartDeactivated();
					// Here the clear comes after the hook, so any status message set while
					// deactivating is removed as well.
					ColibriGUI.getStatusbar().clearMessage();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void partOpened(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartOpened();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void partClosed(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartClosed();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void partVisible(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartVisible();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void partHidden(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartHidden();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}



	@Override
	public void partBroughtToTop(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartBroughtToTop();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void partInputChanged(IWorkbenchPartReference reference) {
		try {
			if ((reference instanceof IViewReference)) {
				IViewPart view = (IViewPart)reference.getPart(false);
				Debug.info(view.getTitle());
				if (view instanceof IView) {
					((IView)view).executeOnPartInputChanged();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


}
