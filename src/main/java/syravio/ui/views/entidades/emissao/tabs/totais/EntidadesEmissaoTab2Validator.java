/*
 * Validator for the totals tab, built with the view's command and given its fields by
 * registerValidator; its own validateInput and validateToolbar hooks have empty bodies.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab2Validator extends FieldValidator implements IFieldValidator {

    public EntidadesEmissaoTab2Validator(String comando) {
        super(comando);
    }

    public void validateInput() {
    }

    public void validateToolbar() {
    }
}
