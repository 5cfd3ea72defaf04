/*
 * Parses text into a java.sql.Time using the pattern given at construction, the inverse of
 * TimeToString.
 */
package syravio.dao.model.converters;

import java.sql.Time;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.dma.utils.java.timedate.TimeValidation;
import org.eclipse.core.databinding.conversion.IConverter;

public class StringToTime implements IConverter {
	private final String format;

	public StringToTime(String format) {
		this.format = format;
	}

	public Object getFromType() {
		return String.class;
	}

	public Object getToType() {
		return Time.class;
	}

	public Object convert(Object fromObject) {
		// Text that TimeValidation rejects for this pattern yields null instead of an exception.
		if (TimeValidation.isTimeValid((String) fromObject, format)) {
			return TimeDateUtils.getTime((String) fromObject, format);
		} else {
			return null;
		}
	}

}
