package syravio.ui.views.browser;

import syravio.ui.workbench.ColibriGUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.rcp.FileVARS;

/**
 * Displays the program's help in a browser; the coolbar's help button opens it.
 */
public class HelpView extends BrowserView
{
	public String getURL()
	{
		return FileVARS.BROWSER_HELP_URL;
	}

	public void setIcon() 
	{
		setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_AJUDA));
	}
}
