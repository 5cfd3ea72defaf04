/*
 * Runs a command by calling, through reflection, a no-argument method named after the command on
 * whatever has focus. The active shell's data string picks the target. In a workbench or detached
 * window the target is the active part; for a tab-folder view, the selected tab is tried first. In
 * the preference dialog it is the selected page, and otherwise it is the shell itself. A missing
 * method is ignored, other failures go to ExceptionHandler, and every path returns null.
 */
package syravio.core.keyboard;

import java.lang.reflect.Method;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ObjectUtils;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.views.ITabFolderView;

public class GenericHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) {
		try {
			Shell shell = HandlerUtil.getActiveShell(event);
			// Dispatch below matches substrings of this text, so shell data whose string contains
			// "PreferenceDialog" selects the preference branch.
			String shellData = ObjectUtils.toString(shell.getData());
			Debug.info("shellData", shellData);
			// This name is looked up with getDeclaredMethod, which sees only methods declared on
			// the exact runtime class, not inherited ones.
			String actionString = event.getCommand().getName();
			Debug.info("actionString", actionString);

			if (shellData.contains("WorkbenchWindow")
					|| shellData.contains("DetachedWindow")) {
				Method action;
				Debug.info("View");
				IWorkbenchPart view = HandlerUtil.getActivePart(event);

				if (view != null) {
					if (view instanceof ITabFolderView) {
						try {
							// Only the first selected tab is tried; if its class lacks the method,
							// control falls through to the view itself.
							TabItem tabItem = ((ITabFolderView) view)
									.getTabFolder().getSelection()[0];
							action = tabItem.getClass()
									.getDeclaredMethod(actionString);
							action.invoke(tabItem);
							return null;
						} catch (NoSuchMethodException e) { /** ok **/
						}
					}
					// Reached when the view is not a tab folder or its tab had no such method.
					action = view.getClass().getDeclaredMethod(actionString);
					action.invoke(view);
				}
			} else if (shellData.contains("PreferenceDialog")) {
				Debug.info("Preference");
				// The page comes from the application's dialog, not from the event.
				PreferencePage preferencePage = (PreferencePage) ColibriGUI
						.getPreferenceDialog().getSelectedPage();
				Method action = preferencePage.getClass().getDeclaredMethod(
						actionString);
				action.invoke(preferencePage);
			} else {
				Debug.info("Shell");
				Method action;
				if (shell instanceof ITabFolderView) {
					try {
						TabItem tabItem = ((ITabFolderView) shell)
								.getTabFolder().getSelection()[0];
						action = tabItem.getClass().getDeclaredMethod(
								actionString);
						action.invoke(tabItem);
						return null;
					} catch (NoSuchMethodException e) { /** ok **/
					}
				}
				action = shell.getClass().getDeclaredMethod(actionString);
				action.invoke(shell);
			}
		} catch (NoSuchMethodException e) { /** ok **/
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}


}
