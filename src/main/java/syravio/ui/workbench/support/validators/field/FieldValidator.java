/*
 * Base for form validators that keep one FieldValidationBinding per property and recompute their
 * error and enabled state on demand. Callers register bindings through the registerValidator
 * overloads, which all funnel into register(); that step hooks focus and selection listeners that
 * ask the ValidationManager to process validators. validateFields() runs a fixed pipeline: clear
 * state, apply the bit-flag edit rules, call the subclass hooks validateInput() and
 * validateToolbar(), then repaint labels and enable or disable inputs. hasError() and
 * getErrorMessage() read the state that pipeline left behind.
 */
package syravio.ui.workbench.support.validators.field;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.numeric.IntegerUtils;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.mappers.database.DatabaseMap;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.FieldValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

public abstract class FieldValidator implements IFieldValidator, IValidationManager {
    /**
     * Edit-rule flags, meant to be OR-ed into editRules. For example, NOTEMPTY | LIMITMATCH is
     * 0x0014, which requires a non-empty value of exactly the mask's length.
     */
    public static final int DEFAULT = 0x0000;
    public static final int DISABLED = 0x0001;
    public static final int NOTEDITABLE = 0x0002;
    public static final int NOTEMPTY = 0x0004;
    public static final int NOTZERO = 0x0008;
    public static final int LIMITMATCH = 0x0010;

    /**
     * Current command; validateRules compares it with "Editar" to apply NOTEDITABLE.
     */
    protected String comando;

    private ValidationManager validationManager = new ValidationManager();
    /**
     * Keyed by property, so each property holds at most one binding. HashMap iteration order is
     * unspecified, so rule checks and error messages do not follow registration order.
     */
    private final Map<String, FieldValidationBinding> validatorMap = new HashMap<>();

    public FieldValidator(String comando) {
        this.comando = comando;
        // Registers this validator with its own manager under the concrete subclass's canonical
        // name.
        validationManager.registerValidator(this.getClass().getCanonicalName(), this);
    }

    private void register(String property, FieldValidationBinding binding) {
        try {
            // A duplicate property is only logged; the new binding gets no listeners and is not
            // stored.
            if (!validatorMap.containsKey(property)) {
                addFocusListener(binding);
                addSelectionListener(binding);
                validatorMap.put(property, binding);
                Debug.info(property, validatorMap.keySet());
            } else {
                Debug.warning("VALIDATOR ALREADY REGISTERED", property);
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }

    }

    public void registerValidator(TimeValidationBinding timeBinding, Control informationControl, int editRules) {
        try {
            FieldValidationBinding binding = new FieldValidationBinding(timeBinding, informationControl, editRules);
            register(timeBinding.getProperty(), binding);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void registerValidator(DateValidationBinding dateBinding, Control informationControl, int editRules) {
        try {
            FieldValidationBinding binding = new FieldValidationBinding(dateBinding, informationControl, editRules);
            register(dateBinding.getProperty(), binding);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void registerValidator(String tableName, String fieldPath, String property, Control informationControl, Control inputControl, int editRules) {
        // The field format comes from DatabaseMap for the table and field path, while property
        // names the map key.
        registerValidator(property, informationControl, inputControl, DatabaseMap.getFieldFormat(tableName, fieldPath), editRules);
    }

    public void registerValidator(String tableName, String fieldPath, Control informationControl, Control inputControl, int editRules) {
        // Same as above, but the field path also serves as the property key.
        registerValidator(fieldPath, informationControl, inputControl, DatabaseMap.getFieldFormat(tableName, fieldPath), editRules);
    }

    /**
     * Text inputs get regex support built from fieldFormat; other controls are bound without it.
     */
    public void registerValidator(String property, Control informationControl, Control inputControl, String[] fieldFormat, int editRules) {
        try {
            if (inputControl instanceof Text) {
                RegexSupport regex = new RegexSupport(inputControl, fieldFormat);
                FieldValidationBinding binding = new FieldValidationBinding(property, informationControl, inputControl, regex, editRules);
                register(property, binding);
            } else {
                FieldValidationBinding binding = new FieldValidationBinding(property, informationControl, inputControl, editRules);
                register(property, binding);
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void registerValidator(String property, Control informationControl, FormattedText formattedtext, int editRules) {
        try {
            FieldValidationBinding binding = new FieldValidationBinding(property, informationControl, formattedtext, editRules);
            register(property, binding);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void registerValidator(String property, Control inputControl, int editRules) {
        try {
            // This overload takes no information control, so updateControls() skips the colour
            // change for it.
            FieldValidationBinding binding = new FieldValidationBinding(property, inputControl, editRules);
            register(property, binding);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public FieldValidationBinding getProperty(String property) {
        // Returns null for an unregistered property.
        return validatorMap.get(property);
    }

    public void unregisterValidator(String property) {
        if (validatorMap.containsKey(property)) {
            Debug.info(property, validatorMap.keySet());
            FieldValidationBinding binding = validatorMap.get(property);
            // The binding is disposed before it is dropped from the map.
            binding.dispose();
            validatorMap.remove(property);
        }
    }

    public void unregisterAll() {
        Debug.info("UNREGISTERING", validatorMap.size());
        // Takes the first remaining key on each pass instead of iterating keySet(), because
        // unregisterValidator removes entries, and removing during a keySet loop would throw
        // ConcurrentModificationException.
        while (validatorMap.size() > 0) {
            String property = validatorMap.keySet().iterator().next();
            unregisterValidator(property);
        }
    }

    private void addFocusListener(FieldValidationBinding binding) {
        FocusListener focusListener = new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
            }

            @Override
            public void focusGained(FocusEvent e) {
                Debug.info();
                // Reads the validationManager field at event time, so a manager set later through
                // setValidationManager is the one called.
                validationManager.processValidators();
            }
        };
        binding.addFocusListener(focusListener);
    }

    private void addSelectionListener(FieldValidationBinding binding) {
        Listener selectionListener = new Listener() {
            @Override
            public void handleEvent(Event event) {
                Debug.info();
                validationManager.processValidators();
            }
        };

        binding.addSelectionListener(selectionListener);
    }

    private void updateControls() {
        try {
            for (String property : validatorMap.keySet()) {
                FieldValidationBinding binding = validatorMap.get(property);
                updateControls(binding);
            }

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void updateControls(FieldValidationBinding binding) {
        try {
            if (binding.getInformationControl() != null) {
                if (binding.hasError()) {
                    // Foreground and enabled state are changed only when they differ, which avoids
                    // needless widget updates on every validation pass.
                    if (!binding.getInformationControl().getForeground().equals(WorkbenchVARS.COLOR_INVALID)) {
                        binding.getInformationControl().setForeground(WorkbenchVARS.COLOR_INVALID);
                    }
                } else {
                    if (!binding.getInformationControl().getForeground().equals(WorkbenchVARS.COLOR_DEFAULT)) {
                        binding.getInformationControl().setForeground(WorkbenchVARS.COLOR_DEFAULT);
                    }
                }
            }

            // Assumes every binding has an input control; a null one ends up in the catch and
            // stops updating this binding.
            if (binding.getDisabled()) {
                if (binding.getInputControl().isEnabled()) {
                    binding.getInputControl().setEnabled(false);
                }
            } else {
                if (!binding.getInputControl().isEnabled()) {
                    binding.getInputControl().setEnabled(true);
                }
            }

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Resets disabled and error on every binding so results from the previous pass do not carry
     * over into validateRules.
     */
    private void initProperties() {
        for (String property : validatorMap.keySet()) {
            FieldValidationBinding binding = validatorMap.get(property);
            binding.setDisabled(false);
            binding.clearError();
        }
    }

    private void validateRules() {
        try {
            for (String property : validatorMap.keySet()) {
                FieldValidationBinding binding = validatorMap.get(property);

                // rule DISABLED
                if (IntegerUtils.bit(binding.getEditRules(), DISABLED)) {
                    binding.setDisabled(true);
                }

                // rule NOTEDITABLE
                if (IntegerUtils.bit(binding.getEditRules(), NOTEDITABLE) && "Editar".equals(comando)) {
                    binding.setDisabled(true);
                }

                // Disabled fields skip every value rule, so they never report errors.
                if (!binding.getDisabled()) {
                    // Rule NOTEMPTY
                    if (IntegerUtils.bit(binding.getEditRules(), NOTEMPTY)) {
                        // Emptiness depends on the control type: a Text with no characters, a
                        // Combo with no selection (index -1) or a List with nothing selected.
                        if ((binding.getInputControl() instanceof Text && binding.getTextLength() == 0)
                            || (binding.getInputControl() instanceof Combo && binding.getComboSelectedIndex() == -1)
                            || (binding.getInputControl() instanceof List && binding.getListSelectionCount() == 0)) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }
                        // Date and time bindings count as empty when their text does not parse as
                        // a valid date or time.
                        if (binding.getDateBinding() != null && !binding.getDateBinding().isDateValid()) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }
                        if (binding.getTimeBinding() != null && !binding.getTimeBinding().isTimeValid()) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }

                    }

                    // rule NOTZERO
                    if (IntegerUtils.bit(binding.getEditRules(), NOTZERO)) {
                        // Only the exact text "0" counts as zero; a value such as "0.00" passes.
                        if (binding.getInputControl() instanceof Text && binding.getText().equals("0")) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }
                        if (binding.getDateBinding() != null && !binding.getDateBinding().isDateValid()) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }
                        if (binding.getTimeBinding() != null && !binding.getTimeBinding().isTimeValid()) {
                            binding.setError(LabelVARS.msgbar_erro_campovazio);
                        }
                    }

                    // rule LIMITMATCH
                    if (IntegerUtils.bit(binding.getEditRules(), LIMITMATCH) && binding.getInputControl() instanceof Text && binding.getRegex() != null && binding.getTextLength() != binding.getRegex().getFormat().getSize()) {
                        binding.setError(LabelVARS.msgbar_erro_campotamanho);
                    }
                }

            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Order matters: the reset must come before the rules, and updateControls runs last so errors
     * set by the subclass hooks are painted too.
     */
    public void validateFields() {
        initProperties();
        validateRules();
        validateInput();
        validateToolbar();
        updateControls();
    }

    @Override
    public boolean hasError() {
        for (String property : validatorMap.keySet()) {
            FieldValidationBinding binding = validatorMap.get(property);
            if (binding.hasError()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getErrorMessage() {
        String errorMessage = "";
        // Each failing binding's message is formatted with its property name and joined to the
        // others with "; ". An empty string means no errors.
        for (String property : validatorMap.keySet()) {
            FieldValidationBinding binding = validatorMap.get(property);
            if (binding.hasError()) {
                errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
                errorMessage += Labels.format(binding.getErrorMessage(), property);
            }
        }
        return errorMessage;
    }

    public ValidationManager getValidationManager() {
        return validationManager;
    }

    @Override
    public void setValidationManager(ValidationManager validationManager) {
        // Replaces the manager used by the listeners; the constructor's registration stays with
        // the original manager.
        this.validationManager = validationManager;
    }

    /**
     * Returns the new value; later calls to validateFields apply NOTEDITABLE against it.
     */
    public String setComando(String comando) {
        return this.comando = comando;
    }
}
