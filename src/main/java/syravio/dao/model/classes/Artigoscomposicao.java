/*
 * A detachable JDO record for one numbered line that links a parent artigo to a componente, with a
 * descricao, unidademedida, quantidade and precocusto. The constructor that takes the parent runs
 * init first, so every field holds a default before artigo is assigned. setKey builds the primary
 * key from the parent's codigo and numerolinha, so both must be set before it is called. cloneCopy
 * makes a new unmanaged instance that shares the same field values, and its static overload does
 * the same for each member of a collection.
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
 * Persistent class of the table artigoscomposicao.
 */
@PersistenceCapable(detachable="true")
public class Artigoscomposicao {

	/**
	 * Primary key of at most 64 characters. init leaves it empty until setKey composes it.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * Parent article, loaded with the record through the default fetch group. setKey reads its
	 * codigo.
	 */
	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	/**
	 * Position of the line under its parent and the second part of the key.
	 */
	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Artigos componente;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	/**
	 * Stored with three decimals, the same scale as precocusto.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidade;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precocusto;

	public Artigoscomposicao() {
	}

	public Artigoscomposicao(Artigos artigo) {
		// init resets artigo to null, so the parent is assigned after it and not before.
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
		componente = null;
		descricao = "";
		unidademedida = null;
		quantidade = BigDecimal.valueOf(0);
		precocusto = BigDecimal.valueOf(0);
	}

	public void setKey() {
		// Example: codigo A1 and numerolinha 3 give A1, then the separator, then 3. A null artigo
		// throws NullPointerException, and a null numerolinha is appended as the text null.
		key = artigo.getCodigo() + ModelMethods.KEYFIELD_SEP + numerolinha;
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigoscomposicao cloneCopy() {
		// The no-argument constructor skips init. Every field is then assigned directly, so none
		// keeps its Java default, and the referenced objects are shared with the original.
		Artigoscomposicao copy = new Artigoscomposicao();
		copy.key = key;
		copy.artigo = artigo;
		copy.numerolinha = numerolinha;
		copy.componente = componente;
		copy.descricao = descricao;
		copy.unidademedida = unidademedida;
		copy.quantidade = quantidade;
		copy.precocusto = precocusto;
		return copy;
	}

	public static Collection<Artigoscomposicao> cloneCopy(Collection<Artigoscomposicao> linhas) {
		// Returns a new ArrayList in the iteration order of linhas. An empty input gives an empty
		// list, and a null element throws NullPointerException.
		Collection<Artigoscomposicao> copies = new ArrayList<Artigoscomposicao>();
		for (Artigoscomposicao linha : linhas) copies.add(linha.cloneCopy());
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

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Artigos getComponente() {
		return componente;
	}

	public void setComponente(Artigos componente) {
		this.componente = componente;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDescricaoToText() {
		return descricao == null ? "" : descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getPrecocusto() {
		return precocusto;
	}

	public void setPrecocusto(BigDecimal precocusto) {
		this.precocusto = precocusto;
	}
}
