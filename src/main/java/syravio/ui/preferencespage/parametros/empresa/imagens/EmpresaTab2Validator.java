package syravio.ui.preferencespage.parametros.empresa.imagens;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validador.
 */
public class EmpresaTab2Validator extends FieldValidator implements IFieldValidator
{
    /**
     * Construtor
     */
    public EmpresaTab2Validator(final String comando)
    {
	// Super
	super(comando);
    }

    /**
     * Valida o input.
     */
    public void validateInput()
    {
    }

    /**
     * Valida a toolbar.
     */
    public void validateToolbar()
    {
    }
}
