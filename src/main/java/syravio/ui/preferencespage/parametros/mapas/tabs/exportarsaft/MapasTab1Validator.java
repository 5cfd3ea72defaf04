/*
 * Checks the export tab's period and drives its export button. If the start date comes after the
 * end date, an error is flagged on the end date. The button is enabled only when the user has
 * export permission and the validation manager reports no error.
 */
package syravio.ui.preferencespage.parametros.mapas.tabs.exportarsaft;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.widgets.DateTime;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MapasTab1Validator extends FieldValidator implements IFieldValidator {

	private final MapasTab1 shell;

	public MapasTab1Validator(MapasTab1 shell, String comando) {
		super(comando);

		this.shell = shell;
	}

	public void validateInput() {

		try {
			
			Debug.info();
			
			DateTime[] datas = new DateTime[2];
			
			// GET CONTROLS
			datas[0] = getProperty(MapasTab1.DATA_INICIAL).getDate_Datetime();
			datas[1] = getProperty(MapasTab1.DATA_FINAL).getDate_Datetime();
			
			// CHECK FOR VALID DATES
			if (datas[0] != null && datas[1] != null){
				// Compares the year first, then the month, then the day. With equal years, a start
				// month of 5 and an end month of 4 fails the month test, and equal dates raise no
				// error.
				if(
					datas[0].getYear() > datas[1].getYear() ||
					(datas[0].getYear() == datas[1].getYear() && datas[0].getMonth() > datas[1].getMonth()) ||
					(datas[0].getYear() == datas[1].getYear() && datas[0].getMonth() == datas[1].getMonth() && datas[0].getDay() > datas[1].getDay())
				){
						getProperty(MapasTab1.DATA_FINAL).setError(LabelVARS.msgbar_erro_datasintervalo);
					}
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void validateToolbar() {

		try {
			// BUTTON EXPORTAR
			boolean button_exportar = SyraVio.hasPermission(LabelVARS.menu_parametros_mapas, "Exportar");

			if (getValidationManager().hasError()) {
				// A validation error overrides the permission check, so the button stays disabled
				// while any error remains.
				button_exportar = false;
			}
			
			shell.getButton_exportar().setEnabled(button_exportar);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}

}
