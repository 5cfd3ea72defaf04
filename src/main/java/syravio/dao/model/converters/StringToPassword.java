/*
 * Converts entered password text into a string built from the result of
 * MD5Password.encondePassword, so the model holds the encoded form rather than the typed text.
 */
package syravio.dao.model.converters;

import org.dma.utils.java.security.MD5Password;
import org.eclipse.core.databinding.conversion.IConverter;

public class StringToPassword implements IConverter {

	public StringToPassword() {
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return String.class;
	}

	public String convert(Object fromObject) {
		return new String(MD5Password.encondePassword((String) fromObject));
	}
}
