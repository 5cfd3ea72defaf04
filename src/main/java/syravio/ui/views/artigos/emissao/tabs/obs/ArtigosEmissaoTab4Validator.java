/*
 * Field validator for the obs tab that hands the command string to FieldValidator and leaves
 * validateInput and validateToolbar empty.
 */
package syravio.ui.views.artigos.emissao.tabs.obs;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab4Validator extends FieldValidator implements
		IFieldValidator {

	public ArtigosEmissaoTab4Validator(String comando) {
		super(comando);
	}

	public void validateInput() {
	}
	
	public void validateToolbar() {
	}
	
}
