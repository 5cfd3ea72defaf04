/*
 * Links field validation to a FilterGUI: FilterGUI creates this with the command "Editar" and
 * itself, and the command goes to the FieldValidator base.
 */
package syravio.ui.views.filters.gui;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class FilterGUIValidator extends FieldValidator implements IFieldValidator
{
	private final FilterGUI filtrosgui;
	
	public FilterGUIValidator(String comando, FilterGUI filtrosgui){
		super(comando);
		this.filtrosgui = filtrosgui;
	}
	
	public void validateToolbar()
	{
	}

	public void validateInput()
	{			
	}
}
