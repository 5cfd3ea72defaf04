/*
 * Persists one tax line of an entity movement: a base value, a rate and a total, tied to a
 * movement record and a tax code. The line is stored under a string key built from the movement
 * and the line number. init() sets the defaults for a new line but leaves both relations null, so
 * movimento must be set before setKey() is called. setKey() reads the movement's document type
 * code, series and number.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table entidadesmovimentosivas.
 */
@PersistenceCapable(detachable="true")
public class Entidadesmovimentosivas {

	/**
	 * Up to 64 characters, so the key composed by setKey() has to fit in that length.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Entidadesmovimentos movimento;

	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorbase;

	/**
	 * Precision 5 with 2 decimals, so a rate can be at most 999.99.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal taxa;

	/**
	 * Precision 14 with 2 decimals leaves 12 digits before the point, the same as valorbase.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal total;

	public Entidadesmovimentosivas() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		movimento = null;
		numerolinha = Integer.valueOf(0);
		codigoiva = null;
		valorbase = BigDecimal.valueOf(0);
		taxa = BigDecimal.valueOf(0);
		total = BigDecimal.valueOf(0);
	}

	public void setKey() {
		// The key is the parent movement's key from Entidadesmovimentos.generateKey, then the
		// separator, then the line number. The movement's document type and series must be
		// non-null. Two lines of one movement with the same numerolinha get the same key.
		key = Entidadesmovimentos.generateKey(movimento.getTipodocumento().getCodigo(), movimento.getSeriedocumento().getSerie(), movimento.getNumerodocumento()) + ModelMethods.KEYFIELD_SEP + numerolinha;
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

	public Entidadesmovimentos getMovimento() {
		return movimento;
	}

	public void setMovimento(Entidadesmovimentos movimento) {
		this.movimento = movimento;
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
