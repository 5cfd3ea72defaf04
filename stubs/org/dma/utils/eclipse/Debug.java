// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.Debug
package org.dma.utils.eclipse;

/**
 * Debug output to the standard streams while LEVEL is above zero.
 */
public class Debug {

	public static int LEVEL = 0;

	public static boolean isOn() {
		return LEVEL > 0;
	}

	public static void info() {
		if (isOn()) System.out.println(caller());
	}

	public static void info(String message) {
		if (isOn()) System.out.println(caller() + ": " + message);
	}

	public static void info(String label, Object value) {
		if (isOn()) System.out.println(caller() + ": " + label + " = " + value);
	}

	public static void warning(String message) {
		if (isOn()) System.err.println("WARNING " + caller() + ": " + message);
	}

	public static void warning(String label, Object value) {
		if (isOn()) System.err.println("WARNING " + caller() + ": " + label + " = " + value);
	}

	/** Class and method of the first frame outside this class. */
	private static String caller() {
		return StackWalker.getInstance().walk(frames -> frames
				.filter(f -> !f.getClassName().equals(Debug.class.getName()))
				.findFirst()
				.map(f -> f.getClassName() + "." + f.getMethodName())
				.orElse(""));
	}
}
