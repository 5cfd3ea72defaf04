/*
 * A field validator for the miscellaneous tab, built with the view's command string; both of its
 * hooks are empty, so it adds no checks of its own to the fields registered on it.
 */
package syravio.ui.views.entidades.registo.tabs.diversos;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab5Validator extends FieldValidator implements IFieldValidator {

	public		EntidadesRegistoTab5Validator(String comando) 
		{
		super(comando);
		}
	@Override
	public	void	validateInput()
		{
		// NADA A FAZER !
		}
	@Override
	public	void	validateToolbar()
		{
		// NADA A FAZER !
		}
}
