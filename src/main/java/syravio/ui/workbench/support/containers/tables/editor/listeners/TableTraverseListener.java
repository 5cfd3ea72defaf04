package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;

/**
 * Return on the table is not a traversal: it reaches the table as a key, where TableKeyListener
 * starts editing, instead of pressing the shell's default button.
 */
public class TableTraverseListener implements TraverseListener {

	private final TableKeyboardSupport keyboardSupport;

	public TableTraverseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void keyTraversed(TraverseEvent e) {
		// only while a row is selected, so Return on an empty table still reaches the shell
		if (e.detail == SWT.TRAVERSE_RETURN && keyboardSupport.getSelectedElement() != null) {
			e.doit = false;
		}
	}
}
