/*
 * Fills the wording fields of the EUR currency from LabelVARS and stores it again with an empty
 * exchange list. Any exception, including a failed load, is reported and gives false.
 */
package syravio.dao.database.populate;

import java.util.ArrayList;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Moedas;
import syravio.vars.gui.LabelVARS;

public class SpecificPopulate {

	public static boolean populate() {
		try {
			Moedas moeda = DatabaseManager.loadMoedas("EUR");
			moeda.setInteirosingular(LabelVARS.moeda_inteiro);
			moeda.setInteiroplural(LabelVARS.moeda_inteiroplural);
			moeda.setDecimaissingular(LabelVARS.moeda_decimal);
			moeda.setDecimaisplural(LabelVARS.moeda_decimalplural);
			DatabaseManager.storeMoedas(moeda, new ArrayList());
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
		return true;
	}

}
