package syravio.ui.workbench.support.containers.tables.editor.listeners;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.tables.editor.TableKeyboardSupport;
import syravio.vars.rcp.PreferenceVARS;

/**
 * With the single click edit preference on, a left click on a cell starts editing it, or the next
 * editable cell of its row.
 */
public class SingleClickMouseListener implements Listener {

	private final TableKeyboardSupport keyboardSupport;

	public SingleClickMouseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void handleEvent(Event event) {
		try {
			if (event.button == 1 && PreferenceVARS.singleclickedit()) {
				editCell(keyboardSupport, event);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Also used for double clicks. A click outside the rows does nothing.
	 */
	static void editCell(TableKeyboardSupport keyboardSupport, Event event) {
		Table table = keyboardSupport.getTableViewer().getTable();
		Point point = new Point(event.x, event.y);
		TableItem item = table.getItem(point);
		if (item == null) {
			return;
		}
		for (int column = 0; column < table.getColumnCount(); column++) {
			if (item.getBounds(column).contains(point)) {
				// The mouse down arrives before the table moves its selection, and editing works
				// on the selected row, so the clicked row is selected first.
				table.setSelection(item);
				keyboardSupport.editColumnOrNextPossible(column);
				return;
			}
		}
	}
}
