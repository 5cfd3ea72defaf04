// Stand-in for com.swtdesigner.ResourceManager (SWT resource cache of an outside designer library,
// not served by Maven Central), with only the members this plug-in calls.
package com.swtdesigner;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Caches image descriptors by file path and images by descriptor, so each image file is loaded once.
 * The images stay alive until dispose().
 */
public class ResourceManager {

	private static final Map<String, ImageDescriptor> descriptors = new HashMap<String, ImageDescriptor>();
	private static final Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();

	/**
	 * @param path file system path of the image
	 */
	public static synchronized ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor descriptor = descriptors.get(path);
		if (descriptor == null) {
			// A null location makes JFace read the path as a plain file name.
			descriptor = ImageDescriptor.createFromFile(null, path);
			descriptors.put(path, descriptor);
		}
		return descriptor;
	}

	/**
	 * Needs the display thread. Returns null for a null descriptor or a file that cannot be read.
	 */
	public static synchronized Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null) return null;
		Image image = images.get(descriptor);
		if (image == null || image.isDisposed()) {
			image = descriptor.createImage(false);
			if (image != null) images.put(descriptor, image);
		}
		return image;
	}

	/**
	 * Disposes every cached image and empties the caches.
	 */
	public static synchronized void dispose() {
		for (Image image : images.values()) {
			if (!image.isDisposed()) image.dispose();
		}
		images.clear();
		descriptors.clear();
	}
}
