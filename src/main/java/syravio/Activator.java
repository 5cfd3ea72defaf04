/*
 * OSGi activator for the plugin. start publishes this instance as the shared singleton and runs
 * SyraVio.initColibri. stop clears the singleton, disposes ResourceManager's global resources and
 * makes the global logger report. The static helpers resolve images and paths against this bundle.
 */
package syravio;

import com.swtdesigner.ResourceManager;

import org.dma.utils.eclipse.bundles.BundleUtils;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "colibri.rcp";
	/**
	 * Set in start and cleared in stop. getDefault returns null outside that window, and
	 * pathResolver dereferences it.
	 */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		System.out.println(PLUGIN_ID + " ACTIVATOR <start>");
		super.start(context);
		plugin = this;
		// The boolean result of initColibri is ignored and exceptions are only printed, so the
		// bundle still starts when initialization fails.
		try {
			SyraVio.initColibri();
		} catch (Exception e) { e.printStackTrace(); }
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		System.out.println(PLUGIN_ID + " ACTIVATOR <stop>");
		plugin = null;
		super.stop(context);
		try {
			// dispose GLOBAL resources
			ResourceManager.dispose();
			// report GLOBAL logger
			SyraVio.getLogger().report();
		} catch (Exception e) { e.printStackTrace(); }
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String filePath) {
		return imageDescriptorFromPlugin(PLUGIN_ID, filePath);
	}

	public static String pathResolver(String fullPath) {
		return BundleUtils.pathResolver(plugin.getBundle(), fullPath);
	}
}
