// Stand-in for the maker's Java utility library: org.dma.utils.java.file.FileUtils
package org.dma.utils.java.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers. Text without a named charset uses the platform default.
 */
public class FileUtils {

	/** Copies the file over the destination. */
	public static void copyFile(File source, File destination) throws IOException {
		Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Creates an empty temporary file; gives its path, or null on failure. */
	public static String createTempFile(FileParameters parameters) {
		try {
			File folder = new File(parameters.getFolder());
			folder.mkdirs();
			File file = File.createTempFile(parameters.getPrefix(), "." + parameters.getExtension(), folder);
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Creates a temporary file holding the bytes (empty for null); gives its path, or null on failure. */
	public static String createTempFile(byte[] bytes, FileParameters parameters) {
		String filename = createTempFile(parameters);
		if (filename == null) return null;
		try {
			if (bytes != null) Files.write(new File(filename).toPath(), bytes);
			return filename;
		} catch (Exception e) {
			e.printStackTrace();
			deleteFile(filename);
			return null;
		}
	}

	/** Deletes the file; false when it was not deleted. */
	public static boolean deleteFile(String filename) {
		return filename != null && new File(filename).delete();
	}

	public static byte[] readBytesStream(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	public static byte[] readBytesStream(String filename) throws IOException {
		return readBytesStream(new File(filename));
	}

	/** Writes the bytes over the file; gives the number of bytes written, 0 when none (null bytes or a failure). */
	public static int writeBytesStream(byte[] bytes, String filename) {
		if (bytes == null) return 0;
		try {
			Files.write(new File(filename).toPath(), bytes);
			return bytes.length;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String readTextFile(String filename) throws IOException {
		return new String(readBytesStream(filename), Charset.defaultCharset());
	}

	/** The first line of the text file, or null when it is empty. */
	public static String readTextFileFirstLine(String filename) throws IOException {
		try (BufferedReader reader = Files.newBufferedReader(new File(filename).toPath(), Charset.defaultCharset())) {
			return reader.readLine();
		}
	}

	/** The UTF-8 text of the file, or "" when it cannot be read. */
	public static String readTextStreamUTF8(String filename) {
		try {
			return new String(readBytesStream(filename), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public static void writeTextFile(String text, String filename) throws IOException {
		Files.write(new File(filename).toPath(), text.getBytes(Charset.defaultCharset()));
	}

	/** The text at the address, read as UTF-8. */
	public static String readURLTextStream(String url) throws IOException {
		try (InputStream input = new URL(url).openStream()) {
			return new String(input.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Replaces, in a UTF-8 text file, each {target, replacement} pair in turn. */
	public static void replaceOcurrencesUTF8(String filename, String[][] replacements) throws IOException {
		String text = new String(readBytesStream(filename), StandardCharsets.UTF_8);
		for (String[] replacement : replacements) text = text.replace(replacement[0], replacement[1]);
		Files.write(new File(filename).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

}
