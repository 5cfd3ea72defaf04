/*
 * Field validator for the general article tab. validateInput disables the retention combo and
 * resets it to index 0 whenever the type combo is not at index 1. validateToolbar does nothing.
 */
package syravio.ui.views.artigos.registo.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab1Validator extends FieldValidator implements
		IFieldValidator {

	public ArtigosRegistoTab1Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
		try {
			// desactivar e limpar a retencao se o tipo nao for o de indice 1
			if (getProperty("tipo").getComboSelectedIndex() != 1) {
				getProperty("retencao").setDisabled(true);
				getProperty("retencao").setComboSelectedIndex(0);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {

	}

}
