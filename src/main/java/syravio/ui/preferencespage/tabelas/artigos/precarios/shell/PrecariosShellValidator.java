/*
 * Field validator for PrecariosShell. `validateInput` flags an already-existing code when creating
 * or duplicating a record. `validateToolbar` enables save only while the shell's validation
 * manager reports no error.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class PrecariosShellValidator extends FieldValidator implements IFieldValidator {
	
	// Atributos
	private final PrecariosShell shell;
		
		
	// Construtor
	public PrecariosShellValidator(String comando, PrecariosShell shell) {
		super(comando);
		this.shell = shell;	
	}
			

	// Validate
	public void validateInput() {
		try {
	        // Editar skips the check, since the record being edited already exists under its own
	        // code.
	        if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
	        	if (DatabaseManager.existsPrecarios(getProperty("codigo").getText())) {
	        		getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
	        	}
	        } 
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }
	
	
	// Toolbar
	public void validateToolbar() {	
		// Sair stays enabled in every case, so the dialog can always be left.
		boolean button_gravar = true;
        boolean button_sair = true;
        
		if (shell.getValidationManager().hasError()) {
            button_gravar = false;
		}
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
    }
	
	
}
