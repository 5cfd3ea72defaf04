// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ui.TraverseSupport
package org.dma.utils.eclipse.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Keyboard moves between fields: Enter goes to the next field; arrow down / up go to
 * the next / previous field, except in combos and multi-line texts which use the arrows.
 */
public class TraverseSupport {

	private final Listener listener = e -> {
		Control control = (Control) e.widget;
		if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
			control.traverse(SWT.TRAVERSE_TAB_NEXT);
		} else if (e.keyCode == SWT.ARROW_DOWN || e.keyCode == SWT.ARROW_UP) {
			if (control instanceof Combo) return;
			if (control instanceof Text && (control.getStyle() & SWT.MULTI) != 0) return;
			control.traverse(e.keyCode == SWT.ARROW_DOWN ? SWT.TRAVERSE_TAB_NEXT : SWT.TRAVERSE_TAB_PREVIOUS);
			e.doit = false;
		}
	};

	public void addTraverseSupport(Control control) {
		control.addListener(SWT.KeyDown, listener);
	}

	public void removeTraverseSupport(Control control) {
		if (!control.isDisposed()) control.removeListener(SWT.KeyDown, listener);
	}
}
