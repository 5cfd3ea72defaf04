/*
 * Field validator for the company page as a whole, holding the page it belongs to;
 * EmpresaPreference.createValidator registers it under the page title.
 */
package syravio.ui.preferencespage.parametros.empresa;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresaValidator extends FieldValidator implements IFieldValidator {
	@SuppressWarnings("unused")
	private EmpresaPreference preference;
	
	public EmpresaValidator(String comando, EmpresaPreference preference) {
		super(comando);
		this.preference = preference;
	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}	
}
