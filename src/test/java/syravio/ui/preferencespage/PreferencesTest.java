/*
 * Drives the application's preference dialog inside a running workbench. The dialog is opened
 * once, without blocking, before all tests and closed after them, and each test reaches a page
 * through show or page, which select its tree node so the page gets created. A shell that an
 * action opens is handled by later: it stores a Step in pending and hands UI.later a runnable that
 * finds the shell new since the call, runs the step on it and disposes it, and each test clears
 * pending once the action returns. tablePagesAddEditAndRemoveRows uses cycle, fill, edit,
 * validators, rows and text to add, edit, read back and remove a row on each page that has a
 * table, collecting faults instead of stopping at the first one.
 */
package syravio.ui.preferencespage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.swt.custom.StyledText;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.core.security.LicenceManager;
import syravio.Activator;
import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Empresa;
import syravio.core.engines.birt.BIRTManager;
import syravio.core.engines.birt.actions.CloseBirtAction;
import syravio.core.engines.birt.actions.SaveFileAction;
import syravio.ui.preferencespage.parametros.templates.TemplatesContainer;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposPreference;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.series.DocumentostiposTab4;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Pesquisas;
import syravio.tests.TestCompany;
import syravio.tests.UI;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasPreference;
import syravio.ui.preferencespage.parametros.entidades.EntidadestiposPreference;
import syravio.ui.preferencespage.tabelas.entidades.paises.PaisesPreference;
import syravio.ui.views.ViewsTest;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.ui.views.filters.FilterView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.LabelVARS;
import syravio.ui.preferencespage.parametros.utilizadores.UtilizadoresPreference;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.ColibriPreferences;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.FieldValidationBinding;
import syravio.ui.workbench.support.validators.field.FieldValidator;

/**
 * The preference dialog (opened as behind the protected action), every page, and
 * the table pages' rows added, edited and removed through their shells and actions.
 */
public class PreferencesTest {

	/**
	 * Shared by every test and helper from open until close, so each test sees the pages that
	 * earlier tests created and changed.
	 */
	static PreferenceDialog dialog;

	/**
	 * Runs once before the tests. The dialog is parented to the active window's shell and
	 * registered with ColibriGUI before it opens. Because setBlockOnOpen(false) makes JFace's open
	 * return at once, the tests can go on to drive the dialog from the same UI thread.
	 */
	@BeforeClass
	public static void open() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		dialog = new PreferenceDialog(shell, new ColibriPreferences());
		ColibriGUI.setPreferenceDialog(dialog);
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	/**
	 * Runs once, after every test in the class.
	 */
	@AfterClass
	public static void close() {
		dialog.close();
	}

	/**
	 * Selecting the node with reveal makes the dialog show its page, creating the page the first
	 * time. The dialog's current page is returned and callers cast it to the type they expect.
	 */
	static Object show(IPreferenceNode node) {
		// the viewer's reveal goes by the ids, which several nodes share (""), so the items are made first
		dialog.getTreeViewer().expandAll();
		dialog.getTreeViewer().setSelection(new StructuredSelection(node), true);
		return dialog.getSelectedPage();
	}

	/** The page of the type, shown. */
	@SuppressWarnings("unchecked")
	static <T> T page(Class<T> type) {
		// Walks the nodes in pre-order. A node whose page does not exist yet is shown once to
		// create it, so the search can create every page that comes before the match. The matching
		// node is shown again so that its page is the dialog's current one when it is returned.
		for (IPreferenceNode node : nodes())
			// a page is made the first time it is shown
			if (type.isInstance(node.getPage() == null ? show(node) : node.getPage())) return (T) show(node);
		// Reached when no node yields a page of the type; as an AssertionError it makes JUnit
		// report a failure naming the missing type.
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/**
	 * PRE_ORDER lists parents before their children; everyPageOpens and
	 * tablePagesAddEditAndRemoveRows walk this whole list.
	 */
	static List<IPreferenceNode> nodes() {
		return dialog.getPreferenceManager().getElements(PreferenceManager.PRE_ORDER);
	}

	/**
	 * A page has a control only once it has been created. The node's label is the failure message,
	 * so a page that fails to build is named.
	 */
	@Test
	public void everyPageOpens() {
		for (IPreferenceNode node : nodes()) {
			show(node);
			assertNotNull(node.getLabelText(), node.getPage().getControl());
		}
	}

	/** A search's filter edited in FilterEditorShell, exported and imported, saved, then applied to the articles list. */
	@Test
	public void filterIsEditedSavedAndApplied() throws Exception {
		// Search 101 is selected in the page's table, and its edit-filter tool item opens
		// FilterEditorShell with the stored filter in its text editor.
		Object page = page(PesquisasPreference.class);
		TableLayoutContainer container = (TableLayoutContainer) ((IChangeablePreferencePage) page).getTableContainer();
		select(container, "101");
		UI.click((ToolItem) UI.widget(page, "button_editarfiltro"));
		FilterEditorShell editor = UI.shell(FilterEditorShell.class);
		StyledText text = UI.widget(editor, "textEditor");
		String filtro = text.getText();
		assertTrue(filtro.length() > 0);
		// exported to a .rcpfilter file, then imported back into the emptied editor
		java.io.File file = java.io.File.createTempFile("filtro", ".rcpfilter");
		// createTempFile reserves a unique name and deleting the file frees the path, so the
		// length check after the export shows that the export itself wrote the file.
		file.delete();
		UI.chooseFile(file);
		UI.click((ToolItem) UI.widget(editor, "button_exportar"));
		assertTrue(file.length() > 0);
		// The editor is emptied so that the equality after the import proves the text came back
		// from the file.
		text.setText("");
		UI.chooseFile(file);
		UI.click((ToolItem) UI.widget(editor, "button_importar"));
		file.delete();
		// Both sides are trimmed, so only surrounding whitespace may differ after the round trip.
		assertEquals(filtro.trim(), text.getText().trim());
		// Success is judged by the shell being disposed; the filter read back through
		// FilterUtils.getEditableFilter must then match the editor's text.
		editor.actionGravar();
		assertTrue(editor.isDisposed());
		Pesquisas pesquisa = DatabaseManager.loadPesquisas("101");
		assertEquals(FilterUtils.getEditableFilter(pesquisa.getFiltro()).trim(), filtro.trim());

		// The saved search opens in FilterView under the secondary id 101, and that id is used to
		// find the view again. Its search action leaves a list as the active part, and the list's
		// filter map, turned into text, must equal the stored filter string.
		new OpenViewAction("FilterView", pesquisa).run();
		IWorkbenchPage workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		FilterView view = (FilterView) workbench.findViewReference("FilterView", "101").getView(true);
		view.actionPesquisar();
		ITableView list = (ITableView) workbench.getActivePart();
		assertEquals(pesquisa.getFiltro(), ((TableLayoutContainer) list.getTableContainer()).getFilterMap().toString());
	}

	/** Shipped searches that compare a field with a variable (221: #date) or with another field (111) save unchanged. */
	@Test
	public void shippedSearchesWithVariableAndFieldOperandsSave() throws Exception {
		Object page = page(PesquisasPreference.class);
		// Each stored filter is read before its editor is opened and saved with no change, so the
		// comparison after the save shows that saving does not rewrite it.
		for (String codigo : new String[] {"221", "111"}) {
			String filtro = DatabaseManager.loadPesquisas(codigo).getFiltro();
			select((TableLayoutContainer) ((IChangeablePreferencePage) page).getTableContainer(), codigo);
			UI.click((ToolItem) UI.widget(page, "button_editarfiltro"));
			FilterEditorShell editor = UI.shell(FilterEditorShell.class);
			// The failure message carries the editor's filter-map validator. The finally block
			// disposes a shell that a refused save left open, so the next code starts with no
			// editor open.
			try {
				editor.actionGravar();
				assertTrue(codigo + " " + editor.getFilterMapValidator(), editor.isDisposed());
			} finally {
				editor.dispose();
			}
			assertEquals(filtro, DatabaseManager.loadPesquisas(codigo).getFiltro());
		}
	}

	/** An entity type and a country are added with two-letter codes, as the program's "CL" and "PT". */
	@Test
	public void anEntityTypeAndACountryTakeTwoLetterCodes() throws Exception {
		// Each row pairs a page type with the code to add. later has to run before actionNovo
		// because it records the shells open at that moment, and the shell the action opens is
		// recognised only as one missing from that record.
		for (final Object[] row : new Object[][] {{EntidadestiposPreference.class, "DV"}, {PaisesPreference.class, "MZ"}}) {
			Object page = page((Class<?>) row[0]);
			later(new Step() {
				public void run(Shell shell) throws Exception {
					// The code is typed first. fill touches only fields still in error, so it
					// leaves the typed code alone.
					UI.type((Text) UI.widget(shell, "text_codigo"), (String) row[1]);
					for (FieldValidator validator : validators(shell))
						fill(validator);
					Button gravar = UI.widget(shell, "button_gravar");
					// A disabled Save is not clicked; later then disposes the shell, and the load
					// checks after the loop fail for that code.
					if (gravar.isEnabled()) UI.click(gravar);
				}
			});
			page.getClass().getMethod("actionNovo").invoke(page);
			// Cleared so that a runnable left from this step returns without running if a later
			// action opens another shell.
			pending = null;
		}
		assertNotNull(DatabaseManager.loadEntidadestipos("DV"));
		assertNotNull(DatabaseManager.loadPaises("MZ"));
	}

	/** A search's filter edited here is applied by an articles list that had chosen the search before. */
	@Test
	public void anEditedSearchAppliesToAListOpenBeforeTheEdit() throws Exception {
		// PF1 and PX1 are made to exist, giving the filter one code to keep and one to drop.
		OpenViewAction open = new OpenViewAction("ArtigosFicheiroView");
		open.run();
		ArtigosFicheiroView list = (ArtigosFicheiroView) open.getView();
		ViewsTest views = new ViewsTest();
		views.article(list, "PF1");
		views.article(list, "PX1");
		// the list's search chosen before it is edited
		ComboViewer filtros = UI.widget(list, "comboViewer_filtro");
		// getElementAt returns null past the last element, which ends the loop; the index of
		// search 113 is selected in the combo.
		for (int i = 0; filtros.getElementAt(i) != null; i++)
			if (((Pesquisas) filtros.getElementAt(i)).getCodigo().equals("113")) filtros.getCombo().select(i);
		Object page = page(PesquisasPreference.class);
		select((TableLayoutContainer) ((IChangeablePreferencePage) page).getTableContainer(), "113");
		UI.click((ToolItem) UI.widget(page, "button_editarfiltro"));
		FilterEditorShell editor = UI.shell(FilterEditorShell.class);
		((StyledText) UI.widget(editor, "textEditor")).setText("codigo,(*='PF')");
		editor.actionGravar();
		assertTrue(editor.isDisposed());

		// The list applies its filter only after the save, so the result shows whether it uses the
		// search as now stored or as it was when 113 was chosen.
		UI.click((Button) UI.widget(list, "button_aplicarfiltro"));
		Set<String> codigos = new HashSet<String>();
		// Only the first two letters of each code are kept, so the set prints as [PF] only when at
		// least one article is listed and every listed code starts with PF.
		for (Object artigo : list.getTableContainer().getObjectCollection())
			codigos.add(((Artigos) artigo).getCodigo().substring(0, 2));
		// The view is hidden before the assertion, so a failure does not leave it open for the
		// tests that follow.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(list);
		assertEquals("[PF]", codigos.toString());
	}

	@Test
	public void parametrosAndEmpresaSave() throws Exception {
		// The parameters page is found by its label constant. Fields on its mail and default tabs
		// are typed into, and performOk must return true; the validation manager's error is the
		// failure message.
		PreferencePage page = (PreferencePage) show(dialog.getPreferenceManager().find(LabelVARS.menu_parametros));
		UI.type((Text) UI.widget(UI.widget(page, "tab_mail"), "text_smtpserver"), "smtp.exemplo.pt");
		UI.type((Text) UI.widget(UI.widget(page, "tab_defeito"), "text_expedicao"), "Armazem");
		assertTrue(((ValidationManager) UI.widget(page, "validationManager")).getErrorMessage(), page.performOk());
		// Both the stored parameters row 0 and the in-memory SyraVio.getParametros() are checked,
		// one field each.
		assertEquals("smtp.exemplo.pt", DatabaseManager.loadParametros(0).getSmtpserver());
		assertEquals("Armazem", SyraVio.getParametros().getExpedicao());

		// PreferenceManager.find splits the path on dots, so this reaches the child node empresa
		// under the parameters node.
		page = (PreferencePage) show(dialog.getPreferenceManager().find(LabelVARS.menu_parametros + ".empresa"));
		UI.type((Text) UI.widget(UI.widget(page, "tab_gerais"), "text_nome"), "Empresa de testes");
		// a new company has no NIF, address nor country yet
		for (FieldValidator validator : validators(page))
			fill(validator);
		// the logo, imported from a file
		byte[] logo = Activator.getDefault().getBundle().getEntry("icons/tray.png").openStream().readAllBytes();
		// The bytes read from the bundle's icons/tray.png are written to a temporary file for the
		// import, and the stored logo's length is later compared with theirs.
		java.io.File file = java.io.File.createTempFile("logotipo", ".png");
		java.nio.file.Files.write(file.toPath(), logo);
		UI.chooseFile(file);
		UI.click((Button) UI.widget(UI.widget(page, "tab_imagens"), "button_importar"));
		file.delete();
		assertNotNull(((Label) UI.widget(UI.widget(page, "tab_imagens"), "label_logotipo")).getImage());
		assertTrue(((ValidationManager) UI.widget(page, "validationManager")).getErrorMessage(), page.performOk());
		Empresa saved = DatabaseManager.loadEmpresa(0);
		assertEquals("Empresa de testes", saved.getNome());
		assertEquals(logo.length, saved.getLogotipo().length);
	}

	/** A document type's series tab: a series added in its table is saved with the type. */
	@Test
	public void aDocumentTypeSavesTheSeriesAddedInItsTab() throws Exception {
		Object page = page(DocumentostiposPreference.class);
		TableLayoutContainer container = (TableLayoutContainer) ((IChangeablePreferencePage) page).getTableContainer();
		select(container, "CFA");
		// fault starts as a non-null text, so assertNull still fails if no shell opens and the
		// step never runs. The step sets it to null when Save is enabled and to the validation
		// error otherwise.
		final String[] fault = {"no shell"};
		later(new Step() {
			public void run(Shell shell) throws Exception {
				for (FieldValidator validator : validators(shell))
					fill(validator);
				DocumentostiposTab4 series = UI.widget(shell, "tab_series");
				series.actionNovalinha();
				// actionNovalinha appends the new line as the table's last item, and its serie
				// cell gets 2099, which the series loaded afterwards must contain.
				UI.cell(series.getTableEditor(), series.getTableEditor().getViewer().getTable().getItemCount() - 1, "serie", "2099");
				Button gravar = UI.widget(shell, "button_gravar");
				fault[0] = gravar.isEnabled() ? null : ((ValidationManager) UI.widget(shell, "validationManager")).getErrorMessage();
				UI.click(gravar);
			}
		});
		// editObject opens the edit shell for CFA, where the waiting step runs.
		container.editObject();
		pending = null;
		assertNull(fault[0]);
		Set<String> saved = new HashSet<String>();
		for (Documentosseries serie : DatabaseManager.loadDocumentostipos("CFA").getSeries())
			saved.add(serie.getSerie());
		assertTrue(saved.toString(), saved.contains("2099"));
	}

	/** A template is edited in the BIRT perspective, saved from there, and exported. */
	@Test
	public void aTemplateIsEditedInTheBIRTPerspectiveAndExported() throws Exception {
		// TestCompany.template makes 9P5 available, and resetTable reloads the container so that
		// the row is listed before it is selected.
		TestCompany.template("9P5", 5);
		TemplatesPreference page = page(TemplatesPreference.class);
		TemplatesContainer container = page.getTableContainer();
		container.resetTable();
		select(container, "9P5");
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// actionEditarTemplate switches to the BIRT perspective. The finally block runs
		// CloseBirtAction even when an assertion fails, and the check after it expects
		// ColibriPerspective to be back.
		page.actionEditarTemplate();
		try {
			assertEquals("BIRTPerspective", window.getActivePage().getPerspective().getId());
			// the designer saves the file, and the perspective's save action stores it
			java.nio.file.Path design = java.nio.file.Paths.get(BIRTManager.getDesignName());
			// A comment is appended to the design file on disk. After SaveFileAction, the stored
			// template read as text must equal the file's full contents.
			java.nio.file.Files.write(design, "<!-- editado -->".getBytes(), java.nio.file.StandardOpenOption.APPEND);
			new SaveFileAction(window).run();
			assertEquals(new String(java.nio.file.Files.readAllBytes(design)), new String(DatabaseManager.loadTemplates("9P5", true).getTemplate()));
		} finally {
			new CloseBirtAction().run();
		}
		assertEquals("ColibriPerspective", window.getActivePage().getPerspective().getId());

		java.io.File file = java.io.File.createTempFile("modelo", ".rptdesign");
		// The file is deleted again so that the export writes to a free path.
		file.delete();
		// the saved template has its file now, which export asks for
		page.actionActualizar();
		select(container, "9P5");
		UI.chooseFile(file);
		page.actionExportarTemplate();
		// with its properties written into the design
		assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).contains("descricao=Modelo 9P5"));
		file.delete();
	}

	/**
	 * setSelection replaces the selection each time, so if several first-column texts equal the
	 * code the last one stays selected; if none match, the selection is left as it was.
	 */
	private static void select(TableLayoutContainer container, String codigo) {
		for (TableItem item : container.getViewer().getTable().getItems())
			if (item.getText(0).equals(codigo)) container.getViewer().setSelection(new StructuredSelection(item.getData()), true);
	}

	@Test
	public void tablePagesAddEditAndRemoveRows() throws Exception {
		// Each shown page that is an IChangeablePreferencePage with a table container goes through
		// cycle. A returned fault or a thrown error is recorded under the page's class name and
		// the loop continues, so one run reports every failing page.
		List<String> faults = new ArrayList<String>();
		int pages = 0;
		for (IPreferenceNode node : nodes()) {
			Object page = show(node);
			if (!(page instanceof IChangeablePreferencePage) || ((IChangeablePreferencePage) page).getTableContainer() == null) continue;
			String name = page.getClass().getSimpleName();
			pages++;
			try {
				String fault = cycle(page, ((IChangeablePreferencePage) page).getTableContainer());
				if (fault != null) faults.add(name + ": " + fault);
			} catch (Throwable e) {
				faults.add(name + ": " + e);
			}
		}
		// Joining the faults with newlines and comparing them with the empty string puts all of
		// them into one failure message.
		assertEquals("", String.join("\n", faults));
		// Counting the pages with a table also fails the test when a page stops exposing its
		// container, instead of letting it be skipped silently.
		assertEquals(27, pages);
	}

	/** Adds a row through the page's new action and shell, edits it and removes it; a fault or null. */
	private static String cycle(Object page, ITableLayoutContainer container) throws Exception {
		TableViewer viewer = ((TableLayoutContainer) container).getViewer();
		// count is the number of objects before the add: it must be count + 1 after the add and
		// count again after the removal.
		int count = container.getNumberOfObjects();
		// users are kept only with a PRO licence, which stays in force
		if (!((ToolItem) UI.widget(page, "button_novo")).isEnabled())
			return page instanceof UtilizadoresPreference && !LicenceManager.isLicencaPRO() ? null : "new refused";
		// Row texts from before the add. A row whose text is not in this set is taken as the new
		// one, both after the add and after the edit.
		Set<String> rows = rows(viewer);
		final String[] fault = new String[1];
		later(new Step() {
			public void run(Shell shell) throws Exception {
				Button gravar = UI.widget(shell, "button_gravar");
				// Whether Save was on before anything was filled; with empty > 0, an enabled Save
				// means it accepted an incomplete row.
				boolean enabled = gravar.isEnabled();
				int empty = 0;
				for (FieldValidator validator : validators(shell))
					empty += fill(validator);
				// a second time for the fields that the first ones fill (a document type's templates)
				for (FieldValidator validator : validators(shell))
					fill(validator);
				// A NoSuchFieldException in this block is ignored, so shells without a table combo
				// go straight on to validation.
				try {
					// the pages that pick fields of a table
					// (documents of articles: a template of these serves the new document type)
					Combo tabela = UI.widget(shell, "combo_tabela");
					tabela.select(2);
					UI.click(tabela);
					org.eclipse.swt.widgets.List campos = UI.widget(shell, "list_camposdisponiveis");
					campos.select(0);
					UI.click(campos);
					UI.click((Button) UI.widget(shell, "button_adicionar"));
				} catch (NoSuchFieldException e) {
				}
				ValidationManager manager = UI.widget(shell, "validationManager");
				// The validators are run again after all the filling, so Save's state reflects the
				// filled fields when it is judged.
				manager.processValidators();
				if (!gravar.isEnabled()) fault[0] = "refuses the filled row: " + manager.getErrorMessage();
				else if (empty > 0 && enabled) fault[0] = "saves with a required field empty";
				// Save is clicked in every case. A refused save keeps its fault, and later
				// disposes the shell that is still open.
				UI.click(gravar);
			}
		});
		page.getClass().getMethod("actionNovo").invoke(page);
		pending = null;
		if (fault[0] != null) return fault[0];
		if (container.getNumberOfObjects() != count + 1) return "row not added";
		// The table is reloaded before the search for the new row, whose text must differ from
		// every text recorded in rows.
		container.resetTable();
		TableItem added = null;
		for (TableItem item : viewer.getTable().getItems())
			if (!rows.contains(text(item))) added = item;
		if (added == null) return "added row not listed";
		viewer.setSelection(new StructuredSelection(added.getData()), true);
		final String[] edited = new String[1];
		// Only the first validator whose edit succeeds sets edited[0], to the property it changed.
		// A disabled Save appends " refused", so with no edit at all the text becomes "null
		// refused".
		later(new Step() {
			public void run(Shell shell) throws Exception {
				for (FieldValidator validator : validators(shell))
					if (edited[0] == null) edited[0] = edit(validator);
				Button gravar = UI.widget(shell, "button_gravar");
				if (!gravar.isEnabled()) edited[0] += " refused";
				UI.click(gravar);
			}
		});
		container.editObject();
		pending = null;
		container.resetTable();
		if (edited[0] == null) return "nothing to edit";
		Object saved = null;
		for (TableItem item : viewer.getTable().getItems())
			if (!rows.contains(text(item))) saved = item.getData();
		// edited[0] holds either the property name or that name followed by " refused", and the
		// space is how a refused edit is told apart.
		if (saved == null || edited[0].contains(" ")) return "edit of " + edited[0];
		// read back as the edit shell shows it (the table holds only the layout's columns)
		viewer.setSelection(new StructuredSelection(saved), true);
		// This third shell only reads: the text of the edited property's bound control is copied
		// into edited[0], which must then be Editado.
		later(new Step() {
			public void run(Shell shell) throws Exception {
				String property = edited[0];
				for (FieldValidator validator : validators(shell))
					if (validator.getProperty(property) != null) edited[0] = validator.getProperty(property).getText();
			}
		});
		container.editObject();
		pending = null;
		if (!"Editado".equals(edited[0])) return "edit not saved";
		container.resetTable();
		// The row not recorded in rows is selected, so the remove action targets the row this
		// cycle added.
		for (TableItem item : viewer.getTable().getItems())
			if (!rows.contains(text(item))) viewer.setSelection(new StructuredSelection(item.getData()), true);
		// the last template stays
		if (!((ToolItem) UI.widget(page, "button_remover")).isEnabled()) return count == 0 && page instanceof TemplatesPreference ? null : "removal refused";
		// The array returned by UI.answer is read after the removal, and its first element must be
		// 1 for the removal to count as confirmed.
		int[] answered = UI.answer(true);
		page.getClass().getMethod("actionRemover").invoke(page);
		if (answered[0] != 1) return "removal not confirmed";
		if (container.getNumberOfObjects() != count) return "row not removed";
		return null;
	}

	/** Fills every field that is in error; returns how many were. */
	static int fill(FieldValidator validator) throws Exception {
		// The validators are processed first so that hasError reflects the fields as they are now.
		validator.getValidationManager().processValidators();
		java.util.Map<String, FieldValidationBinding> map = UI.widget(validator, "validatorMap");
		int empty = 0;
		for (FieldValidationBinding binding : map.values()) {
			if (!binding.hasError()) continue;
			empty++;
			if (binding.getInputControl() instanceof Text) {
				Text text = (Text) binding.getInputControl();
				// The length is 5 without a regex, otherwise the regex format size capped at 10: a
				// size of 3 gives 777, and a size of 20 gives ten 7s.
				int size = binding.getRegex() == null ? 5 : Math.min(binding.getRegex().getFormat().getSize(), 10);
				// Sevens are tried first and Zs only when the field stays empty, so fields that
				// reject digits and fields that reject letters each end up with a value.
				for (String c : new String[] {"7", "Z"}) {
					UI.type(text, c.repeat(size));
					if (!text.getText().isEmpty()) break;
				}
			} else if (binding.getInputControl() instanceof Combo) {
				Combo combo = (Combo) binding.getInputControl();
				// SWT's select fires no selection listener, which is why each select is followed
				// by UI.click on the control.
				combo.select(0);
				UI.click(combo);
			} else if (binding.getInputControl() instanceof org.eclipse.swt.widgets.List) {
				org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) binding.getInputControl();
				list.select(0);
				UI.click(list);
			}
		}
		// Counts the fields in error when the call began, including any that the typing failed to
		// fill.
		return empty;
	}

	/** Changes the first enabled text field that takes letters. */
	static String edit(FieldValidator validator) throws Exception {
		// Bindings are tried in the map's iteration order. Password properties are skipped, and a
		// field whose text is not exactly Editado after typing is passed over; null means no field
		// kept the text.
		java.util.Map<String, FieldValidationBinding> map = UI.widget(validator, "validatorMap");
		for (FieldValidationBinding binding : map.values())
			if (binding.getInputControl() instanceof Text && binding.getInputControl().isEnabled() && !binding.getProperty().startsWith("password")) {
				Text text = (Text) binding.getInputControl();
				UI.type(text, "Editado");
				if (text.getText().equals("Editado")) return binding.getProperty();
			}
		return null;
	}

	/**
	 * The parameter is an Object because both shells and preference pages are passed in.
	 * Validators in validatorMap that are not FieldValidators are skipped.
	 */
	static List<FieldValidator> validators(Object shell) throws Exception {
		List<FieldValidator> validators = new ArrayList<FieldValidator>();
		java.util.Map<String, Object> map = UI.widget(UI.widget(shell, "validationManager"), "validatorMap");
		for (Object validator : map.values())
			if (validator instanceof FieldValidator) validators.add((FieldValidator) validator);
		return validators;
	}

	/**
	 * A set, so rows with equal text collapse, and a new row whose text equals an old one cannot
	 * be told apart from it.
	 */
	static Set<String> rows(TableViewer viewer) {
		Set<String> rows = new HashSet<String>();
		for (TableItem item : viewer.getTable().getItems())
			rows.add(text(item));
		return rows;
	}

	static String text(TableItem item) {
		StringBuilder text = new StringBuilder();
		// Math.max(1, …) keeps one pass for a table without columns, so column 0's text is still
		// used; columns "A" and "B" give "A\tB\t".
		for (int i = 0; i < Math.max(1, item.getParent().getColumnCount()); i++)
			text.append(item.getText(i)).append('\t');
		return text.toString();
	}

	/**
	 * The callback that later runs on the shell opened by the next action.
	 */
	interface Step {
		void run(Shell shell) throws Exception;
	}

	/** Runs the step on the edit shell the next action opens, and closes it if the step did not. */
	static Step pending;

	static void later(final Step step) {
		pending = step;
		// The shells open before the action; the shell picked afterwards must be missing from this
		// array and not disposed, and if several qualify the last one wins.
		final Shell[] before = Display.getDefault().getShells();
		UI.later(new Runnable() {
			public void run() {
				Shell opened = null;
				for (Shell shell : Display.getDefault().getShells())
					if (!java.util.Arrays.asList(before).contains(shell) && !shell.isDisposed()) opened = shell;
				// Returns without running the step when no shell opened or when pending was
				// cleared or replaced.
				if (opened == null || pending != step) return;
				try {
					step.run(opened);
				} catch (Exception e) {
					// The exception is printed, not rethrown; the test learns of a failure only
					// through the values the step writes, such as fault or edited.
					e.printStackTrace();
				} finally {
					// The shell is disposed whether or not the step closed it, so no edit shell
					// stays open after the step.
					if (!opened.isDisposed()) opened.dispose();
				}
			}
		});
	}
}
