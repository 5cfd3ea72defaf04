/*
 * Exposes a view's table container and asks the view to create its validator.
 */
package syravio.ui.workbench.views;

import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

public interface ITableView {

	public ITableLayoutContainer getTableContainer();

	public void createValidator();
}
