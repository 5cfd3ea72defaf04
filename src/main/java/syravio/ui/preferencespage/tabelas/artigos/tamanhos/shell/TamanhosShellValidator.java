/*
 * Field validator for the Tamanhos dialog. It flags a code already in the database when a record
 * is being created or duplicated, and turns the manager's error state into the enabled state of
 * the two buttons.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class TamanhosShellValidator extends FieldValidator implements IFieldValidator
{
    private final TamanhosShell shell;
    
    public TamanhosShellValidator(final String comando, final TamanhosShell shell)
    {
        super(comando);
        this.shell = shell;
    }
    
    public void validateInput()
    {
        try {
        // Only Novo and Duplicar look the code up. Under any other command, such as Editar, no
        // existence check is made.
        if("Novo".equals(comando) || "Duplicar".equals(comando)) {
            if(DatabaseManager.existsTamanhos(this.getProperty("codigo").getText()) == true) {
                this.getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
            }
        }
        } catch(Exception e) {ExceptionHandler.error(e);}
    }
    
    public void validateToolbar()
    {
        boolean button_gravar = true;
        boolean button_sair = true;
        
        // Gravar follows the error state. Sair is always enabled so the dialog can always be left.
        if(shell.getValidationManager().hasError() == true) button_gravar = false;
        
        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
    }
}
