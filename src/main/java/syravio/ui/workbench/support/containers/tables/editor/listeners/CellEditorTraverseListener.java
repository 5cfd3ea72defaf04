package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;

/**
 * Tab and Shift+Tab in a cell editor move editing to the next or previous editable cell instead
 * of moving focus out of the table. Return and Escape stay with the editor, so they neither press
 * the shell's default button nor close a dialog.
 */
public class CellEditorTraverseListener implements TraverseListener {

	private final TableKeyboardSupport keyboardSupport;
	private final CellEditor editor;
	private final int column;

	public CellEditorTraverseListener(TableKeyboardSupport keyboardSupport, CellEditor editor, int column) {
		this.keyboardSupport = keyboardSupport;
		this.editor = editor;
		this.column = column;
	}

	public void keyTraversed(TraverseEvent e) {
		try {
			if (!editor.isActivated()) {
				return;
			}
			switch (e.detail) {
				case SWT.TRAVERSE_TAB_NEXT:
					// TRAVERSE_NONE with doit set cancels the traversal and consumes the key.
					e.detail = SWT.TRAVERSE_NONE;
					e.doit = true;
					keyboardSupport.editColumnOrNextPossible(keyboardSupport.getNextColumn(column));
					break;
				case SWT.TRAVERSE_TAB_PREVIOUS:
					e.detail = SWT.TRAVERSE_NONE;
					e.doit = true;
					keyboardSupport.editColumnOrPreviousPossible(keyboardSupport.getPreviousColumn(column));
					break;
				case SWT.TRAVERSE_RETURN:
				case SWT.TRAVERSE_ESCAPE:
					// delivered to the editor as a key instead
					e.doit = false;
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}
}
