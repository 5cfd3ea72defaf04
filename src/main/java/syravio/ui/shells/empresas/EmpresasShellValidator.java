package syravio.ui.shells.empresas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

///////////////////////////////////////////////////////////////////
/**
 * Classe que efectua a validacao dos campos desta shell
 */
///////////////////////////////////////////////////////////////////
public class EmpresasShellValidator extends FieldValidator implements IFieldValidator
{
	/**
	 * This is the shell whose field errors, host text and buttons this validator reads and
	 * updates.
	 */
	private final EmpresasShell empresashell;
	
	///////////////////////////////////////////////////////////////////
	/**
	 * Construtor
	 */
	///////////////////////////////////////////////////////////////////
	public EmpresasShellValidator(String comando, EmpresasShell empresashell)
	{
		super(comando);
		this.empresashell = empresashell;
	}

	/**
	 * No checks beyond the per-field ones registered by the shell.
	 */
	@Override
	public void validateInput()
	{
	}

	///////////////////////////////////////////////////////////////////
	/**
	 * Verifica se ha alguma erro nos campos, e caso nao haja coloca os
	 * botoes a funcionar
	 */
	///////////////////////////////////////////////////////////////////
	@Override
	public void validateToolbar()
	{
		// Inicialmente botoes a true
		boolean button_gravar = true;
		boolean button_sair = true; // nunca esta inactivo
		boolean button_testar = true;
		
		// Ha algum erro?
		if (empresashell.getValidator().hasError())
		{
			button_gravar = false;
			button_testar = false;
		}
		
		// Teste nao pode ser feito enquanto nao tiver o host
		if (empresashell.getText_host().getText().isEmpty())
		{
			button_testar = false;
		}
		
		// Aplicar o estado dos botoes:
		empresashell.getButton_gravar().setEnabled(button_gravar);
		empresashell.getButton_sair().setEnabled(button_sair);
		empresashell.getButton_testar().setEnabled(button_testar);
	}
}
