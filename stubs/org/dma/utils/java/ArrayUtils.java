// Stand-in for the maker's Java utility library: org.dma.utils.java.ArrayUtils
package org.dma.utils.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Array helpers.
 */
public class ArrayUtils {

	/** The elements joined with a space. */
	public static String toString(String[] array) {
		return concat(array, " ");
	}

	/** The elements joined with the separator. */
	public static String concat(String[] array, String separator) {
		return String.join(separator, array);
	}

	/** A new list (changeable) with the elements. */
	public static <T> List<T> toList(T[] array) {
		return new ArrayList<T>(Arrays.asList(array));
	}

	/** Position of the value, or -1. */
	public static int indexOf(Object[] array, Object value) {
		for (int i = 0; i < array.length; i++)
			if (Objects.equals(array[i], value)) return i;
		return -1;
	}

	/** Position of the value, or 0 when it is not there. */
	public static int indexOrFirst(Object[] array, Object value) {
		int index = indexOf(array, value);
		return index == -1 ? 0 : index;
	}

	/** Position of the value, or -1. */
	public static int contains(Object[] array, Object value) {
		return indexOf(array, value);
	}

	/** Position of the first element that starts with the prefix, or -1. */
	public static int startsWith(String[] array, String prefix) {
		for (int i = 0; i < array.length; i++)
			if (array[i] != null && array[i].startsWith(prefix)) return i;
		return -1;
	}

	/** Smallest value, or -1 for an empty array. */
	public static int smaller(int[] array) {
		if (array.length == 0) return -1;
		int result = array[0];
		for (int value : array) result = Math.min(result, value);
		return result;
	}

	/** Biggest value, or -1 for an empty array. */
	public static int bigger(int[] array) {
		if (array.length == 0) return -1;
		int result = array[0];
		for (int value : array) result = Math.max(result, value);
		return result;
	}

	/** One column of a table: {{a,x},{b,y}} with column 0 gives {a,b}. */
	public static String[] subArray(String[][] array, int column) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) result[i] = array[i][column];
		return result;
	}

	/** Every element but the first. */
	public static <T> T[] tailArray(T[] array) {
		return Arrays.copyOfRange(array, Math.min(1, array.length), array.length);
	}

	/** A new array with each element trimmed. */
	public static String[] trim(String[] array) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) result[i] = array[i].trim();
		return result;
	}

	/** The first array followed by the elements of the second that are not yet in the result. */
	public static String[] merge(String[] array, String[] array2) {
		List<String> result = toList(array);
		for (String value : array2)
			if (!result.contains(value)) result.add(value);
		return result.toArray(new String[result.size()]);
	}

	/** A new array with the value put at the index. */
	public static String[] insert(String[] array, String value, int index) {
		List<String> result = toList(array);
		result.add(index, value);
		return result.toArray(new String[result.size()]);
	}

	/** The elements that contain none of the given parts. */
	public static String[] removeContaining(String[] array, String[] parts) {
		List<String> result = new ArrayList<String>();
		for (String value : array) {
			boolean found = false;
			for (String part : parts)
				if (value.contains(part)) found = true;
			if (!found) result.add(value);
		}
		return result.toArray(new String[result.size()]);
	}

	/** A new array with the suffix added to each element. */
	public static String[] addSuffix(String[] array, String suffix) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) result[i] = array[i] + suffix;
		return result;
	}

	/** The bytes as lower case hex digits, two per byte. */
	public static String toHexString(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		for (byte b : bytes) result.append(String.format("%02x", b & 0xff));
		return result.toString();
	}

}
