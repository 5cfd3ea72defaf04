package syravio.ui.views.browser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;

/**
 * Displays the partner's page in a browser, beside the tree in place of ColibriView.
 */
public class BrowserView extends CustomViewPart implements IView
{
	private Composite container;
	
	public BrowserView()
	{
	}
	
	/**
	 * The address the browser shows when the view is created.
	 */
	public String getURL()
	{
		return LicenceManager.getParceiroURL();
	}
	
	public void createPartControl(Composite parent) 
	{
	    try
		{
	    	this.container = new Composite(parent,SWT.NONE);
	    	this.container.setLayout(new FillLayout());

	    	createBrowser(this.container);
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
	
	public void executeOnPartActivated() 
	{
	}

	public void executeOnPartDeactivated() 
	{
	}

	public void executeOnPartOpened() 
	{
	}

	public void executeOnPartClosed()
	{
	}
	
	public void executeOnPartVisible() 
	{
	}

	public void executeOnPartHidden() 
	{
	}
	
	public void executeOnPartBroughtToTop() 
	{
	}
	
	public void executeOnPartInputChanged() 
	{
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
	
	public void setFocus() 
	{

	}

	/**
	 * This view has no validation, so callers receive null.
	 */
	public ValidationManager getValidationManager() {
		return null;
	}

	public void setBrowser(String url) {
		getBrowser().setUrl(url);
	}
	
}
