package syravio;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The workbench window: coolbar, status line and perspective bar, filled by
 * ApplicationActionBarAdvisor.
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	@Override
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	@Override
	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
		configurer.setShowPerspectiveBar(true);
	}

	/**
	 * This workbench keeps the state (memento) that a view saves when it is closed, and hands it to
	 * the view when it is opened again: the view would take itself for one restored at startup and
	 * be built twice (by createPartControl, then by OpenViewAction). A view closed while the
	 * workbench runs leaves no state behind, so it is opened again as a new one.
	 */
	@Override
	public void postWindowOpen() {
		getWindowConfigurer().getWindow().getPartService().addPartListener(new IPartListener2() {
			@Override
			public void partClosed(IWorkbenchPartReference reference) {
				IWorkbenchPart part = reference.getPart(false);
				if (part instanceof IViewPart && !PlatformUI.getWorkbench().isClosing())
					part.getSite().getService(MPart.class).getPersistedState().remove("memento");
			}
		});
	}
}
