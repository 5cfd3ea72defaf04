/*
 * Validates the emission document: the total field gets an empty-field error when the document
 * total is zero and the document type's tipodocumentosaft is non-zero. Toolbar validation does
 * nothing.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1Validator extends FieldValidator implements IFieldValidator{

  private final EntidadesEmissaoView view;

  /**
   * @param comando
   */
  public EntidadesEmissaoTab1Validator(String comando, EntidadesEmissaoView view){
    super(comando);
    this.view = view;
  }


  /**
   * For example, a zero total with tipodocumentosaft 1 sets the error, while tipodocumentosaft 0
   * accepts a zero total. Exceptions are reported, not thrown.
   */
  @Override
  public void validateInput(){
    try {

      // valor total
      if (view.getParameters().getEntidadesdocumentos().getTotal().signum()==0 && view.getTipodocumento().getTipodocumentosaft()!=0)
        getProperty("total").setError(LabelVARS.msgbar_erro_campovazio);      
      
    } catch (Exception e){
      ExceptionHandler.error(e);
    }
  }


  @Override
  public void validateToolbar(){}
}
