/*
 * Parses text into an Integer with the Integer string constructor; empty, null or non-numeric text
 * throws NumberFormatException to the caller.
 */
package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.IConverter;

public class StringToInteger implements IConverter {

	public StringToInteger() {
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return Integer.class;
	}

	public Object convert(Object fromObject) {
		return new Integer((String) fromObject);
	}
}
