/*
 * Field validator for the payment-method dialog. It keeps a reference to the dialog so that it can
 * reach the dialog's ValidationManager and buttons. validateInput adds an error to the codigo
 * field when a new or duplicated record uses a code that already exists. validateToolbar then
 * enables Gravar only while the manager reports no error. The comando it tests is handed to
 * FieldValidator through super(comando).
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MetodospagamentoShellValidator extends FieldValidator implements IFieldValidator {
	
	//************************************************************************************************************************************//
	//                                                           CLASS FIELDS                                                             //
	//************************************************************************************************************************************//
	private final MetodospagamentoShell shell;
	
	//************************************************************************************************************************************//
	//                                                            CONSTRUCTOR                                                             //
	//************************************************************************************************************************************//
	public MetodospagamentoShellValidator(String comando,MetodospagamentoShell shell) {
		super(comando);
		this.shell = shell;
	}

	//************************************************************************************************************************************//
	//                                                            EVENT METHODS                                                           //
	//************************************************************************************************************************************//
	public void validateInput() {
		try {
			// Only new and duplicated records are checked; for any other comando, such as Editar,
			// the lookup is skipped. For example, under "Novo" a code that DatabaseManager already
			// stores gets the campoexiste error on the codigo field.
			if ("Novo".equals(comando) || "Duplicar".equals(comando)) {
				if (DatabaseManager.existsMetodospagamento(super.getProperty("codigo").getText())) 
					super.getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	public void validateToolbar() {
		// Sair is never disabled; only Gravar depends on validation.
		boolean button_gravar = true;
		boolean button_sair   = true;

		// *** VALIDAR BOTÃO GRAVAR *** //
		if (shell.getValidationManager().hasError()) button_gravar = false;
		shell.getButton_gravar().setEnabled(button_gravar);
		
		// *** VALIDAR BOTÃO SAIR *** //
		shell.getButton_sair().setEnabled(button_sair);
	}


}
