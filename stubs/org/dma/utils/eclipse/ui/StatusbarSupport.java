// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.ui.StatusbarSupport
package org.dma.utils.eclipse.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.swt.widgets.Display;

/**
 * Clock in a status line item: shows the current date/time with the pattern and
 * refreshes it every given number of seconds. Create in the UI thread.
 */
public class StatusbarSupport {

	public StatusbarSupport(final StatusLineContributionItem item, Locale locale, String pattern, final int seconds) {
		final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		final Display display = Display.getCurrent();
		new Runnable() {
			public void run() {
				item.setText(format.format(new Date()));
				display.timerExec(seconds * 1000, this);
			}
		}.run();
	}
}
