/*
 * Field validator for the notes tab. It passes the command to FieldValidator and overrides
 * validateInput and validateToolbar with empty bodies, so it adds no checks of its own.
 */
package syravio.ui.views.entidades.registo.tabs.obs;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator for {@link EntidadesRegistoTab6}.
 */
public class EntidadesRegistoTab6Validator extends FieldValidator implements IFieldValidator {

	/**
	 * Constructor.
	 * 
	 * @param comando
	 *            String
	 */
	public EntidadesRegistoTab6Validator(final String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}

}
