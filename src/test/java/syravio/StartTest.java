/*
 * Drives the login window and the company dialog through SWT and the UI helper. Each test starts
 * from an emptied companies list and a fresh LoginShell, and that window is disposed after the
 * test. A dialog that a click opens is handled by a runnable queued with UI.later before that
 * click. Answers to questions are set with UI.answer before the click that asks them.
 */
package syravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.core.LoginAction;
import syravio.core.security.LicenceManager;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.tests.TestCompany;
import syravio.tests.UI;
import syravio.ui.shells.empresas.EmpresasShell;
import syravio.ui.shells.login.LoginShell;
import syravio.xml.empresas.EmpresaDocument.Empresa;

/**
 * The start and the login window.
 */
public class StartTest {

	private LoginShell login;

	@Before
	public void emptyCompaniesList() {
		EmpresasXml.loadDatabase();
		// Deletes from the last index down, re-reading the array each time, so every remaining
		// company keeps its index. Counting upward would shift the list after each delete and skip
		// every second company.
		for (int i = EmpresasXml.getArray().length - 1; i >= 0; i--)
			EmpresasXml.delete(EmpresasXml.getArray()[i], i);
		// Built after the list is emptied, so its table starts with no rows.
		login = new LoginShell(Display.getDefault());
	}

	@After
	public void closeLoginWindow() {
		login.dispose();
	}

	@Test
	public void startListsTheCompanies() {
		assertTrue(SyraVio.initColibri());
		Empresa empresa = Empresa.Factory.newInstance();
		empresa.setNome("Alfa");
		EmpresasXml.save(empresa, -1);
		// The window is rebuilt so its table is filled from the list that now holds the saved
		// company.
		login.dispose();
		login = new LoginShell(Display.getDefault());
		assertEquals(1, login.getTableContainer().getViewer().getTable().getItemCount());
		assertEquals("Alfa", ((Empresa) login.getTableContainer().getSelectedObject()).getNome());
	}

	@Test
	public void companiesAreAddedEditedRemovedExportedAndImported() throws Exception {
		final boolean[] refused = {false};
		UI.later(new Runnable() {
			public void run() {
				try {
					EmpresasShell shell = UI.shell(EmpresasShell.class);
					// A first save with every field empty; the dialog still being open counts as
					// the refusal asserted after the click.
					UI.click(shell.getButton_gravar());
					refused[0] = !shell.isDisposed();
					UI.type((Text) UI.widget(shell, "text_nome"), "Beta");
					((Combo) UI.widget(shell, "combo_driver")).select(0);
					UI.type((Text) UI.widget(shell, "text_basedados"), "/tmp/beta");
					UI.type((Text) UI.widget(shell, "text_utilizador"), "sa");
					UI.click(shell.getButton_gravar());
					if (!shell.isDisposed()) shell.dispose();
				} catch (Exception e) {
					UI.shell(EmpresasShell.class).dispose();
					throw new RuntimeException(e);
				}
			}
		});
		UI.click(login.getButton_novo());
		assertTrue("an empty name is refused", refused[0]);
		assertEquals("Beta", EmpresasXml.getArray()[0].getNome());

		login.getTableContainer().getViewer().getTable().select(0);
		UI.later(new Runnable() {
			public void run() {
				try {
					EmpresasShell shell = UI.shell(EmpresasShell.class);
					UI.type((Text) UI.widget(shell, "text_host"), "db.example");
					UI.click(shell.getButton_gravar());
				} catch (Exception e) {
					UI.shell(EmpresasShell.class).dispose();
					throw new RuntimeException(e);
				}
			}
		});
		login.getTableContainer().editObject();
		assertEquals("db.example", EmpresasXml.getArray()[0].getDbcolibri().getHost());

		// The XML file is copied aside before removal, so copyDatabase can bring Beta back at the
		// end.
		File exported = new File(System.getProperty("java.io.tmpdir"), "Empresas-export.xml");
		org.dma.utils.java.file.FileUtils.copyFile(EmpresasXml.getDatabase(), exported);
		login.getTableContainer().getViewer().getTable().select(0);
		login.getValidator().validateFields();
		UI.answer(true);
		UI.click(login.getButton_remover());
		assertEquals(0, EmpresasXml.getArray().length);
		EmpresasXml.copyDatabase(exported);
		assertEquals("Beta", EmpresasXml.getArray()[0].getNome());
	}

	@Test
	public void aLicenceCodeIsRefused() throws Exception {
		login.getText_licenca().setText("Colibri.rcplicence");
		UI.type((Text) UI.widget(login, "text_codigo"), "ABCD-1234");
		login.getValidator().validateFields();
		// answered[0] is expected to be 1 after the click: one question answered.
		int[] answered = UI.answer(true);
		UI.click((Button) UI.widget(login, "button_validar"));
		assertNull(LicenceManager.getLicenca());
		assertEquals(1, answered[0]);
	}

	@Test
	public void loginIsRefusedWhileTheChecksStandAndItsStepsRunBehindThem() {
		// With company start open, the first login with admin/admin returns false and
		// isBetaExpired is true afterwards. TestCompany.login then logs in, and the admin user
		// holds the entidadesmovimentos Editar permission.
		Empresa empresa = TestCompany.open("start");
		UI.answer(true);
		assertFalse(new LoginAction(empresa, "admin", "admin", login).process());
		assertTrue(LicenceManager.isBetaExpired());
		TestCompany.login("start");
		assertEquals("admin", SyraVio.getUtilizador().getUser());
		assertTrue(SyraVio.hasPermission("entidadesmovimentos", "Editar"));
	}
}
