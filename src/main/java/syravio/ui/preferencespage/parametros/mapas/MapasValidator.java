/*
 * Page-level field validator, created with the command "Editar", whose input and toolbar checks
 * are empty, so it adds no rules of its own.
 */
package syravio.ui.preferencespage.parametros.mapas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class MapasValidator extends FieldValidator implements IFieldValidator {

	public MapasValidator(String comando) {
		super(comando);
	}

	public void validateInput() {

	}

	public void validateToolbar() {

	}

}
