package syravio.ui.views.browser;

import syravio.core.security.LicenceManager;

/**
 * Displays the program's page for its licence in a browser, beside the tree.
 */
public class ColibriView extends BrowserView
{
	public String getURL()
	{
		return LicenceManager.getColibriURL();
	}
}
