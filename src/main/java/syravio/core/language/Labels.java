/*
 * Resolves translated labels, falling back to the key, and fills placeholder tokens in strings.
 */
package syravio.core.language;

import java.util.List;

import org.dma.utils.java.ArrayUtils;

public final class Labels {

	public final static List<String> formatlabels = ArrayUtils.toList(new String[] {
			"<ENTIDADE>", "<DOCUMENTO>", "<CAMPO>" });

	public static String getLabel(String labelName) {
		try {
			return Language.getLabel(labelName);
		} catch (Exception e) {
		}

		return labelName;
	}

	/**
	 * Only the first placeholder kind in list order that is present is replaced, though every
	 * occurrence of it is replaced.
	 */
	public static String format(String string, String replace) {
		for (int i = 0; i < formatlabels.size(); i++)
			if (string.contains(formatlabels.get(i)))
				return string.replace(formatlabels.get(i), replace);
		return string;
	}

	/**
	 * Applied last to first: for "<ENTIDADE> <DOCUMENTO>" and {"a","b"}, "b" fills <ENTIDADE>,
	 * then "a" fills <DOCUMENTO>, giving "b a".
	 */
	public static String format(String string, String[] replace) {
		for (int i = replace.length - 1; i >= 0; i--)
			string = format(string, replace[i]);
		return string;
	}

}
