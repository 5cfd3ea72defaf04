package syravio.ui.shells.ivas;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Validador da shell
 */
public class IvasConversorShellValidator extends FieldValidator implements IFieldValidator {

	/** Variável com a shell */
	private final IvasConversorShell shell;
	
	/*--------------------------------------------------------------------------*\
	| CONSTRUTOR
	\*--------------------------------------------------------------------------*/
	
	public IvasConversorShellValidator(String comando, IvasConversorShell shell) {
		super(comando);
		this.shell = shell;
	}
	
	/*--------------------------------------------------------------------------*\
	| MÉTODOS PRINCIPAIS
	\*--------------------------------------------------------------------------*/
	
	/**
	 * Valida os campos introduzidos pelo utilizador.
	 * Não estamos a validar do lado da base de dados.
	 */
	public void validateInput() {
		// Rejects choosing the same IVA code as the one being converted: equal codes put an error
		// on the combo. A missing selection or other exception is reported through
		// ExceptionHandler instead of as a field error.
		try {
			// Obtem o objecto da combobox
			Codigosiva codigoiva = (Codigosiva) shell.getComboViewer_codigoiva().getElementAt(getProperty("codigo2").getComboSelectedIndex());
			
			// Valida
			if (getProperty("codigo").getText().equals(codigoiva.getCodigo()))
				getProperty("codigo2").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Valida os botões da toolbar
	 */
	public void validateToolbar() {
		boolean button_executar = true;
		boolean button_sair = true;
				
		// Executar is disabled while any validator registered in the manager has an error. Sair
		// always stays enabled so the shell can be closed.
		if (shell.getValidationManager().hasError())
			button_executar = false;
									
		shell.getButton_executar().setEnabled(button_executar);
		shell.getButton_sair().setEnabled(button_sair);
	}
	
}
