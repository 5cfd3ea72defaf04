// Stand-in for org.eclipse.nebula.widgets.formattedtext.ITextFormatter (outside widget library, not
// served by Maven Central), with the members this plug-in and the stand-in FormattedText use.
package org.eclipse.nebula.widgets.formattedtext;

/**
 * Turns a value into the text of a FormattedText and the typed text back into a value.
 */
public interface ITextFormatter {

	void setValue(Object value);

	Object getValue();

	/** Text shown while the field has focus. */
	String getEditString();

	/** Text shown while the field has no focus. */
	String getDisplayString();

	/** Whether the user may change the field's text to this one. */
	boolean isValidEditString(String text);

	/** Reads the field's new text into the value. */
	void setEditString(String text);

	/**
	 * The next text the field receives is the current value's own text (set by whoever called
	 * setValue), so it is not read back into the value.
	 */
	void ignoreOnce();
}
