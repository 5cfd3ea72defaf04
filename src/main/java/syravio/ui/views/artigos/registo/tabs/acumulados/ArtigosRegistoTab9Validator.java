/*
 * A field validator for the tab's fields that adds no checks of its own: validateInput and
 * validateToolbar are both empty. Whatever it does comes from FieldValidator and the fields the
 * tab registers on it.
 */
package syravio.ui.views.artigos.registo.tabs.acumulados;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab9Validator extends FieldValidator implements IFieldValidator {

    //*******************************************
    // Construtores
    //*******************************************
    public ArtigosRegistoTab9Validator(String comando) {
        // Passes the command string on to FieldValidator unchanged. The tab sets it again before
        // registering its fields.
        super(comando);
    }

    //*******************************************
    // Valida Input
    //*******************************************
    @Override
    public void validateInput() {
        // Não valida diretamente o input
    }

    //*******************************************
    // Valida Toolbar
    //*******************************************
    @Override
    public void validateToolbar() {
        // Não valida a ToolBar
    }

}
