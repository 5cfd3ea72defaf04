/*
 * Holds one unit line of an Artigos as a detachable JDO record, pairing it with a Unidadesmedida
 * plus a factor, a codigobarras and a peso. Its key comes from the artigo code and the unit code,
 * not from numerolinha. generateKey builds that key from plain codes, and setKey applies it to an
 * instance once both references are set. cloneCopy returns a shallow copy.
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
 * Persistent class of the table artigosunidades.
 */
@PersistenceCapable(detachable="true")
public class Artigosunidades {

	/**
	 * The key is made of the artigo and unidademedida codes, so each pair of them can have only
	 * one row.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	/**
	 * Length 9 with scale 3 allows at most six digits before the point, for example 123456.789;
	 * peso has the same limits.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal factor;

	@Persistent
	@Column(length=20)
	private String codigobarras;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal peso;

	public Artigosunidades() {
	}

	public Artigosunidades(Artigos artigo) {
		// init resets artigo to null, so it has to run before this assignment.
		init();
		this.artigo = artigo;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		artigo = null;
		numerolinha = Integer.valueOf(0);
		unidademedida = null;
		factor = BigDecimal.valueOf(0);
		codigobarras = "";
		peso = BigDecimal.valueOf(0);
	}

	public static String generateKey(String artigo, String unidademedida) {
		// For artigo A1 and unit UN the result is A1, then KEYFIELD_SEP, then UN. This is the same
		// string setKey stores, so keys built elsewhere from codes match stored keys.
		return artigo + ModelMethods.KEYFIELD_SEP + unidademedida;
	}

	public void setKey() {
		// Both artigo and unidademedida must be non-null here, or reading their codes fails.
		key = generateKey(artigo.getCodigo(), unidademedida.getCodigo());
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosunidades cloneCopy() {
		// References are shared with the original, including the Artigos and Unidadesmedida
		// objects.
		Artigosunidades copy = new Artigosunidades();
		copy.key = key;
		copy.artigo = artigo;
		copy.numerolinha = numerolinha;
		copy.unidademedida = unidademedida;
		copy.factor = factor;
		copy.codigobarras = codigobarras;
		copy.peso = peso;
		return copy;
	}

	public static Collection<Artigosunidades> cloneCopy(Collection<Artigosunidades> linhas) {
		Collection<Artigosunidades> copies = new ArrayList<Artigosunidades>();
		for (Artigosunidades linha : linhas) copies.add(linha.cloneCopy());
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

	public Artigos getArtigo() {
		return artigo;
	}

	public void setArtigo(Artigos artigo) {
		this.artigo = artigo;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
	}

	public BigDecimal getFactor() {
		return factor;
	}

	public void setFactor(BigDecimal factor) {
		this.factor = factor;
	}

	public String getCodigobarras() {
		return codigobarras;
	}

	public String getCodigobarrasToText() {
		return codigobarras == null ? "" : codigobarras;
	}

	public void setCodigobarras(String codigobarras) {
		this.codigobarras = codigobarras;
	}

	public BigDecimal getPeso() {
		return peso;
	}

	public void setPeso(BigDecimal peso) {
		this.peso = peso;
	}
}
