/*
 * Keeps one fixed list of menu actions per perspective id and rebuilds the window menubar from one
 * of those lists on request. The constructor takes the menubar from the action bar advisor and
 * fills the action map through the three build methods. Only then does it call show for
 * "ColibriPerspective", because show reads that map. show clears the menubar and passes each
 * action to addAction, which finds or creates a single top-level menu labelled
 * LabelVARS.menubar_ficheiro and registers each action with the advisor. The menubar and the map
 * are shared by all methods.
 */
package syravio.ui.workbench;

import java.util.HashMap;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

import syravio.ApplicationActionBarAdvisor;
import syravio.core.ExceptionHandler;
import syravio.core.engines.birt.actions.CloseBirtAction;
import syravio.ui.workbench.actions.CheckVersionAction;
import syravio.ui.workbench.actions.ClosePOSAction;
import syravio.ui.workbench.actions.ExitWorkbenchAction;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.commands.ResetPerspectiveAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ColibriMenubar {

	private final ApplicationActionBarAdvisor actionBarAdvisor;
	/**
	 * Taken once from the advisor; every find, add, removeAll and update in this class acts on
	 * this manager.
	 */
	private final IMenuManager menubar;

	/**
	 * Maps a perspective id to its actions in menu order. The build methods write it and show
	 * reads it.
	 */
	private final Map<String, IAction[]> menuActions = new HashMap<String, IAction[]>();

	public ColibriMenubar(ApplicationActionBarAdvisor actionBarAdvisor) {
		Debug.info();
		this.actionBarAdvisor = actionBarAdvisor;
		this.menubar = actionBarAdvisor.getMenubar();

		buildPOS();
		buildBirt();
		buildColibri();

		// Must follow the build calls, since show finds its actions in menuActions.
		show("ColibriPerspective");
	}

	/**
	 * Removes everything first, so the menubar holds only the chosen perspective's actions. For an
	 * id with no map entry, actions is null and actions.length throws. The handler reports it and
	 * leaves the menubar empty, because removeAll has already run.
	 */
	public void show(String id) {
		try {
			menubar.removeAll();

			IAction[] actions = menuActions.get(id);
			// The first call creates the menu through addAction's else branch, and later calls
			// find it by id. So for "BIRTPerspective" one menu ends up holding three actions.
			for (int i = 0; i < actions.length; i++) {
				addAction(LabelVARS.menubar_ficheiro, actions[i]);
			}

			// Passing true makes the manager rebuild its widgets, including those of submenus, so
			// the cleared and refilled items appear.
			menubar.update(true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Creates four new action instances, each with a label and an icon, and stores them under
	 * "ColibriPerspective". A second call replaces the entry with new instances.
	 */
	public void buildColibri() {
		try {
			OpenPreferencePageAction preferencesAction = new OpenPreferencePageAction(actionBarAdvisor.getWindow());
			preferencesAction.setText(LabelVARS.toolbar_preferencias);
			preferencesAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));

			ResetPerspectiveAction resetPerspectiveAction = new ResetPerspectiveAction(actionBarAdvisor.getWindow());
			resetPerspectiveAction.setText(LabelVARS.toolbar_resetworkspace);
			resetPerspectiveAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_INICIAR));

			CheckVersionAction checkVersionAction = new CheckVersionAction();
			checkVersionAction.setText(LabelVARS.toolbar_versao);
			checkVersionAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_VERSAO));

			ExitWorkbenchAction exitWorkbenchAction = new ExitWorkbenchAction();
			exitWorkbenchAction.setText(LabelVARS.toolbar_sair);
			// Uses the same BIRT_CLOSE icon as the close actions of the other two perspectives.
			exitWorkbenchAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_CLOSE));

			menuActions.put("ColibriPerspective", new IAction[]{preferencesAction,
					resetPerspectiveAction, checkVersionAction, exitWorkbenchAction});
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Same pattern as buildColibri but with three actions; the last item is the BIRT close action
	 * under the toolbar_sair label.
	 */
	public void buildBirt() {
		try {
			OpenPreferencePageAction preferencesAction = new OpenPreferencePageAction(actionBarAdvisor.getWindow());
			preferencesAction.setText(LabelVARS.toolbar_preferencias);
			preferencesAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));

			ResetPerspectiveAction resetPerspectiveAction = new ResetPerspectiveAction(actionBarAdvisor.getWindow());
			resetPerspectiveAction.setText(LabelVARS.toolbar_resetworkspace);
			resetPerspectiveAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_INICIAR));

			CloseBirtAction closeBirtAction = new CloseBirtAction();
			closeBirtAction.setText(LabelVARS.toolbar_sair);
			closeBirtAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_CLOSE));

			// put overwrites any earlier array stored for this key.
			menuActions.put("BIRTPerspective", new IAction[]{preferencesAction, resetPerspectiveAction,
					closeBirtAction});
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Three actions for "POSPerspective", ending with the POS close action.
	 */
	public void buildPOS() {
		try {
			OpenPreferencePageAction openPreferencePageAction = new OpenPreferencePageAction(actionBarAdvisor
					.getWindow());
			openPreferencePageAction.setText(LabelVARS.toolbar_preferencias);
			openPreferencePageAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));

			ResetPerspectiveAction resetPerspectiveAction = new ResetPerspectiveAction(actionBarAdvisor.getWindow());
			resetPerspectiveAction.setText(LabelVARS.toolbar_resetworkspace);
			resetPerspectiveAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.COOLBAR_INICIAR));

			ClosePOSAction closePOSAction = new ClosePOSAction();
			closePOSAction.setText(LabelVARS.toolbar_sair);
			closePOSAction.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.BIRT_CLOSE));

			menuActions.put("POSPerspective", new IAction[]{openPreferencePageAction,
					resetPerspectiveAction, closePOSAction});
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Nests the given menu under the top-level menu with id menuid, creating that top-level menu
	 * when find returns null. The cast in the found branch needs the item with that id to be a
	 * MenuManager.
	 */
	private void addMenu(String menuid, MenuManager menu) {
		if (menubar.find(menuid) != null)// name already exists
		{
			MenuManager menu2 = (MenuManager) menubar.find(menuid);

			menu2.add(menu);
		}
		else {
			// The "&" prefix marks the label's first character as the mnemonic, and menuid is also
			// the id, so a later find(menuid) returns this menu.
			MenuManager menu2 = new MenuManager("&" + menuid, menuid);

			menu2.add(menu);

			menubar.add(menu2);// adding it to the Menubar
		}
	}

	/**
	 * Both branches register the action with the advisor and add it to the menu with id menuid.
	 * Only the second branch creates that menu and attaches it to the menubar.
	 */
	private void addAction(String menuid, IAction action) {
		if (menubar.find(menuid) != null)// name already exists
		{
			MenuManager menu = (MenuManager) menubar.find(menuid);
			actionBarAdvisor.registerAction(action);
			menu.add(action);
		} else {
			MenuManager menu = new MenuManager("&" + menuid, menuid);
			menu.add(action);
			actionBarAdvisor.registerAction(action);

			menubar.add(menu);// adding it to the Menubar
		}
	}

	/**
	 * Needs the menu with id menuid to exist already; otherwise find returns null and add throws
	 * NullPointerException.
	 */
	private void addSeparator(String menuid) {
		MenuManager menu = (MenuManager) menubar.find(menuid);
		menu.add(new Separator());
	}

	/**
	 * Adds a named slot with the standard MB_ADDITIONS id, where other contributions can place
	 * items. It has the same precondition as addSeparator.
	 */
	private void addGroupMarker(String menuid) {
		MenuManager menu = (MenuManager) menubar.find(menuid);
		menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}
}
