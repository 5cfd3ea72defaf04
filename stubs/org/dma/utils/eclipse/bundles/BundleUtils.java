// Stand-in for the maker's Eclipse utility library: org.dma.utils.eclipse.bundles.BundleUtils
package org.dma.utils.eclipse.bundles;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class BundleUtils {

	/**
	 * Absolute file-system path of a path inside the bundle (extracted when the bundle is a jar),
	 * or null when the bundle has no such entry.
	 */
	public static String pathResolver(Bundle bundle, String path) {
		URL url = FileLocator.find(bundle, new Path(path), null);
		if (url == null) return null;
		try {
			return new File(FileLocator.toFileURL(url).getPath()).getAbsolutePath();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
