/*
 * Preference page that shows only an empty Composite with no layout and has its Default and Apply
 * buttons removed; getTableContainer returns null and setFocus does nothing.
 */
package syravio.ui.preferencespage.tabelas.entidades;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public class EntidadesPreference extends PreferencePage implements IChangeablePreferencePage {

	public EntidadesPreference (String id) {
		super(id);
		super.noDefaultAndApplyButton();
	}

	public Control createContents (Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(null);
		return container;
	}

	public void setFocus() {
	}

	public ITableLayoutContainer getTableContainer() {
		return null;
	}
}
