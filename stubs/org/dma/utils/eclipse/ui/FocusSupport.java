// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ui.FocusSupport
package org.dma.utils.eclipse.ui;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Remembers which of the registered controls had the focus last.
 */
public class FocusSupport {

	private Control lastfocuscontrol;

	public void addRetainFocusListener(final Control control) {
		control.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				lastfocuscontrol = control;
			}
		});
	}

	/** Last focused control, or null (also when it was disposed). */
	public Control getLastfocuscontrol() {
		return lastfocuscontrol == null || lastfocuscontrol.isDisposed() ? null : lastfocuscontrol;
	}

	public void reset() {
		lastfocuscontrol = null;
	}
}
