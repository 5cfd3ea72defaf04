// Stand-in for the maker's Java utility library: org.dma.utils.java.file.FileExport
package org.dma.utils.java.file;

import java.io.IOException;
import java.nio.charset.Charset;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose where to write a file, through the SWT save and folder dialogs.
 */
public class FileExport {

	private final String filterExtension;

	public FileExport() {
		this(null);
	}

	/** @param filterExtension one dialog filter, several patterns joined by ";" */
	public FileExport(String filterExtension) {
		this.filterExtension = filterExtension;
	}

	/** The chosen file path (the dialog asks before overwriting), or null when cancelled. */
	public String filePicker(Shell shell, String filename) {
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		if (filterExtension != null) dialog.setFilterExtensions(new String[] { filterExtension });
		dialog.setFileName(filename);
		dialog.setOverwrite(true);
		return dialog.open();
	}

	/** The chosen folder, or null when cancelled. */
	public String directoryPicker(Shell shell) {
		return new DirectoryDialog(shell).open();
	}

	/** Writes the bytes to a file the user chooses; nothing when cancelled. */
	public void saveFile(Shell shell, byte[] bytes, String filename) throws IOException {
		String path = filePicker(shell, filename);
		if (path != null) FileUtils.writeBytesStream(bytes, path);
	}

	/** Writes the text in the charset to a file the user chooses; nothing when cancelled. */
	public void writeText(Shell shell, String text, String name, String extension, String charset) throws IOException {
		saveFile(shell, text.getBytes(Charset.forName(charset)), name + "." + extension);
	}

}
