package syravio.ui.workbench.support.validators.field;

/**
 * Error state of one form field. With a field name the message is shown as "name: message".
 */
public class FieldError {

	private final String fieldName;
	private boolean error = false;
	private String errorMessage = "";

	public FieldError() {
		this(null);
	}

	public FieldError(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getErrorMessage() {
		if (fieldName == null || fieldName.isEmpty()) {
			return errorMessage;
		}
		return fieldName + ": " + errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean hasError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}
}
