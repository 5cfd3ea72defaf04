/*
 * Imports a SAF-T (PT) XML file in two steps: loadFile parses the chosen file into the document
 * field, then process reads that document and writes the parts chosen in the constructor, all in
 * one transaction. process first maps the stored VAT codes by region and tax code. That map grows
 * as tax table entries are read, and later gives each product the VAT code of its first invoice
 * line. Postal codes, countries, entities, products and VAT codes not yet stored are created as
 * they are met. Calling process without a parsed document throws inside the transaction, so the
 * error is reported and nothing is written.
 */
package syravio.business.saft;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;
import javax.xml.parsers.DocumentBuilderFactory;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileImport;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Paises;
import syravio.vars.database.DefaultVARS;

/**
 * Reads a SAF-T (PT) file into the company (Empresa), the customers (as entities of the chosen
 * type), the products (Artigos) and the VAT codes (Codigosiva); rows with the same key are updated.
 */
public class SaftPTImport {

	/**
	 * Each flag turns on the import of one part of the file, independently of the others.
	 */
	private final boolean empresa;
	private final boolean clientes;
	/**
	 * Type given to new customer entities and used as the type part of every customer key looked
	 * up.
	 */
	private final Entidadestipos tipoentidade;
	private final boolean artigos;
	private final boolean ivas;

	/**
	 * Set by loadFile and read by isValid and process; null after a failed parse.
	 */
	private Document document;

	public SaftPTImport(boolean empresa, boolean clientes, Entidadestipos tipoentidade, boolean artigos, boolean ivas) {
		this.empresa = empresa;
		this.clientes = clientes;
		this.tipoentidade = tipoentidade;
		this.artigos = artigos;
		this.ivas = ivas;
	}

	/**
	 * Asks for the file; false when cancelled or when it is not XML.
	 */
	public boolean loadFile() {
		File file = new FileImport("*.xml").openFile(Display.getDefault().getActiveShell());
		// A null file, such as a cancelled dialog, returns false without parsing.
		return file != null && loadFile(file);
	}

	public boolean loadFile(File file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// A file that declares a DOCTYPE fails to parse, so no DTD or external entity is read.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = factory.newDocumentBuilder().parse(file);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			// Cleared so that isValid and process never work on the document of an earlier file.
			document = null;
			return false;
		}
	}

	public boolean isValid() {
		return SaftPTExport.isValid(document);
	}

	/**
	 * Imports the chosen parts in one transaction: VAT codes first, so products can take theirs.
	 */
	public void process() {
		// Every write below joins this transaction; any exception skips the commit, and finally
		// rolls back so nothing from the file is kept.
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		Transaction tx = pm.currentTransaction();
		try {
			tx.begin();
			Element root = document.getDocumentElement();
			Element tabelas = SaftPTExport.element(root, "MasterFiles");

			// VAT codes by region and tax code
			Map<String, Codigosiva> codigos = new TreeMap<String, Codigosiva>();
			for (Object object : (Collection<?>) pm.newQuery(Codigosiva.class).execute()) {
				Codigosiva codigoiva = (Codigosiva) object;
				// Key is the region name and the tax code name joined by a space, the same form
				// built from tax table entries and invoice line taxes; when two stored codes share
				// a key, the first one is kept.
				codigos.putIfAbsent(SaftPTExport.REGIONS[codigoiva.getEspacofiscal()] + " " + SaftPTExport.TAXCODES[codigoiva.getTipotaxa()], codigoiva);
			}
			if (ivas) {
				for (Element entry : SaftPTExport.elements(SaftPTExport.element(tabelas, "TaxTable"), "TaxTableEntry")) {
					Codigosiva codigoiva = codigoiva(pm, codigos, SaftPTExport.text(entry, "TaxCountryRegion"), SaftPTExport.text(entry, "TaxCode"));
					codigoiva.setDescricao(SaftPTExport.text(entry, "Description"));
					String taxa = SaftPTExport.text(entry, "TaxPercentage");
					// An empty percentage keeps the current rate, which is zero for a code created
					// here; text that is not a number throws and rolls back the whole import.
					if (!taxa.isEmpty()) codigoiva.setTaxa(new BigDecimal(taxa));
				}
			}

			if (empresa) {
				Element header = SaftPTExport.element(root, "Header");
				// The company row must already exist: getObjectById throws when it does not, and
				// the import rolls back.
				Empresa registo = pm.getObjectById(Empresa.class, DefaultVARS.EMPRESA);
				Element morada = SaftPTExport.element(header, "CompanyAddress");
				registo.setNome(SaftPTExport.text(header, "CompanyName"));
				registo.setNif(SaftPTExport.text(header, "TaxRegistrationNumber"));
				registo.setMorada(SaftPTExport.text(morada, "AddressDetail"));
				registo.setLocalidade(SaftPTExport.text(morada, "City"));
				registo.setCodigopostal(codigopostal(pm, morada));
				registo.setPais(pais(pm, morada));
				registo.setTelefone(SaftPTExport.text(header, "Telephone"));
				registo.setFax(SaftPTExport.text(header, "Fax"));
				registo.setEmail(SaftPTExport.text(header, "Email"));
				registo.setUrl(SaftPTExport.text(header, "Website"));
			}

			if (clientes) {
				int proximo = DatabaseManager.getNextNumeroEntidades(tipoentidade.getCodigo());
				// the next free number also skips the numbers that IDs in the file already use
				for (Element customer : SaftPTExport.elements(tabelas, "Customer")) {
					Integer numero = numero(customer);
					// For example, with 5 as the next stored number and IDs ending in 3 and 8,
					// proximo goes 5, then 9, so customers without a numeric ID get 9, 10 and so
					// on.
					if (numero != null) proximo = Math.max(proximo, numero + 1);
				}
				for (Element customer : SaftPTExport.elements(tabelas, "Customer")) {
					// the number in the ID, or the next free one
					Integer numero = numero(customer);
					// Two customers with the same number resolve to the same entity, so the later
					// one overwrites the earlier.
					Integer valor = numero != null ? numero : Integer.valueOf(proximo++);
					Entidades entidade = find(pm, Entidades.class, Entidades.generateKey(tipoentidade.getCodigo(), valor));
					if (entidade == null) {
						entidade = new Entidades(tipoentidade);
						entidade.setNumero(valor);
						entidade.setKey();
						// The returned instance is kept so the setters below change the managed
						// object.
						entidade = pm.makePersistent(entidade);
					}
					Element morada = SaftPTExport.element(customer, "BillingAddress");
					entidade.setNif(SaftPTExport.text(customer, "CustomerTaxID"));
					entidade.setNome(SaftPTExport.text(customer, "CompanyName"));
					entidade.setMorada(SaftPTExport.text(morada, "AddressDetail"));
					entidade.setLocalidade(SaftPTExport.text(morada, "City"));
					entidade.setCodigopostal(codigopostal(pm, morada));
					entidade.setPais(pais(pm, morada));
					entidade.setTelefone(SaftPTExport.text(customer, "Telephone"));
					entidade.setFax(SaftPTExport.text(customer, "Fax"));
					entidade.setEmail(SaftPTExport.text(customer, "Email"));
					entidade.setUrl(SaftPTExport.text(customer, "Website"));
				}
			}

			if (artigos) {
				// a product takes the VAT code of its first line in the file
				Map<String, Element> taxas = new TreeMap<String, Element>();
				Element vendas = SaftPTExport.element(SaftPTExport.element(root, "SourceDocuments"), "SalesInvoices");
				for (Element invoice : SaftPTExport.elements(vendas, "Invoice"))
					for (Element line : SaftPTExport.elements(invoice, "Line"))
						taxas.putIfAbsent(SaftPTExport.text(line, "ProductCode"), SaftPTExport.element(line, "Tax"));
				for (Element product : SaftPTExport.elements(tabelas, "Product")) {
					String codigo = SaftPTExport.text(product, "ProductCode");
					Artigos artigo = find(pm, Artigos.class, codigo);
					if (artigo == null) {
						artigo = new Artigos();
						artigo.init();
						artigo.setCodigo(codigo);
						// A new product starts with the default VAT code from the parameters,
						// replaced below when its invoice line names a known code.
						artigo.setCodigoiva(SyraVio.getParametros().getCodigoiva());
						artigo = pm.makePersistent(artigo);
					}
					artigo.setDescricao(SaftPTExport.text(product, "ProductDescription"));
					// ProductType S gives 1; any other value, empty included, gives 0.
					artigo.setTipo("S".equals(SaftPTExport.text(product, "ProductType")) ? 1 : 0);
					Element tax = taxas.get(codigo);
					Codigosiva codigoiva = tax == null ? null : codigos.get(SaftPTExport.text(tax, "TaxCountryRegion") + " " + SaftPTExport.text(tax, "TaxCode"));
					// A pair missing from the map leaves the product's current VAT code unchanged.
					if (codigoiva != null) artigo.setCodigoiva(codigoiva);
				}
			}

			tx.commit();
			Debug.info("importado");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		} finally {
			// Only still active when commit was not reached.
			if (tx.isActive()) tx.rollback();
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The customer's number: the one after the type in its ID, or null when that is no number.
	 */
	private static Integer numero(Element customer) {
		String id = SaftPTExport.text(customer, "CustomerID");
		// The text after the last separator, or the whole ID when there is none, since lastIndexOf
		// gives -1 and substring then starts at 0.
		String numero = id.substring(id.lastIndexOf(ModelMethods.KEYFIELD_SEP) + 1);
		// At most nine digits, so the value and the +1 taken by process cannot overflow: "0012"
		// gives 12, "1234567890" gives null.
		return numero.matches("[0-9]{1,9}") ? Integer.valueOf(numero) : null;
	}

	/**
	 * The code of that region and tax code, or a new one (the tax code, with the region's
	 * initial in its place when another region holds it).
	 */
	private static Codigosiva codigoiva(PersistenceManager pm, Map<String, Codigosiva> codigos, String regiao, String codigo) {
		Codigosiva codigoiva = codigos.get(regiao + " " + codigo);
		if (codigoiva != null) return codigoiva;
		// A region or tax code name missing from the lists falls back to index 0.
		int espacofiscal = Math.max(0, Arrays.asList(SaftPTExport.REGIONS).indexOf(regiao));
		int tipotaxa = Math.max(0, Arrays.asList(SaftPTExport.TAXCODES).indexOf(codigo));
		// A free tax code is used as the key as it is; a taken one becomes its first two
		// characters plus the region's second-to-last character, so both strings need at least two
		// characters or this throws.
		String chave = find(pm, Codigosiva.class, codigo) == null ? codigo : codigo.substring(0, 2) + regiao.charAt(regiao.length() - 2);
		// Starts with an empty description and zero rate; the tax table entry that asked for it
		// fills these in.
		codigoiva = pm.makePersistent(new Codigosiva(chave, "", BigDecimal.ZERO, tipotaxa, espacofiscal));
		// Stored in the map so later entries and products with the same pair reuse it.
		codigos.put(regiao + " " + codigo, codigoiva);
		return codigoiva;
	}

	private static Codigospostais codigopostal(PersistenceManager pm, Element morada) {
		String codigo = SaftPTExport.text(morada, "PostalCode");
		// An empty postal code gives null, which clears the address's code.
		if (codigo.isEmpty()) return null;
		Codigospostais codigopostal = find(pm, Codigospostais.class, codigo);
		if (codigopostal != null) return codigopostal;
		String localidade = SaftPTExport.text(morada, "City");
		// A new postal code gets the City text for both its second and third arguments.
		return pm.makePersistent(new Codigospostais(codigo, localidade, localidade));
	}

	private static Paises pais(PersistenceManager pm, Element morada) {
		String codigo = SaftPTExport.text(morada, "Country");
		if (codigo.isEmpty()) return null;
		Paises pais = find(pm, Paises.class, codigo);
		// An unknown country is created with its code for both arguments.
		return pais != null ? pais : pm.makePersistent(new Paises(codigo, codigo));
	}

	private static <T> T find(PersistenceManager pm, Class<T> clazz, Object key) {
		try {
			// A missing key makes getObjectById throw; it becomes null here so callers choose
			// between updating and creating.
			return pm.getObjectById(clazz, key);
		} catch (JDOObjectNotFoundException e) {
			return null;
		}
	}

}
