/*
 * A field validator for the currency shell that makes no input checks and only sets the state of
 * its two buttons.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class MoedasShellValidator extends FieldValidator implements IFieldValidator
{
	private final MoedasShell shell;
	
	public MoedasShellValidator(String comando, MoedasShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		
	}

	@Override
	public void validateToolbar() 
	{
		boolean button_gravar = true;
		boolean button_sair = true;
		
		// Gravar is disabled whenever the shell's ValidationManager reports an error; Sair stays
		// enabled in every case.
		if (shell.getValidationManager().hasError()) button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);		
	}

}
