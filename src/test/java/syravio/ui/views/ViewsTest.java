/*
 * Drives the application's views in the workbench as a user does: views are opened through
 * OpenViewAction, widgets are found by field name and typed into, action methods are run, and the
 * stored rows are then checked through DatabaseManager. The article and customer helpers create
 * fixture data only when it is missing, so tests can share it and run in any order, and
 * listViewsFindTheSavedRows calls two other tests to create the movements it needs. Saves and
 * filters run as jobs, and waitUntil pumps the display's event loop until a condition holds.
 * Document views are closed through close or abandon, which call UI.answer with false or true
 * before hideView.
 */
package syravio.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import syravio.SyraVio;
import syravio.core.engines.birt.BIRTReportTest;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import org.eclipse.jface.viewers.StructuredSelection;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.tests.UI;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.LabelVARS;

/**
 * The views, driven as a user drives them, behind the login.
 */
public class ViewsTest {

	/**
	 * The active workbench page, taken when the object is built and used to find and hide views;
	 * PreferencesTest also builds a ViewsTest to reuse article.
	 */
	private final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	/**
	 * Runs the action and returns the view it reports; callers cast it to the type they opened by
	 * id.
	 */
	private static Object open(OpenViewAction action) {
		action.run();
		return action.getView();
	}

	private ArtigosRegistoView newArticle(ArtigosFicheiroView list) throws Exception {
		// The record view opens with the command Novo on an object made by the list's table
		// container.
		return (ArtigosRegistoView) open(new OpenViewAction("ArtigosRegistoView", list.getTableContainer().getNewObject(), "Novo"));
	}

	private ArtigosRegistoView saveArticle(ArtigosFicheiroView list, String codigo, String descricao) throws Exception {
		return saveArticle(newArticle(list), codigo, descricao);
	}

	/**
	 * Fills the record, saves it and returns the same view, which stays open.
	 */
	private ArtigosRegistoView saveArticle(ArtigosRegistoView record, String codigo, String descricao) throws Exception {
		fill(record, codigo, descricao).actionGravar();
		return record;
	}

	/** Types the article's code and description and picks its group and family: Save is on. */
	private ArtigosRegistoView fill(ArtigosRegistoView record, String codigo, String descricao) throws Exception {
		UI.type((Text) UI.widget(record, "text_codigo"), codigo);
		UI.type((Text) UI.widget(record, "text_descricao"), descricao);
		pick(UI.widget(record.getTab_geral(), "combo_grupo"));
		pick(UI.widget(record.getTab_geral(), "combo_familia"));
		// The validators run before the check so that Save's state matches the typed fields and
		// picked combos.
		record.getValidationManager().processValidators();
		assertTrue(record.getValidationManager().getErrorMessage(), record.getButton_gravar().isEnabled());
		return record;
	}

	@Test
	public void anArticleTheStoreRefusesStaysOpenToBeSavedAgain() throws Exception {
		ArtigosRegistoView record = fill(newArticle((ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"))), "VD1", "Repetido");
		// another user stores the same code meanwhile
		DatabaseManager.storeArtigos(record.getParameters().getArtigo().cloneCopy());
		// The code must be in the store before the view saves, so the view's own save meets a row
		// that already exists.
		assertTrue(DatabaseManager.existsArtigos("VD1"));
		UI.answer(true);
		record.actionGravar();
		// The save must end in the inconsistent-record message, leaving the view open with its
		// fields alive and Save still on for another try.
		assertEquals(LabelVARS.msgwin_erro_BDregistoinconsistente, UI.message);
		assertFalse(((Text) UI.widget(record, "text_codigo")).isDisposed());
		assertTrue(record.getButton_gravar().isEnabled());
		close(record);
	}

	@Test
	public void articleIsSavedBrowsedAndRemoved() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		// an empty code is refused: the save button stays off
		ArtigosRegistoView record = newArticle(list);
		UI.type((Text) UI.widget(record, "text_descricao"), "Sem código");
		record.getValidationManager().processValidators();
		assertFalse(record.getButton_gravar().isEnabled());
		page.hideView(record);

		saveArticle(list, "VT1", "Primeiro");
		saveArticle(list, "VT2", "Segundo");
		// The second save is read back from the store, and no view with the secondary id VT2 may
		// be open.
		assertEquals("Segundo", DatabaseManager.loadArtigos("VT2").getDescricao());
		assertNull(page.findViewReference("ArtigosRegistoView", "VT2"));

		record = (ArtigosRegistoView) open(new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("VT1"), "Editar"));
		// Next from VT1 must show VT2 and previous must come back to VT1, so the two codes have to
		// be neighbours in the browse order.
		record.actionProximo();
		assertEquals("VT2", ((Text) UI.widget(record, "text_codigo")).getText());
		record.actionAnterior();
		assertEquals("VT1", ((Text) UI.widget(record, "text_codigo")).getText());
		page.hideView(record);

		// The list is refreshed so that VT2, saved through another view, is among its objects when
		// find looks for it.
		list.getTableContainer().refreshTable();
		list.getTableContainer().getViewer().setSelection(new org.eclipse.jface.viewers.StructuredSelection(find(list, "VT2")));
		// UI.answer(true) is set before the remove action runs, and VT2 must then be gone from the
		// store.
		UI.answer(true);
		new syravio.ui.views.artigos.ficheiro.actions.RemoverRegistoAction(list).run();
		assertFalse(DatabaseManager.existsArtigos("VT2"));
	}

	@Test
	public void aNewArticleIsActive() throws Exception {
		ArtigosRegistoView record = newArticle((ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView")));
		assertEquals("Activo", ((Combo) UI.widget(record.getTab_diversos(), "combo_estado")).getText());
		page.hideView(record);
	}

	@Test
	public void stockDocumentWithTwoLinesWritesMovementsAndStock() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VS1");
		article(list, "VS2");
		// The movement count before the document; its two lines must add exactly two movements.
		int movimentos = DatabaseManager.getNumberOfArtigosmovimentos();
		Artigosdocumentos documento = new Artigosdocumentos();
		// The document's type is the first one returned by getDocumentostiposCollection(0).
		documento.setTipodocumento(DatabaseManager.getDocumentostiposCollection(0).iterator().next());
		final ArtigosEmissaoView view = (ArtigosEmissaoView) open(new OpenViewAction("ArtigosEmissaoView", documento, "Novo"));
		TableEditor lines = view.getTab_linhas().getTableEditor();
		for (String codigo : new String[] {"VS1", "VS2"}) {
			view.getTab_linhas().actionNovalinha();
			// actionNovalinha appends the line, so the new row is the table's last item.
			int row = lines.getViewer().getTable().getItemCount() - 1;
			UI.cell(lines, row, "artigo.codigo", codigo);
			UI.cell(lines, row, "quantidade", "3");
		}
		// removing the selected last line tells the table's listeners that the line before it is selected
		view.getTab_linhas().actionNovalinha();
		final java.util.List<Object> selected = new java.util.ArrayList<Object>();
		// The listener records the first element of every selection change. After the removal, the
		// last recorded element must be the element at index 1: three lines, the blank third
		// removed, leaves the second selected.
		lines.getViewer().addSelectionChangedListener(e -> selected.add(((org.eclipse.jface.viewers.IStructuredSelection) e.getSelection()).getFirstElement()));
		view.getTab_linhas().actionRemoverlinha();
		assertEquals(lines.getViewer().getElementAt(1), selected.get(selected.size() - 1));
		save(view);
		assertEquals(movimentos + 2, DatabaseManager.getNumberOfArtigosmovimentos());
		Artigos artigo = DatabaseManager.loadArtigos("VS1");
		// VS1's entries plus exits must equal 3, the quantity of its one line.
		assertEquals(3, artigo.getEntradas().add(artigo.getSaidas()).intValue());
		close(view);
	}

	/** Saves the stock document with the first of the templates that come with the program. */
	private void save(final ArtigosEmissaoView view) throws Exception {
		pick(UI.widget(view.getTab_diversos(), "combo_template"));
		view.getValidationManager().processValidators();
		assertTrue(view.getValidationManager().getErrorMessage(), view.getButton_gravar().isEnabled());
		view.actionGravar();
		// The save runs as a job, and waitUntil pumps events until the view reports that none is
		// running.
		waitUntil(() -> !view.isJobRunning());
	}

	@Test
	public void customerIsSaved() throws Exception {
		assertEquals("Cliente Alfa", customer().getNome());
	}

	@Test
	public void invoiceWithTwoLinesHasTotalsHashAndMovementsAndAReceiptSettlesIt() throws Exception {
		Entidades cliente = customer();

		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VF1");
		article(list, "VF2");
		// The number of entity movements of type CL before the invoice; the save must raise it.
		int movimentos = DatabaseManager.getNumberOfEntidadesmovimentos("CL");
		EntidadesEmissaoView view = emission("CFA", cliente);
		new syravio.ui.views.entidades.emissao.actions.ExecutionActions.Entidade(view).run();
		TableEditor lines = view.getTab_linhas().getTableEditor();
		// For each line, screen collects the total the text field shows and model collects the
		// total the document holds; the tab totals are appended last. Comparing the two strings
		// after the save shows that every shown value matched the model at its moment.
		StringBuilder screen = new StringBuilder(), model = new StringBuilder();
		for (String codigo : new String[] {"VF1", "VF2"}) {
			view.getTab_linhas().actionNovalinha();
			int row = lines.getViewer().getTable().getItemCount() - 1;
			UI.cell(lines, row, "artigo.codigo", codigo);
			UI.cell(lines, row, "quantidade", "2");
			UI.cell(lines, row, "preco", "10");
			// the totals reach the screen as the lines are entered (compared once the view is closed)
			screen.append(shown(view.getTab_linhas(), "text_total")).append(' ');
			model.append(view.getParameters().getEntidadesdocumentos().getTotal().doubleValue()).append(' ');
		}
		screen.append(shown(view.getTab_totais(), "text_totaliliquido")).append(' ').append(shown(view.getTab_totais(), "text_total"));
		// The expected net total is 40.0: two lines of quantity 2 at price 10 give 20 + 20. The
		// document total is read from the model.
		model.append(40.0).append(' ').append(view.getParameters().getEntidadesdocumentos().getTotal().doubleValue());
		// a quantity typed into an open cell, without Enter, is saved with it
		int quantidade = java.util.Arrays.asList(lines.getTablelayout().getLayoutArray()).indexOf("quantidade");
		lines.getViewer().editElement(lines.getViewer().getElementAt(lines.getViewer().getTable().getItemCount() - 1), quantidade);
		((Text) lines.getViewer().getCellEditors()[quantidade].getControl()).setText("5");
		// a certified company's invoices are signed
		Integer certificacao = SyraVio.getParametros().getCertificacao();
		// The previous flag is restored in finally, so later tests see it unchanged even when the
		// save fails.
		SyraVio.getParametros().setCertificacao(1);
		Entidadesdocumentos factura;
		try {
			factura = save(view);
		} finally {
			SyraVio.getParametros().setCertificacao(certificacao);
		}
		assertEquals(model.toString(), screen.toString());
		// The check is ≥ 40 rather than equal, because VF2's quantity changed to 5 after the model
		// totals were recorded.
		assertTrue(factura.getTotal().compareTo(java.math.BigDecimal.valueOf(40)) >= 0);
		for (Entidadesdocumentoslinhas linha : factura.getLinhasdocumento())
			if (linha.getArtigo() != null && "VF2".equals(linha.getArtigo().getCodigo())) assertEquals(5, linha.getQuantidade().intValue());
		assertFalse(factura.getHashToText().isEmpty());
		assertTrue(DatabaseManager.getNumberOfEntidadesmovimentos("CL") > movimentos);
		// The invoice's movement must show a positive pending value, which the receipt later
		// brings to zero.
		assertTrue(factura.getMovimentoentidades().getValorpendente().signum() > 0);

		// the receipt's filter brings the customer's open documents into its lines
		final EntidadesEmissaoView recibo = emission("CRE", cliente);
		// The filter runs as a job; the receipt's lines must be non-empty once it ends.
		recibo.getTab_linhas().actionAplicarfiltro();
		waitUntil(() -> !recibo.isJobRunning());
		assertFalse(recibo.getTab_linhas().getTableContainer().getObjectCollection().isEmpty());
		save(recibo);
		// The invoice's movement is reloaded by key, and its pending value must be zero after the
		// receipt.
		assertEquals(0, DatabaseManager.loadEntidadesmovimentos(factura.getMovimentoentidades().getKey()).getValorpendente().signum());
	}

	@Test
	public void aCompositionShowsItsCostTotal() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VK1");
		ArtigosRegistoView record = newArticle(list);
		TableEditor lines = record.getTab_composicao().getTableEditor();
		record.getTab_composicao().actionNovalinha();
		UI.cell(lines, 0, "componente.codigo", "VK1");
		UI.cell(lines, 0, "quantidade", "2");
		UI.cell(lines, 0, "precocusto", "4");
		// A component quantity of 2 at cost 4 must show 8 in the tab's total.
		assertEquals(8, shown(record.getTab_composicao(), "text_total"), 0);
		saveArticle(record, "VK2", "Kit");

		// after previous/next the tab shows the cost of the article now open, and follows its lines
		record = (ArtigosRegistoView) open(new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("VK2"), "Editar"));
		lines = record.getTab_composicao().getTableEditor();
		// After previous, the tab's total must equal the production cost of the article now open,
		// not the one the view started on.
		record.actionAnterior();
		assertEquals(record.getParameters().getArtigo().getCustoproducao().doubleValue(), shown(record.getTab_composicao(), "text_total"), 0);
		record.actionProximo();
		assertEquals("VK2", ((Text) UI.widget(record, "text_codigo")).getText());
		// Quantity 3 at cost 4 gives 12, which must reach both the article's production cost and
		// the shown total.
		UI.cell(lines, 0, "quantidade", "3");
		assertEquals(12, record.getParameters().getArtigo().getCustoproducao().doubleValue(), 0);
		assertEquals(12, shown(record.getTab_composicao(), "text_total"), 0);
		close(record);
	}

	/** The POS tab shows the article's button, saves a change and, after previous/next, shows the article open. */
	@Test
	public void thePOSTabShowsAndSavesTheArticlesButton() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VP1");
		article(list, "VP2");
		ArtigosRegistoView record = (ArtigosRegistoView) open(new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("VP1"), "Editar"));
		Combo botao = UI.widget(UI.widget(record, "tab_pos"), "combo_botao");
		assertEquals(LabelVARS.valores_nao, botao.getText());
		// Index 1 is picked, and the stored button value must read back as 1.
		botao.select(1);
		UI.click(botao);
		record.actionGravar();
		assertEquals(1, DatabaseManager.loadArtigos("VP1").getBotao().intValue());

		record = (ArtigosRegistoView) open(new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("VP2"), "Editar"));
		botao = UI.widget(UI.widget(record, "tab_pos"), "combo_botao");
		record.actionAnterior();
		assertEquals("VP1", ((Text) UI.widget(record, "text_codigo")).getText());
		// After previous the combo shows VP1's saved value, and after next VP2's unchanged one.
		assertEquals(LabelVARS.valores_sim, botao.getText());
		record.actionProximo();
		assertEquals(LabelVARS.valores_nao, botao.getText());
		page.hideView(record);
	}

	/** The number a bound text of the screen shows. */
	private static double shown(Object tab, String text) throws Exception {
		// Commas become dots before parsing, so a field showing 12,5 gives 12.5; text that is not
		// a number throws NumberFormatException.
		return Double.parseDouble(((Text) UI.widget(tab, text)).getText().replace(',', '.'));
	}

	/** A new document of the type for the customer, in its issue view. */
	private EntidadesEmissaoView emission(String tipo, Entidades cliente) throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos();
		documento.setTipodocumento(DatabaseManager.loadDocumentostipos(tipo));
		EntidadesEmissaoView view = (EntidadesEmissaoView) open(new OpenViewAction("EntidadesEmissaoView", documento, "Novo"));
		// The customer is entered by typing its number into the entity field.
		UI.type((Text) UI.widget(view, "text_entidade"), cliente.getNumeroToText());
		return view;
	}

	/** Saves the document with the first template and exchange rate, and closes its view. */
	private Entidadesdocumentos save(final EntidadesEmissaoView view) throws Exception {
		pick(UI.widget(view.getTab_diversos(), "combo_template"));
		pick(UI.widget(view.getTab_pagamento(), "combo_cambio"));
		view.getValidationManager().processValidators();
		assertTrue(view.getValidationManager().getErrorMessage(), view.getButton_gravar().isEnabled());
		// The document object is taken before the save, since the view is closed afterwards; its
		// key then loads the stored copy.
		Entidadesdocumentos gravado = view.getParameters().getEntidadesdocumentos();
		view.actionGravar();
		waitUntil(() -> !view.isJobRunning());
		close(view);
		// its number is given when it is saved
		Entidadesdocumentos documento = DatabaseManager.loadEntidadesdocumentos(gravado.getKey());
		assertNotNull(documento);
		return documento;
	}

	@Test
	public void listViewsFindTheSavedRows() throws Exception {
		ArtigosFicheiroView artigos = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(artigos, "VL1");
		// The list is refreshed so find sees VL1 even when article saved it through another view.
		artigos.getTableContainer().refreshTable();
		find(artigos, "VL1");
		Entidadestipos clientes = DatabaseManager.loadEntidadestipos("CL");
		// the rows the documents write, when this test runs before theirs
		if (DatabaseManager.getNumberOfArtigosmovimentos() == 0) stockDocumentWithTwoLinesWritesMovementsAndStock();
		if (DatabaseManager.getNumberOfEntidadesmovimentos("CL") == 0) invoiceWithTwoLinesHasTotalsHashAndMovementsAndAReceiptSettlesIt();
		// The article views open with no argument, while the entity views open for the customer
		// type CL.
		for (String id : new String[] {"ArtigosMovimentosView", "ArtigosDocumentosView"}) {
			Object view = open(new OpenViewAction(id));
			assertNotNull(id, view);
			assertRows(view);
		}
		for (String id : new String[] {"EntidadesFicheiroView", "EntidadesMovimentosView", "EntidadesDocumentosView"}) {
			Object view = open(new OpenViewAction(id, clientes));
			assertNotNull(id, view);
			assertRows(view);
		}
	}

	@Test
	public void aCopiedArticleIsPastedIntoAStockDocument() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VC1");
		list.getTableContainer().refreshTable();
		list.getTableContainer().getViewer().setSelection(new StructuredSelection(find(list, "VC1")));
		// CopiarRegistoAction copies the selected VC1 row.
		new syravio.ui.views.artigos.ficheiro.actions.CopiarRegistoAction(list).run();
		final ArtigosEmissaoView view = (ArtigosEmissaoView) open(new OpenViewAction("ArtigosEmissaoView", stockDocument(), "Novo"));
		// the article goes into the line the user has just added
		view.getTab_linhas().actionNovalinha();
		view.actionColar();
		waitUntil(() -> !view.isJobRunning());
		java.util.Collection<?> linhas = view.getTab_linhas().getTableContainer().getObjectCollection();
		// Exactly one line: the pasted article fills the blank line just added rather than adding
		// another.
		assertEquals(1, linhas.size());
		assertEquals("VC1", ((Artigosdocumentoslinhas) linhas.iterator().next()).getArtigo().getCodigo());
		close(view);
	}

	@Test
	public void aStockDocumentViewOpenedAgainSavesAndItsDocumentIsDuplicatedWithItsLine() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VP1");
		// A first view is opened and closed, so the view checked next is a reopened one.
		close((ArtigosEmissaoView) open(new OpenViewAction("ArtigosEmissaoView", stockDocument(), "Novo")));
		// opened again, as from the tree: its tabs built once, and it saves
		final ArtigosEmissaoView view = (ArtigosEmissaoView) open(new OpenViewAction("ArtigosEmissaoView", stockDocument(), "Novo"));
		// The tab folder must have exactly four items; building the tabs a second time on
		// reopening would raise the count.
		assertEquals(4, ((TabFolder) UI.widget(view, "tabFolder")).getItemCount());
		view.getTab_linhas().actionNovalinha();
		UI.cell(view.getTab_linhas().getTableEditor(), 0, "artigo.codigo", "VP1");
		UI.cell(view.getTab_linhas().getTableEditor(), 0, "quantidade", "1");
		// The number before the save; the duplicate made later must get a higher one.
		Integer numero = view.getParameters().getArtigosdocumentos().getNumerodocumento();
		save(view);

		// the saved document, reached with previous, is duplicated into a new one with its line
		view.actionAnterior();
		waitUntil(() -> !view.isJobRunning());
		// Previous must reach the document just saved, identified by the number kept before
		// saving.
		assertEquals(numero, view.getParameters().getArtigosdocumentos().getNumerodocumento());
		int linhas = view.getTab_linhas().getTableContainer().getSize();
		view.actionDuplicar();
		assertEquals("Duplicar", view.getParameters().getComando());
		assertTrue(view.getParameters().getArtigosdocumentos().getNumerodocumento() > numero);
		assertEquals(linhas, view.getTab_linhas().getTableContainer().getSize());
		assertTrue(view.getTab_linhas().getTableContainer().getObjectCollection().stream()
				.anyMatch(linha -> ((Artigosdocumentoslinhas) linha).getArtigo() != null && "VP1".equals(((Artigosdocumentoslinhas) linha).getArtigo().getCodigo())));
		abandon(view);
	}

	/**
	 * Builds a new document of type AEN on each call, so separate views never share one document
	 * object.
	 */
	private static Artigosdocumentos stockDocument() {
		Artigosdocumentos documento = new Artigosdocumentos();
		documento.setTipodocumento(DatabaseManager.loadDocumentostipos("AEN"));
		return documento;
	}

	@Test
	public void aPreviousInvoiceIsPreviewedAsItselfAndDuplicatedWithItsLines() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VF1");
		article(list, "VF2");
		Entidadesdocumentos primeira = invoice("VF1");
		Entidadesdocumentos segunda = invoice("VF2");

		// The second invoice opens with Editar, and previous must reach the first one by key.
		final EntidadesEmissaoView view = (EntidadesEmissaoView) open(new OpenViewAction("EntidadesEmissaoView", segunda, "Editar"));
		view.actionAnterior();
		waitUntil(() -> !view.isJobRunning());
		assertEquals(primeira.getKey(), view.getParameters().getEntidadesdocumentos().getKey());
		view.actionPrever();
		waitUntil(() -> !view.isJobRunning());
		String text = null;
		// Among the open views, the ReportView whose title ends in "/", the first invoice's number
		// and ")" is read: its parameters' command goes to PdfReader, and BIRTReportTest.text
		// takes out the text.
		for (org.eclipse.ui.IViewReference reference : page.getViewReferences())
			if (reference.getId().equals("ReportView") && reference.getView(false).getTitle().endsWith("/" + primeira.getNumerodocumento() + ")"))
				text = BIRTReportTest.text(new PdfReader(((CustomViewPart) reference.getView(false)).getParameters().getComando()));
		assertNotNull("no preview of " + primeira.getKey(), text);
		// the header's values follow its labels, the document's number first
		assertTrue(text, text.contains("Entidade - Número" + primeira.getNumerodocumento()) && text.contains("VF1") && !text.contains("VF2"));

		view.actionDuplicar();
		assertEquals("Duplicar", view.getParameters().getComando());
		// The duplicate gets a number above the second invoice's and the same number of lines as
		// the first, starting with VF1.
		assertTrue(view.getParameters().getEntidadesdocumentos().getNumerodocumento() > segunda.getNumerodocumento());
		java.util.Collection<?> linhas = view.getTab_linhas().getTableContainer().getObjectCollection();
		assertEquals(primeira.getLinhasdocumento().size(), linhas.size());
		assertEquals("VF1", ((Entidadesdocumentoslinhas) linhas.iterator().next()).getArtigo().getCodigo());
		abandon(view);
	}

	/** Closes a view whose new document is not saved, as the user abandons it. */
	private void abandon(org.eclipse.ui.IViewPart view) {
		// Unlike close, which calls UI.answer(false), this calls UI.answer(true) before hideView.
		UI.answer(true);
		page.hideView(view);
	}

	/** A saved invoice to the customer with a line of the article. */
	private Entidadesdocumentos invoice(String codigo) throws Exception {
		EntidadesEmissaoView view = emission("CFA", customer());
		// choosing the customer adds the first line
		new syravio.ui.views.entidades.emissao.actions.ExecutionActions.Entidade(view).run();
		UI.cell(view.getTab_linhas().getTableEditor(), 0, "artigo.codigo", codigo);
		UI.cell(view.getTab_linhas().getTableEditor(), 0, "quantidade", "1");
		UI.cell(view.getTab_linhas().getTableEditor(), 0, "preco", "10");
		return save(view);
	}

	@Test
	public void posViewsOpenInThePOSPerspective() {
		// The finally block switches back to ColibriPerspective, so other tests run in the usual
		// perspective even when a view is missing.
		page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("POSPerspective"));
		try {
			assertNotNull(page.findView("POSArtigosView"));
			assertNotNull(page.findView("POSDocumentosView"));
		} finally {
			page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("ColibriPerspective"));
		}
	}

	@Test
	public void aVatCodeIsConverted() throws Exception {
		ArtigosFicheiroView list = (ArtigosFicheiroView) open(new OpenViewAction("ArtigosFicheiroView"));
		article(list, "VI1");
		// The article's current VAT code; the shell is opened with it, and a different code is
		// picked.
		String antes = DatabaseManager.loadArtigos("VI1").getCodigoiva().getCodigo();
		final IvasConversorShell shell = new IvasConversorShell(page.getWorkbenchWindow().getShell(), antes);
		shell.open();
		Combo combo = UI.widget(shell, "combo_codigoiva");
		int other = 0;
		// The index skips null elements and the current code, stopping at the first other code.
		while (shell.getComboViewer_codigoiva().getElementAt(other) == null
				|| ((Codigosiva) shell.getComboViewer_codigoiva().getElementAt(other)).getCodigo().equals(antes)) other++;
		combo.select(other);
		UI.click(combo);
		shell.getValidationManager().processValidators();
		final String depois = ((Codigosiva) shell.getComboViewer_codigoiva().getElementAt(other)).getCodigo();
		// the job reports that the operation is done once the articles are stored
		final int[] answered = UI.answer(true);
		shell.actionExecutar();
		// The execution runs as a job, so the test waits until the first element of the array
		// returned by UI.answer is above zero before reading the article.
		waitUntil(() -> answered[0] > 0);
		assertEquals(depois, DatabaseManager.loadArtigos("VI1").getCodigoiva().getCodigo());
	}

	/** Closes a document view, without saving what it holds. */
	private void close(org.eclipse.ui.IViewPart view) {
		UI.answer(false);
		page.hideView(view);
	}

	/** The customer saved through its record view (the first time). */
	private Entidades customer() throws Exception {
		// An existing Cliente Alfa is reloaded by key and reused; otherwise it is made once
		// through the record view.
		Entidadestipos clientes = DatabaseManager.loadEntidadestipos("CL");
		for (Object o : DatabaseManager.getEntidadesCollection("CL"))
			if ("Cliente Alfa".equals(((Entidades) o).getNome())) return DatabaseManager.loadEntidades(((Entidades) o).getKey());
		EntidadesFicheiroView list = (EntidadesFicheiroView) open(new OpenViewAction("EntidadesFicheiroView", clientes));
		Entidades entidade = list.getTableContainer().getNewObject();
		EntidadesRegistoView record = (EntidadesRegistoView) open(new OpenViewAction("EntidadesRegistoView", entidade, "Novo"));
		UI.type((Text) UI.widget(record, "text_nome"), "Cliente Alfa");
		UI.type((Text) UI.widget(record.getTab_geral(), "text_nif"), "123456789");
		pick(UI.widget(record.getTab_geral(), "combo_codigopostal"));
		// Only the financial combos with no selection are picked, so any value the new entity
		// already has is kept.
		for (String combo : new String[] {"combo_metodopagamento", "combo_vendedor", "combo_codigoiva", "combo_isencaoiva"})
			if (((Combo) UI.widget(record.getTab_financeira(), combo)).getSelectionIndex() < 0) pick(UI.widget(record.getTab_financeira(), combo));
		record.getValidationManager().processValidators();
		assertTrue(record.getValidationManager().getErrorMessage(), record.getButton_gravar().isEnabled());
		record.actionGravar();
		return DatabaseManager.loadEntidades(entidade.getKey());
	}

	private static void assertRows(Object view) throws Exception {
		// Called through reflection because the view types differ but each has getTableContainer.
		Object container = view.getClass().getMethod("getTableContainer").invoke(view);
		assertTrue(view.getClass().getSimpleName() + " has rows", ((TableLayoutContainer) container).getSize() > 0);
	}

	/**
	 * Public, and it saves the article only when the code is absent, so repeated tests and
	 * PreferencesTest reuse it; the description is "Artigo " followed by the code.
	 */
	public void article(ArtigosFicheiroView list, String codigo) throws Exception {
		if (!DatabaseManager.existsArtigos(codigo)) saveArticle(list, codigo, "Artigo " + codigo);
	}

	/** Runs the event loop until the condition holds, for thirty seconds at most. */
	private static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 30000;
		// readAndDispatch handles one event; when none is waiting, the loop sleeps 25 ms instead
		// of spinning until the deadline, 30000 ms from the start.
		while (!condition.call() && System.currentTimeMillis() < end)
			if (!display.readAndDispatch()) Thread.sleep(25);
		// The condition is checked once more after the loop, and on failure the message lists each
		// job's name, state and thread.
		StringBuilder jobs = new StringBuilder();
		for (org.eclipse.core.runtime.jobs.Job job : org.eclipse.core.runtime.jobs.Job.getJobManager().find(null))
			jobs.append(job.getName()).append('/').append(job.getState()).append('/').append(job.getThread()).append(' ');
		assertTrue("timed out " + jobs, condition.call());
	}

	/** Chooses the first entry of a combo, as a user does. */
	private static void pick(Combo combo) {
		combo.select(0);
		UI.click(combo);
	}

	/**
	 * Returns the list's object with the code or fails the test; rows saved elsewhere need a
	 * refresh of the list first.
	 */
	private static Artigos find(ArtigosFicheiroView list, String codigo) {
		for (Object o : list.getTableContainer().getObjectCollection())
			if (codigo.equals(((Artigos) o).getCodigo())) return (Artigos) o;
		throw new AssertionError("no row " + codigo);
	}
}
