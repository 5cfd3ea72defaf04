/*
 * Validates the dialog's fields. It adds a database uniqueness check on codigo for new and
 * duplicated records, and keeps save enabled only while the shell's ValidationManager reports no
 * errors.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CondicoesentregaShellValidator extends FieldValidator implements IFieldValidator{

	private final CondicoesentregaShell shell;
	
	
	public CondicoesentregaShellValidator(String comando, CondicoesentregaShell shell) {
		super(comando);
		this.shell = shell;
	}
	

	@Override
	public void validateInput(){
		try{
			// Only Novo and Duplicar look up the database, and any other comando skips this check.
			// For example, Novo with a codigo that already exists marks that field with
			// msgbar_erro_campoexiste.
			if("Novo".equals(comando) || "Duplicar".equals(comando)){
				if(DatabaseManager.existsCondicoesentrega(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		}
		catch (Exception e){ExceptionHandler.error(e);}
	}
	
	
	@Override
	public void validateToolbar(){
		boolean button_gravar = true;
		// Exit is always enabled, so the dialog can be closed even while fields hold errors.
		boolean button_sair = true;

		if(shell.getValidationManager().hasError())	{
			button_gravar = false;
		}
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);	
	}

}
