/*
 * A field validator for the family dialog. validateInput marks the code field with an "already
 * exists" error when the command is "Novo" or "Duplicar" and the database already has that code.
 * Under any other command the check is skipped. validateToolbar enables save only when the shell's
 * ValidationManager reports no error, and always enables exit.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class FamiliasShellValidator extends FieldValidator implements IFieldValidator {

	private final FamiliasShell shell;

	public FamiliasShellValidator(String comando, FamiliasShell shell) {
		super(comando);
		this.shell = shell;
	}

	public void validateInput() {

		try {

			// For example, under "Editar" an unchanged code is never reported as a clash.
			if (("Novo".equals(comando)) || ("Duplicar".equals(comando))) {
				if (DatabaseManager.existsFamilias(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
		}

		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void validateToolbar() {

		boolean button_gravar = true;
		boolean button_sair = true;

		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
