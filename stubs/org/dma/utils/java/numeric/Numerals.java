// Stand-in for the maker's Java utility library: org.dma.utils.java.numeric.Numerals
package org.dma.utils.java.numeric;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an amount in Portuguese words, e.g. 1234.50 as
 * "mil duzentos e trinta e quatro euros e cinquenta cêntimos".
 */
public class Numerals {

	private static final String[] UNITS = { "zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito",
			"nove", "dez", "onze", "doze", "treze", "catorze", "quinze", "dezasseis", "dezassete", "dezoito", "dezanove" };
	private static final String[] TENS = { "", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta",
			"oitenta", "noventa" };
	private static final String[] HUNDREDS = { "", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos",
			"seiscentos", "setecentos", "oitocentos", "novecentos" };
	/** Scale names from 10^3 up, singular and plural. */
	private static final String[][] SCALES = { { "mil", "mil" }, { "milhão", "milhões" }, { "mil milhões", "mil milhões" },
			{ "bilião", "biliões" } };

	private final int decimals;
	private final String[][] names;

	/**
	 * @param decimals number of decimal places of the amount
	 * @param names {{integer singular, integer plural}, {decimals singular, decimals plural}}
	 */
	public Numerals(int decimals, String[][] names) {
		this.decimals = decimals;
		this.names = names;
	}

	public String toString(BigDecimal value) {
		BigDecimal amount = value.abs().setScale(decimals, RoundingMode.HALF_UP);
		BigInteger integer = amount.toBigInteger();
		BigInteger fraction = amount.subtract(new BigDecimal(integer)).movePointRight(decimals).toBigInteger();

		String result = "";
		if (integer.signum() > 0 || fraction.signum() == 0)
			result = words(integer) + (isExactMillions(integer) ? " de " : " ") + name(0, integer);
		if (fraction.signum() > 0)
			result += (result.isEmpty() ? "" : " e ") + words(fraction) + " " + name(1, fraction);
		return value.signum() < 0 ? "menos " + result : result;
	}

	private String name(int part, BigInteger number) {
		return names[part][number.equals(BigInteger.ONE) ? 0 : 1];
	}

	/** "um milhão de euros": a whole number of millions or more takes "de". */
	private static boolean isExactMillions(BigInteger number) {
		return number.compareTo(BigInteger.valueOf(1000000)) >= 0
				&& number.mod(BigInteger.valueOf(1000000)).signum() == 0;
	}

	/** The number in words. */
	static String words(BigInteger number) {
		if (number.signum() == 0) return UNITS[0];
		// groups of three digits, lowest first
		List<Integer> groups = new ArrayList<Integer>();
		BigInteger thousand = BigInteger.valueOf(1000);
		while (number.signum() > 0) {
			groups.add(number.mod(thousand).intValue());
			number = number.divide(thousand);
		}
		String result = "";
		for (int i = groups.size() - 1; i >= 0; i--) {
			int group = groups.get(i);
			if (group == 0) continue;
			String text;
			if (i == 0) text = group(group);
			else if (i == 1) text = group == 1 ? "mil" : group(group) + " mil";
			else if (group == 1 && SCALES[i - 1][0].startsWith("mil ")) text = SCALES[i - 1][0];
			else text = group(group) + " " + SCALES[i - 1][group == 1 ? 0 : 1];
			if (!result.isEmpty()) {
				// "e" before the last group when it is below 100 or a round hundred
				boolean last = true;
				for (int j = i - 1; j >= 0; j--) if (groups.get(j) != 0) last = false;
				result += last && (group < 100 || group % 100 == 0) ? " e " : " ";
			}
			result += text;
		}
		return result;
	}

	/** 1 to 999 in words. */
	private static String group(int number) {
		if (number == 100) return "cem";
		String result = "";
		int hundreds = number / 100, rest = number % 100;
		if (hundreds > 0) result = HUNDREDS[hundreds];
		if (rest > 0) {
			if (!result.isEmpty()) result += " e ";
			if (rest < 20) result += UNITS[rest];
			else result += TENS[rest / 10] + (rest % 10 > 0 ? " e " + UNITS[rest % 10] : "");
		}
		return result;
	}

}
