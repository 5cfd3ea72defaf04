/*
 * Reacts to key presses on the table, passing both Return and keypad Enter to the shared keyboard
 * support, and reports any failure through ExceptionHandler so it never escapes the SWT event
 * handler.
 */
package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;

/**
 * Enter on the table starts editing the selected row at its first editable cell.
 */
public class TableKeyListener extends KeyAdapter {

	private final TableKeyboardSupport keyboardSupport;

	public TableKeyListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void keyPressed(KeyEvent e) {
		try {
			if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
				// The key is not consumed here, unlike in the cell editor listener.
				keyboardSupport.editLine();
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
