/*
 * Field validator for the miscellaneous tab. Both of its hooks are empty, so it adds no checks of
 * its own beyond what FieldValidator does with the fields that EntidadesEmissaoTab7 registers on
 * it.
 */
package syravio.ui.views.entidades.emissao.tabs.diversos;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * validador de campos
 */
public class EntidadesEmissaoTab7Validator extends FieldValidator implements IFieldValidator {
  
  // *****************************************************************************
  // Construtor
  // *****************************************************************************

  /**
   * construtor de validador de campos 
   * @param comando
   */
  public EntidadesEmissaoTab7Validator(final String comando) {
    // The command is handed to FieldValidator; EntidadesEmissaoTab7 sets it again with setComando
    // before it registers any fields.
    super(comando);
  }

  // *****************************************************************************
  // Interface ValidationItem 
  // *****************************************************************************

  @Override
  public void validateInput() {
    // do nothing
  }

  /**
   * Empty on purpose, like validateInput, so the toolbar state is not changed here.
   */
  @Override
  public void validateToolbar() {
    // do nothing
  }  

}
