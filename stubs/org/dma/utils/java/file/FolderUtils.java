// Stand-in for the maker's Java utility library: org.dma.utils.java.file.FolderUtils
package org.dma.utils.java.file;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;
import java.util.Arrays;

/**
 * Folder helpers. Listings are sorted by name; a folder that cannot be read gives an empty list.
 */
public class FolderUtils {

	/** Creates the folder and any missing parents. */
	public static boolean createFolder(String folder) {
		return new File(folder).mkdirs();
	}

	/** The sub-folders. */
	public static File[] getDirectories(File folder) {
		return list(folder, null, true);
	}

	/** The files whose name matches the wildcard pattern, e.g. "*.txt". */
	public static File[] getFiles(File folder, String pattern) {
		return list(folder, pattern, false);
	}

	/** The names of the files whose name matches the wildcard pattern. */
	public static String[] getFileNames(File folder, String pattern) {
		File[] files = getFiles(folder, pattern);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
		return names;
	}

	private static File[] list(File folder, String pattern, boolean directories) {
		PathMatcher matcher = pattern == null ? null : FileSystems.getDefault().getPathMatcher("glob:" + pattern);
		File[] files = folder.listFiles(file -> file.isDirectory() == directories
				&& (matcher == null || matcher.matches(file.toPath().getFileName())));
		if (files == null) return new File[0];
		Arrays.sort(files);
		return files;
	}

}
