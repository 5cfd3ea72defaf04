package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;

/**
 * Enter in a cell editor moves editing to the next editable cell of the row. Past the last column
 * the keyboard support ends editing instead of wrapping.
 */
public class CellEditorKeyListener extends KeyAdapter {

	private final TableKeyboardSupport keyboardSupport;
	private final CellEditor editor;
	private final int column;

	public CellEditorKeyListener(TableKeyboardSupport keyboardSupport, CellEditor editor, int column) {
		this.keyboardSupport = keyboardSupport;
		this.editor = editor;
		this.column = column;
	}

	public void keyPressed(KeyEvent e) {
		try {
			if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && editor.isActivated()) {
				// The key is consumed here, so the editor's own default selection does not apply
				// the value a second time; moving focus to the table applies it.
				e.doit = false;
				keyboardSupport.editColumnOrNextPossible(keyboardSupport.getNextColumn(column));
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
