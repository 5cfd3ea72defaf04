/*
 * Field and toolbar validation for the article registration view, driven by the command string
 * passed to FieldValidator. validateInput flags the code field when a new or duplicated article
 * uses a code that already exists in the database. validateToolbar enables save only while the
 * view's validation manager has no error, and it disables previous and next for a new record.
 */
package syravio.ui.views.artigos.registo;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoValidator extends FieldValidator implements IFieldValidator  {
    
    private final ArtigosRegistoView view;
    
    public ArtigosRegistoValidator(String comando, ArtigosRegistoView view) {
        super(comando);
        this.view = view;
    }
    //
    // Controlar os erros dos campos:
    //
    @Override
    public void validateInput() {
        try {
            // Only "Novo" and "Duplicar" run the existence check; "Editar" or any other command
            // never marks the code as taken.
            if (("Novo".equals(this.comando) || "Duplicar".equals(this.comando)) && DatabaseManager.existsArtigos(getProperty("codigo").getText()))
                getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
        } catch (Exception e){
            ExceptionHandler.error(e);
        }
    }
    //
    // Controlar os erros da toolbar:
    //
    @Override
    public void validateToolbar() {
        try {
            boolean button_gravar  = true;
            boolean button_proximo = true;
            boolean button_anterior = true;
            if (view.getValidationManager().hasError())
                button_gravar = false;
            // For example, "Duplicar" with no errors enables all three buttons, while "Novo" with
            // an error enables none.
            if ("Novo".equals(this.comando)) {
                button_proximo = false;
                button_anterior = false;
            }
            
            view.getButton_gravar().setEnabled(button_gravar);
            view.getButton_anterior().setEnabled(button_anterior);
            view.getButton_proximo().setEnabled(button_proximo);
        } catch (Exception e){
            ExceptionHandler.error(e);
        }
    }

}
