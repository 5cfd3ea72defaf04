/*
 * Marks the tax number field of the general tab with an error when EntidadesUtils rejects its text
 * for the current entity; toolbar validation does nothing.
 */
package syravio.ui.views.entidades.registo.tabs.geral;

import syravio.business.utils.EntidadesUtils;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab1Validator
  extends FieldValidator
  implements IFieldValidator
{
  private final EntidadesRegistoView view;
  
  public EntidadesRegistoTab1Validator(String comando, EntidadesRegistoView view)
  {
    super(comando);
    this.view = view;
  }
  
  public void validateInput()
  {
    // The check gets the whole entity along with the typed text, read from the "nif" property that
    // EntidadesRegistoTab1 registers.
    if (!EntidadesUtils.isNIFValid(this.view.getParameters().getEntidade(), getProperty("nif").getText())) {
      getProperty("nif").setError(LabelVARS.msgbar_erro_campoconteudo);
    }
  }
  
  public void validateToolbar() {}
}
