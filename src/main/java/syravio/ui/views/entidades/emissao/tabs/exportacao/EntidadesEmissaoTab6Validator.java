package syravio.ui.views.entidades.emissao.tabs.exportacao;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Field checks come only from the registrations made by the tab. This class adds no input or
 * toolbar rules of its own.
 */
public class EntidadesEmissaoTab6Validator extends FieldValidator implements IFieldValidator {
  public EntidadesEmissaoTab6Validator(final String comando) {
    super(comando);
  }// EntidadesEmissaoTab6Validator

  @Override
  public void validateInput() {
    // Nothing to do here.
  }// validateInput

  @Override
  public void validateToolbar() {
    // Nothing to do here.
  }// validateToolbar
}
