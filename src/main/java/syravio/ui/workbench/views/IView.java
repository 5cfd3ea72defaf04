/*
 * Contract OpenViewAction relies on. A newly created view gets initialize with its ViewParameters,
 * then setIcon and setTitle, and closeView calls dispose. The executeOnPart methods are hooks
 * named after workbench part events.
 */
package syravio.ui.workbench.views;

import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.actions.ViewParameters;

public interface IView {

	public void initialize(final ViewParameters parameters);

	public void dispose();

	public void executeOnPartActivated();

	public void executeOnPartDeactivated();

	public void executeOnPartOpened();

	public void executeOnPartClosed();

	public void executeOnPartVisible();

	public void executeOnPartHidden();

	public void executeOnPartBroughtToTop();

	public void executeOnPartInputChanged();

	public void setIcon();

	public void setTitle();

	public void setFocus();

	public void setBrowser(final String url);

	public ValidationManager getValidationManager();

}
