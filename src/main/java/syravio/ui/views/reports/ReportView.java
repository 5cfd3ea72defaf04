/*
 * Shows a report in a browser inside a fill-layout container, with the address and the part title
 * taken from the ViewParameters passed to initialize.
 */
package syravio.ui.views.reports;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;

public class ReportView extends CustomViewPart implements IView
{
	private Composite container;
	
	public ReportView()
	{
	}
	
	public void createPartControl(Composite parent) 
	{
	    try
		{
	    	this.container = new Composite(parent,SWT.NONE);
	    	// FillLayout lets the browser created next take the container's whole area.
	    	this.container.setLayout(new FillLayout());

	    	createBrowser(this.container);
		}
		catch (Exception e)
		{
	    	ExceptionHandler.error(e);
		}
	}

	/**
	 * setTitle reads titulo through getParameters, so it gives the right title only after this
	 * method has stored the parameters. The comando value is loaded as the browser's URL.
	 */
	public void initialize(ViewParameters parameters) 
	{
		setParameters(parameters);
		getBrowser().setUrl(getParameters().getComando());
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
		setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_PREVER));
	}

	public void setTitle() 
	{		
		setPartName(getParameters().getTitulo());
	}
	
	public void setFocus() 
	{

	}

	/**
	 * Returns null, so callers of this view must handle a missing validation manager.
	 */
	public ValidationManager getValidationManager() {
		return null;
	}

	public void setBrowser(String url) {
	}
	
}
