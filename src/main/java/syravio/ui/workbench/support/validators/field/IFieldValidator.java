/*
 * Subclass hooks that FieldValidator.validateFields runs after its built-in rules.
 */
package syravio.ui.workbench.support.validators.field;

public interface IFieldValidator {
    public void validateInput();

    public void validateToolbar();
}
