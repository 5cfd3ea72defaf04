/*
 * Builds the initial layout of the report-design perspective around the editor area: a left folder
 * with the palette and content outline views, a bottom folder with the BIRT attribute view, and
 * shortcuts to this and the other perspectives, with errors passed to ExceptionHandler.error.
 */
package syravio.ui.workbench.perspectives;

import org.dma.utils.eclipse.Debug;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;

public class BIRTPerspective implements IPerspectiveFactory {

	public static final String ID = "BIRTPerspective"; //$NON-NLS-1$
	
	
	
	//-------------------------------------------------------------------------------------------------------
	//                                   M E T O D O S     P U B L I C O S              
	//-------------------------------------------------------------------------------------------------------

	@Override
	public void createInitialLayout(IPageLayout layout) {
		try {
			Debug.info("BIRTPerspective");
			String editorArea = layout.getEditorArea();

			// The ratio applies to the left side, so the folder takes about 26% of the editor
			// area's width.
			IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.26f, editorArea); //$NON-NLS-1$
			topLeft.addView("org.eclipse.gef.ui.palette_view");
			topLeft.addView("org.eclipse.ui.views.ContentOutline");

			// Here the editor keeps the top 66% and the attribute folder gets the lower 34%.
			IFolderLayout bootomRight = layout.createFolder("bootomRight", IPageLayout.BOTTOM, 0.66f, editorArea); //$NON-NLS-1$
			bootomRight.addView("org.eclipse.birt.report.designer.ui.attributes.AttributeView");
			
			layout.addPerspectiveShortcut(ID);
			PerspectiveHelper.addAllPerspectiveShortcuts(layout);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
