/*
 * Validator for the seller dialog. validateInput marks the code field with an error when the
 * command is "Novo" or "Duplicar" and DatabaseManager reports that the typed code already exists.
 * validateToolbar enables Gravar only while the shell's ValidationManager reports no error, and it
 * always enables Sair.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class VendedoresShellValidator extends FieldValidator implements IFieldValidator {
	
	// Caracteristicas
	private final VendedoresShell shell;
	
	public VendedoresShellValidator(final String comando, final VendedoresShell shell) {
		super(comando);
		this.shell = shell;
	}
	
	@Override
	public void validateInput() {
		try {
			// Testa se o codigo já existe
			if (("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsVendedores(getProperty("codigo").getText())) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		final boolean button_sair = true;
		
		/* Regras a serem seguidas
		 * 
		 * Regra1: validationManager com erro
		 */
		// Regra1
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
