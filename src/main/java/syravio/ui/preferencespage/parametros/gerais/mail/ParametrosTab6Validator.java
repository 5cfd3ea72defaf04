/*
 * Field validator for the mail tab whose input and toolbar hooks are empty, so it adds no checks
 * beyond what FieldValidator does with the registered fields.
 */
package syravio.ui.preferencespage.parametros.gerais.mail;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ParametrosTab6Validator extends FieldValidator implements IFieldValidator {

	public ParametrosTab6Validator(String comando) {
		super(comando);
	}
	
	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}
}
