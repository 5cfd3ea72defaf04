// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.Logger
package org.dma.utils.eclipse;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Writes entries to the platform log file of a plug-in and counts them.
 */
public class Logger {

	private final String pluginId;
	private int entries = 0;

	public Logger(String pluginId) {
		this.pluginId = pluginId;
	}

	/** severity is an IStatus constant (INFO, WARNING, ERROR, CANCEL) */
	public void file(int severity, String message, Exception exception) {
		ILog.of(Platform.getBundle(pluginId)).log(new Status(severity, pluginId, message, exception));
		entries++;
	}

	/** Prints how many entries this session wrote and where the log file is. */
	public void report() {
		System.out.println(pluginId + " LOG: " + entries + " entries in " + Platform.getLogFileLocation());
	}
}
