/*
 * Checks the colour dialog's input and sets its buttons: for new or duplicated records it flags a
 * code already stored in the database, and it disables Gravar while the shell's ValidationManager
 * reports any error.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CoresShellValidator extends FieldValidator implements IFieldValidator {

	private final CoresShell shell;

	public CoresShellValidator(String comando, CoresShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		try {
			// Editing skips the lookup, because the record's own code is already stored.
			if (
					"Novo".equals(comando) || "Duplicar".equals(comando)
			){
				//-> Verifica se o código já existe
				if (DatabaseManager.existsCores(
						getProperty("codigo").getText()
				)) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// Sair stays enabled in every case, so the dialog can always be left.
		boolean button_gravar = true;
		boolean button_sair = true;
		
		//-> Valida o botão Gravar
		if (shell.getValidationManager().hasError()) button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

}
