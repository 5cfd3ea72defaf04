/*
 * A persistent line of an article document. It holds the article, source and destination
 * warehouses, unit, factor, serial number, quantity, size, colour, price, value and four formula
 * values. Its key nests the parent document's key: setKey rebuilds the header key with
 * Artigosdocumentos.generateKey and appends numerolinha, so documento, with its type and series,
 * must be set first, as Artigosdocumentos.setLinhasdocumento does. The Artigosmovimentos
 * constructor that takes a line copies these fields into a movement. cloneCopy gives an unmanaged
 * instance sharing the same references, and the static overload copies a whole collection.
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
 * Persistent class of the table artigosdocumentoslinhas.
 */
@PersistenceCapable(detachable="true")
public class Artigosdocumentoslinhas {

	/**
	 * Primary key of at most 64 characters, made of the header key followed by numerolinha.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * Back reference to the header; the header's linhasdocumento list is mapped by this field.
	 */
	@Persistent(defaultFetchGroup="true")
	private Artigosdocumentos documento;

	/**
	 * Position inside the document, used as the last part of the key and as the sort order of the
	 * header's list.
	 */
	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent(defaultFetchGroup="true")
	private Armazens armazem;

	/**
	 * Second warehouse; a movement built from this line copies it into armazemdestino.
	 */
	@Persistent(defaultFetchGroup="true")
	private Armazens armazemdestino;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	/**
	 * init sets factor to 1, while the other numbers start at 0.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal factor;

	@Persistent
	@Column(length=20)
	private String numeroserie;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidade;

	@Persistent(defaultFetchGroup="true")
	private Tamanhos tamanho;

	@Persistent(defaultFetchGroup="true")
	private Cores cor;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal preco;

	/**
	 * Kept with six decimals, wider than the three of preco and quantidade.
	 */
	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriliquido;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal formulaquant;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal formulavalor1;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal formulavalor2;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal formulavalor3;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal formulavalor4;

	/**
	 * Does not call init, so every field stays null until init or the setters fill it.
	 */
	public Artigosdocumentoslinhas() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		documento = null;
		numerolinha = Integer.valueOf(0);
		artigo = null;
		armazem = null;
		armazemdestino = null;
		descricao = "";
		unidademedida = null;
		factor = BigDecimal.valueOf(1);
		// The serial number starts at the shared DefaultVARS default, which Artigosexistencias and
		// Artigosmovimentos also use.
		numeroserie = DefaultVARS.NUMEROSERIE;
		quantidade = BigDecimal.valueOf(0);
		tamanho = null;
		cor = null;
		preco = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		formulaquant = BigDecimal.valueOf(0);
		formulavalor1 = BigDecimal.valueOf(0);
		formulavalor2 = BigDecimal.valueOf(0);
		formulavalor3 = BigDecimal.valueOf(0);
		formulavalor4 = BigDecimal.valueOf(0);
	}

	public static String generateKey(String documento, Integer numerolinha) {
		return documento + ModelMethods.KEYFIELD_SEP + numerolinha;
	}

	public void setKey() {
		// Throws NullPointerException when documento, its tipodocumento or its seriedocumento is
		// null. A null numerodocumento is written as the text null.
		key = generateKey(Artigosdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()), numerolinha);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosdocumentoslinhas cloneCopy() {
		Artigosdocumentoslinhas copy = new Artigosdocumentoslinhas();
		copy.key = key;
		// documento is shared, so the copy still points to the original header until
		// Artigosdocumentos.setLinhasdocumento reassigns it and rebuilds the key.
		copy.documento = documento;
		copy.numerolinha = numerolinha;
		copy.artigo = artigo;
		copy.armazem = armazem;
		copy.armazemdestino = armazemdestino;
		copy.descricao = descricao;
		copy.unidademedida = unidademedida;
		copy.factor = factor;
		copy.numeroserie = numeroserie;
		copy.quantidade = quantidade;
		copy.tamanho = tamanho;
		copy.cor = cor;
		copy.preco = preco;
		copy.valoriliquido = valoriliquido;
		copy.formulaquant = formulaquant;
		copy.formulavalor1 = formulavalor1;
		copy.formulavalor2 = formulavalor2;
		copy.formulavalor3 = formulavalor3;
		copy.formulavalor4 = formulavalor4;
		return copy;
	}

	public static Collection<Artigosdocumentoslinhas> cloneCopy(Collection<Artigosdocumentoslinhas> linhas) {
		// Returns a new ArrayList in the input's iteration order; the copies are not yet tied to
		// any new header.
		Collection<Artigosdocumentoslinhas> copies = new ArrayList<Artigosdocumentoslinhas>();
		for (Artigosdocumentoslinhas linha : linhas) copies.add(linha.cloneCopy());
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

	public Artigosdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Artigosdocumentos documento) {
		this.documento = documento;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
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

	public Armazens getArmazemdestino() {
		return armazemdestino;
	}

	public void setArmazemdestino(Armazens armazemdestino) {
		this.armazemdestino = armazemdestino;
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

	public BigDecimal getFactor() {
		return factor;
	}

	public void setFactor(BigDecimal factor) {
		this.factor = factor;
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

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getValoriliquido() {
		return valoriliquido;
	}

	public void setValoriliquido(BigDecimal valoriliquido) {
		this.valoriliquido = valoriliquido;
	}

	public BigDecimal getFormulaquant() {
		return formulaquant;
	}

	public void setFormulaquant(BigDecimal formulaquant) {
		this.formulaquant = formulaquant;
	}

	public BigDecimal getFormulavalor1() {
		return formulavalor1;
	}

	public void setFormulavalor1(BigDecimal formulavalor1) {
		this.formulavalor1 = formulavalor1;
	}

	public BigDecimal getFormulavalor2() {
		return formulavalor2;
	}

	public void setFormulavalor2(BigDecimal formulavalor2) {
		this.formulavalor2 = formulavalor2;
	}

	public BigDecimal getFormulavalor3() {
		return formulavalor3;
	}

	public void setFormulavalor3(BigDecimal formulavalor3) {
		this.formulavalor3 = formulavalor3;
	}

	public BigDecimal getFormulavalor4() {
		return formulavalor4;
	}

	public void setFormulavalor4(BigDecimal formulavalor4) {
		this.formulavalor4 = formulavalor4;
	}
}
