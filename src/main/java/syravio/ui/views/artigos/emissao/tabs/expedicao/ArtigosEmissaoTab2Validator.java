/*
 * Field validator for the shipping tab, built from a command string, whose input and toolbar
 * validation hooks are left empty.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab2Validator extends FieldValidator implements IFieldValidator  {

	public ArtigosEmissaoTab2Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}

}
