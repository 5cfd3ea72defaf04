package syravio.vars.rcp;

import org.eclipse.swt.graphics.Color;

import syravio.ui.workbench.perspectives.ColibriPerspective;

public class WorkbenchVARS {

	/**
	 * Foreground colours: a field label in error, a label back to normal, a disabled row.
	 * Made without a device, so the class can load before the display exists.
	 */
	public static final Color COLOR_INVALID = new Color(255, 0, 0);
	public static final Color COLOR_DEFAULT = new Color(0, 0, 0);
	public static final Color COLOR_DISABLED = new Color(128, 128, 128);

	/**
	 * Views kept open when the perspective is cleaned (ViewHelper.hideViews): the main
	 * perspective's fixed views and the POS perspective's views.
	 */
	public static final String[] VIEWS_TO_RESTORE = new String[] {
		ViewVARS.TreeView, ViewVARS.ColibriView, ViewVARS.BrowserView,
		ViewVARS.POSArtigosView, ViewVARS.POSDocumentosView};

	/**
	 * Perspectives left open when the workbench stops (PerspectiveHelper.closePerspectives).
	 */
	public static final String[] PERSPECTIVES_TO_RESTORE = new String[] {ColibriPerspective.ID};

	/**
	 * Views OpenViewAction refuses to open ("Protected resource access"). None is named by the code.
	 */
	public static final String[] PROTECTED_VIEWS = new String[] {};
}
