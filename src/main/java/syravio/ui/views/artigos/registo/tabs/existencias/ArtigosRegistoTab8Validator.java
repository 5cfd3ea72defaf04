/*
 * Sets the enabled state of the existencias tab's refresh button, which needs both the
 * artigosexistencias Actualizar permission and a PRO licence; validateInput has an empty body.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import syravio.SyraVio;
import syravio.core.security.LicenceManager;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab8Validator extends FieldValidator implements IFieldValidator{

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab8Validator(final String comando,final ArtigosRegistoView view){
		super(comando);
		this.view = view;
	}

	@Override
	public void validateInput() {

	}
	
	@Override
	public void validateToolbar() {
		// If either check fails the button is disabled: permission granted but no PRO licence
		// gives false. The button is reached through the view's existencias tab, which must exist
		// by then.
		boolean button_actualizar = SyraVio.hasPermission("artigosexistencias", "Actualizar");
		if(!LicenceManager.isLicencaPRO()){
			button_actualizar = false;
		}
		view.getTab_existencias().getButton_actualizar().setEnabled(button_actualizar);
	}

}
