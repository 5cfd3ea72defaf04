// Stand-in for the maker's Java utility library: org.dma.utils.java.CollectionUtils
package org.dma.utils.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtils {

	/** The elements (strings) as an array. */
	public static String[] toArray(Collection<?> collection) {
		return collection.toArray(new String[collection.size()]);
	}

	/** The elements joined with the separator. */
	public static String concat(Collection<?> collection, String separator) {
		StringBuilder result = new StringBuilder();
		for (Object value : collection) {
			if (result.length() > 0) result.append(separator);
			result.append(value);
		}
		return result.toString();
	}

	/** Adds the value only when the list does not hold it yet. */
	public static <T> void addDistinct(List<T> list, T value) {
		if (!list.contains(value)) list.add(value);
	}

	/** Puts the source elements at the given indices into the target, in order, from position. */
	public static <T> void insert(List<T> target, List<T> source, int[] indices, int position) {
		for (int i = 0; i < indices.length; i++)
			target.add(position + i, source.get(indices[i]));
	}

	/** Removes the elements at the given indices (positions before removal). */
	public static void remove(List<?> list, int[] indices) {
		int[] sorted = indices.clone();
		Arrays.sort(sorted);
		for (int i = sorted.length - 1; i >= 0; i--)
			list.remove(sorted[i]);
	}

	/** Takes out the elements at the indices and puts them back together from position. */
	public static <T> void moveUp(List<T> list, int[] indices, int position) {
		move(list, indices, position);
	}

	/** Takes out the elements at the indices and puts them back together from position. */
	public static <T> void moveDown(List<T> list, int[] indices, int position) {
		move(list, indices, position);
	}

	private static <T> void move(List<T> list, int[] indices, int position) {
		int[] sorted = indices.clone();
		Arrays.sort(sorted);
		List<T> block = new ArrayList<T>();
		for (int index : sorted) block.add(list.get(index));
		remove(list, sorted);
		list.addAll(Math.min(position, list.size()), block);
	}

	/** Removes from the list every element that the other list holds. */
	public static void removeDuplicated(List<?> list, List<?> other) {
		list.removeAll(other);
	}

}
