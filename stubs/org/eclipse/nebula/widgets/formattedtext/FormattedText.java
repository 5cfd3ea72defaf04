// Stand-in for org.eclipse.nebula.widgets.formattedtext.FormattedText (outside widget library, not
// served by Maven Central), with the members this plug-in uses; wraps an SWT Text.
package org.eclipse.nebula.widgets.formattedtext;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Lets the user type into a Text only what the formatter accepts, reads every change into the
 * formatter's value, and shows the value in edit form while the Text has focus and in display form
 * when it loses it. Create it before any other Modify listener of the Text (bindings), so the value
 * is up to date when they run.
 */
public class FormattedText {

	private final Text text;
	private ITextFormatter formatter;
	/** True while this class writes the text itself. */
	private boolean writing;

	public FormattedText(Text text) {
		this.text = text;
		Listener listener = new Listener() {
			@Override
			public void handleEvent(Event e) {
				if (formatter == null || writing) return;
				switch (e.type) {
				case SWT.Verify:
					// Only typing is checked; text set by program while the field is idle passes.
					if (FormattedText.this.text.isFocusControl()) {
						String old = FormattedText.this.text.getText();
						String changed = old.substring(0, e.start) + e.text + old.substring(e.end);
						e.doit = formatter.isValidEditString(changed);
					}
					break;
				case SWT.Modify:
					formatter.setEditString(FormattedText.this.text.getText());
					break;
				case SWT.FocusIn:
				case SWT.FocusOut:
					show();
					break;
				}
			}
		};
		text.addListener(SWT.Verify, listener);
		text.addListener(SWT.Modify, listener);
		text.addListener(SWT.FocusIn, listener);
		text.addListener(SWT.FocusOut, listener);
	}

	public Text getControl() {
		return text;
	}

	public ITextFormatter getFormatter() {
		return formatter;
	}

	/**
	 * A text already in the field is read into the new formatter.
	 */
	public void setFormatter(ITextFormatter formatter) {
		this.formatter = formatter;
		if (text.getText().length() > 0) {
			formatter.setEditString(text.getText());
			show();
		}
	}

	public Object getValue() {
		return formatter == null ? null : formatter.getValue();
	}

	public void setValue(Object value) {
		formatter.setValue(value);
		show();
	}

	/**
	 * Writes the value's text for the current focus state; a fully selected text stays selected.
	 */
	private void show() {
		if (formatter == null || text.isDisposed()) return;
		String shown = text.isFocusControl() ? formatter.getEditString() : formatter.getDisplayString();
		String old = text.getText();
		if (shown.equals(old)) return;
		Point selection = text.getSelection();
		boolean all = old.length() > 0 && selection.x == 0 && selection.y == old.length();
		writing = true;
		try {
			text.setText(shown);
		} finally {
			writing = false;
		}
		if (all) text.selectAll();
		else text.setSelection(shown.length());
	}
}
