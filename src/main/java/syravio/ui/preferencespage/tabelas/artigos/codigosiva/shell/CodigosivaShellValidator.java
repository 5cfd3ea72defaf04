/*
 * Validates the Codigosiva window's fields and sets its buttons' enabled state. validateInput
 * marks the code field as an error when a new or duplicated record would reuse a code already in
 * the database, and validateToolbar disables save while the shell's validation manager reports an
 * error.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Validação dos Campos 
 */

public class CodigosivaShellValidator extends FieldValidator implements IFieldValidator {

	// Objetos
	private final CodigosivaShell shell;
	
	//--------------------------------------------------------------------------------------//	
	
	public CodigosivaShellValidator(String comando, CodigosivaShell shell) {
		super(comando);	
		this.shell = shell;
	}
	
	//--------------------------------------------------------------------------------------//

	public void validateInput() {
		// For other commands the lookup is skipped, so an existing record keeping its own code is
		// not flagged as a duplicate.
		try {
			
			// POSSIVEIS ERROS
			if (("Novo".equals(comando)) || ("Duplicar".equals(comando))) {
				// codigo já existe na tabela
				if (DatabaseManager.existsCodigosiva(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}

	//--------------------------------------------------------------------------------------//	

	/** Validação da Toolbar de Botões */
	public void validateToolbar() {

		boolean button_gravar = true;
		// Never set to false, so exit stays enabled even while errors block saving.
		boolean button_sair = true;

		// Se Existem Erros
		if (shell.getValidationManager().hasError())  button_gravar = false;	
		
		// Botões
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);

	}
	
}
