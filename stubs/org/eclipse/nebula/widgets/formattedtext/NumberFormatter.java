// Stand-in for org.eclipse.nebula.widgets.formattedtext.NumberFormatter (outside widget library, not
// served by Maven Central), with the members this plug-in uses; built on java.text.DecimalFormat.
package org.eclipse.nebula.widgets.formattedtext;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;

/**
 * Number formatter; the value is a BigDecimal. The edit pattern is a DecimalFormat pattern whose
 * '#' and '0' give the most integer and decimal digits that may be typed, with a leading '-' when
 * the number may be negative. The display pattern formats the value when the field has no focus;
 * while editing the same pattern is used without grouping. In a table cell the text always keeps
 * the edit form, since the cell editor hands the text itself to the model.
 */
public class NumberFormatter implements ITextFormatter {

	private final String editPattern;
	public final String displayPattern;
	private final boolean cell;

	private final boolean negative;
	private final int integerDigits;
	private final int fractionDigits;
	private final DecimalFormat displayFormat;
	private final DecimalFormat editFormat;
	private final char decimalSeparator;
	private final char groupingSeparator;
	private final char minusSign;

	private BigDecimal value;
	private boolean ignore;

	public NumberFormatter(String editPattern, String displayPattern, boolean cell) {
		this.editPattern = editPattern;
		this.displayPattern = displayPattern;
		this.cell = cell;

		String mask = editPattern.replace("-", "");
		int point = mask.indexOf('.');
		this.negative = editPattern.indexOf('-') != -1;
		this.integerDigits = countDigits(point == -1 ? mask : mask.substring(0, point));
		this.fractionDigits = point == -1 ? 0 : countDigits(mask.substring(point + 1));

		this.displayFormat = new DecimalFormat(displayPattern);
		displayFormat.setParseBigDecimal(true);
		this.editFormat = new DecimalFormat(displayPattern);
		editFormat.setGroupingUsed(false);

		DecimalFormatSymbols symbols = displayFormat.getDecimalFormatSymbols();
		this.decimalSeparator = symbols.getDecimalSeparator();
		this.groupingSeparator = symbols.getGroupingSeparator();
		this.minusSign = symbols.getMinusSign();
	}

	private static int countDigits(String pattern) {
		int count = 0;
		for (char c : pattern.toCharArray()) {
			if (c == '#' || c == '0') count++;
		}
		return count;
	}

	@Override
	public void setValue(Object value) {
		if (value == null || value instanceof BigDecimal) this.value = (BigDecimal) value;
		else if (value instanceof Number) this.value = new BigDecimal(value.toString());
		else if (value instanceof String) this.value = parse((String) value);
		else throw new IllegalArgumentException(editPattern + ": not a number: " + value.getClass().getName());
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public String getEditString() {
		return value == null ? "" : editFormat.format(value);
	}

	@Override
	public String getDisplayString() {
		if (cell) return getEditString();
		return value == null ? "" : displayFormat.format(value);
	}

	/**
	 * Accepts partly typed numbers too: "", "-", "12" + decimal separator. Grouping separators may
	 * appear in the integer part.
	 */
	@Override
	public boolean isValidEditString(String text) {
		if (ignore && isOwnText(text)) return true;
		int start = 0;
		if (text.length() > 0 && text.charAt(0) == minusSign) {
			if (!negative) return false;
			start = 1;
		}
		int integers = 0, fractions = 0;
		boolean inFraction = false;
		for (int i = start; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				if (inFraction) fractions++;
				else integers++;
			} else if (c == decimalSeparator && !inFraction && fractionDigits > 0) {
				inFraction = true;
			} else if (c != groupingSeparator || inFraction) {
				return false;
			}
		}
		return integers <= integerDigits && fractions <= fractionDigits;
	}

	@Override
	public void setEditString(String text) {
		if (ignore) {
			ignore = false;
			// Only the value's own text is skipped; anything else (the awaited text never came)
			// is read as usual.
			if (isOwnText(text)) return;
		}
		value = parse(text);
	}

	/**
	 * Whether the text is the current value in edit or display form.
	 */
	private boolean isOwnText(String text) {
		if (value == null) return text.length() == 0;
		return text.equals(editFormat.format(value)) || text.equals(displayFormat.format(value));
	}

	@Override
	public void ignoreOnce() {
		ignore = true;
	}

	/**
	 * An empty or unfinished number ("", "-") is zero.
	 */
	private BigDecimal parse(String text) {
		ParsePosition position = new ParsePosition(0);
		Number number = displayFormat.parse(text.trim(), position);
		if (number == null) return BigDecimal.ZERO;
		if (number instanceof BigDecimal) return (BigDecimal) number;
		try {
			return new BigDecimal(number.toString());
		} catch (NumberFormatException e) {
			// Infinity or NaN
			return BigDecimal.ZERO;
		}
	}
}
