/*
 * Keeps a map from property names to validators and drives them as a group. Registering a
 * validator gives it a reference back to this manager, and processValidators runs every validator,
 * then posts the combined message to the status bar. The most recently registered property becomes
 * the main validator, which processValidators and hasError handle after all the others. Only
 * FieldValidator and TableValidator entries are actually run, described or removed; other
 * IValidationManager types are stored but skipped by those type checks.
 */
package syravio.ui.workbench.support.validators;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.table.TableValidator;
import syravio.vars.gui.LabelVARS;

public class ValidationManager {

	public static final String ALREADY_REGISTERED = "VALIDATOR ALREADY REGISTERED";

	/**
	 * Property of the last successful registration; unregistering does not clear it, so a lookup
	 * by it can return null.
	 */
	protected String mainValidator;

	protected Map<String, IValidationManager> validatorMap = new HashMap<String, IValidationManager>();

	/**
	 * A property already present is logged with ALREADY_REGISTERED and ignored, so the first
	 * validator for a name stays and mainValidator does not move. Any exception, including a null
	 * validator failing on setValidationManager, goes to ExceptionHandler.
	 */
	public void registerValidator(String property, IValidationManager validator) {
		try {
			if (!validatorMap.containsKey(property)) {
				validator.setValidationManager(this);
				validatorMap.put(property, validator);
				mainValidator = property;
				Debug.info(property, validatorMap.keySet());
			} else {
				Debug.warning(ValidationManager.ALREADY_REGISTERED, property);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns null for an unknown property.
	 */
	public IValidationManager getValidator(String property) {
		if (!validatorMap.containsKey(property)) {
			return null;
		}
		return validatorMap.get(property);
	}

	/**
	 * Removes the entry only when it is a FieldValidator, whose own registrations are cleared
	 * first through unregisterAll, or a TableValidator; entries of any other type stay in the map.
	 */
	public void unregisterValidator(String property) {
		try {
			if (validatorMap.containsKey(property)) {
				Debug.info(property, validatorMap.keySet());
				IValidationManager validator = validatorMap.get(property);
				if (validator instanceof FieldValidator) {
					FieldValidator fieldValidator = (FieldValidator) validator;
					fieldValidator.unregisterAll();
					validatorMap.remove(property);
				} else if (validator instanceof TableValidator) {
					validatorMap.remove(property);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// UNREGISTER

	public void unregisterAll() {
		Debug.info("UNREGISTERING", validatorMap.size());
		// The loop ends only when each unregisterValidator call removes the entry it is given,
		// which holds for FieldValidator and TableValidator entries. Taking a fresh key on each
		// pass avoids changing the map while iterating over it.
		while (validatorMap.size() > 0) {
			String property = (String) validatorMap.keySet().iterator().next();
			unregisterValidator(property);
		}
	}

	// PROCESS VALIDATORS

	private void processValidator(String property) {
		// FieldValidators run validateFields and TableValidators run validateToolbar; a null
		// entry, such as an unset mainValidator, or an entry of another type does nothing.
		IValidationManager validator = validatorMap.get(property);
		if (validator instanceof FieldValidator) {
			FieldValidator fieldValidator = (FieldValidator) validator;
			fieldValidator.validateFields();
		} else if (validator instanceof TableValidator) {
			TableValidator cellValidator = (TableValidator) validator;
			cellValidator.validateToolbar();
		}
	}

	/**
	 * Runs the non-main validators in HashMap key order, which is not fixed, then the main one
	 * last, then refreshes the status bar. An exception stops the pass before the status bar is
	 * updated.
	 */
	public void processValidators() {
		try {
			Iterator<String> iterator = validatorMap.keySet().iterator();
			while (iterator.hasNext()) {
				String property = (String) iterator.next();
				if (!property.equals(mainValidator)) {
					processValidator(property);
					Debug.info("property", property);
				}
			}
			processValidator(mainValidator);
			showErrorsOnStatusBar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Only the main validator's toolbar check runs; nothing happens when mainValidator is unset or
	 * no longer registered.
	 */
	public void validateToolbar() {
		IValidationManager validator = validatorMap.get(mainValidator);
		if (validator != null) {
			validator.validateToolbar();
		}
	}

	// HAS ERROR

	public boolean hasError() {
		// Returns true at the first validator that reports an error, checking non-main entries
		// first. Only the main lookup is null-checked, because mainValidator may be unset or
		// unregistered. An exception is logged and reported as no error.
		try {
			Iterator<String> iterator = validatorMap.keySet().iterator();
			while (iterator.hasNext()) {
				String property = (String) iterator.next();
				if (!property.equals(mainValidator)) {
					IValidationManager validator = validatorMap.get(property);
					if (validator.hasError()) {
						return true;
					}
				}
			}
			IValidationManager validator = validatorMap.get(mainValidator);
			if (validator != null && validator.hasError()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	// GET ERROR MESSAGE

	private String getErrorMessage(String property) {
		// Empty when the validator has no error or is neither known type; a TableValidator adds a
		// grid message formatted with the property name instead of a message of its own.
		String errorMessage = "";
		IValidationManager validator = validatorMap.get(property);
		if (validator instanceof FieldValidator) {
			FieldValidator fieldValidator = (FieldValidator) validator;
			if (fieldValidator.hasError()) {
				errorMessage = fieldValidator.getErrorMessage();
			}
		} else if (validator instanceof TableValidator) {
			TableValidator cellValidator = (TableValidator) validator;
			if (cellValidator.hasError()) {
				errorMessage = Labels.format(LabelVARS.msgbar_erro_grid, property);
			}
		}
		return errorMessage;
	}

	public String getErrorMessage() {
		String errorMessage = "";
		// Unlike processValidators, this walks the main validator in plain key order along with
		// the rest.
		Iterator<String> iterator = validatorMap.keySet().iterator();
		while (iterator.hasNext()) {
			String property = (String) iterator.next();
			// For each non-empty message, the text so far is passed to StringUtils.addIfNotEmpy
			// with the "; " separator, and the message is then fetched a second time to append it.
			String propertyError = getErrorMessage(property);
			if (propertyError.length() != 0) {
				errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
				errorMessage += getErrorMessage(property);
			}
		}
		return errorMessage;
	}

	public void showErrorsOnStatusBar() {
		// Does nothing when ColibriGUI has no status bar; otherwise posts the message even when it
		// is empty.
		if (ColibriGUI.getStatusbar() != null) {
			ColibriGUI.getStatusbar().postError(getErrorMessage());
		}
	}
}
