/*
 * Exercises the business rules on a test company: before each test it logs in to company rules and
 * stores a client and article A1 priced 10.000. Documents are built the way the views build them:
 * rule calls fill a line, process calls name the field just changed, a document-level process
 * computes totals, and a store sets the key and post-processes before DatabaseManager writes.
 * Stored objects are then reloaded to check balances, pending values and stock, also after
 * removal. BigDecimal results are compared with compareTo where the scale may differ, and as
 * strings where the scale itself is asserted.
 */
package syravio.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.dma.utils.eclipse.ErrorHandler;
import org.junit.Before;
import org.junit.Test;

import syravio.SyraVio;
import syravio.business.process.ArtigosProcess;
import syravio.business.process.ArtigosdocumentosProcess;
import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.process.ArtigosprecosProcess;
import syravio.business.process.EntidadesdocumentosProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.business.rules.ArtigosprecosRules;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.business.utils.ArtigosprecosUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.paste.EntidadesPaste;
import syravio.dao.database.paste.EntidadesmovimentosPaste;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.tests.TestCompany;
import syravio.vars.gui.LabelVARS;

public class RulesTest {

	private Entidades cliente;

	@Before
	public void login() throws Exception {
		TestCompany.login("rules");
		cliente = cliente("Cliente");
		// an article at 10.00 on the public price list, normal VAT (23%), cost 8.00
		Artigos artigo = artigo("A1", "8.000");
		// The price row is attached before store, which copies getPrecos into the list
		// storeArtigos writes.
		Artigosprecos preco = new Artigosprecos(artigo);
		preco.setNumerolinha(1);
		preco.setPrecario(DatabaseManager.loadPrecarios("001"));
		preco.setPrecopvp(new BigDecimal("10.000"));
		artigo.setPrecos(Arrays.asList(preco));
		assertFalse(store(artigo).hasErrors());
	}

	@Test
	public void anInvoiceComputesItsLinesVatAndTotalsAndMovesTheClientAndTheStock() throws Exception {
		Entidadesdocumentos factura = novo("CFA", cliente);
		// The 5% document discount acts after the line discounts and shows in the VAT bases below,
		// not in each line's own values.
		factura.setPercdesconto(new BigDecimal("5"));
		// 3 x A1 with 10% off
		Entidadesdocumentoslinhas linha1 = linha(factura, 1);
		linha1.setArtigo(DatabaseManager.loadArtigos("A1"));
		EntidadesdocumentoslinhasRules.linha(linha1, linha1.getArtigo(), factura.getEntidade());
		linha1.setQuantidade(new BigDecimal("3"));
		// Each process call names the field just set, so the line is recomputed from quantidade
		// first and then from percdesconto, as when a user edits the two cells in turn.
		EntidadesdocumentoslinhasProcess.process(factura, linha1, "quantidade");
		linha1.setPercdesconto(new BigDecimal("10"));
		EntidadesdocumentoslinhasProcess.process(factura, linha1, "percdesconto");
		// a line typed at 10.60 with the reduced VAT (6%)
		Entidadesdocumentoslinhas linha2 = linha(factura, 2);
		linha2.setDescricao("Transporte");
		linha2.setCodigoiva(DatabaseManager.loadCodigosiva("03"));
		linha2.setQuantidade(new BigDecimal("1"));
		linha2.setPrecoiva(new BigDecimal("10.60"));
		// Derived from the VAT-inclusive price: 10.60 / 1.06 = 10.000, the value checked next.
		EntidadesdocumentoslinhasProcess.process(factura, linha2, "precoiva");
		assertEquals("10.000", linha2.getPreco().toPlainString());
		EntidadesdocumentosProcess.process(factura, factura.getLinhasdocumento());

		assertEquals("30.000000 27.000000 6.210000", linha1.getValoriliquido() + " " + linha1.getValorliquido() + " " + linha1.getValoriva());
		List<String> ivas = new ArrayList<String>();
		for (Entidadesdocumentosivas iva : factura.getTabelaiva())
			ivas.add(iva.getCodigoiva().getCodigo() + " " + iva.getValorbase() + " " + iva.getTotal());
		// VAT table per code after the 5% document discount: 27 × 0.95 = 25.65, whose 23% is
		// 5.8995, shown as 5.90; 10 × 0.95 = 9.50, whose 6% is 0.57.
		assertEquals(Arrays.asList("01 25.65 5.90", "03 9.50 0.57"), ivas);
		assertEquals("40.00 4.85 6.47 41.62 30.00", factura.getTotaliliquido() + " " + factura.getTotaldesconto() + " "
				+ factura.getTotaliva() + " " + factura.getTotal() + " " + factura.getTotalartigos());
		assertFalse(store(factura).hasErrors());
		// The amount in words is checked on the document reloaded after storing.
		assertEquals("Quarenta e um euros e sessenta e dois cêntimos", DatabaseManager.loadEntidadesdocumentos(factura.getKey()).getExtenso());

		Entidadesmovimentos movimento = DatabaseManager.loadEntidadesmovimentos(factura.getKey());
		assertEquals(0, new BigDecimal("41.62").compareTo(movimento.getValordebito()));
		assertEquals(0, new BigDecimal("41.62").compareTo(movimento.getValorpendente()));
		assertEquals(0, new BigDecimal("41.62").compareTo(DatabaseManager.loadEntidades(cliente.getKey()).getSaldoreal()));
		// The three units sold leave A1 at -3.
		assertEquals(0, new BigDecimal("-3").compareTo(DatabaseManager.loadArtigos("A1").getStockreal()));
	}

	@Test
	public void aReceiptSettlesAnInvoiceLessACreditNote() throws Exception {
		// The invoice is 2 × 10 plus 23% = 24.60, and the credit note 1 × 10 plus 23% = 12.30.
		Entidadesdocumentos factura = vendido("CFA", "2");
		Entidadesdocumentos notacredito = vendido("CNC", "1");

		// the receipt loads the open movements of the client through the general search
		Entidadesdocumentos recibo = novo("CRE", cliente);
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(EntidadesmovimentosPaste.getCollection(recibo, DatabaseManager.loadPesquisas("601")));
		assertEquals(2, linhas.size());
		for (Entidadesdocumentoslinhas linha : linhas) linha.setNumerolinha(linhas.indexOf(linha) + 1);
		recibo.getLinhasdocumento().addAll(linhas);
		EntidadesdocumentosProcess.process(recibo, recibo.getLinhasdocumento());
		// The receipt pays 24.60 less the 12.30 credit, 12.30, and the credit counts as 12.30 of
		// deductions.
		assertEquals("12.30 12.30", recibo.getTotal() + " " + recibo.getTotaldeducoes());
		assertFalse(store(recibo).hasErrors());

		// Storing the receipt settles both movements in full and brings the client balance to
		// zero.
		assertEquals(0, DatabaseManager.loadEntidadesmovimentos(factura.getKey()).getValorpendente().signum());
		assertEquals(0, new BigDecimal("24.60").compareTo(DatabaseManager.loadEntidadesmovimentos(factura.getKey()).getValorjustificado()));
		assertEquals(0, DatabaseManager.loadEntidadesmovimentos(notacredito.getKey()).getValorpendente().signum());
		assertEquals(0, DatabaseManager.loadEntidades(cliente.getKey()).getSaldoreal().signum());

		// removing the receipt gives the invoice back its pending value
		assertFalse(DatabaseManager.removeEntidadesdocumentos(recibo.getKey()).hasErrors());
		// Removal gives the invoice its 24.60 pending back, and the balance returns to 24.60 −
		// 12.30 = 12.30.
		assertEquals(0, new BigDecimal("24.60").compareTo(DatabaseManager.loadEntidadesmovimentos(factura.getKey()).getValorpendente()));
		assertEquals(0, new BigDecimal("12.30").compareTo(DatabaseManager.loadEntidades(cliente.getKey()).getSaldoreal()));
	}

	@Test
	public void stockDocumentsMoveTheStockOfTheArticleAndItsWarehouse() throws Exception {
		SyraVio.getParametros().setPrecocusto(0);
		Artigosdocumentos entrada = stock("AEN", "10", "9.00");
		// Ten units at 9.00: stock sets valoriliquido to 9.00 × 10 = 90.00, which becomes the
		// document total.
		assertEquals("90.00", entrada.getTotal().toPlainString());
		assertFalse(store(entrada).hasErrors());
		assertFalse(store(stock("ASA", "4", null)).hasErrors());

		Artigos artigo = DatabaseManager.loadArtigos("A1");
		// Entry 10 less exit 4 gives 6, both on the article and on its warehouse 001 row.
		assertEquals(0, new BigDecimal("6").compareTo(artigo.getStockreal()));
		assertEquals(0, new BigDecimal("10").compareTo(artigo.getEntradas()));
		assertEquals(0, new BigDecimal("4").compareTo(artigo.getSaidas()));
		Artigosexistencias existencias = artigo.getExistencias().iterator().next();
		assertEquals("001", existencias.getArmazem().getCodigo());
		assertEquals(0, new BigDecimal("6").compareTo(existencias.getStock()));

		assertFalse(DatabaseManager.removeArtigosdocumentos(entrada.getKey()).hasErrors());
		// Without the entry only the 4 units out remain, -4.
		assertEquals(0, new BigDecimal("-4").compareTo(DatabaseManager.loadArtigos("A1").getStockreal()));
	}

	@Test
	public void aComposedArticleCostsItsComponentsAndPricesFollow() throws Exception {
		// C1 is stored as a component with cost 1.500; the kit itself is never stored.
		assertFalse(store(artigo("C1", "1.500")).hasErrors());
		SyraVio.getParametros().setPrecocusto(1);
		Artigos kit = artigo("K1", "0");
		kit.setTipocusto(1);
		List<Artigoscomposicao> composicao = new ArrayList<Artigoscomposicao>();
		for (String codigo : new String[] {"A1", "C1"}) {
			Artigoscomposicao linha = new Artigoscomposicao(kit);
			linha.setNumerolinha(composicao.size() + 1);
			ArtigoscomposicaoRules.linha(linha, DatabaseManager.loadArtigos(codigo));
			composicao.add(linha);
		}
		composicao.get(1).setQuantidade(new BigDecimal("2"));
		ArtigosProcess.process(kit, composicao);
		// Production cost sums the components: A1 8.000 × 1 + C1 1.500 × 2 = 11.000, with the A1
		// line at the quantity ArtigoscomposicaoRules.linha gave it, 1 by this total.
		assertEquals("11.000", kit.getCustoproducao().toPlainString());
		// With cost mode 1 and tipocusto 1, getPrecocusto is expected to return that production
		// cost.
		assertEquals(0, kit.getCustoproducao().compareTo(ArtigosprecosUtils.getPrecocusto(kit)));

		Artigosprecos preco = new Artigosprecos(kit);
		preco.setNumerolinha(1);
		preco.setPerclucro(new BigDecimal("50"));
		// A 50% margin on the 11.000 cost gives 16.5, and 23% VAT on that gives 20.295.
		ArtigosprecosProcess.process(preco, "perclucro");
		assertEquals(0, new BigDecimal("16.5").compareTo(preco.getPrecopvp()));
		assertEquals(0, new BigDecimal("20.295").compareTo(preco.getPrecoiva()));
		// Against a new cost of 15.00 the same 16.5 price is a 10% margin: 15 × 1.10 = 16.5.
		ArtigosprecosRules.percLucro(Arrays.asList(preco), new BigDecimal("15.00"));
		assertEquals("10.00", preco.getPerclucro().toPlainString());
	}

	@Test
	public void inconsistentDocumentsAreRefused() throws Exception {
		// a transfer to the warehouse it leaves
		Artigosdocumentos transferencia = stock("ATR", "1", null);
		Artigosdocumentoslinhas linha = transferencia.getLinhasdocumento().iterator().next();
		linha.setArmazemdestino(linha.getArmazem());
		// The refusal returns exactly one message, the destination-warehouse label.
		assertEquals(Arrays.asList(LabelVARS.artigosdocumentoslinhas_armazemdestino), Arrays.asList(store(transferencia).getMessageArray()));

		// a receipt of one client settling the invoice of another
		Entidadesdocumentos factura = vendido("CFA", "1");
		Entidadesdocumentos recibo = novo("CRE", cliente);
		Collection<Entidadesdocumentoslinhas> linhas = EntidadesmovimentosPaste.getCollection(recibo, DatabaseManager.loadPesquisas("601"));
		// Lines are pasted for the client before the entity is switched to the new client Outro,
		// so the document and the movement it settles name different entities.
		recibo.setEntidade(cliente("Outro"));
		for (Entidadesdocumentoslinhas pagamento : linhas) pagamento.setNumerolinha(1);
		recibo.getLinhasdocumento().addAll(linhas);
		EntidadesdocumentosProcess.process(recibo, recibo.getLinhasdocumento());
		assertEquals(Arrays.asList(LabelVARS.entidadesdocumentos_entidade), Arrays.asList(store(recibo).getMessageArray()));
		// The refused store leaves the invoice's 12.30 pending (1 × 10 plus 23%) untouched.
		assertEquals(0, new BigDecimal("12.30").compareTo(DatabaseManager.loadEntidadesmovimentos(factura.getKey()).getValorpendente()));
	}

	private static Entidades cliente(String nome) throws Exception {
		Entidades entidade = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		// Numbers the client with the next CL number and returns it reloaded, as stored.
		entidade.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		entidade.setNome(nome);
		assertFalse(DatabaseManager.storeEntidades(entidade, new ArrayList(), false).hasErrors());
		return DatabaseManager.loadEntidades(entidade.getKey());
	}

	private static Artigos artigo(String codigo, String precocusto) throws Exception {
		Artigos artigo = new Artigos();
		artigo.init(codigo);
		artigo.setDescricao("Artigo " + codigo);
		// precoupc and precopcm both take the given cost, 8.000 for A1.
		artigo.setPrecoupc(new BigDecimal(precocusto));
		artigo.setPrecopcm(new BigDecimal(precocusto));
		return artigo;
	}

	private static ErrorHandler store(Artigos artigo) throws Exception {
		// postProcess runs before storeArtigos, which receives the prices and the composition as
		// new list copies.
		ArtigosProcess.postProcess(artigo);
		return DatabaseManager.storeArtigos(artigo, new ArrayList(), new ArrayList<Artigosprecos>(artigo.getPrecos()), new ArrayList<Artigoscomposicao>(artigo.getComposicao()), new ArrayList(), false);
	}

	/** A new document of the type, numbered as the view numbers it, for the entity picked as its field picks it. */
	private static Entidadesdocumentos novo(String tipo, Entidades entidade) {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos(tipo));
		// Takes the next number of the type's series, then reloads the entity before
		// EntidadesPaste fills the document from it.
		documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(tipo, documento.getSeriedocumento().getSerie()));
		entidade = DatabaseManager.loadEntidades(entidade.getKey(), 1);
		EntidadesPaste.entidadesdocumentos(documento, entidade, "Novo");
		documento.setEntidade(entidade);
		return documento;
	}

	/** A stored document of the type for the client with one line of A1. */
	private Entidadesdocumentos vendido(String tipo, String quantidade) throws Exception {
		Entidadesdocumentos documento = novo(tipo, cliente);
		Entidadesdocumentoslinhas linha = linha(documento, 1);
		linha.setArtigo(DatabaseManager.loadArtigos("A1"));
		EntidadesdocumentoslinhasRules.linha(linha, linha.getArtigo(), documento.getEntidade());
		linha.setQuantidade(new BigDecimal(quantidade));
		EntidadesdocumentoslinhasProcess.process(documento, linha, "quantidade");
		EntidadesdocumentosProcess.process(documento, documento.getLinhasdocumento());
		assertFalse(store(documento).hasErrors());
		return documento;
	}

	/** A new line of the table, as the lines tab creates it. */
	private static Entidadesdocumentoslinhas linha(Entidadesdocumentos documento, int numerolinha) {
		// The line starts with the entity's descontofactura.
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(), documento.getEntidade().getDescontofactura());
		linha.setNumerolinha(numerolinha);
		documento.getLinhasdocumento().add(linha);
		return linha;
	}

	/** As the invoice view saves: key, post-processing, then the manager. */
	private static ErrorHandler store(Entidadesdocumentos documento) throws Exception {
		// The key is set before postProcess and the store, and the lines are copied into one list
		// that both of them receive.
		documento.setKey();
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(documento.getLinhasdocumento());
		EntidadesdocumentosProcess.postProcess(documento, linhas);
		return DatabaseManager.storeEntidadesdocumentos(documento, linhas, new ArrayList<Entidadesdocumentosivas>(documento.getTabelaiva()),
				new ArrayList<Entidadesdocumentosentregas>(), false);
	}

	/** A stock document of the type with one line of A1: quantidade, at the typed value when given. */
	private static Artigosdocumentos stock(String tipo, String quantidade, String valor) throws Exception {
		Artigosdocumentos documento = new Artigosdocumentos(DatabaseManager.loadDocumentostipos(tipo));
		documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(tipo, documento.getSeriedocumento().getSerie()));
		Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
		linha.init();
		linha.setNumerolinha(1);
		linha.setArtigo(DatabaseManager.loadArtigos("A1"));
		ArtigosdocumentoslinhasRules.linha(linha, linha.getArtigo());
		linha.setQuantidade(new BigDecimal(quantidade));
		ArtigosdocumentoslinhasProcess.process(linha, "quantidade");
		if (valor != null) {
			// A typed value is the unit value times the quantity, e.g. 9.00 × 10 = 90.00, then
			// processed as valoriliquido so the line follows it.
			linha.setValoriliquido(new BigDecimal(valor).multiply(new BigDecimal(quantidade)));
			ArtigosdocumentoslinhasProcess.process(linha, "valoriliquido");
		}
		documento.getLinhasdocumento().add(linha);
		// Document totals are computed only after the line is added.
		ArtigosdocumentosProcess.process(documento, documento.getLinhasdocumento());
		return documento;
	}

	/** As the stock view saves. */
	private static ErrorHandler store(Artigosdocumentos documento) throws Exception {
		// Same order as the entity document store: key, postProcess, then the manager.
		documento.setKey();
		ArtigosdocumentosProcess.postProcess(documento);
		return DatabaseManager.storeArtigosdocumentos(documento, new ArrayList<Artigosdocumentoslinhas>(documento.getLinhasdocumento()), false);
	}
}
