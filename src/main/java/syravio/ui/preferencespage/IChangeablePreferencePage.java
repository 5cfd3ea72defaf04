/*
 * Contract for preference pages that can take focus and may expose a table container.
 */
package syravio.ui.preferencespage;

import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public interface IChangeablePreferencePage {
	
	public void setFocus();
	
	public ITableLayoutContainer getTableContainer();
	
}
