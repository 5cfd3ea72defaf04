package syravio.ui.workbench;

import com.swtdesigner.ResourceManager;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

import syravio.ApplicationActionBarAdvisor;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.treeview.TreeView;
import syravio.vars.rcp.PreferenceVARS;

/**
 * This class is responsible for command an control the user interface.
 * Extends WorkbenchHelper.
 */
public class ColibriGUI extends WorkbenchHelper 
{
	/**
	 * Each field holds one instance for the whole application. It stays null until its init method
	 * runs, and each init replaces the previous instance.
	 */
	private static PreferenceDialog preferenceDialog;
	private static ColibriDebug colibriDebug;
	private static ColibriMenubar colibriMenubar;
	private static ColibriCoolbar colibriCoolbar;
	private static TreeView colibriTree;
	private static ColibriStatusbar colibriStatusbar;
	private static ColibriTray colibriTray;
	
	/**
	 * Start the RCPs UI.
	 */
	public static void start()
	{
		// The steps run in this order and share one catch, so a failure skips the rest. For
		// example, if restoring views throws, initDebug never runs and getDebug returns null.
		try
		{
			// Listeners
			ColibriListeners.addAll();
			// Views
			ViewHelper.restoreViews();
			// Tray
			initTray(PreferenceVARS.minimizetotray());
			// Debug
			initDebug();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Stop the RCPs UI.
	 */
	public static void stop()
	{
		// Listeners are removed before perspectives are closed and views hidden. If initDebug
		// never ran, getDebug().stop() throws and the exception goes to ExceptionHandler.
		try
		{
			// Listeners
			ColibriListeners.removeAll();
			// Perspectives
			PerspectiveHelper.closePerspectives();
			// Views
			ViewHelper.hideViews();
			// Debug
			getDebug().stop();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	//====================== FUNCTIONS ================//
	
	/**
	 * Returns a image descriptor associated with URI.
	 * @param path of the image
	 * @return image
	 */
	public static ImageDescriptor getImageDescriptor(String path)
	{
		return ResourceManager.getImageDescriptor(path);
	}
	
	/**
	 * Returns a image associated with URI.
	 * @param path of the image
	 * @return image
	 */
	public static Image getImage(String path)
	{
		return ResourceManager.getImage(getImageDescriptor(path));
	}
	
	//====================== OBJECTS OF CLASS ================//
	
	/**
	 * Returns a reference to PreferenceDialog object.
	 * @return singleton
	 */
	public static PreferenceDialog getPreferenceDialog()
	{
		return preferenceDialog;
	}
	
	public static void setPreferenceDialog(PreferenceDialog preferenceDialog)
	{
		ColibriGUI.preferenceDialog = preferenceDialog;
	}
	
	/**
	 * Reinitialize the ColibriDebug object on application start.
	 */
	public static void initDebug()
	{
		// A new ColibriDebug registers another console and captures the current System streams.
		// Creating it while redirection is active would capture the redirected streams as the ones
		// to restore.
		colibriDebug = new ColibriDebug();
	}
	
	/**
	 * Returns a reference to Debug object.
	 * @return singleton
	 */
	public static ColibriDebug getDebug()
	{
		return colibriDebug;
	}
	
	/**
	 * Reinitialize the menubar on application start.
	 * @param actionBarAdvisor
	 */
	public static void initMenubar(ApplicationActionBarAdvisor actionBarAdvisor)
	{
		colibriMenubar = new ColibriMenubar(actionBarAdvisor);
	}
	
	/**
	 * Returns a reference to Menu object.
	 * @return singleton
	 */
	public static ColibriMenubar getMenubar()
	{
		return colibriMenubar;
	}
	
	/**
	 * Reinitialize the coolbar on application start.
	 * @param actionBarAdvisor
	 */
	public static void initCoolbar(ApplicationActionBarAdvisor actionBarAdvisor)
	{
		colibriCoolbar = new ColibriCoolbar(actionBarAdvisor);
	}
	
	/**
	 * <code>getCoolbar()</code>
	 * <p>
	 * Returns a reference to Coolbar object.
	 * </p>
	 * @return singleton
	 */
	public static ColibriCoolbar getCoolbar()
	{
		return colibriCoolbar;
	}
	
	/**
	 * Reinitialize the tree on application start.
	 * @param treeView
	 */
	public static void initTree(TreeView treeView)
	{
		colibriTree = treeView;
	}
	
	/**
	 * Returns a reference to Tree object.
	 * @return singleton
	 */
	public static TreeView getTree()
	{
		return colibriTree;
	}
	
	/**
	 * Reinitialize the statusbar on application start.
	 * @param statusline
	 */
	public static void initStatusbar(IStatusLineManager statusline)
	{
		colibriStatusbar = new ColibriStatusbar(statusline);
	}
	
	/**
	 * Returns a reference to Statusbar object.
	 * @return singleton
	 */
	public static ColibriStatusbar getStatusbar()
	{
		return colibriStatusbar;
	}
	
	/**
	 * Reinitialize the tray on application start.
	 * @param minimized
	 */
	public static void initTray(boolean minimized)
	{
		colibriTray = new ColibriTray(minimized);
	}
	
	/**
	 * Returns a reference to Tray object.
	 * @return singleton
	 */
	public static ColibriTray getTray()
	{
		return colibriTray;
	}

}
