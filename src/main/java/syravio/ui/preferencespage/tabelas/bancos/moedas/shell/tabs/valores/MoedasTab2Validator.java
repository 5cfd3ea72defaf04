/*
 * Field validator for the rounding tab: both hooks are empty, so its checks are whatever the
 * inherited FieldValidator does with the four fields MoedasTab2 registers.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores;

import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class MoedasTab2Validator extends FieldValidator implements IFieldValidator
{
    public MoedasTab2Validator(String comando, MoedasShell shell)
    {
        super(comando);
    }

    @Override
    public void validateInput()
    {
    }

    @Override
    public void validateToolbar()
    {
    }
}
