/*
 * Formats a java.sql.Time as text with the pattern given at construction, through
 * TimeDateUtils.getTimeFormatted.
 */
package syravio.dao.model.converters;

import java.sql.Time;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.core.databinding.conversion.IConverter;

public class TimeToString implements IConverter {
	private final String format;

	public TimeToString(String format) {
		this.format = format;
	}

	public Object getFromType() {
		return Time.class;
	}

	public Object getToType() {
		return String.class;
	}

	public Object convert(Object fromObject) {
		Time time = (Time) fromObject;
		if (time != null) {
			return TimeDateUtils.getTimeFormatted(time, format);
		} else {
			// A null time returns the format pattern itself as the text, as DateToString does for
			// dates.
			return format;
		}
	}
}
