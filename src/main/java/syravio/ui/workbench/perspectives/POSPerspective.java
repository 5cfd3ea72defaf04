/*
 * Lays out the point-of-sale perspective as a fixed arrangement of two views with the editor area
 * hidden, so the parts cannot be rearranged, and adds perspective shortcuts.
 */
package syravio.ui.workbench.perspectives;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;

public class POSPerspective implements IPerspectiveFactory {

	public static final String ID = "POSPerspective"; //$NON-NLS-1$



	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------

	@Override
	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("POSPerspective");
			String editorArea = layout.getEditorArea();

			layout.setEditorAreaVisible(false);
			layout.setFixed(true);

			// POSArtigosView takes the left 70% of the editor area, and POSDocumentosView is then
			// split off to the right of what remains.
			layout.addView("POSArtigosView", IPageLayout.LEFT, 0.7f, editorArea);
			layout.addView("POSDocumentosView", IPageLayout.RIGHT, 0.3f, editorArea);

			layout.addPerspectiveShortcut(ID);
			PerspectiveHelper.addAllPerspectiveShortcuts(layout);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
