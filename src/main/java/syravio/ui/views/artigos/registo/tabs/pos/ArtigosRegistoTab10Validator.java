package syravio.ui.views.artigos.registo.tabs.pos;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator for the POS tab. Both hooks are empty, so the read-only combo selection is accepted as
 * chosen.
 */
public class ArtigosRegistoTab10Validator extends FieldValidator implements IFieldValidator {

	public ArtigosRegistoTab10Validator(String comando) {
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
