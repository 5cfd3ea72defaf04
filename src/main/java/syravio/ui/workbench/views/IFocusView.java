/*
 * Gives access to the control a view reports as its focus control.
 */
package syravio.ui.workbench.views;

import org.eclipse.swt.widgets.Control;

public interface IFocusView {

	public Control getFocusControl();

}
