/*
 * Validator shared by the combo tab. The constructor forwards the command string to
 * FieldValidator. validateInput and validateToolbar are overridden with empty bodies, so for this
 * tab they do nothing beyond what registration sets up.
 */
package syravio.ui.preferencespage.parametros.gerais.logsbackups;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

// ----------------------------------------------------------------------------
// Validator
// ----------------------------------------------------------------------------
public class ParametrosTab4Validator extends FieldValidator implements IFieldValidator
{

	public ParametrosTab4Validator(String comando)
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
