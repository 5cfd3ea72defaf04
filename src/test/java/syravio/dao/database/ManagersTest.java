/*
 * Exercises DatabaseManager and the update manager against H2 company databases that TestCompany
 * creates afresh for each test. The first test walks the login steps one at a time. It then
 * rewinds the stored version and alters two users' permissions so that UpdatesManager has work to
 * do. The other tests log in through TestCompany.login and store, query, filter and remove VAT
 * codes, articles with prices, and invoices with lines. The invoice test calls the two private
 * helpers twice, which yields an invoice numbered after the first but dated earlier.
 */
package syravio.dao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.junit.Test;

import syravio.SyraVio;
import syravio.business.process.ArtigosprecosProcess;
import syravio.business.process.EntidadesdocumentosProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UpdatesCheck;
import syravio.core.checkups.UserCheck;
import syravio.core.checkups.VersionCheck;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.paste.EntidadesPaste;
import syravio.dao.database.updates.UpdatesManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Utilizadores;
import syravio.tests.TestCompany;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;

public class ManagersTest {

	@Test
	public void loginPopulatesTheDatabaseAndAnOlderOneIsUpdated() throws Exception {
		// open only creates the company and its persistence manager; the remaining login steps
		// follow here one by one, so each can be asserted on its own.
		TestCompany.open("managers-login");
		assertTrue(new DatabaseCheck(null).check());
		assertEquals(4, DatabaseManager.getNumberOfCores());
		UserCheck userCheck = new UserCheck();
		assertTrue(userCheck.check("admin", "admin"));
		// The wrong password is tried on a fresh UserCheck, so the successful check above keeps
		// its user for the UpdatesCheck calls below.
		assertFalse(new UserCheck().check("admin", "wrong"));
		assertTrue(SyraVio.initParametros());
		assertEquals("EUR", SyraVio.getParametros().getMoeda().getCodigo());
		assertTrue(ClassCheck.checkVARS());
		assertTrue(DatabaseMap.compile());
		// up to date: nothing to ask
		assertTrue(new UpdatesCheck(null, userCheck).check("admin"));

		// a 6.0 database whose manager lost his permissions
		Parametros parametros = DatabaseManager.loadParametros(0);
		// Rewinding the stored version string is what makes initialize below report
		// STATUS_NEEDSUPDATE rather than up to date.
		parametros.setVersion("RCP 6.0.2");
		DatabaseManager.storeParametros(parametros);
		Utilizadores admin = DatabaseManager.loadUtilizador("admin");
		admin.setPermissoes("");
		// The checksum is recomputed from hashCode after the permissions change, before the row is
		// stored.
		admin.setChecksum(admin.hashCode());
		DatabaseManager.storeUtilizador(admin);
		// and a clerk whose rights are still in lower case
		Utilizadores caixa = new Utilizadores();
		caixa.init();
		caixa.setUser("caixa");
		caixa.setPermissoes("artigos:novo,editar");
		caixa.setChecksum(caixa.hashCode());
		DatabaseManager.storeUtilizador(caixa);
		UpdatesManager updatesManager = new UpdatesManager(null);
		assertEquals(UpdatesManager.STATUS_NEEDSUPDATE, updatesManager.initialize());
		// The result string is the assertion message, so a failed update reports its own text.
		assertTrue(updatesManager.getResultString(), updatesManager.execute());
		assertEquals("64", VersionCheck.getDatabaseVersion());
		// Admin's emptied permissions are expected to be filled in again by the update.
		assertFalse(DatabaseManager.loadUtilizador("admin").getPermissoes().isEmpty());
		// The lower-case rights novo and editar must come back capitalised as Novo and Editar
		// under artigos when PermissionsMap parses the stored string.
		assertEquals(Arrays.asList("Novo", "Editar"), new PermissionsMap(DatabaseManager.loadUtilizador("caixa").getPermissoes()).toMap().get("artigos"));
		// admin/admin must still log in after the update has rewritten the user row.
		assertTrue(new UserCheck().check("admin", "admin"));
	}

	@Test
	public void tableRowsAreSavedListedWithAFilterAndRemoved() {
		TestCompany.login("managers");
		// A code 09 at 16% is added so that it sorts first in the descending listing and passes
		// the above-10% filter.
		DatabaseManager.storeCodigosiva(new Codigosiva("09", "Taxa de teste", new BigDecimal("16.00"), 0, 1));
		Codigosiva codigoiva = DatabaseManager.loadCodigosiva("09");
		// Loading, changing and storing again must update the row and not add one: the listing
		// shows the new description.
		codigoiva.setDescricao("Taxa dos Açores");
		DatabaseManager.storeCodigosiva(codigoiva);

		// as the table page asks for its first rows: rates above 10%, by code, descending (SWT.UP)
		FilterMap filterMap = new FilterMap("codigosiva").addFieldRule("taxa", ">", new FilterOperandMap("10", 0));
		QueryDefinition queryDefinition = new QueryDefinition(filterMap, DatabaseVARS.codigosiva, 0, 128, 0, 100);
		List<String> codigos = new ArrayList<String>();
		// Rows are copied into strings while the query is still open.
		for (Codigosiva row : DatabaseManager.getCodigosivaCollection(queryDefinition))
			codigos.add(row.getCodigo() + " " + row.getDescricao());
		// closeQuery is called only after every row has been read into codigos.
		queryDefinition.closeQuery();
		// Only 09 (16%), 02 and 01 have rates above 10, listed by code from highest to lowest.
		assertEquals(Arrays.asList("09 Taxa dos Açores", "02 Taxa intermédia", "01 Taxa normal"), codigos);
		// a description against the code field: every description (a letter) sorts after its code (digits)
		filterMap = new FilterMap("codigosiva").addFieldRule("descricao", ">", new FilterOperandMap("codigo", 2));
		// 5 is the four codes left after removing 09, as checked below, plus 09 itself.
		assertEquals(5, DatabaseManager.getCodigosivaCollection(new QueryDefinition(filterMap, DatabaseVARS.codigosiva, "codigo", "ascending")).size());

		DatabaseManager.removeCodigosiva("09");
		assertNull(DatabaseManager.loadCodigosiva("09"));
		assertEquals(4, DatabaseManager.getNumberOfCodigosiva());
	}

	@Test
	public void anArticleIsSavedWithItsPricesAndRemoved() throws Exception {
		TestCompany.login("managers");
		Artigos artigo = new Artigos();
		// No VAT code is set here; the reload below expects 01.
		artigo.init("P1");
		artigo.setDescricao("Parafuso");
		artigo.setPrecoupc(new BigDecimal("8.000"));
		artigo.setTipocusto(0);
		Artigosprecos preco = new Artigosprecos(artigo);
		preco.setNumerolinha(1);
		preco.setPrecario(DatabaseManager.loadPrecarios("001"));
		preco.setPrecopvp(new BigDecimal("10.000"));
		// precocusto is changed on the shared parameters before process runs; each login reloads
		// them through SyraVio.initParametros.
		SyraVio.getParametros().setPrecocusto(1);
		// Processing on precopvp derives the margin and the VAT-inclusive price from the sale
		// price: (10 − 8) / 8 gives 25%, and 10 plus 23% gives 12.3.
		ArtigosprecosProcess.process(preco, "precopvp");
		assertEquals(0, new BigDecimal("25").compareTo(preco.getPerclucro()));
		assertEquals(0, new BigDecimal("12.3").compareTo(preco.getPrecoiva()));
		List<Artigosprecos> precos = new ArrayList<Artigosprecos>(Arrays.asList(preco));
		// storeArtigos reports through the returned ErrorHandler; the first store of P1 must have
		// no errors.
		assertFalse(DatabaseManager.storeArtigos(artigo, new ArrayList(), precos, new ArrayList(), new ArrayList(), false).hasErrors());
		// the same code again is refused
		assertTrue(DatabaseManager.storeArtigos(artigo, new ArrayList(), precos, new ArrayList(), new ArrayList(), false).hasErrors());

		Artigos loaded = DatabaseManager.loadArtigos("P1");
		assertEquals("01", loaded.getCodigoiva().getCodigo());
		assertEquals(1, loaded.getPrecos().size());
		// The price row is found by article code and price list code and keeps the sale price 10.
		assertEquals(0, new BigDecimal("10").compareTo(DatabaseManager.loadArtigosprecos("P1", "001").getPrecopvp()));
		// The % operator with raf is expected to match Parafuso, where raf sits inside the
		// description.
		FilterMap filterMap = new FilterMap("artigos").addFieldRule("descricao", "%", new FilterOperandMap("raf", 0));
		assertEquals(1, DatabaseManager.getArtigosCollection(new QueryDefinition(filterMap, DatabaseVARS.artigos, "codigo", "ascending")).size());
		// through the prices set, on a price and on its price list's code
		filterMap = new FilterMap("artigos").addFieldRule("precos.precopvp", ">", new FilterOperandMap("9", 0)).addFieldRule("precos.precario.codigo", "=", new FilterOperandMap("001", 0));
		// Both rules must hold for the single price row: 10 is above 9 and its list is 001.
		assertEquals(1, DatabaseManager.getArtigosCollection(new QueryDefinition(filterMap, DatabaseVARS.artigos, "codigo", "ascending")).size());

		// Removing the article also removes its price rows, so loadArtigosprecos returns null
		// afterwards.
		assertFalse(DatabaseManager.removeArtigos("P1").hasErrors());
		assertFalse(DatabaseManager.existsArtigos("P1"));
		assertNull(DatabaseManager.loadArtigosprecos("P1", "001"));
	}

	@Test
	public void anInvoiceIsSavedWithItsLinesAndRemovedAndAnInconsistentOneIsRefused() throws Exception {
		TestCompany.login("managers");
		Entidades cliente = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		// The client takes the next free number of entity type CL and is reloaded by key once
		// stored.
		cliente.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		cliente.setNome("Cliente");
		assertFalse(DatabaseManager.storeEntidades(cliente, new ArrayList(), false).hasErrors());
		cliente = DatabaseManager.loadEntidades(cliente.getKey());

		// Two units at 10.00 give 20.00; with VAT, the total asserted below is 24.60.
		Entidadesdocumentos factura = factura(cliente, new BigDecimal("2"));
		assertFalse(store(factura).hasErrors());
		Entidadesdocumentos loaded = DatabaseManager.loadEntidadesdocumentos(factura.getKey());
		assertEquals(1, loaded.getLinhasdocumento().size());
		assertEquals(0, new BigDecimal("24.60").compareTo(loaded.getTotal()));
		// Filtering lines by CL finds the invoice's single line here, and none once the invoice is
		// removed.
		assertEquals(1, DatabaseManager.getEntidadesdocumentoslinhasCollection("CL").size());

		// a later number dated before the stored invoice
		Entidadesdocumentos anterior = factura(cliente, new BigDecimal("1"));
		// anterior drew its number when it was built, after factura was stored, so it comes later
		// in the series. Moving its date back with -1 breaks the series order.
		anterior.setDatacriacao(TimeDateUtils.add(TimeDateUtils.getCurrentDate(), -1));
		ErrorHandler error = store(anterior);
		// The refusal carries exactly one message, the date label, and the document is not
		// written.
		assertEquals(Arrays.asList(LabelVARS.entidadesdocumentos_datacriacao), Arrays.asList(error.getMessageArray()));
		assertFalse(DatabaseManager.existsEntidadesdocumentos(anterior.getKey()));

		assertFalse(DatabaseManager.removeEntidadesdocumentos(factura.getKey()).hasErrors());
		assertFalse(DatabaseManager.existsEntidadesdocumentos(factura.getKey()));
		assertEquals(0, DatabaseManager.getEntidadesdocumentoslinhasCollection("CL").size());
	}

	/** A new invoice (CFA) for the client with one line of quantidade at 10.00 and the normal VAT. */
	private static Entidadesdocumentos factura(Entidades cliente, BigDecimal quantidade) throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		// The number is drawn at build time, not at store, from the series the document type gave
		// the new document.
		documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero("CFA", documento.getSeriedocumento().getSerie()));
		// The client is reloaded by key, with the extra argument 1, before its data are pasted
		// into the document.
		cliente = DatabaseManager.loadEntidades(cliente.getKey(), 1);
		EntidadesPaste.entidadesdocumentos(documento, cliente, "Novo");
		documento.setEntidade(cliente);
		// Each line starts from the client's invoice discount.
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(cliente, cliente.getDescontofactura());
		linha.setNumerolinha(1);
		linha.setDescricao("Serviço");
		linha.setQuantidade(quantidade);
		linha.setPreco(new BigDecimal("10.00"));
		// The line is processed as if its price had just been typed, filling its values before the
		// next step works out the document totals from the line list.
		EntidadesdocumentoslinhasProcess.process(documento, linha, "preco");
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(Arrays.asList(linha));
		EntidadesdocumentosProcess.process(documento, linhas);
		// Lines join the document only after both processes have run on the separate list.
		documento.getLinhasdocumento().addAll(linhas);
		return documento;
	}

	/** As the invoice view saves: key, post-processing, then the manager. */
	private static ErrorHandler store(Entidadesdocumentos documento) throws Exception {
		// The key is set first; the caller later looks the document up by getKey.
		documento.setKey();
		// Post-processing and the manager work on a copy of the document's lines.
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(documento.getLinhasdocumento());
		EntidadesdocumentosProcess.postProcess(documento, linhas);
		// The VAT table built by the processing goes in as the ivas list, and the deliveries list
		// is empty.
		return DatabaseManager.storeEntidadesdocumentos(documento, linhas, new ArrayList<Entidadesdocumentosivas>(documento.getTabelaiva()),
				new ArrayList<Entidadesdocumentosentregas>(), false);
	}
}
