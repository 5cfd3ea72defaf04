// Stand-in for the maker's Java utility library: org.dma.utils.java.ClassAccess
package org.dma.utils.java;

import java.lang.reflect.Field;

import org.dma.utils.eclipse.ErrorHandler;

/**
 * Reads static fields by name. A field that cannot be read is recorded in the shared error
 * list (getError) and gives null.
 */
public class ClassAccess {

	private static final ErrorHandler error = new ErrorHandler();

	public static ErrorHandler getError() {
		return error;
	}

	/** Value of the static field of the class with this name, or null. */
	public static Object getField(Class<?> cl, String name) {
		try {
			Field field = cl.getField(name);
			return field.get(null);
		} catch (Exception e) {
			error.addError("Field not found: " + name + " on " + cl.getName());
			return null;
		}
	}

}
