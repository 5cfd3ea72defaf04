/*
 * Supplies a preferences page with no Default or Apply buttons whose content is an empty composite
 * and which reports no table container.
 */
package syravio.ui.preferencespage.tabelas.bancos;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public class BancosPreference extends PreferencePage implements IChangeablePreferencePage {
	
	public BancosPreference(String title) {
		super(title);
		// The Default and Apply buttons are removed in the constructor because JFace reads that
		// setting when it builds the page's controls, which happens later.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		// With a null layout, any child added later would need explicit bounds; as it stands the
		// composite is returned empty.
		container.setLayout(null);
		return container;
	}

	@Override
	public void setFocus() {
	}
	
	/* ---------------------------------------------------- */
	/* IChangeablePreferencePage methods */
	/* ---------------------------------------------------- */	
	
	public ITableLayoutContainer getTableContainer () {		
		// Returns null, so code asking this page for its table through the interface gets none.
		return null;
	}	

}
