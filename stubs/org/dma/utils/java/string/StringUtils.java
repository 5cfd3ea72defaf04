// Stand-in for the maker's Java utility library: org.dma.utils.java.string.StringUtils
package org.dma.utils.java.string;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

	/** The text followed by the separator, or "" when the text is null or empty. */
	public static String addIfNotEmpy(String text, String separator) {
		if (text == null || text.isEmpty()) return "";
		return text + separator;
	}

	/** First character in upper case, the rest unchanged. */
	public static String capitalize(String text) {
		if (text == null || text.isEmpty()) return text;
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	/** The characters at the given positions; positions past the end are skipped. */
	public static String chars(String text, int... indices) {
		StringBuilder result = new StringBuilder();
		for (int index : indices)
			if (index >= 0 && index < text.length()) result.append(text.charAt(index));
		return result.toString();
	}

	/** Hash code of the text, 0 for null. */
	public static int hashCode(String text) {
		return text == null ? 0 : text.hashCode();
	}

	/** Re-indents code lines with tabs by the nesting of braces. */
	public static String indent(String text) {
		StringBuilder result = new StringBuilder();
		int level = 0;
		for (String line : text.split("\n", -1)) {
			String trimmed = line.trim();
			int opens = 0, closes = 0;
			for (char c : trimmed.toCharArray()) {
				if (c == '{') opens++;
				if (c == '}') closes++;
			}
			int lineLevel = trimmed.startsWith("}") ? Math.max(0, level - 1) : level;
			if (result.length() > 0) result.append('\n');
			if (!trimmed.isEmpty()) result.append(replicate('\t', lineLevel)).append(trimmed);
			level = Math.max(0, level + opens - closes);
		}
		return result.toString();
	}

	/** An integer number: optional minus and digits. */
	public static boolean isNumeric(String text) {
		return text != null && text.matches("-?\\d+");
	}

	/** A decimal number with a point: optional minus, digits, optional decimals. */
	public static boolean isDecimal(String text) {
		return text != null && text.matches("-?\\d+(\\.\\d+)?");
	}

	/** A logical value: "0" or "1". */
	public static boolean isLogical(String text) {
		return "0".equals(text) || "1".equals(text);
	}

	/** The first characters, at most length of them. */
	public static String left(String text, int length) {
		return text.length() <= length ? text : text.substring(0, length);
	}

	/** Only the digits of the text. */
	public static String numbers(String text) {
		return text.replaceAll("\\D", "");
	}

	/** The text padded on the left with the filler up to the length. */
	public static String pad(String text, int length, String filler) {
		StringBuilder result = new StringBuilder(text);
		while (result.length() < length) result.insert(0, filler);
		return result.toString();
	}

	/** The text with every occurrence of each given string taken out. */
	public static String remove(String text, String[] strings) {
		for (String string : strings) text = text.replace(string, "");
		return text;
	}

	/** The text with what lies between each pair of delimiters taken out, delimiters kept. */
	public static String removeInside(String text, String delimiter) {
		StringBuilder result = new StringBuilder();
		int start = 0;
		while (true) {
			int open = text.indexOf(delimiter, start);
			int close = open == -1 ? -1 : text.indexOf(delimiter, open + delimiter.length());
			if (close == -1) break;
			result.append(text, start, open + delimiter.length()).append(delimiter);
			start = close + delimiter.length();
		}
		return result.append(text.substring(start)).toString();
	}

	/** What lies between each pair of delimiters, in order. */
	public static String[] splitInside(String text, String delimiter) {
		List<String> result = new ArrayList<String>();
		int start = 0;
		while (true) {
			int open = text.indexOf(delimiter, start);
			int close = open == -1 ? -1 : text.indexOf(delimiter, open + delimiter.length());
			if (close == -1) break;
			result.add(text.substring(open + delimiter.length(), close));
			start = close + delimiter.length();
		}
		return result.toArray(new String[result.size()]);
	}

	/** Plain substring replace of every occurrence. */
	public static String replaceAll(String text, String target, String replacement) {
		return text.replace(target, replacement);
	}

	/** The character repeated count times. */
	public static String replicate(char c, int count) {
		return replicate(String.valueOf(c), count);
	}

	/** The text repeated count times. */
	public static String replicate(String text, int count) {
		return text.repeat(Math.max(0, count));
	}

	/** The text without accents, with every character that is not a letter, digit, "-" or "_" made "_". */
	public static String simplify(String text) {
		String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return plain.replaceAll("[^A-Za-z0-9_-]", "_");
	}

	/** Position of the first prefix the text starts with, or -1. */
	public static int startsWith(String text, String[] prefixes) {
		for (int i = 0; i < prefixes.length; i++)
			if (text.startsWith(prefixes[i])) return i;
		return -1;
	}

}
