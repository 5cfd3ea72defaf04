/*
 * Checks three decimal-place settings after input and flags any that exceeds its upper limit with
 * the field-content error message; the toolbar hook does nothing.
 */
package syravio.ui.preferencespage.parametros.gerais.valores;

import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab2Validator extends FieldValidator implements IFieldValidator {

	private ParametrosPreference preference;

	public ParametrosTab2Validator(String comando, ParametrosPreference preference) {
		super(comando);
		this.preference = preference;
	}

	@Override
	public void validateInput() {

		// ° DECIMAIS PREÇOS
		if (getProperty("decimaisprecos").getIntegerValue() > 6) {
			// Only the upper bound is tested here: a value of 7 is flagged, while 6 passes.
			getProperty("decimaisprecos").setError(LabelVARS.msgbar_erro_campoconteudo);
		}

		// ° DECIMAIS QUANTIDADES
		if (getProperty("decimaisquantidades").getIntegerValue() > 6) {
			getProperty("decimaisquantidades").setError(LabelVARS.msgbar_erro_campoconteudo);
		}

		// ° DECIMAIS TOTAIS
		if (getProperty("decimaistotais").getIntegerValue() > 4) {
			// Totals use a tighter limit of 4 decimals, so a value of 5 is flagged here even
			// though it would pass the price and quantity checks.
			getProperty("decimaistotais").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
	}

	@Override
	public void validateToolbar() {
	}

}
