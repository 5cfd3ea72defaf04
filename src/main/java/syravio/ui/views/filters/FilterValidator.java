package syravio.ui.views.filters;

/**
 * Validator for {@link FilterView}.
 */
public class FilterValidator {

	// Instance variables
	private final FilterView view;

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            FilterView
	 */
	public FilterValidator(final FilterView view) {
		this.view = view;
	}

	/**
	 * Validate input fields.
	 */
	public void validateInput() {
	}

	/**
	 * Validate toolbar actions.
	 */
	public void validateToolbar() {
		// The search button is always enabled; no field state changes it.
		final boolean button_pesquisar = true;
		view.getButton_pesquisar().setEnabled(button_pesquisar);
	}

}
