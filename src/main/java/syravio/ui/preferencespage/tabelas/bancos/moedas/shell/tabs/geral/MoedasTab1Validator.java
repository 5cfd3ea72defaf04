/*
 * Checks that the code typed in the first tab is not already stored, but only when a currency
 * record is being created or duplicated. If it is already stored, the codigo field is marked with
 * an error.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MoedasTab1Validator extends FieldValidator implements IFieldValidator
{
    public MoedasTab1Validator(String comando, MoedasShell shell)
    {
        super(comando);
    }

    @Override
    public void validateInput()
    {
        try
        {
            // The comparison is null-safe. For example, with "Duplicar" and a code that
            // existsMoedas finds, the field gets msgbar_erro_campoexiste; any other command skips
            // the lookup.
            if ("Novo".equals(comando) || "Duplicar".equals(comando))
            {
                // The property is the text MoedasTab1 registered as "codigo".
                if (DatabaseManager.existsMoedas(getProperty("codigo").getText()))
                {
                    getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
                }
            }
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar()
    {
    }
}
