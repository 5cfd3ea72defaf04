// Stand-in for the maker's Java utility library: org.dma.utils.java.string.StringSorter
package org.dma.utils.java.string;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders strings by the default locale's collation (so accents and case sort naturally).
 */
public class StringSorter implements Comparator<String> {

	private final Collator collator = Collator.getInstance();

	@Override
	public int compare(String string1, String string2) {
		return collator.compare(string1, string2);
	}

}
