/*
 * A persistent stock balance for one combination of article, warehouse, serial number, colour and
 * size, holding entradas, saidas and stock. The constructor that takes a movement copies the
 * article, serial number, size and colour from it after init. It leaves armazem null and the three
 * quantities at zero. armazem therefore has to be set before setKey, which reads codes from the
 * article, warehouse, colour and size. cloneCopy and its collection overload give unmanaged copies
 * that share references.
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
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table artigosexistencias.
 */
@PersistenceCapable(detachable="true")
public class Artigosexistencias {

	/**
	 * Primary key of at most 64 characters, joining five parts in the order fixed by generateKey.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent(defaultFetchGroup="true")
	private Armazens armazem;

	@Persistent
	@Column(length=20)
	private String numeroserie;

	@Persistent(defaultFetchGroup="true")
	private Tamanhos tamanho;

	@Persistent(defaultFetchGroup="true")
	private Cores cor;

	/**
	 * The three totals are only assigned through setters; nothing in this class computes stock
	 * from entradas and saidas.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal entradas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal saidas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stock;

	public Artigosexistencias() {
	}

	/**
	 * Stock of the movement's article, serial number, colour and size, starting at zero.
	 */
	public Artigosexistencias(Artigosmovimentos movimento) {
		// init runs first, so the totals start at zero. The movement's armazem is not copied here.
		init();
		this.artigo = movimento.getArtigo();
		this.numeroserie = movimento.getNumeroserie();
		this.tamanho = movimento.getTamanho();
		this.cor = movimento.getCor();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		artigo = null;
		armazem = null;
		numeroserie = DefaultVARS.NUMEROSERIE;
		tamanho = null;
		cor = null;
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		stock = BigDecimal.valueOf(0);
	}

	public static String generateKey(String artigo, String armazem, String numeroserie, String cor, String tamanho) {
		// Example: article ART, warehouse ARM, serial S, colour C and size T give ART, ARM, S, C,
		// T joined by the separator. Colour comes before size, unlike the field order.
		return artigo + ModelMethods.KEYFIELD_SEP + armazem + ModelMethods.KEYFIELD_SEP + numeroserie + ModelMethods.KEYFIELD_SEP + cor + ModelMethods.KEYFIELD_SEP + tamanho;
	}

	public void setKey() {
		// A null artigo, armazem, cor or tamanho throws NullPointerException. A null numeroserie
		// is written as the text null.
		key = generateKey(artigo.getCodigo(), armazem.getCodigo(), numeroserie, cor.getCodigo(), tamanho.getCodigo());
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosexistencias cloneCopy() {
		// The no-argument constructor skips init; every field is then assigned from this instance,
		// and the referenced objects are shared.
		Artigosexistencias copy = new Artigosexistencias();
		copy.key = key;
		copy.artigo = artigo;
		copy.armazem = armazem;
		copy.numeroserie = numeroserie;
		copy.tamanho = tamanho;
		copy.cor = cor;
		copy.entradas = entradas;
		copy.saidas = saidas;
		copy.stock = stock;
		return copy;
	}

	public static Collection<Artigosexistencias> cloneCopy(Collection<Artigosexistencias> linhas) {
		Collection<Artigosexistencias> copies = new ArrayList<Artigosexistencias>();
		for (Artigosexistencias linha : linhas) copies.add(linha.cloneCopy());
		return copies;
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		// Null-safe text for display: a null key becomes the empty string.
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

	public Armazens getArmazem() {
		return armazem;
	}

	public void setArmazem(Armazens armazem) {
		this.armazem = armazem;
	}

	public String getNumeroserie() {
		return numeroserie;
	}

	public String getNumeroserieToText() {
		return numeroserie == null ? "" : numeroserie;
	}

	public void setNumeroserie(String numeroserie) {
		this.numeroserie = numeroserie;
	}

	public Tamanhos getTamanho() {
		return tamanho;
	}

	public void setTamanho(Tamanhos tamanho) {
		this.tamanho = tamanho;
	}

	public Cores getCor() {
		return cor;
	}

	public void setCor(Cores cor) {
		this.cor = cor;
	}

	public BigDecimal getEntradas() {
		return entradas;
	}

	public void setEntradas(BigDecimal entradas) {
		this.entradas = entradas;
	}

	public BigDecimal getSaidas() {
		return saidas;
	}

	public void setSaidas(BigDecimal saidas) {
		this.saidas = saidas;
	}

	public BigDecimal getStock() {
		return stock;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}
}
