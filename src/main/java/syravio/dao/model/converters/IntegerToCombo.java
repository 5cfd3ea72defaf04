/*
 * Maps an integer index to the matching string in the elements array, the inverse of
 * ComboToInteger.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class IntegerToCombo implements IConverter {
	private final String[] elements;

	public IntegerToCombo(String[] elements) {
		this.elements = elements;
	}

	@Override
	public Object getFromType() {
		return Integer.class;
	}

	@Override
	public Object getToType() {
		return String.class;
	}

	@Override
	public Object convert(Object fromObject) {
		// An empty array yields null; otherwise the integer is used directly as the index, e.g. 2
		// selects elements[2].
		if (elements.length > 0) {
			return elements[((Integer) fromObject).intValue()];
		}
		return null;
	}

}
