/*
 * Field validator for a tab of ArtigosRegistoView: the constructor passes the command to
 * FieldValidator and keeps the view, while validateInput and validateToolbar have empty bodies and
 * add no checks of their own.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab4Validator extends FieldValidator implements IFieldValidator{

	private final ArtigosRegistoView view;
	
	public ArtigosRegistoTab4Validator(final String comando,final ArtigosRegistoView view){
		super(comando);
		this.view = view;
	}

	@Override
	public void validateInput() {

	}
	
	@Override
	public void validateToolbar() {
		
	}
}
