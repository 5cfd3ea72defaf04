/*
 * Validates the postal-code dialog. validateInput marks the codigo field with an error when a new
 * or duplicated record's code already exists in the database. validateToolbar disables Save
 * whenever the shell's ValidationManager reports any error, while Exit stays enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CodigospostaisShellValidator extends FieldValidator implements IFieldValidator {

	private final CodigospostaisShell shell;

	public CodigospostaisShellValidator(String comando, CodigospostaisShell shell) {
		super(comando);
		// Keeps the shell to reach its ValidationManager and both buttons.
		this.shell = shell;
	}// end constructor

	/*
	 ******************************************************
	 * Validate Field method
	 * 
	 ******************************************************
	 */
	@Override
	public void validateInput() {

		try {
			/*
			 * Check if code is repeated while creating a new item
			 */
			if ("Novo".equals(this.comando) || "Duplicar".equals(this.comando)) {
				// The lookup uses the text now in the codigo widget. In Editar mode no lookup
				// runs, so a changed code on an existing record is not checked here.
				if (DatabaseManager.existsCodigospostais(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * Validate Toolbar method
	 * 
	 ******************************************************
	 */
	@Override
	public void validateToolbar() {

		boolean button_gravar = true;
		boolean button_sair = true;

		/*
		 * Validate input
		 */
		if (this.shell.getValidationManager().hasError()) {
			// Example: a duplicate code puts an error on codigo, hasError returns true, and Save
			// stays disabled until the error clears.
			button_gravar = false;
		}

		/*
		 * Change bar state
		 */
		this.shell.getButton_gravar().setEnabled(button_gravar);
		// Exit is enabled on every call, so the user can always leave the dialog.
		this.shell.getButton_sair().setEnabled(button_sair);

	}// end method

}// end class
