package syravio.ui.workbench;

import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.listeners.MaximizeListener;
import syravio.ui.workbench.listeners.MinimizeListener;
import syravio.ui.workbench.listeners.PartListener;
import syravio.ui.workbench.listeners.PerspectiveListener;

/**
 * This class is responsible for create all application listeners.
 * Extends WorkbenchHelper.
 */
public class ColibriListeners extends WorkbenchHelper 
{
	// References
	public static final PerspectiveListener perspectiveListener = new PerspectiveListener();
	/**
	 * These are static single instances, so removal hands back the same objects that were added.
	 */
	public static final PartListener partListener = new PartListener();
	public static final MinimizeListener minimizeListener = new MinimizeListener();
	public static final MaximizeListener maximizeListener = new MaximizeListener();
	
	/**
	 * Add all listeners from the application.
	 */
	public static void addAll()
	{
		// Registers only the perspective and part listeners; the minimize and maximize listeners
		// are not added here.
		addPerspectiveListener();
		addPartListener();
	}
	
	/**
	 * Remove all listeners from the application.
	 */
	public static void removeAll()
	{
		removePerspectiveListener();
		removePartListener();
	}
	
	//--------------------- TOOLS ---------------------//
	
	/**
	 * Add Perspective listener.
	 */
	public static void addPerspectiveListener()
	{
		getWorkbenchWindow().addPerspectiveListener(perspectiveListener);
	}
	
	/**
	 * Remove Perspective listener.
	 */
	public static void removePerspectiveListener()
	{
		getWorkbenchWindow().removePerspectiveListener(perspectiveListener);
	}
	
	/**
	 * Add Part listener.
	 */
	public static void addPartListener()
	{
		getActivePage().addPartListener(partListener);
	}
	
	/**
	 * Remove Part listener.
	 */
	public static void removePartListener()
	{
		// Removes from the page active at call time. If the active page changed since
		// addPartListener, the listener stays on the earlier page.
		getActivePage().removePartListener(partListener);
	}
	
}
