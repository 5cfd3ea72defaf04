/*
 * Parses text into a Date using the pattern given at construction, the inverse of DateToString.
 */
package syravio.dao.model.converters;

import java.util.Date;

import org.dma.utils.java.timedate.DateValidation;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.core.databinding.conversion.IConverter;

public class StringToDate implements IConverter {
	private final String format;

	public StringToDate(String format) {
		this.format = format;
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return Date.class;
	}

	public Object convert(Object fromObject) {
		// Text that DateValidation rejects for this pattern returns null instead of throwing, so
		// an invalid entry becomes a null date.
		if (DateValidation.isDateValid((String) fromObject, format)) {
			return TimeDateUtils.getDate((String) fromObject, format);
		} else {
			return null;
		}
	}

}
