// Stand-in for the maker's Java utility library: org.dma.utils.java.file.FileImport
package org.dma.utils.java.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose a file to read, through the SWT open dialog.
 */
public class FileImport {

	private final String[] filterExtensions;
	private final String filterPath;

	/** @param filterExtension one dialog filter, several patterns joined by ";" */
	public FileImport(String filterExtension) {
		this(new String[] { filterExtension }, null);
	}

	public FileImport(String[] filterExtensions, String filterPath) {
		this.filterExtensions = filterExtensions;
		this.filterPath = filterPath;
	}

	/** The chosen file, or null when the dialog is cancelled. */
	public File openFile(Shell shell) {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		dialog.setFilterExtensions(filterExtensions);
		if (filterPath != null) dialog.setFilterPath(filterPath);
		String filename = dialog.open();
		return filename == null ? null : new File(filename);
	}

	/** The text of the chosen file in the charset, or "" when the dialog is cancelled. */
	public String readText(Shell shell, String charset) throws IOException {
		File file = openFile(shell);
		if (file == null) return "";
		return new String(FileUtils.readBytesStream(file), Charset.forName(charset));
	}

}
