/*
 * Stores one row of a document's VAT summary, a VAT code with its taxable base, rate and total,
 * persisted through JDO as a detachable object. The key is the document's key followed by
 * KEYFIELD_SEP and the line number, so documento and numerolinha must be set before setKey() runs.
 * Entidadesmovimentos reads these rows field by field to build its own VAT table.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table entidadesdocumentosivas.
 */
@PersistenceCapable(detachable="true")
public class Entidadesdocumentosivas {

	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentos documento;

	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorbase;

	/**
	 * Rate column of length 5 with 2 decimal places, narrower than the length-14 amount columns
	 * around it.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal taxa;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal total;

	public Entidadesdocumentosivas() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		documento = null;
		numerolinha = Integer.valueOf(0);
		codigoiva = null;
		valorbase = BigDecimal.valueOf(0);
		taxa = BigDecimal.valueOf(0);
		total = BigDecimal.valueOf(0);
	}

	public void setKey() {
		key = Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()) + ModelMethods.KEYFIELD_SEP + numerolinha;
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Entidadesdocumentosivas cloneCopy() {
		// The copy shares the document and VAT code objects with this record rather than copying
		// them.
		Entidadesdocumentosivas copy = new Entidadesdocumentosivas();
		copy.key = key;
		copy.documento = documento;
		copy.numerolinha = numerolinha;
		copy.codigoiva = codigoiva;
		copy.valorbase = valorbase;
		copy.taxa = taxa;
		copy.total = total;
		return copy;
	}

	public static Collection<Entidadesdocumentosivas> cloneCopy(Collection<Entidadesdocumentosivas> linhas) {
		Collection<Entidadesdocumentosivas> copies = new ArrayList<Entidadesdocumentosivas>();
		// Returns a new ArrayList in the input's iteration order; the input collection itself is
		// left untouched.
		for (Entidadesdocumentosivas linha : linhas) copies.add(linha.cloneCopy());
		return copies;
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
	}

	public BigDecimal getValorbase() {
		return valorbase;
	}

	public void setValorbase(BigDecimal valorbase) {
		this.valorbase = valorbase;
	}

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
