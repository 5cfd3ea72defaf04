/*
 * Converts an Integer model value to text for Eclipse data binding, giving empty text for null.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class IntegerToString implements IConverter {

	public IntegerToString() {
	}

	public Object getFromType() {
		return Integer.class;
	}

	public Object getToType() {
		return String.class;
	}

	public Object convert(Object fromObject) {
		if (fromObject==null) return "";
		return ((Integer) fromObject).toString();
	}
}
