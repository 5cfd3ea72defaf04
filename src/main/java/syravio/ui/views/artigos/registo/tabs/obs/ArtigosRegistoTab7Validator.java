package syravio.ui.views.artigos.registo.tabs.obs;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator for the observations tab. Both hooks are empty, so obs is accepted as typed.
 */
public class ArtigosRegistoTab7Validator extends FieldValidator implements IFieldValidator {

	public ArtigosRegistoTab7Validator(String comando) {
		// garantir a inicialização obrigatória da superclasse
		super(comando);
	}

	@Override
	public void validateInput() {
		// validações ao aceitar um carácter
	}

	@Override
	public void validateToolbar() {
		// validações ao guardar
	}
}
