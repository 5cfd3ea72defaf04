/*
 * Formats a Date as text with the pattern given at construction, through
 * TimeDateUtils.getDateFormatted.
 */
package syravio.dao.model.converters;

import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.core.databinding.conversion.IConverter;

public class DateToString implements IConverter {
	private final String format;

	public DateToString(String format) {
		this.format = format;
	}

	public Object getFromType() {
		return Date.class;
	}

	public Object getToType() {
		return String.class;
	}

	public Object convert(Object fromObject) {
		Date date = (Date)fromObject;
		if (date!=null) {
			return TimeDateUtils.getDateFormatted(date, format);
		} else {
			// A null date returns the format pattern itself as the text.
			return format;
		}
	}
}
