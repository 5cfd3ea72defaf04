// Stand-in for the maker's Java utility library: org.dma.utils.java.timedate.TimeValidation
package org.dma.utils.java.timedate;

/**
 * Checks time text typed over a format template such as "HH:mm:ss".
 */
public class TimeValidation {

	/** The first character of the format that is not a letter, or 0 when there is none. */
	public static char getSeparator(String format) {
		return DateValidation.getSeparator(format);
	}

	/** True while the text still fits the template (see DateValidation.isFormatValid). */
	public static boolean isFormatValid(String text, String format) {
		return DateValidation.isFormatValid(text, format);
	}

	/** True when the text is a complete, real time in the format. */
	public static boolean isTimeValid(String text, String format) {
		return DateValidation.isDateValid(text, format);
	}

}
