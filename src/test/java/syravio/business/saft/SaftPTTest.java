/*
 * Runs a full SAF-T round trip across two test companies. It sets up the company, a VAT rate, an
 * invoice series, one client and one article, and issues two signed invoices. It then exports an
 * empty previous year and the current year, and checks the XML header, master files, totals, lines
 * and hash chain. The file is edited in place and imported into a second company, whose company,
 * client, article and VAT rows, read by rows(), must match the first company's apart from one
 * added client. login must run before each company is used, and the first snapshot is taken before
 * switching.
 */
package syravio.business.saft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Element;

import syravio.SyraVio;
import syravio.business.process.EntidadesdocumentosProcess;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UserCheck;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Parametros;
import syravio.tests.TestCompany;

public class SaftPTTest {

	@Test
	public void exportsSignedInvoicesOfAPeriodAndImportsThemIntoAnEmptyCompany() throws Exception {
		login("saft");
		// The parameters are stored first and initParametros runs after, so the code issuing the
		// invoices below works with the stored settings.
		Parametros parametros = SyraVio.getParametros();
		parametros.setCertificacao(1);
		parametros.setMoeda(DatabaseManager.loadMoedas("EUR"));
		parametros.setUnidademedida(DatabaseManager.loadUnidadesmedida("UN"));
		DatabaseManager.storeParametros(parametros);
		SyraVio.initParametros();
		// This is the company row with key 0; its name, NIF and postal code reappear in the
		// export's Header, and its name is checked again after the import.
		Empresa empresa = DatabaseManager.loadEmpresa(0);
		empresa.setNome("Ferragens Lda");
		empresa.setNif("501234567");
		empresa.setLocalidade("Lisboa");
		empresa.setCodigopostal(DatabaseManager.loadCodigospostais("1000-001"));
		empresa.setPais(DatabaseManager.loadPaises("PT"));
		DatabaseManager.storeEmpresa(empresa);
		// VAT code 02 gets a rate of 12; rows() later prints it as 12 through stripTrailingZeros,
		// so the import must bring back this same rate for the lists to match.
		Codigosiva intermedia = DatabaseManager.loadCodigosiva("02");
		intermedia.setTaxa(new BigDecimal("12"));
		DatabaseManager.storeCodigosiva(intermedia);
		Documentostipos factura = DatabaseManager.loadDocumentostipos("CFA");
		// Series A is stored together with the CFA type; the two invoices take their numbers from
		// it, as the exported InvoiceNo CFA A/2 shows.
		Documentosseries serie = new Documentosseries(factura);
		serie.setSerie("A");
		assertFalse(DatabaseManager.storeDocumentostipos(factura, Arrays.asList(serie)).hasErrors());

		// The client takes the next CL number, and the export shows it as CL:1.
		Entidades cliente = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		cliente.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		cliente.setNome("Oficina Silva");
		cliente.setNif("123456789");
		cliente.setLocalidade("Porto");
		cliente.setCodigopostal(DatabaseManager.loadCodigospostais("4000-001"));
		cliente.setPrecario(DatabaseManager.loadPrecarios("001"));
		assertFalse(DatabaseManager.storeEntidades(cliente, new ArrayList<Entidadesartigos>(), false).hasErrors());
		// The article's price of 10 and its VAT code 01 are what the exported line shows: quantity
		// 3 gives CreditAmount 30.00 and tax NOR at 23.00.
		Artigos artigo = new Artigos();
		artigo.init();
		artigo.setCodigo("A1");
		artigo.setDescricao("Parafuso");
		artigo.setPrecoupv(BigDecimal.TEN);
		artigo.setCodigoiva(DatabaseManager.loadCodigosiva("01"));
		assertFalse(DatabaseManager.storeArtigos(artigo, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), false).hasErrors());
		// These are issued in this order so the first invoice's signature is the previous hash
		// chained into the second. Quantity 2 gives 20.00 net and 24.60 gross; quantity 3 gives
		// 30.00 net and 36.90 gross.
		Entidadesdocumentos primeira = invoice(cliente.getKey(), "A1", 2);
		Entidadesdocumentos segunda = invoice(cliente.getKey(), "A1", 3);

		// a period without documents: a valid file the job reports as empty
		int ano = TimeDateUtils.getCalendar().get(Calendar.YEAR);
		// Both exports use this one temporary folder; saveFile is called only for the current-year
		// export.
		File folder = Files.createTempDirectory("saft").toFile();
		// Months count from zero here, so 0 and 11 bound the whole previous year, from its first
		// to its last day, as the 01-01 and 12-31 in the file name below confirm.
		SaftPTExport vazio = new SaftPTExport(folder.getPath(), TimeDateUtils.getCalendar(ano - 1, 0, 1), TimeDateUtils.getCalendar(ano - 1, 11, 31));
		vazio.process();
		assertTrue(vazio.isValid());
		assertFalse(vazio.hasDocuments());

		SaftPTExport export = new SaftPTExport(folder.getPath(), TimeDateUtils.getCalendar(ano, 0, 1), TimeDateUtils.getCalendar(ano, 11, 31));
		export.process();
		assertTrue(export.isValid());
		assertTrue(export.hasDocuments());
		// saveFile writes a file whose name joins the company NIF and both bounds as
		// year-month-day, e.g. SAFT-PT_501234567_<year>-01-01_<year>-12-31.xml.
		assertTrue(export.saveFile());
		File file = new File(folder, "SAFT-PT_501234567_" + ano + "-01-01_" + ano + "-12-31.xml");
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness keeps each element's namespace URI, which the rename below reuses so
		// the renamed element stays in the file's namespace.
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		Element header = SaftPTExport.element(root, "Header");
		assertEquals("Ferragens Lda 501234567 1000-001", SaftPTExport.text(header, "CompanyName") + " " + SaftPTExport.text(header, "TaxRegistrationNumber")
			+ " " + SaftPTExport.text(SaftPTExport.element(header, "CompanyAddress"), "PostalCode"));
		Element tabelas = SaftPTExport.element(root, "MasterFiles");
		Element customer = SaftPTExport.element(tabelas, "Customer");
		assertEquals("CL:1 123456789 Oficina Silva", SaftPTExport.text(customer, "CustomerID") + " " + SaftPTExport.text(customer, "CustomerTaxID") + " " + SaftPTExport.text(customer, "CompanyName"));
		assertEquals("A1 Parafuso", SaftPTExport.text(SaftPTExport.element(tabelas, "Product"), "ProductCode") + " " + SaftPTExport.text(SaftPTExport.element(tabelas, "Product"), "ProductDescription"));
		assertEquals(4, SaftPTExport.elements(SaftPTExport.element(tabelas, "TaxTable"), "TaxTableEntry").size());
		Element vendas = SaftPTExport.element(SaftPTExport.element(root, "SourceDocuments"), "SalesInvoices");
		// There are no debits, and the credits are the net amounts 20.00 + 30.00, so the totals
		// read 0.00 and 50.00 over 2 entries.
		assertEquals("2 0.00 50.00", SaftPTExport.text(vendas, "NumberOfEntries") + " " + SaftPTExport.text(vendas, "TotalDebit") + " " + SaftPTExport.text(vendas, "TotalCredit"));
		// The invoices are copied into a list so they can be read by index in file order; the
		// assertions expect index 1 to be A/2, the quantity 3 invoice.
		List<Element> facturas = new ArrayList<Element>(SaftPTExport.elements(vendas, "Invoice"));
		// 36.90 is the 30.00 line plus 23% VAT of 6.90.
		assertEquals("CFA A/2 FT CL:1 36.90", SaftPTExport.text(facturas.get(1), "InvoiceNo") + " " + SaftPTExport.text(facturas.get(1), "InvoiceType")
			+ " " + SaftPTExport.text(facturas.get(1), "CustomerID") + " " + SaftPTExport.text(SaftPTExport.element(facturas.get(1), "DocumentTotals"), "GrossTotal"));
		Element linha = SaftPTExport.element(facturas.get(1), "Line");
		assertEquals("A1 3 30.00 NOR 23.00", SaftPTExport.text(linha, "ProductCode") + " " + SaftPTExport.text(linha, "Quantity") + " " + SaftPTExport.text(linha, "CreditAmount")
			+ " " + SaftPTExport.text(SaftPTExport.element(linha, "Tax"), "TaxCode") + " " + SaftPTExport.text(SaftPTExport.element(linha, "Tax"), "TaxPercentage"));
		// the signatures as stored; the second signs its own fields in the file and the first's hash
		assertEquals(primeira.getHash(), SaftPTExport.text(facturas.get(0), "Hash"));
		assertEquals(segunda.getHash(), SaftPTExport.text(facturas.get(1), "Hash"));
		// The message is rebuilt from the exported fields as
		// InvoiceDate;SystemEntryDate;InvoiceNo;GrossTotal;previous hash. The signature only
		// matches if the file prints each of these exactly as it was signed.
		String mensagem = SaftPTExport.text(facturas.get(1), "InvoiceDate") + ";" + SaftPTExport.text(facturas.get(1), "SystemEntryDate") + ";"
			+ SaftPTExport.text(facturas.get(1), "InvoiceNo") + ";" + SaftPTExport.text(SaftPTExport.element(facturas.get(1), "DocumentTotals"), "GrossTotal")
			+ ";" + primeira.getHash();
		// This rules out an empty stored hash before it is compared with a fresh signature of the
		// message.
		assertNotEquals("", segunda.getHash());
		assertEquals(SyraVio.getHashManager().sign(mensagem), segunda.getHash());
		// This snapshot of the first company is taken before the file is edited and before the
		// login switches database.
		List<String> rows = rows();
		// a customer whose ID is no number ahead of CL:1, and a rate given as TaxAmount: both import
		Element consumidor = (Element) tabelas.insertBefore(customer.cloneNode(true), customer);
		SaftPTExport.element(consumidor, "CustomerID").setTextContent("Consumidor final");
		SaftPTExport.element(consumidor, "CompanyName").setTextContent("Consumidor final");
		Element taxa = SaftPTExport.element(SaftPTExport.element(SaftPTExport.element(tabelas, "TaxTable"), "TaxTableEntry"), "TaxPercentage");
		// The first tax entry's rate element keeps its text and namespace and changes only its
		// local name.
		root.getOwnerDocument().renameNode(taxa, taxa.getNamespaceURI(), "TaxAmount");
		// An identity transform writes the edited DOM back over the same file, which the import
		// then reads.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(root.getOwnerDocument()), new StreamResult(file));

		login("saftimport");
		SaftPTImport saftimport = new SaftPTImport(true, true, DatabaseManager.loadEntidadestipos("CL"), true, true);
		// loadFile must succeed and the file must validate before process() runs.
		assertTrue(saftimport.loadFile(file));
		assertTrue(saftimport.isValid());
		saftimport.process();
		assertEquals("Ferragens Lda", DatabaseManager.loadEmpresa(0).getNome());
		List<String> importados = rows();
		// remove succeeds only if this exact row exists. The non-numeric ID was numbered CL:2
		// although it came first in the file, while the CL:1 client kept its number. On failure
		// the message lists every imported row.
		assertTrue(importados.toString(), importados.remove("CL:2|Consumidor final|123456789|Porto|4000-001"));
		// Once that row is removed, the company, client, article and VAT rows must equal the first
		// company's, in the same order.
		assertEquals(rows, importados);
		// The file goes first because File.delete removes a directory only when it is empty.
		file.delete();
		folder.delete();
	}

	/**
	 * Opens the company as LoginAction does: database, population, user, parameters.
	 */
	private static void login(String name) {
		TestCompany.open(name);
		assertTrue(new DatabaseCheck(new Shell()).check());
		UserCheck user = new UserCheck();
		assertTrue(user.check("admin", "admin"));
		SyraVio.initUtilizador(user.getUtilizador());
		assertTrue(SyraVio.initParametros());
	}

	/**
	 * An invoice of the article for the client, built and stored as the emission view does.
	 */
	private static Entidadesdocumentos invoice(String entidade, String codigo, int quantidade) throws Exception {
		Entidades cliente = DatabaseManager.loadEntidades(entidade);
		Artigos artigo = DatabaseManager.loadArtigos(codigo);
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		// The series comes from the type passed to the constructor, and its next number is taken
		// before the document is filled.
		documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero("CFA", documento.getSeriedocumento().getSerie()));
		documento.setEntidade(cliente);
		documento.setNome(cliente.getNome());
		documento.setNif(cliente.getNif());
		Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(cliente, documento.getPercdesconto());
		linha.setNumerolinha(1);
		linha.setQuantidade(BigDecimal.valueOf(quantidade));
		// This fills the line from the article for this client; the exported line shows the
		// article's code, its price times the quantity and its VAT.
		EntidadesdocumentoslinhasRules.linha(linha, artigo, cliente);
		List<Entidadesdocumentoslinhas> linhas = Arrays.asList(linha);
		// process works on the lines before setKey, and postProcess runs only after it; the VAT
		// table passed to the store call is read from the document afterwards.
		EntidadesdocumentosProcess.process(documento, linhas);
		documento.setKey();
		EntidadesdocumentosProcess.postProcess(documento, linhas);
		assertFalse(DatabaseManager.storeEntidadesdocumentos(documento, linhas, documento.getTabelaiva(), new ArrayList<Entidadesdocumentosentregas>(), false).hasErrors());
		// The document is reloaded so the caller reads the hash as stored, which the test compares
		// with the file.
		return DatabaseManager.loadEntidadesdocumentos(documento.getKey());
	}

	/**
	 * The company, the clients, the articles and the VAT codes, as text.
	 */
	private static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// This is a read-only pass: the transaction is rolled back and the manager closed in
		// finally, so nothing read here is written back.
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		try {
			pm.currentTransaction().begin();
			Empresa empresa = pm.getObjectById(Empresa.class, 0);
			rows.add(empresa.getNome() + "|" + empresa.getNif() + "|" + empresa.getLocalidade() + "|" + empresa.getCodigopostal().getCodigo() + "|" + empresa.getPais().getCodigo());
			// Only entities of type CL are listed, as key|name|NIF|town|postal code, e.g.
			// CL:1|Oficina Silva|123456789|Porto|4000-001.
			for (Object object : (Collection<?>) pm.newQuery(Entidades.class, "tipoentidade.codigo == 'CL'").execute()) {
				Entidades entidade = (Entidades) object;
				rows.add(entidade.getKey() + "|" + entidade.getNome() + "|" + entidade.getNif() + "|" + entidade.getLocalidade() + "|" + entidade.getCodigopostal().getCodigo());
			}
			for (Object object : (Collection<?>) pm.newQuery(Artigos.class).execute()) {
				Artigos artigo = (Artigos) object;
				rows.add(artigo.getCodigo() + "|" + artigo.getDescricao() + "|" + artigo.getTipo() + "|" + artigo.getCodigoiva().getCodigo());
			}
			javax.jdo.Query query = pm.newQuery(Codigosiva.class);
			// The VAT codes are ordered by code so their rows line up between the two companies in
			// the list comparison.
			query.setOrdering("codigo ascending");
			for (Object object : (Collection<?>) query.execute()) {
				Codigosiva codigoiva = (Codigosiva) object;
				// stripTrailingZeros makes a rate stored as 12.00 and one stored as 12 both print
				// as 12.
				rows.add(codigoiva.getCodigo() + "|" + codigoiva.getDescricao() + "|" + codigoiva.getTaxa().stripTrailingZeros().toPlainString() + "|" + codigoiva.getTipotaxa() + "|" + codigoiva.getEspacofiscal());
			}
		} finally {
			pm.currentTransaction().rollback();
			DatabaseManager.closePersistenceManager(pm);
		}
		return rows;
	}
}
