/*
 * Field validator for the parameters page, built with a command name and the owning page; both of
 * its validation hooks are empty, so any checking comes from FieldValidator.
 */
package syravio.ui.preferencespage.parametros;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ParametrosValidator extends FieldValidator implements IFieldValidator  {

	private ParametrosPreference	preference;

	
	
	public ParametrosValidator(String comando,ParametrosPreference preference) {
		super(comando);
		this.preference = preference;
	}

	
	
	// validate info
	public void validateInput() { }
	
	// validate toolbar
	public void validateToolbar() { }
	

	
}
