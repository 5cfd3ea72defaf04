// Stand-in for the maker's Java utility library: org.dma.utils.java.ObjectUtils
package org.dma.utils.java;

import java.util.Objects;

/**
 * Null-safe object helpers.
 */
public class ObjectUtils {

	/** True when both are null or equal. */
	public static boolean equals(Object object1, Object object2) {
		return Objects.equals(object1, object2);
	}

	/** The object's text, or "" for null. */
	public static String toString(Object object) {
		return object == null ? "" : object.toString();
	}

}
