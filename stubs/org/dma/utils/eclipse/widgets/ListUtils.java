// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.widgets.ListUtils
package org.dma.utils.eclipse.widgets;

import java.util.Arrays;

import org.eclipse.swt.widgets.List;

/**
 * Item moves in an SWT list.
 */
public class ListUtils {

	/** Inserts the items, in order, starting at index. */
	public static void insert(List list, String[] items, int index) {
		for (int i = 0; i < items.length; i++) list.add(items[i], index + i);
	}

	public static void remove(List list, int[] indices) {
		list.remove(indices);
	}

	/** Moves the items at indices into one block starting at index (counted after their removal). */
	public static void moveUp(List list, int[] indices, int index) {
		move(list, indices, index);
	}

	/** Moves the items at indices into one block starting at index (counted after their removal). */
	public static void moveDown(List list, int[] indices, int index) {
		move(list, indices, index);
	}

	private static void move(List list, int[] indices, int index) {
		int[] sorted = indices.clone();
		Arrays.sort(sorted);
		String[] items = new String[sorted.length];
		for (int i = 0; i < sorted.length; i++) items[i] = list.getItem(sorted[i]);
		list.remove(sorted);
		insert(list, items, index);
	}
}
