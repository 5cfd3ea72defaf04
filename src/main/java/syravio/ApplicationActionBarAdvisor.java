/*
 * Action bar advisor that keeps the window, menu bar and cool bar managers as the workbench hands
 * them over. It then passes itself to ColibriGUI, which fills each bar. ActionBarAdvisor calls
 * makeActions before the fill methods, so the window is already stored when the menus and cool bar
 * are built.
 */
package syravio;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.ui.workbench.ColibriGUI;

public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	private IWorkbenchWindow window;
	private IMenuManager menubar;
	private ICoolBarManager coolbar;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
		Debug.info();
	}

	protected void makeActions(IWorkbenchWindow window) {
		this.window = window;
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		Debug.info();
		// Stored before the ColibriGUI call so that getMenubar already returns this manager while
		// initMenubar runs.
		this.menubar = menuBar;
		ColibriGUI.initMenubar(this);
	}

	protected void fillCoolBar(ICoolBarManager coolbar) {
		Debug.info();
		this.coolbar = coolbar;
		ColibriGUI.initCoolbar(this);
	}

	protected void fillStatusLine(IStatusLineManager statusline) {
		Debug.info();
		ColibriGUI.initStatusbar(statusline);
	}

	/**
	 * Public wrapper over the protected register so ColibriGUI can register actions with this
	 * window; it logs each action id first.
	 */
	public void registerAction(IAction action) {
		Debug.info(action.getId());
		register(action);
	}

	public IWorkbenchWindow getWindow() {
		return window;
	}

	public IMenuManager getMenubar() {
		return menubar;
	}

	public ICoolBarManager getCoolbar() {
		return coolbar;
	}
}
