package syravio.ui.workbench.support.validators.table;

/**
 * Error state of one table column. The message already names the column when the binding sets
 * it with a field name.
 */
public class ColumnError {

	private boolean error = false;
	private String errorMessage = "";

	public String getErrorMessage() {
		return errorMessage;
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
