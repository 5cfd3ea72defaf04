/*
 * Passes the command string to FieldValidator and overrides validateInput and validateToolbar with
 * empty bodies, so any checking is left to FieldValidator.
 */
package syravio.ui.views.entidades.emissao.tabs.expedicao;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab5Validator extends FieldValidator implements IFieldValidator {
	public EntidadesEmissaoTab5Validator(String comando) {
		super(comando);
	}

	public void validateInput() {
	}

	public void validateToolbar() {
	}
}
