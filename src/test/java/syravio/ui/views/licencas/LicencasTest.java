package syravio.ui.views.licencas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.core.security.LicenceManager;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.tests.UI;
import syravio.ui.shells.licencas.LicencasShell;

/**
 * The licences list; a licence added through LicencasShell, the list opened from another
 * XML file, a licence removed, and the export, whose licence generation stays protected.
 */
public class LicencasTest {

	@Test
	public void licencesAreListedAddedOpenedRemovedAndExportIsProtected() throws Exception {
		LicencasView view = (LicencasView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("LicencasView");
		TableViewer viewer = view.getTableContainer().getViewer();
		int count = viewer.getTable().getItemCount();

		UI.later(new Runnable() {
			public void run() {
				try {
					LicencasShell shell = UI.shell(LicencasShell.class);
					UI.type((Text) UI.widget(shell, "text_codigo"), "TESTE");
					UI.type((Text) UI.widget(shell, "text_nome"), "Cliente de testes");
					UI.click(UI.widget(shell, "button_gravar"));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		view.actionNovo();
		assertEquals(count + 1, viewer.getTable().getItemCount());

		// the list as another XML file holds it
		File original = LicencasXml.getDatabase();
		File copy = File.createTempFile("licencas", ".xml");
		Files.copy(LicencasXml.getDatabase().toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		LicencasXml.loadDatabase(copy);
		view.getTableContainer().refreshTable();
		assertEquals(count + 1, viewer.getTable().getItemCount());

		// export: the plaintext licence is refused, and the save dialog is left (Escape)
		assertEquals("", LicenceManager.generatePlaintextLicence());
		Object last = viewer.getElementAt(count);
		viewer.setSelection(new StructuredSelection(last), true);
		// the dialog's parent is the active shell (without a window manager, none is until asked)
		Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		window.forceActive();
		for (int i = 0; i < 20 && Display.getDefault().getActiveShell() == null; i++)
			if (!Display.getDefault().readAndDispatch()) Thread.sleep(50);
		escapeLater();
		view.actionExportar();

		viewer.setSelection(new StructuredSelection(last), true);
		UI.answer(true);
		view.actionRemover();
		assertEquals(count, viewer.getTable().getItemCount());
		LicencasXml.loadDatabase(original);
		assertTrue(copy.delete());
	}

	/** Presses Escape in the native file dialog the next action opens. */
	static void escapeLater() {
		final Display display = Display.getDefault();
		display.timerExec(1500, new Runnable() {
			public void run() {
				for (int type : new int[] {SWT.KeyDown, SWT.KeyUp}) {
					Event event = new Event();
					event.type = type;
					event.character = SWT.ESC;
					event.keyCode = SWT.ESC;
					display.post(event);
				}
			}
		});
	}
}
