/*
 * Disables fields on the financial tab of the entity form according to the current combo
 * selections and the entity's VAT code, working on fields registered under names such as "tipoiva"
 * and "precario"; toolbar validation does nothing.
 */
package syravio.ui.views.entidades.registo.tabs.financeira;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesRegistoTab3Validator
  extends FieldValidator
  implements IFieldValidator
{
  private EntidadesRegistoView view;
  
  public EntidadesRegistoTab3Validator(String comando, EntidadesRegistoView view)
  {
    super(comando);
    this.view = view;
  }
  
  public void validateInput()
  {
    try
    {
      // Index 0 of tipoiva locks both VAT fields, the code and the exemption.
      if (getProperty("tipoiva").getComboSelectedIndex() == 0)
      {
        getProperty("codigoiva").setDisabled(true);
        getProperty("isencaoiva").setDisabled(true);
      }
      // A null VAT code or rate type throws here; the catch reports it and the tipopreco check
      // below is skipped.
      if (this.view.getParameters().getEntidade().getCodigoiva().getTipotaxa().intValue() != 3) {
        getProperty("isencaoiva").setDisabled(true);
      }
      if (getProperty("tipopreco").getComboSelectedIndex() != 0) {
        getProperty("precario").setDisabled(true);
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }
  
  public void validateToolbar() {}
}
