/*
 * Validator shared by the checkbox tab. The constructor forwards the command string to
 * FieldValidator. validateInput and validateToolbar are overridden with empty bodies, so for this
 * tab they do nothing beyond what registration sets up.
 */
package syravio.ui.preferencespage.parametros.gerais.desktop;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

// ----------------------------------------------------------------------------
// Validator
// ----------------------------------------------------------------------------
public class ParametrosTab5Validator extends FieldValidator implements IFieldValidator
{

	public ParametrosTab5Validator(String comando)
	{
		super(comando);
	}

	@Override
	public void validateInput()
	{
	}

	@Override
	public void validateToolbar()
	{

	}

}
