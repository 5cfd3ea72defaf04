/*
 * Maps a combo's selected text to its index in the given elements array, the inverse of
 * IntegerToCombo.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

import syravio.core.ExceptionHandler;

public class ComboToInteger implements IConverter {
	private final String[] elements;

	public ComboToInteger(String[] elements) {
		this.elements = elements;
	}

	@Override
	public Object getFromType() {
		return String.class;
	}

	@Override
	public Object getToType() {
		return Integer.class;
	}

	@Override
	public Object convert(Object fromObject) {
		try {
			for (int n=0; n<elements.length; n++) {
				if (elements[n].equals(fromObject)) {
					return new Integer(n);
				}
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		// No match, including null input, falls through to index 0, so an unknown value reads as
		// the first element.
		return 0;
	}

}
