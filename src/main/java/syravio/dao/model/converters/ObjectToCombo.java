/*
 * Finds, among a GlobalCombo's objects, the element whose toString equals that of the given value,
 * so a model object binds to the combo's own instance.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.combos.GlobalCombo;

public class ObjectToCombo implements IConverter {
	private final GlobalCombo combo;

	public ObjectToCombo(GlobalCombo combo) {
		this.combo = combo;
	}

	public Object getFromType() {
		return Object.class;
	}

	public Object getToType() {
		return Object.class;
	}

	public Object convert(Object fromObject) {
		try {
			if (fromObject==null) return null;
			// Matching is by string form, so the first element with equal text wins; no match or
			// null input returns null.
			Object[] elements = combo.getObjectCollection().toArray();
			for (int n=0; n<elements.length; n++) {
				if (fromObject.toString().equals(elements[n].toString())) {
					return elements[n];
				}
			}
			return null;

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}
}
