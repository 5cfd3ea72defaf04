package syravio.core;

import syravio.SyraVio;

/**
 * Class ExceptionHandler
 */
public class ExceptionHandler {
	
	/**
	 * cancel
	 * @param Exception exception
	 */
	public static void cancel(Exception exception) {
		log(exception, 8);
	}

	/**
	 * error
	 * @param Exception exception
	 */
	public static void error(Exception exception) {
		log(exception, 4);
	}

	/**
	 * warning
	 * @param Exception exception
	 */
	public static void warning(Exception exception) {
		log(exception, 2);
	}

	/**
	 * log
	 * @param Exception exception
	 * @param int severity
	 */
	private static void log(Exception exception, int severity) {
		SyraVio.getLogger().file(severity, "", exception);
		exception.printStackTrace();
	}
}
