/*
 * Validates the payment-condition dialog. validateInput marks the code field with an error when
 * that code already exists in the database, but only for the "Novo" and "Duplicar" commands, so
 * editing a record may keep its own code. validateToolbar enables save only while the shell's
 * ValidationManager reports no error, and it always leaves exit enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CondicoespagamentoShellValidator extends FieldValidator implements IFieldValidator {

	private final CondicoespagamentoShell shell;
	
	public CondicoespagamentoShellValidator(String comando, CondicoespagamentoShell shell) {
		super(comando);
		this.shell = shell;
	}


	@Override
	public void validateInput() {
		try {
			
            // Validar código
            if(("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsCondicoespagamento(getProperty("codigo").getText()))
                getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
        boolean button_gravar = true;
        boolean button_sair = true;
        
        if(shell.getValidationManager().hasError())
            button_gravar = false;
        
        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
	}

}
