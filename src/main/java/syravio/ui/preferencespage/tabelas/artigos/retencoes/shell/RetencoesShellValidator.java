/*
 * Validates the retencoes dialog's fields and sets the state of its buttons. validateInput adds a
 * uniqueness check on the code, which applies only when comando marks a new record.
 * validateToolbar ties Gravar to the shell's overall validation state.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class RetencoesShellValidator extends FieldValidator implements IFieldValidator {

	private final RetencoesShell shell;

	/*********************************************************************************/

	public RetencoesShellValidator(String comando, RetencoesShell shell) {
		super(comando);
		this.shell = shell;
	}

	/*********************************************************************************/

	@Override
	public void validateInput() {
		try {
			// TEST UNIQUE CODIGO
			if ((("Novo".equals(comando)) || ("Duplicar".equals(comando)))
					&& (DatabaseManager.existsRetencoes(getProperty("codigo").getText()))) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*********************************************************************************/

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		// Gravar is disabled while any registered validator reports an error, and Sair always
		// stays enabled so the user can leave.
		if (shell.getValidationManager().hasError()){
			button_gravar = false;
		}
		// MODIFICAR ESTADO DOS BOTOES
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

	/*********************************************************************************/

}
