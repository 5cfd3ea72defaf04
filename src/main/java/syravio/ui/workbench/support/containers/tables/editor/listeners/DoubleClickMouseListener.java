package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;

/**
 * A double click on a cell starts editing it, or the next editable cell of its row.
 */
public class DoubleClickMouseListener implements Listener {

	private final TableKeyboardSupport keyboardSupport;

	public DoubleClickMouseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void handleEvent(Event event) {
		try {
			SingleClickMouseListener.editCell(keyboardSupport, event);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
