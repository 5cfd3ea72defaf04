/*
 * Field validator for the payment tab whose input and toolbar checks are empty, so it adds no
 * checks of its own to FieldValidator.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab4Validator extends FieldValidator implements IFieldValidator {

	public EntidadesEmissaoTab4Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}
}
