/*
 * Validates the Isencoesiva edit shell. validateInput marks codigo as an error when a new or
 * duplicated record would reuse a code that is already stored. validateToolbar then enables the
 * shell's save button only while the shell's validation manager reports no error. The properties
 * read through getProperty are those the shell registered.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

//=============================================================================
public class IsencoesivaShellValidator extends FieldValidator implements IFieldValidator {

	private final IsencoesivaShell shell;

	//--------------------------------------------------------------------------
	public IsencoesivaShellValidator(String comando, IsencoesivaShell shell) {
	    super(comando);
	    this.shell = shell;
    }

	//--------------------------------------------------------------------------
	@Override
	public void validateInput() {
		try {
			// An edit keeps its own existing code, so only these two modes look it up. Example:
			// with comando "Novo", typing a code DatabaseManager already has sets
			// msgbar_erro_campoexiste on codigo. A lookup exception is reported and leaves no
			// error on the field.
			if ("Novo".equals(comando) || "Duplicar".equals(comando))
				if (DatabaseManager.existsIsencoesiva(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//--------------------------------------------------------------------------
	@Override
	public void validateToolbar() {
		// Exit stays enabled in every case; save is turned off whenever the manager has any error.
		boolean button_gravar = true;
		boolean button_sair = true;

		if (shell.getValidationManager().hasError())
			button_gravar = false;

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

}
//=============================================================================
