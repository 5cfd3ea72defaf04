// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ErrorHandler
package org.dma.utils.eclipse;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.eclipse.ui.DialogHandler;

/**
 * Collects error messages; shows them in an error dialog or prints them.
 */
public class ErrorHandler {

	private final List<String> errors = new ArrayList<String>();

	public void addError(String message) {
		errors.add(message);
	}

	public void addError(String[] messages) {
		for (String message : messages) errors.add(message);
	}

	public void clear() {
		errors.clear();
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public String[] getMessageArray() {
		return errors.toArray(new String[errors.size()]);
	}

	/** One error dialog with every message, one per line. */
	public void showErrors() {
		if (hasErrors()) DialogHandler.error(String.join("\n", errors));
	}

	public void printErrors() {
		for (String error : errors) System.err.println(error);
	}
}
