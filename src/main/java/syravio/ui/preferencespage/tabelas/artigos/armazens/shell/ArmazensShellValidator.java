/*
 * Validates the Armazens dialog fields and drives its buttons. For the Novo and Duplicar commands
 * it flags the codigo field when the database already has that code. The save button is enabled
 * only while the shell's validation manager reports no error.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ArmazensShellValidator extends FieldValidator implements IFieldValidator {

	private final ArmazensShell shell;

	public ArmazensShellValidator(String comando, ArmazensShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {

		try {
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsArmazens(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {

		boolean button_gravar = true;
		// Sair stays enabled in every case, so the dialog can always be closed.
		boolean button_sair = true;

		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

}
