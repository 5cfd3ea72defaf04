/*
 * Contract for each validator that ValidationManager holds: error state and message, toolbar
 * check, and a back-reference to the manager.
 */
package syravio.ui.workbench.support.validators;

public interface IValidationManager {

	public boolean hasError();

	public String getErrorMessage();

	public void validateToolbar();

	public void setValidationManager(ValidationManager validationManager);

}
