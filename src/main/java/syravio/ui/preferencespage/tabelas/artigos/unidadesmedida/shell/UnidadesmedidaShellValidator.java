/*
 * Validates the Unidadesmedida dialog fields and decides its toolbar state. It flags the codigo
 * field when a new or duplicated record would reuse a code already in the database. It enables
 * Gravar only while the shell's ValidationManager reports no error.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class UnidadesmedidaShellValidator extends FieldValidator implements IFieldValidator
{
	private final UnidadesmedidaShell shell;
	
	public UnidadesmedidaShellValidator(final String comando, final UnidadesmedidaShell shell)
	{
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput()  
    {
        try
        {
            // Only the "Novo" and "Duplicar" commands run the database lookup, so other commands
            // accept a codigo that already exists. For example, duplicating a record without
            // changing its codigo finds that code and sets the field error.
            if (("Novo".equals(comando) || "Duplicar".equals(comando)) && DatabaseManager.existsUnidadesmedida(getProperty("codigo").getText()))
                getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

	@Override
	public void validateToolbar()
	{
		boolean button_gravar = true;
		boolean button_sair = true;
		
		// Any error registered anywhere in the manager disables Gravar. Sair stays enabled in
		// every case, so the dialog can always be closed.
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
