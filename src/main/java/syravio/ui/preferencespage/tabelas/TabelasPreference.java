/*
 * Provides a preference page with nothing on it but an empty container composite. The default and
 * apply buttons are switched off in the constructor, and getTableContainer returns null because
 * this page holds no table.
 */
package syravio.ui.preferencespage.tabelas;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public class TabelasPreference extends PreferencePage implements IChangeablePreferencePage
{
	
	/**
	 * Constructor
	 * 
	 * @param String id
	 */
	public TabelasPreference(final String id)
	{
		// JFace only honours noDefaultAndApplyButton before the page controls are built, which is
		// why it is called here in the constructor.
		super(id);
		//
		super.noDefaultAndApplyButton();
		
	}
	
	/**
	 * Create the Contents.
	 * 
	 * @param Composite parent
	 */
	public Control createContents(final Composite parent)
	{
		// --- Composite container
		final Composite composite_container = new Composite(parent, SWT.NONE);
		// With a null layout, children would need explicit bounds, but none are added.
		composite_container.setLayout(null);
			
		return composite_container;
	}
	
	public void setFocus() {}

	public ITableLayoutContainer getTableContainer()
	{
		return null;
	}

}
