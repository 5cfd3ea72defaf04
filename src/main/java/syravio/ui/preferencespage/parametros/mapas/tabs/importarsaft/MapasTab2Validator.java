/*
 * Validates the import tab: it disables the entity-type field when client import is unchecked, and
 * enables the import button only when the user holds the "Importar" permission on the maps menu.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.importarsaft;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MapasTab2Validator extends FieldValidator implements IFieldValidator {
	
	// Vars
	private final MapasTab2 shell;

	public MapasTab2Validator(MapasTab2 shell, String comando) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		// The entity type combo is disabled if import clients is not selected.
		if (!getProperty(LabelVARS.mapas_tab2_importarclientes).getSelection())
			getProperty(LabelVARS.mapas_tab2_tipoentidade).setDisabled(true);
	}

	@Override
	public void validateToolbar() {
		try {
			// If the permission check throws, the button keeps its current enabled state and the
			// error goes to ExceptionHandler.
			boolean button_importar = SyraVio.hasPermission(LabelVARS.menu_parametros_mapas, "Importar");
			//
			shell.getButton_importar().setEnabled(button_importar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
