/*
 * Applies the valores tab's rules: it can disable its price-update and rounding combos depending
 * on selections on the movimentacao and geral tabs. It reads those tabs' fields through the shell
 * and this tab's own fields by name through getProperty.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposTab3Validator extends FieldValidator implements IFieldValidator {

	private final DocumentostiposShell 	shell;

	public DocumentostiposTab3Validator(DocumentostiposShell shell, String comando)  {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		try {
			//ACTUALIZAPRECOSCUSTO
			if (shell.getTab_movimentacao().getValidator().getProperty("movimentaartigos").getComboSelectedIndex()!=2 ||
					shell.getTab_geral().getValidator().getProperty("tipodocumento").getComboSelectedIndex()==4) {
				// Runs when movimentaartigos is not at index 2 or tipodocumento is at index 4;
				// both update combos are then disabled and reset to index 0.
				getProperty("actualizaprecoscusto").setDisabled(true);
				getProperty("actualizaprecoscusto").setComboSelectedIndex(0);
				getProperty("actualizaprecosvenda").setDisabled(true);
				getProperty("actualizaprecosvenda").setComboSelectedIndex(0);
			}
			//ARREDONDAPRECOSVENDA
			if (getProperty("actualizaprecosvenda").getComboSelectedIndex()==0) {
				getProperty("arredondaprecosvenda").setDisabled(true);
			}
			//ARREDONDAPRECOSCUSTO
			if (getProperty("actualizaprecoscusto").getComboSelectedIndex()==0) {
				getProperty("arredondaprecoscusto").setDisabled(true);
			}
		} catch (Exception e) 		{ ExceptionHandler.error(e); }
	}

	@Override
	public void validateToolbar() {

	}

}
