/*
 * Provides a preference page that only creates an empty container composite, without default or
 * apply buttons. getTableContainer returns null, so no table container is available from this
 * page.
 */
package syravio.ui.preferencespage.tabelas.artigos;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public class ArtigosPreference extends PreferencePage implements IChangeablePreferencePage
{

	/**
	 * Constructor
	 * 
	 * @param String id
	 */
	public ArtigosPreference(final String id)
	{
		// The button suppression must happen before createContents runs, so it sits in the
		// constructor.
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
		// No layout and no children are set, so the page shows an empty area.
		composite_container.setLayout(null);
		
		return composite_container;
	}
	
	public void setFocus() {}
	
	public ITableLayoutContainer getTableContainer()
	{
		return null;
	}

}
