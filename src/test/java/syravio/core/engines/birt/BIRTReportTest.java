/*
 * Prints documents and lists through BIRTReport and reads the resulting PDFs back as text.
 * saveAnInvoice runs once for the class: it opens the birt company, runs the login checks,
 * compiles the database map, and stores a client and a two-line invoice in static fields that
 * every test shares. Each report runs initialize, then postInitialize. print hands postInitialize
 * a proxy view that records the PDF path given to setBrowser, and text extracts every page. The
 * mail test starts a local SMTP server on a free port and points the parameters at it.
 */
package syravio.core.engines.birt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.dma.utils.java.file.FileUtils;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PlatformUI;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import syravio.SyraVio;
import syravio.business.process.ArtigosdocumentosProcess;
import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.process.EntidadesdocumentosProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.core.checkups.ClassCheck;
import syravio.core.checkups.DatabaseCheck;
import syravio.core.checkups.UserCheck;
import syravio.core.engines.birt.report.BIRTReport;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.paste.EntidadesPaste;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Templates;
import syravio.tests.TestCompany;
import syravio.tests.UI;
import syravio.ui.workbench.views.IView;

/**
 * A saved invoice and a list rendered to PDF through the engine the plug-in started, and the invoice
 * e-mailed to a local SMTP server.
 */
public class BIRTReportTest {

	private static Entidades cliente;
	private static Entidadesdocumentos factura;

	@BeforeClass
	public static void saveAnInvoice() throws Exception {
		TestCompany.open("birt");
		UserCheck userCheck = new UserCheck();
		// The checks are joined by && in one assertion, so they run in order and stop at the first
		// that fails.
		assertTrue(new DatabaseCheck(null).check() && userCheck.check("admin", "admin") && SyraVio.initParametros()
				&& ClassCheck.checkVARS() && DatabaseMap.compile());
		SyraVio.initUtilizador(userCheck.getUtilizador());
		Empresa empresa = DatabaseManager.loadEmpresa(0);
		empresa.setNome("Ferragens Lda");
		empresa.setEmail("loja@ferragens.pt");
		empresa.setCodigopostal(DatabaseManager.loadCodigospostais("1000-001"));
		DatabaseManager.storeEmpresa(empresa);

		cliente = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		cliente.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		cliente.setNome("Oficina Silva");
		cliente.setEmail2("silva@oficina.pt");
		assertFalse(DatabaseManager.storeEntidades(cliente, new ArrayList(), false).hasErrors());
		// The client is reloaded so the stored client, with its key, is what the invoice and mail
		// tests use.
		cliente = DatabaseManager.loadEntidades(cliente.getKey());

		// the invoice takes its type's template, shipped with the program
		factura = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		// The series counter is set to 40, so this invoice is number 41, which the printed text
		// must contain.
		factura.setNumerodocumento(numero(factura.getSeriedocumento()));
		// the customer picked as the invoice's field picks it
		EntidadesPaste.entidadesdocumentos(factura, DatabaseManager.loadEntidades(cliente.getKey(), 1), "Novo");
		factura.setEntidade(cliente);
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		for (String[] valores : new String[][] {{"Parafusos inox", "3", "10.00"}, {"Porcas inox", "2", "5.00"}}) {
			// Each line starts from the client and its invoice discount, and is numbered 1 and 2
			// in turn.
			Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(cliente, cliente.getDescontofactura());
			linha.setNumerolinha(linhas.size() + 1);
			linha.setDescricao(valores[0]);
			linha.setQuantidade(new BigDecimal(valores[1]));
			linha.setPreco(new BigDecimal(valores[2]));
			// Each line is processed as after a price change, so its amounts come from quantity
			// times price: 3 x 10.00 and 2 x 5.00, 40.00 in all.
			EntidadesdocumentoslinhasProcess.process(factura, linha, "preco");
			linhas.add(linha);
		}
		EntidadesdocumentosProcess.process(factura, linhas);
		factura.setKey();
		EntidadesdocumentosProcess.postProcess(factura, linhas);
		// The VAT table built by processing is copied into a new list for the store call.
		assertFalse(DatabaseManager.storeEntidadesdocumentos(factura, linhas, new ArrayList<Entidadesdocumentosivas>(factura.getTabelaiva()),
				new ArrayList<Entidadesdocumentosentregas>(), false).hasErrors());
		// The invoice is reloaded so the template assigned on storage is on the invoice the tests
		// read.
		factura = DatabaseManager.loadEntidadesdocumentos(factura.getKey());
		assertEquals("701", factura.getTemplate().getCodigo());
	}

	@Test
	public void anInvoiceAndAListArePrintedWithTheirValues() throws Exception {
		assertNotNull(BIRTEngine.getReportEngine());
		// as the invoice view's print job: the one document by its key; three copies (vias) of it
		String text = text(print(new BIRTReport(factura.getTemplate(), documento(), BIRTReport.ACTION_PRINT, "Clientes")));
		// 49.2 is the 40.00 net total with 23% added, and 41 is the invoice number.
		assertTrue(text, text.contains("41") && text.contains("Oficina Silva") && text.contains("Parafusos inox") && text.contains("Porcas inox") && text.contains("49.2"));
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of times the description occurs: three copies.
		assertEquals(3, text.split("Parafusos inox", -1).length - 1);

		Templates lista = template("101", "Listagem de clientes", 3, 1, "numero;nome");
		// The filter has no field rule, so the listing covers the entities and must include the
		// stored client.
		text = text(print(new BIRTReport(lista, new FilterMap("entidades"), BIRTReport.ACTION_PRINT)));
		assertTrue(text, text.contains("Oficina Silva"));
	}

	/** A stock document takes its type's shipped template and prints its lines. */
	@Test
	public void theTemplatesAreShippedAndAStockDocumentIsPrintedWithItsLines() throws Exception {
		// Each listed shipped template must load complete.
		for (String codigo : new String[] {"301", "311", "701", "711", "721", "751", "781", "791"})
			assertTrue(codigo, DatabaseManager.loadTemplates(codigo, false).isComplete());
		Artigosdocumentos entrada = new Artigosdocumentos(DatabaseManager.loadDocumentostipos("AEN"));
		entrada.setNumerodocumento(numero(entrada.getSeriedocumento()));
		for (String[] valores : new String[][] {{"Anilhas", "4"}, {"Buchas", "3"}}) {
			Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
			linha.init();
			// Lines are numbered from the document's own line list, so they become 1 and 2.
			linha.setNumerolinha(entrada.getLinhasdocumento().size() + 1);
			linha.setDescricao(valores[0]);
			linha.setQuantidade(new BigDecimal(valores[1]));
			linha.setPreco(new BigDecimal("2.75"));
			// Each line is processed from its price of 2.75; (4 + 3) x 2.75 = 19.25, the total the
			// printout must show.
			ArtigosdocumentoslinhasProcess.process(linha, "preco");
			entrada.getLinhasdocumento().add(linha);
		}
		ArtigosdocumentosProcess.process(entrada, entrada.getLinhasdocumento());
		entrada.setKey();
		ArtigosdocumentosProcess.postProcess(entrada);
		assertFalse(DatabaseManager.storeArtigosdocumentos(entrada, new ArrayList<Artigosdocumentoslinhas>(entrada.getLinhasdocumento()), false).hasErrors());
		entrada = DatabaseManager.loadArtigosdocumentos(entrada.getKey());
		assertEquals("301", entrada.getTemplate().getCodigo());
		// The filter narrows the stock documents to this one by key, as documento() does for the
		// invoice.
		FilterMap filter = new FilterMap("artigosdocumentos").addFieldRule("key", "=", new FilterOperandMap(entrada.getKey(), 0));
		String text = text(print(new BIRTReport(entrada.getTemplate(), filter, BIRTReport.ACTION_PRINT)));
		assertTrue(text, text.contains("41") && text.contains("Anilhas") && text.contains("Buchas") && text.contains("19.25"));
	}

	@Test
	public void aPreviewIsShownInTheReportView() throws Exception {
		BIRTReport report = new BIRTReport(factura.getTemplate(), documento(), BIRTReport.ACTION_PREVIEW, "Clientes");
		report.initialize();
		// With no view passed, the preview must open the view with id ReportView on the active
		// page.
		report.postInitialize(null);
		boolean shown = false;
		for (IViewReference reference : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViewReferences())
			shown |= reference.getId().equals("ReportView");
		assertTrue(shown);
	}

	/** A preview whose design cannot be rendered says so, naming the operation. */
	@Test
	public void aPreviewThatCannotBeRenderedNamesItsOperation() throws Exception {
		Templates lista = template("102", "Listagem por desenhar", 3, 1, "numero;nome");
		// These bytes are not a report design, so the preview cannot render.
		lista.setTemplate("sem desenho".getBytes());
		DatabaseManager.storeTemplates(lista);
		int[] answered = UI.answer(true);
		new BIRTReport(lista, new FilterMap("entidades"), BIRTReport.ACTION_PREVIEW).initialize();
		// After the failed preview the counter must read 1, and the message must name the
		// operation before the interruption text.
		assertEquals(1, answered[0]);
		assertEquals("Pr\u00e9-visualizar: Opera\u00e7\u00e3o interrompida", UI.message);
	}

	@Test
	public void anInvoiceIsEmailedToTheServerOfTheParameters() throws Exception {
		// Port 0 with dynamicPort lets the server pick a free port, which is read back below for
		// the parameters.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtp.start();
		try {
			Parametros parametros = SyraVio.getParametros();
			parametros.setSmtpserver("127.0.0.1");
			parametros.setSmtpport(Integer.toString(smtp.getSmtp().getPort()));
			parametros.setSmtpauthentication(0);
			parametros.setTextoemail("Segue a factura.");
			DatabaseManager.storeParametros(parametros);
			// The parameters are re-read so the send job uses this SMTP server.
			assertTrue(SyraVio.initParametros());

			// as the invoice view's send job
			BIRTReport report = new BIRTReport(factura.getTemplate(), documento(), "Clientes", cliente.getEmail2(), cliente.getNome(), "Factura 1");
			report.initialize();
			report.postInitialize(null);

			// This waits up to 10000 ms for one message to arrive.
			assertTrue(smtp.waitForIncomingEmail(10000, 1));
			MimeMessage message = smtp.getReceivedMessages()[0];
			assertEquals("silva@oficina.pt", ((InternetAddress) message.getAllRecipients()[0]).getAddress());
			assertEquals("Documento Electr\u00f3nico", message.getSubject());
			// The PDF is the second body part of the multipart message.
			Part pdf = ((Multipart) message.getContent()).getBodyPart(1);
			assertEquals("Factura 1.pdf", pdf.getFileName());
			String text = text(new PdfReader(pdf.getInputStream()));
			assertTrue(text, text.contains("Oficina Silva"));
		} finally {
			// The server is stopped in finally so its port is released even when an assertion
			// fails.
			smtp.stop();
		}
	}

	/** The next number of the series, carried on from 40 as the user sets it in the series tab. */
	private static Integer numero(Documentosseries serie) {
		// The counter is set to 40 and stored before the next number is requested, so the
		// printouts show 41.
		serie.setNumero(40);
		DatabaseManager.storeDocumentosseries(serie);
		return DatabaseManager.getNextDocumentosseriesNumero(serie.getTipodocumento().getCodigo(), serie.getSerie());
	}

	/** A template stored as the templates page stores a new one, with the design BIRTManager generates for it. */
	private static Templates template(String codigo, String descricao, int tabela, int tipo, String layout) throws Exception {
		Templates template = new Templates();
		template.init();
		template.setCodigo(codigo);
		template.setDescricao(descricao);
		template.setTabela(tabela);
		template.setTipo(tipo);
		template.setLayout(layout);
		// createNewReport returns the path of the design it generated; both that path and the
		// file's bytes are stored on the template.
		String design = BIRTManager.createNewReport(template);
		template.setFicheiro(design);
		template.setTemplate(FileUtils.readBytesStream(design));
		DatabaseManager.storeTemplates(template);
		// The template is returned as the database gives it back after storage.
		return DatabaseManager.loadTemplates(codigo, false);
	}

	private static FilterMap documento() {
		return new FilterMap("entidadesdocumentos").addFieldRule("key", "=", new FilterOperandMap(factura.getKey(), 0));
	}

	/** Runs the report as its job does and gives the file the view is shown. */
	private static PdfReader print(BIRTReport report) throws Exception {
		final String[] file = new String[1];
		// The proxy implements IView only to catch setBrowser: it keeps that call's first
		// argument, the rendered file path, and every call answers null.
		IView view = (IView) Proxy.newProxyInstance(IView.class.getClassLoader(), new Class<?>[] { IView.class }, (proxy, method, args) -> {
			if (method.getName().equals("setBrowser")) file[0] = (String) args[0];
			return null;
		});
		report.initialize();
		report.postInitialize(view);
		// A null path means postInitialize never handed the view a file.
		assertNotNull(file[0]);
		return new PdfReader(file[0]);
	}

	public static String text(PdfReader reader) throws Exception {
		StringBuilder text = new StringBuilder();
		// PdfReader numbers pages from 1, and each page's text ends with a newline so words on
		// adjacent pages do not run together.
		for (int page = 1; page <= reader.getNumberOfPages(); page++)
			text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
		return text.toString();
	}
}
