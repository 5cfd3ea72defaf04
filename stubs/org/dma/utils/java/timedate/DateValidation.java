// Stand-in for the maker's Java utility library: org.dma.utils.java.timedate.DateValidation
package org.dma.utils.java.timedate;

/**
 * Checks date text typed over a format template such as "dd/MM/yyyy".
 */
public class DateValidation {

	/** The first character of the format that is not a letter, or 0 when there is none. */
	public static char getSeparator(String format) {
		for (char c : format.toCharArray())
			if (!Character.isLetter(c)) return c;
		return 0;
	}

	/**
	 * True while the text still fits the template: same length, separators in place, and each
	 * other position a digit or the untouched format letter.
	 */
	public static boolean isFormatValid(String text, String format) {
		if (text.length() != format.length()) return false;
		for (int i = 0; i < format.length(); i++) {
			char f = format.charAt(i), c = text.charAt(i);
			if (Character.isLetter(f)) {
				if (!Character.isDigit(c) && c != f) return false;
			}
			else if (c != f) return false;
		}
		return true;
	}

	/** True when the text is a complete, real date in the format. */
	public static boolean isDateValid(String text, String format) {
		if (text == null || !isFormatValid(text, format)) return false;
		for (int i = 0; i < format.length(); i++)
			if (Character.isLetter(format.charAt(i)) && !Character.isDigit(text.charAt(i))) return false;
		try {
			TimeDateUtils.getDateParsed(text, format);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
