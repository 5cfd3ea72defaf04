/*
 * Builds the main perspective with the editor area hidden: a fixed tree view on the left and,
 * depending on LicenceManager.getParceiroURL(), either ColibriView or BrowserView on the right,
 * neither of which can be closed. Shortcuts to this and all other perspectives are added last, and
 * errors go to ExceptionHandler.error.
 */
package syravio.ui.workbench.perspectives;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.workbench.helpers.PerspectiveHelper;

public class ColibriPerspective implements IPerspectiveFactory {

	public static final String ID = "ColibriPerspective"; //$NON-NLS-1$



	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------

	@Override
	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("ColibriPerspective");
			String editorArea = layout.getEditorArea();

			layout.setEditorAreaVisible(false);

			// The standalone TreeView shows its title and takes the left 25% of the space.
			layout.addStandaloneView("TreeView", true, IPageLayout.LEFT, 0.25f, editorArea);
			layout.getViewLayout("TreeView").setCloseable(false);

			// An empty result selects ColibriView, and any other value selects BrowserView.
			if (LicenceManager.getParceiroURL().isEmpty()) {
				layout.addView("ColibriView", IPageLayout.RIGHT, 0.5f, editorArea);
				layout.getViewLayout("ColibriView").setCloseable(false);
			}
			else {
				layout.addView("BrowserView", IPageLayout.RIGHT, 0.5f, editorArea);
				layout.getViewLayout("BrowserView").setCloseable(false);
			}

			layout.addPerspectiveShortcut(ID);
			PerspectiveHelper.addAllPerspectiveShortcuts(layout);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
