/*
 * Validator for DocumentostiposShell: validateInput checks nothing, and validateToolbar enables
 * save only while the shell's validation manager reports no error.
 */
package syravio.ui.preferencespage.parametros.documentos.shell;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposShellValidator extends FieldValidator implements IFieldValidator 
{
	private final DocumentostiposShell shell;

	public DocumentostiposShellValidator(String comando, DocumentostiposShell shell) 
	{
		super(comando);
		this.shell = shell;
	}
	
	public void validateInput() 
	{
		
	}
	
	public void validateToolbar() 
	{
		boolean button_gravar=true;
		boolean button_sair=true;
		

		if (shell.getValidationManager().hasError()) 
			button_gravar=false;

		//Aplica as Regras conforme definição
		shell.getButton_gravar().setEnabled(button_gravar);
		// Exit is always enabled, so the window can be left even with errors.
		shell.getButton_sair().setEnabled(button_sair);
		  		
	}
	
}
