/*
 * Field validator for the observations tab whose input and toolbar checks are empty, so it adds no
 * checks of its own to FieldValidator.
 */
package syravio.ui.views.entidades.emissao.tabs.obs;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab8Validator extends FieldValidator implements IFieldValidator {

	public EntidadesEmissaoTab8Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}
}
