/*
 * Field validator for the third tab, built from a comando string. Both validateInput and
 * validateToolbar are empty, so it adds no checks beyond those inherited from FieldValidator.
 */
package syravio.ui.views.artigos.emissao.tabs.diversos;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab3Validator extends FieldValidator implements IFieldValidator {

	public ArtigosEmissaoTab3Validator(final String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}
}
