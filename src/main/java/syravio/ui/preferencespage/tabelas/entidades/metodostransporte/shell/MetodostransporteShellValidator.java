/*
 * Field validator for the transport-method dialog. It adds a database check that the entered code
 * does not already exist, and it drives the dialog's save and exit buttons from the validation
 * manager's error state. The comando passed to the superclass selects when the code check runs,
 * and getProperty gives access to each registered field.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MetodostransporteShellValidator extends FieldValidator implements IFieldValidator {

    private final MetodostransporteShell shell;

    public MetodostransporteShellValidator(String comando, MetodostransporteShell shell) {
        super(comando);
        this.shell = shell;
    }

    @Override
    public void validateInput() {
        try {
            // Only these two commands look up the code. Any other comando leaves codigo without
            // this check.
            if ("Novo".equals(this.comando) || "Duplicar".equals(this.comando))  {
                if (DatabaseManager.existsMetodostransporte(this.getProperty("codigo").getText())) {
                    // The error is set on the codigo property, so it counts toward the manager's
                    // hasError used by validateToolbar.
                    this.getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
                }
            }

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar() {

        boolean button_gravar   = true;
        // The exit button is always enabled, so the dialog can be closed even when fields have
        // errors.
        boolean button_sair     = true;

        if (this.shell.getValidationManager().hasError()) {
            // Any error across the registered validators disables saving, which also makes
            // actionGravar do nothing.
            button_gravar    = false;
        }
        this.shell.getButton_gravar().setEnabled(button_gravar);
        this.shell.getButton_sair().setEnabled(button_sair);
    }
}
