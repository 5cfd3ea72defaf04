/*
 * Shared constants: a no-index value of -1, an invalid-value marker, asterisk patterns, a comment
 * prefix, separators and line breaks.
 */
package syravio.vars;

public class GlobalVARS {
	public static final int NOINDEX = -1;
	public static final String INVALID = "###INVALID###";
	public static final String[] ASTERISK = new String[]{"*", "\\*"};
	public static final String REMARK = "//";

	public static final String ERROR_SEP = ";";
	public static final String NAME_SEP = "-";

	/**
	 * A lone carriage return; SYSTEM_LINE_SEP follows the running platform.
	 */
	public static final String ASCII_ENTER_CHAR = "" + (char)13;
	public static final String SYSTEM_LINE_SEP = System.getProperty("line.separator");
	public static final String JAVA_LINE_SEP = "\n";
}
