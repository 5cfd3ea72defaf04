/*
 * Checks the running workbench window from inside it: the default perspective and its parts,
 * opening a view from a tree node, the preferences dialog, switching and resetting perspectives,
 * the exit confirmation, the version check without network, and the browser views. Every test
 * works on the same active page, held in a field. Where the code under test waits for a user's
 * reply, UI.answer is called before the action.
 */
package syravio.ui.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.browser.Browser;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.Activator;
import syravio.ApplicationWorkbenchAdvisor;
import syravio.core.security.LicenceManager;
import syravio.tests.UI;
import syravio.ui.workbench.actions.CheckVersionAction;
import syravio.ui.workbench.commands.ResetPerspectiveAction;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.treeview.TreeViewContainer;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * The workbench window behind the login (the tests run inside it).
 */
public class WorkbenchTest {

	/**
	 * Read when the test instance is built, so the workbench window must already be active then;
	 * JUnit builds a new instance for each test method.
	 */
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@Test
	public void windowHoldsTheTreeCoolbarMenuStatusbarAndTray() {
		assertEquals("ColibriPerspective", page.getPerspective().getId());
		assertNotNull(page.findView("TreeView"));
		assertNotNull(ColibriGUI.getCoolbar());
		assertNotNull(ColibriGUI.getMenubar());
		assertNotNull(ColibriGUI.getStatusbar());
		assertNotNull(ColibriGUI.getTray());
	}

	@Test
	public void aTreeNodeOpensItsView() throws Exception {
		TreeViewContainer tree = UI.widget(ColibriGUI.getTree(), "treeContainer");
		// If no node has this label, find returns null and the next line fails with a
		// NullPointerException instead of an assertion message.
		TreeTerminalNode node = find(tree.getNodeList(), LabelVARS.menu_artigos_ficheiro);
		node.getAction().run();
		assertNotNull(page.findViewReference("ArtigosFicheiroView"));
	}

	@Test
	public void preferencesOpenBehindTheProtectedAction() {
		PreferenceDialog dialog = new PreferenceDialog(page.getWorkbenchWindow().getShell(), new ColibriPreferences());
		ColibriGUI.setPreferenceDialog(dialog);
		dialog.create();
		// create() builds the dialog without opening it, so no modal loop blocks the test. Two or
		// more root pages show that ColibriPreferences filled the manager.
		assertTrue(dialog.getPreferenceManager().getRootSubNodes().length >= 2);
		dialog.close();
	}

	@Test
	public void perspectivesSwitchAndReset() {
		// ColibriPerspective comes last so the page is left in the perspective the other tests
		// expect.
		for (String id : new String[] {"POSPerspective", "BIRTPerspective", "ColibriPerspective"}) {
			page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(id));
			assertEquals(id, page.getPerspective().getId());
		}
		UI.answer(true);
		new ResetPerspectiveAction(page.getWorkbenchWindow()).run();
		assertNotNull(page.findView("TreeView"));
	}

	@Test
	public void exitAsksForConfirmationAndVersionCheckGoesOnOffline() throws Exception {
		// With confirm-on-exit on, preShutdown must ask, and the false reply must make it refuse
		// the shutdown. The preference is switched off again afterwards so a later shutdown is not
		// held up by the question.
		Activator.getDefault().getPreferenceStore().setValue(PreferenceVARS.PREFERENCE_confirmonexit, true);
		UI.answer(false);
		assertFalse("the user says no", new ApplicationWorkbenchAdvisor().preShutdown());
		Activator.getDefault().getPreferenceStore().setValue(PreferenceVARS.PREFERENCE_confirmonexit, false);

		int[] answered = UI.answer(true);
		new CheckVersionAction().run();
		// The reply can come after run() returns, so the display is pumped for at most 200 rounds,
		// sleeping 50 ms when idle (about 10 seconds), until answered[0] has counted one reply.
		for (int i = 0; answered[0] == 0 && i < 200; i++)
			if (!PlatformUI.getWorkbench().getDisplay().readAndDispatch()) Thread.sleep(50);
		assertEquals("the check reports it could not check", 1, answered[0]);
		assertTrue(PlatformUI.isWorkbenchRunning());
	}

	@Test
	public void helpButtonAndHomeViewShowTheirPages() throws Exception {
		java.util.Map<String, IContributionItem[]> coolbar = UI.widget(ColibriGUI.getCoolbar(), "coolbarItems");
		// Clicks every action in the first toolbar of the ColibriPerspective coolbar whose tooltip
		// equals the help label; HelpView must then show the help URL.
		for (IContributionItem item : ((ToolBarContributionItem) coolbar.get("ColibriPerspective")[0]).getToolBarManager().getItems())
			if (item instanceof ActionContributionItem && LabelVARS.toolbar_ajuda.equals(((ActionContributionItem) item).getAction().getToolTipText()))
				UI.click(((ActionContributionItem) item).getWidget());
		assertEquals(FileVARS.BROWSER_HELP_URL, url(page.findView("HelpView")));
		assertEquals(LicenceManager.getColibriURL(), url(page.showView("ColibriView")));
	}

	private static String url(IViewPart view) throws Exception {
		return ((Browser) UI.widget(((CustomViewPart) view).getBrowser(), "browser")).getUrl();
	}

	private static TreeTerminalNode find(java.util.List<ITree> nodes, String label) {
		for (ITree node : nodes) {
			// Returns the first terminal node with the label in depth-first order, or null; any
			// node that does not match is searched through its children, and a null child list
			// ends that branch.
			if (node instanceof TreeTerminalNode && label.equals(node.getLabel())) return (TreeTerminalNode) node;
			TreeTerminalNode found = node.getChildren() == null ? null : find(node.getChildren(), label);
			if (found != null) return found;
		}
		return null;
	}
}
