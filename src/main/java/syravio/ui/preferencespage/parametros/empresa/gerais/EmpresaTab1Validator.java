/*
 * Field validator for the general tab; EmpresaTab1 fills it with one entry per input and registers
 * it in the page's ValidationManager.
 */
package syravio.ui.preferencespage.parametros.empresa.gerais;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresaTab1Validator extends FieldValidator implements IFieldValidator {
	public EmpresaTab1Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}	
}
