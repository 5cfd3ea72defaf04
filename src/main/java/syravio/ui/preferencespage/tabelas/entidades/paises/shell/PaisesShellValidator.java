/*
 * Checks a country dialog's input and sets its buttons. A duplicate code is flagged only when
 * creating or duplicating, and save is enabled only while the shell's ValidationManager reports no
 * error.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class PaisesShellValidator extends FieldValidator implements IFieldValidator {

	// Variables
	private final PaisesShell shell;

	// Constructor
	public PaisesShellValidator(String comando, PaisesShell shell) {
		super(comando);
		
		this.shell = shell;
	}


	/***********************************************************************************************
	 * Method Validate
	 **********************************************************************************************/

	@Override
	public void validateInput() {
		try {
			// Editing keeps the record's own code, which already exists in the database, so the
			// lookup runs only for "Novo" and "Duplicar". A database error is reported and sets no
			// field error.
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsPaises(getProperty("codigo").getText())) getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// The exit button stays enabled in every case; only save depends on validation.
		boolean button_gravar = true;
		boolean button_sair = true;

		// Validate Toolbar button gravar
		if (shell.getValidationManager().hasError()) button_gravar = false;

		// Set Toolbar buttons state
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
