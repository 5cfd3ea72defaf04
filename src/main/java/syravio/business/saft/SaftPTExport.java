/*
 * Builds a SAF-T (PT) XML document in memory and then checks it or writes it to disk. process()
 * runs inside one JDO transaction: it queries the period's sales documents, writes each as an
 * Invoice while collecting its customer and products in insertion-ordered maps, then adds the
 * header, those customers and products, and the full VAT table as master files. The fields
 * document and documentos are set only by process(), so isValid(), hasDocuments() and saveFile()
 * give meaningful answers only after process() has run. The static helpers add, element, elements
 * and text create and find children by local name in one namespace, and both building and
 * validation use them.
 */
package syravio.business.saft;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.Transaction;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dma.utils.eclipse.Debug;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import syravio.Activator;
import syravio.SyraVio;
import syravio.business.utils.HashFormatter;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Paises;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.security.HashVARS;

/**
 * The SAF-T (PT) audit file of a period: the company, the customers and products of the period's
 * sales documents, the VAT table, and the sales documents (client types with saftentidade 1,
 * document types with a SAF-T type) created in the period, with their signatures.
 */
public class SaftPTExport {

	/**
	 * Every element made through add() is created in this namespace, and isValid() rejects a root
	 * element in any other namespace.
	 */
	static final String NAMESPACE = "urn:OECD:StandardAuditFile-Tax:PT_1.01_01";
	static final String VERSION = "1.01_01";
	// TaxCode by tipotaxa, TaxCountryRegion by espacofiscal
	static final String[] TAXCODES = {"NOR", "INT", "RED", "ISE"};
	/**
	 * Indexed by Codigosiva.getEspacofiscal() in tax(); any value outside 0 to 2 throws inside
	 * process(), which is caught there and leaves no document.
	 */
	static final String[] REGIONS = {"PT", "PT-AC", "PT-MA"};
	// SAF-T types (ComboVARS.documentostipos_tipodocumentosaft) that credit the customer: NC, TD, DA
	private static final Set<Integer> CREDITOS = Set.of(3, 6, 8);

	private final String directory;
	/**
	 * Inclusive start of the query, and also the source of FiscalYear and StartDate in the header.
	 */
	private final Calendar datainicial;
	/**
	 * The last day that is included; process() queries up to midnight of the following day.
	 */
	private final Calendar datafinal;

	/**
	 * Stays null until a run of process() commits, so isValid() and saveFile() return false before
	 * that or after a failed run.
	 */
	private Document document;
	/**
	 * Counts every exported invoice, cancelled ones included, and becomes NumberOfEntries.
	 */
	private int documentos;

	public SaftPTExport(String directory, Calendar datainicial, Calendar datafinal) {
		this.directory = directory;
		this.datainicial = datainicial;
		this.datafinal = datafinal;
	}

	/**
	 * Builds the file in memory; on error there is no file (isValid and saveFile are false).
	 */
	public void process() {
		// Reset first, so a failed rerun cannot leave the result of an earlier run in place.
		document = null;
		documentos = 0;
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// The transaction only wraps the reads; the finally block rolls it back whenever commit()
		// has not been reached.
		Transaction tx = pm.currentTransaction();
		try {
			tx.begin();
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElementNS(NAMESPACE, "AuditFile");
			doc.appendChild(root);

			// SALES DOCUMENTS OF THE PERIOD
			Calendar fim = (Calendar) datafinal.clone();
			// The cloned end is moved one day on and used as an exclusive bound, so documents
			// created at any hour of the last day are included.
			fim.add(Calendar.DAY_OF_MONTH, 1);
			Query query = pm.newQuery(Entidadesdocumentos.class,
				"tipoentidade.saftentidade == 1 && tipodocumento.tipodocumentosaft > 0 && datacriacao >= inicio && datacriacao < fim");
			query.declareParameters("java.util.Date inicio, java.util.Date fim");
			// Invoices come out grouped by document type, then series, then number.
			query.setOrdering("tipodocumento.codigo ascending, seriedocumento.serie ascending, numerodocumento ascending");
			Collection<?> result = (Collection<?>) query.execute(datainicial.getTime(), fim.getTime());

			// Keyed by entity key, so a customer with several documents is written once, in the
			// order of its first document.
			Map<String, Entidades> clientes = new LinkedHashMap<String, Entidades>();
			Map<String, Artigos> artigos = new LinkedHashMap<String, Artigos>();
			Element vendas = doc.createElementNS(NAMESPACE, "SalesInvoices");
			BigDecimal debito = BigDecimal.ZERO;
			BigDecimal credito = BigDecimal.ZERO;
			// Empty placeholders are appended first so these three totals precede the Invoice
			// elements; their text is filled in after the loop.
			add(vendas, "NumberOfEntries", "");
			add(vendas, "TotalDebit", "");
			add(vendas, "TotalCredit", "");
			for (Object object : result) {
				Entidadesdocumentos documento = (Entidadesdocumentos) object;
				// SAF-T types 3, 6 and 8 credit the customer; this flag flips both the line amount
				// element and which file total the document adds to.
				boolean creditos = CREDITOS.contains(documento.getTipodocumento().getTipodocumentosaft());
				clientes.put(documento.getEntidade().getKey(), documento.getEntidade());
				// Also puts each line's article into artigos, which feeds the Product master
				// entries.
				Element factura = invoice(vendas, documento, creditos, artigos);
				// cancelled documents stay in the file but not in the totals
				BigDecimal liquido = new BigDecimal(text(element(factura, "DocumentTotals"), "NetTotal"));
				// Estado 1 is written as status A and left out of the totals. For example, an
				// invoice with net 100 and a credit note with net 30 give TotalCredit 100.00 and
				// TotalDebit 30.00.
				if (documento.getEstado() != 1) {
					if (creditos) debito = debito.add(liquido);
					else credito = credito.add(liquido);
				}
				documentos++;
			}
			// Releases the query results once the loop no longer needs the fetched objects.
			query.closeAll();
			element(vendas, "NumberOfEntries").setTextContent(String.valueOf(documentos));
			element(vendas, "TotalDebit").setTextContent(valor(debito));
			element(vendas, "TotalCredit").setTextContent(valor(credito));

			// HEADER
			header(root, pm.getObjectById(Empresa.class, DefaultVARS.EMPRESA));

			// MASTER FILES
			Element tabelas = add(root, "MasterFiles", null);
			// Written after the loop, so the master files hold only the customers and products
			// that the exported documents use.
			for (Entidades cliente : clientes.values()) customer(tabelas, cliente);
			for (Artigos artigo : artigos.values()) product(tabelas, artigo);
			Element ivas = add(tabelas, "TaxTable", null);
			// Unlike customers and products, every VAT code is exported, whether or not a document
			// uses it.
			Query query2 = pm.newQuery(Codigosiva.class);
			query2.setOrdering("codigo ascending");
			for (Object object : (Collection<?>) query2.execute()) {
				Codigosiva codigoiva = (Codigosiva) object;
				Element iva = add(ivas, "TaxTableEntry", null);
				tax(iva, codigoiva);
				add(iva, "Description", codigoiva.getDescricao());
				add(iva, "TaxPercentage", valor(codigoiva.getTaxa()));
			}
			query2.closeAll();

			// Sales are appended last, giving the root the order Header, MasterFiles,
			// SourceDocuments.
			add(root, "SourceDocuments", null).appendChild(vendas);

			tx.commit();
			// Assigned only after a successful commit, so any exception above leaves document
			// null.
			document = doc;
			Debug.info("documentos", documentos);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		} finally {
			if (tx.isActive()) tx.rollback();
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean isValid() {
		return isValid(document);
	}

	public boolean hasDocuments() {
		return documentos > 0;
	}

	/**
	 * Writes the file into the directory (Windows-1252, as the format asks).
	 */
	public boolean saveFile() {
		if (document == null) return false;
		try {
			// The file name is built from the header's tax number and period, so isValid()-style
			// lookups must find those fields; a missing one becomes an empty segment.
			Element header = element(document.getDocumentElement(), "Header");
			String name = "SAFT-PT_" + text(header, "TaxRegistrationNumber") + "_" +
				text(header, "StartDate") + "_" + text(header, "EndDate") + ".xml";
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The encoding is declared on the transformer, so the XML declaration and the bytes
			// written both use windows-1252.
			transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1252");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(new File(directory, name)));
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	/**
	 * An AuditFile with a header of a 9-digit tax number and a period, master files and sales
	 * documents whose count matches, whose customers and products are in the master files and
	 * whose taxes are in the VAT table.
	 */
	static boolean isValid(Document document) {
		try {
			if (document == null) return false;
			Element root = document.getDocumentElement();
			// getLocalName() gives a name only for namespace-aware nodes, which is how add()
			// creates them.
			if (!"AuditFile".equals(root.getLocalName()) || !NAMESPACE.equals(root.getNamespaceURI())) return false;
			Element header = element(root, "Header");
			Element tabelas = element(root, "MasterFiles");
			// element() returns null for a null parent, so a missing SourceDocuments gives a null
			// here instead of an exception.
			Element vendas = element(element(root, "SourceDocuments"), "SalesInvoices");
			if (header == null || tabelas == null || vendas == null) return false;
			// text() gives "" for a missing field, so an absent tax number fails this pattern the
			// same way a wrong one does.
			if (!text(header, "TaxRegistrationNumber").matches("[0-9]{9}")) return false;
			if (text(header, "StartDate").isEmpty() || text(header, "EndDate").isEmpty()) return false;

			Set<String> clientes = values(tabelas, "Customer", "CustomerID");
			Set<String> artigos = values(tabelas, "Product", "ProductCode");
			Set<String> ivas = new HashSet<String>();
			for (Element iva : elements(element(tabelas, "TaxTable"), "TaxTableEntry"))
				ivas.add(text(iva, "TaxCountryRegion") + " " + text(iva, "TaxCode"));

			Collection<Element> facturas = elements(vendas, "Invoice");
			// The count is compared as text with the NumberOfEntries value that process() wrote.
			if (!String.valueOf(facturas.size()).equals(text(vendas, "NumberOfEntries"))) return false;
			for (Element factura : facturas) {
				if (!clientes.contains(text(factura, "CustomerID"))) return false;
				for (Element linha : elements(factura, "Line")) {
					Element iva = element(linha, "Tax");
					if (!artigos.contains(text(linha, "ProductCode"))) return false;
					if (iva == null || !ivas.contains(text(iva, "TaxCountryRegion") + " " + text(iva, "TaxCode"))) return false;
				}
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private void header(Element root, Empresa empresa) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		boolean certificado = SyraVio.getParametros().getCertificacao() == 1;
		Element header = add(root, "Header", null);
		add(header, "AuditFileVersion", VERSION);
		// registry office and number, or the tax number without them
		String registo = (empresa.getConservatoriaToText() + " " + empresa.getRegistocomercialToText()).trim();
		add(header, "CompanyID", registo.isEmpty() ? empresa.getNifToText() : registo);
		add(header, "TaxRegistrationNumber", empresa.getNifToText());
		add(header, "TaxAccountingBasis", "F");
		add(header, "CompanyName", empresa.getNomeToText());
		address(header, "CompanyAddress", empresa.getMoradaToText(), empresa.getLocalidadeToText(), empresa.getCodigopostal(), empresa.getPais());
		add(header, "FiscalYear", String.valueOf(datainicial.get(Calendar.YEAR)));
		add(header, "StartDate", format.format(datainicial.getTime()));
		add(header, "EndDate", format.format(datafinal.getTime()));
		add(header, "CurrencyCode", DefaultVARS.MOEDA);
		add(header, "DateCreated", format.format(new Date()));
		add(header, "TaxEntity", "Global");
		add(header, "ProductCompanyTaxID", "");
		// Only certificacao 1 reports the certificate number; any other value writes "0".
		add(header, "SoftwareCertificateNumber", certificado ? SyraVio.CERTIFICADO_NUMERO : "0");
		add(header, "ProductID", Activator.PLUGIN_ID);
		add(header, "ProductVersion", SyraVio.VERSAO_NUMERO);
		add(header, "Telephone", empresa.getTelefoneToText());
		add(header, "Fax", empresa.getFaxToText());
		add(header, "Email", empresa.getEmailToText());
		add(header, "Website", empresa.getUrlToText());
	}

	private static void customer(Element tabelas, Entidades cliente) {
		Element customer = add(tabelas, "Customer", null);
		add(customer, "CustomerID", cliente.getKey());
		add(customer, "AccountID", "Desconhecido");
		// An entity with no tax number is exported with the default DefaultVARS.NIF.
		add(customer, "CustomerTaxID", cliente.getNifToText().isEmpty() ? DefaultVARS.NIF : cliente.getNifToText());
		add(customer, "CompanyName", cliente.getNomeToText());
		address(customer, "BillingAddress", cliente.getMoradaToText(), cliente.getLocalidadeToText(), cliente.getCodigopostal(), cliente.getPais());
		add(customer, "Telephone", cliente.getTelefoneToText());
		add(customer, "Fax", cliente.getFaxToText());
		add(customer, "Email", cliente.getEmailToText());
		add(customer, "Website", cliente.getUrlToText());
		add(customer, "SelfBillingIndicator", "0");
	}

	private static void product(Element tabelas, Artigos artigo) {
		Element product = add(tabelas, "Product", null);
		// Article type 1 is a service, the same test the line rules use to split services from
		// products.
		add(product, "ProductType", artigo.getTipo() == 1 ? "S" : "P");
		add(product, "ProductCode", artigo.getCodigo());
		add(product, "ProductDescription", artigo.getDescricaoToText());
		// The article code serves as both the product code and the number code.
		add(product, "ProductNumberCode", artigo.getCodigo());
	}

	private static void address(Element parent, String name, String morada, String localidade, Codigospostais codigopostal, Paises pais) {
		Element address = add(parent, name, null);
		add(address, "AddressDetail", morada);
		add(address, "City", localidade);
		// A null postal code becomes empty and a null country becomes DefaultVARS.PAIS.
		add(address, "PostalCode", codigopostal == null ? "" : codigopostal.getCodigo());
		add(address, "Country", pais == null ? DefaultVARS.PAIS : pais.getCodigo());
	}

	private static void tax(Element parent, Codigosiva codigoiva) {
		add(parent, "TaxType", "IVA");
		add(parent, "TaxCountryRegion", REGIONS[codigoiva.getEspacofiscal()]);
		// Tipotaxa selects the code by index, so it must be 0 to 3.
		add(parent, "TaxCode", TAXCODES[codigoiva.getTipotaxa()]);
	}

	/**
	 * The document with its lines (lines without an article are left out) and totals; the
	 * fields of the signed message are formatted as HashGenerator signs them.
	 */
	private static Element invoice(Element vendas, Entidadesdocumentos documento, boolean creditos, Map<String, Artigos> artigos) {
		// Period takes the two month characters at positions 5 and 6 of this formatted date, and
		// parseInt drops a leading zero, so "03" becomes "3".
		String data = HashFormatter.getInvoiceDate(documento.getDatacriacao());
		Element invoice = add(vendas, "Invoice", null);
		add(invoice, "InvoiceNo", HashFormatter.getInvoiceNo(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()));
		add(invoice, "InvoiceStatus", documento.getEstado() == 1 ? "A" : "N");
		// A document without a hash gets "0" for both Hash and HashControl.
		boolean assinado = documento.getHash() != null && !documento.getHash().isEmpty();
		add(invoice, "Hash", assinado ? documento.getHash() : "0");
		// HashControl is written as the key version plus one.
		add(invoice, "HashControl", assinado ? String.valueOf(HashVARS.RSA_KEY_VERSION + 1) : "0");
		add(invoice, "Period", String.valueOf(Integer.parseInt(data.substring(5, 7))));
		add(invoice, "InvoiceDate", data);
		// InvoiceType is the first two characters of the combo label for the document's SAF-T
		// type.
		add(invoice, "InvoiceType", ComboVARS.documentostipos_tipodocumentosaft[documento.getTipodocumento().getTipodocumentosaft()].substring(0, 2));
		add(invoice, "SelfBillingIndicator", "0");
		add(invoice, "SystemEntryDate", HashFormatter.getSystemEntryDate(documento.getDatasistema(), documento.getHoracriacao()));
		add(invoice, "CustomerID", documento.getEntidade().getKey());
		// Counts only exported lines, so LineNumber stays consecutive when lines without an
		// article are skipped.
		int numero = 0;
		for (Entidadesdocumentoslinhas linha : documento.getLinhasdocumento()) {
			if (linha.getArtigo() == null) continue;
			artigos.put(linha.getArtigo().getCodigo(), linha.getArtigo());
			Element line = add(invoice, "Line", null);
			add(line, "LineNumber", String.valueOf(++numero));
			add(line, "ProductCode", linha.getArtigo().getCodigo());
			add(line, "ProductDescription", linha.getArtigo().getDescricaoToText());
			// stripTrailingZeros drops padding zeros, so 2.000000 is written as 2, and
			// toPlainString keeps it out of exponent form.
			add(line, "Quantity", linha.getQuantidade().stripTrailingZeros().toPlainString());
			add(line, "UnitOfMeasure", linha.getUnidademedida() == null ? DefaultVARS.UNIDADEMEDIDA : linha.getUnidademedida().getCodigo());
			add(line, "UnitPrice", linha.getPreco().stripTrailingZeros().toPlainString());
			add(line, "TaxPointDate", data);
			add(line, "Description", linha.getDescricaoToText());
			// Credit types write the line value as DebitAmount and other types write it as
			// CreditAmount, mirroring the file totals.
			add(line, creditos ? "DebitAmount" : "CreditAmount", valor(linha.getValorliquido()));
			Element tax = add(line, "Tax", null);
			tax(tax, linha.getCodigoiva());
			add(tax, "TaxPercentage", valor(linha.getCodigoiva().getTaxa()));
			// An exemption reason is written only when the rate is zero and the line has an
			// exemption.
			if (linha.getCodigoiva().getTaxa().signum() == 0 && linha.getIsencaoiva() != null)
				add(line, "TaxExemptionReason", linha.getIsencaoiva().getArtigolegalToText());
		}
		Element totals = add(invoice, "DocumentTotals", null);
		add(totals, "TaxPayable", valor(documento.getTotaliva()));
		// The net total is the document's gross total less its discount, for example 120.00 - 2.40
		// = 117.60; process() reads this value back for the file totals.
		add(totals, "NetTotal", valor(documento.getTotaliliquido().subtract(documento.getTotaldesconto())));
		// GrossTotal passes through the same formatter that prepares the signed message, so it
		// matches the value the hash covers.
		add(totals, "GrossTotal", valor(HashFormatter.getGrossTotal(documento.getTotal())));
		return invoice;
	}

	private static String valor(BigDecimal valor) {
		// Two decimals rounded half up, for example 117.605 becomes 117.61; toPlainString avoids
		// exponent notation.
		return valor.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * A new child in the namespace, with the text when not null.
	 */
	static Element add(Element parent, String name, String text) {
		Element element = parent.getOwnerDocument().createElementNS(NAMESPACE, name);
		if (text != null) element.setTextContent(text);
		parent.appendChild(element);
		return element;
	}

	/**
	 * The first child of that name, or null.
	 */
	static Element element(Element parent, String name) {
		if (parent == null) return null;
		// Only direct children are searched, so a name used deeper in the tree is not found from a
		// higher parent.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && name.equals(node.getLocalName())) return (Element) node;
		return null;
	}

	static Collection<Element> elements(Element parent, String name) {
		Collection<Element> elements = new java.util.ArrayList<Element>();
		// A null parent gives an empty list, so the loops in isValid() simply run zero times.
		if (parent == null) return elements;
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && name.equals(nodes.item(i).getLocalName())) elements.add((Element) nodes.item(i));
		return elements;
	}

	/**
	 * The trimmed text of the first child of that name, or "".
	 */
	static String text(Element parent, String name) {
		Element element = element(parent, name);
		// Surrounding whitespace is trimmed, which matters after indented output is read back.
		return element == null ? "" : element.getTextContent().trim();
	}

	private static Set<String> values(Element parent, String name, String field) {
		Set<String> values = new HashSet<String>();
		// Duplicates collapse, and an entry that lacks the field adds "".
		for (Element element : elements(parent, name)) values.add(text(element, field));
		return values;
	}

}
