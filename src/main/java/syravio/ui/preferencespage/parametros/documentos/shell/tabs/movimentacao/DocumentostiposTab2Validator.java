/*
 * Enforces dependencies between the movement combos of the document-type dialog, reading the table
 * choice from tab 1's validator. Each rule that finds a controlling combo at index 0 disables its
 * dependent combos and, except for tipomercado, sets them back to index 0.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab2Validator extends FieldValidator implements IFieldValidator {

	public DocumentostiposTab2Validator(final String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
		try {

			FieldValidator tab1_validator = (FieldValidator) getValidationManager().getValidator(
					LabelVARS.documentostipos_tab1);

			// The rules run in order, so resets cascade. For example, with tabela at 0,
			// movimentaentidades is forced to 0 here. The third rule then disables saldoentidades,
			// and if movimentaartigos is also 0, the last rule disables tipocarregamento.
			if (tab1_validator.getProperty("tabela").getComboSelectedIndex() == 0) {
				getProperty("movimentaentidades").setDisabled(true);
				getProperty("movimentaentidades").setComboSelectedIndex(0);
				getProperty("tipomercado").setDisabled(true);
			}
			if (getProperty("movimentaartigos").getComboSelectedIndex() == 0) {
				getProperty("stockartigos").setDisabled(true);
				getProperty("stockartigos").setComboSelectedIndex(0);
				getProperty("movimentaproducao").setDisabled(true);
				getProperty("movimentaproducao").setComboSelectedIndex(0);
			}
			if (getProperty("movimentaentidades").getComboSelectedIndex() == 0) {
				getProperty("saldoentidades").setDisabled(true);
				getProperty("saldoentidades").setComboSelectedIndex(0);
			}
			if (getProperty("movimentaartigos").getComboSelectedIndex() == 0
					&& getProperty("movimentaentidades").getComboSelectedIndex() == 0) {
				getProperty("tipocarregamento").setDisabled(true);
				getProperty("tipocarregamento").setComboSelectedIndex(0);
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
	}
}
