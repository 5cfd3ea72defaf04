package syravio.ui.views.browser;

import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.views.reports.ReportView;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;

/**
 * Displays the partner's page in a browser, beside the tree in place of ColibriView: a report view
 * whose address is its own, not the one its parameters hand in.
 */
public class BrowserView extends ReportView
{
	/**
	 * The address the browser shows when the view is created.
	 */
	public String getURL()
	{
		return LicenceManager.getParceiroURL();
	}
	
	public void createPartControl(Composite parent) 
	{
		super.createPartControl(parent);
	    try
		{
	    	setBrowser(getURL());
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}

	public void initialize(ViewParameters parameters) 
	{
		setParameters(parameters);
	}

	public void setIcon() 
	{
		setTitleImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
	}

	/**
	 * The view keeps the name that plugin.xml gives it.
	 */
	public void setTitle() 
	{		
	}

	public void setBrowser(String url) {
		getBrowser().setUrl(url);
	}
	
}
