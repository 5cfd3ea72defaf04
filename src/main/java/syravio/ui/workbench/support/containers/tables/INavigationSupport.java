package syravio.ui.workbench.support.containers.tables;

/**
 * Record views that step to the previous or next stored record and show a given one.
 */
public interface INavigationSupport {

	/**
	 * Returns null when there is no previous record.
	 */
	public Object retrievePreviousObject();

	/**
	 * Returns null when there is no next record.
	 */
	public Object retrieveNextObject();

	/**
	 * Shows the object in the view under the given command, e.g. "Editar" or "Duplicar".
	 */
	public void navigateToObject(Object object, String command);

}
