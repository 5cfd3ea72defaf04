// Stand-in for the maker's Java utility library: org.dma.utils.java.numeric.IntegerUtils
package org.dma.utils.java.numeric;

/**
 * Integer helpers.
 */
public class IntegerUtils {

	public static String toString(int value) {
		return Integer.toString(value);
	}

	/** True when any bit of the mask is set in the value. */
	public static boolean bit(int value, int mask) {
		return (value & mask) != 0;
	}

}
