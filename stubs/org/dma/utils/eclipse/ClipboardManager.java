// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ClipboardManager
package org.dma.utils.eclipse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Copy and paste of objects inside the application, kept in the JFace local selection transfer.
 */
public class ClipboardManager {

	public static void transferToClipboard(Object[] objects) {
		LocalSelectionTransfer.getTransfer().setSelection(new StructuredSelection(objects));
	}

	private static List<?> getObjects() {
		ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
		if (selection instanceof IStructuredSelection) return ((IStructuredSelection) selection).toList();
		return new ArrayList<Object>();
	}

	public static boolean hasObject() {
		return !getObjects().isEmpty();
	}

	public static boolean hasObject(Class<?> objectClass) {
		return getObject(objectClass) != null;
	}

	/** Class of the first copied object, or null when nothing was copied. */
	public static Class<?> getObjectClass() {
		List<?> objects = getObjects();
		return objects.isEmpty() ? null : objects.get(0).getClass();
	}

	/** First copied object of the given class, or null. */
	public static Object getObject(Class<?> objectClass) {
		for (Object object : getObjects()) {
			if (objectClass != null && objectClass.isInstance(object)) return object;
		}
		return null;
	}

	/** Copied objects of the given class, in copy order. */
	public static Collection<Object> getCollection(Class<?> objectClass) {
		Collection<Object> collection = new ArrayList<Object>();
		for (Object object : getObjects()) {
			if (objectClass != null && objectClass.isInstance(object)) collection.add(object);
		}
		return collection;
	}
}
