/*
 * Field validator for TiposmovimentoShell: validateInput marks a codigo that already exists in the
 * database, and validateToolbar sets the shell's buttons from the ValidationManager's error state.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class TiposmovimentoShellValidator extends FieldValidator implements IFieldValidator {

	private final TiposmovimentoShell shell;

	public TiposmovimentoShellValidator (String comando, TiposmovimentoShell shell) {
		super(comando);
		this.shell = shell;
	}

	public void validateInput() {

		try {

			// Only "Novo" and "Duplicar" look the codigo up; other comando values skip the check.
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsTiposmovimento(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void validateToolbar() {

		boolean button_gravar = true;
		boolean button_sair = true;

		// An error held by the manager, from this validator or another registered one, disables
		// button_gravar; button_sair stays enabled in every case.
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
