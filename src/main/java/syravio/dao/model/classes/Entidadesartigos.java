/*
 * Holds one persistent row that links an entity to an article in a given unit of measure, with a
 * quantity, a price and two discount percentages for that pair. A record is filled either field by
 * field or from an article movement. The movement constructor first resets everything through init
 * and then takes the movement's date, article, unit, price and discounts. The primary key is text
 * built from the entity's type and number, the article code and the unit code, so setKey may only
 * be called once entidade, artigo and unidademedida are all set.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table entidadesartigos.
 */
@PersistenceCapable(detachable="true")
public class Entidadesartigos {

	/**
	 * Composite text key; the string that generateKey produces has to fit in this 64-character
	 * column.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent
	private Date datacriacao;

	@Persistent(defaultFetchGroup="true")
	private Entidades entidade;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	/**
	 * Precision 9 with 3 decimals, which leaves at most six digits before the point.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidade;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal preco;

	/**
	 * Precision 5 with 2 decimals, so the largest value is 999.99; the same limits apply to
	 * percdesconto2.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto;

	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto2;

	/**
	 * Leaves every field null; only init sets the defaults.
	 */
	public Entidadesartigos() {
	}

	/**
	 * Article of the movement, with its price and discounts.
	 */
	public Entidadesartigos(Artigosmovimentos movimento) {
		// init runs first so that fields the movement does not supply still get defaults: the key
		// stays empty, entidade stays null and quantidade stays zero, because the quantity is not
		// taken from the movement.
		init();
		this.datacriacao = movimento.getDatacriacao();
		this.artigo = movimento.getArtigo();
		this.unidademedida = movimento.getUnidademedida();
		this.preco = movimento.getPreco();
		this.percdesconto = movimento.getPercdesconto();
		this.percdesconto2 = movimento.getPercdesconto2();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		datacriacao = TimeDateUtils.getCurrentDate();
		entidade = null;
		artigo = null;
		unidademedida = null;
		quantidade = BigDecimal.valueOf(0);
		preco = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
	}

	public static String generateKey(String tipoentidade, Integer numero, String artigo, String unidademedida) {
		// Example: with article "A1" and unit "UN" the result is the entity key, separator, "A1",
		// separator, "UN"; a null code is concatenated as the text "null".
		return Entidades.generateKey(tipoentidade, numero) + ModelMethods.KEYFIELD_SEP + artigo + ModelMethods.KEYFIELD_SEP + unidademedida;
	}

	public void setKey() {
		// Throws NullPointerException if entidade, its tipoentidade, artigo or unidademedida is
		// null. The key is not rebuilt when those fields change later, so call this again after
		// changing them.
		key = generateKey(entidade.getTipoentidade().getCodigo(), entidade.getNumero(), artigo.getCodigo(), unidademedida.getCodigo());
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		// Null-safe form for display: a null key becomes an empty string.
		return key == null ? "" : key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		this.entidade = entidade;
	}

	public Artigos getArtigo() {
		return artigo;
	}

	public void setArtigo(Artigos artigo) {
		this.artigo = artigo;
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getPercdesconto() {
		return percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
	}

	public BigDecimal getPercdesconto2() {
		return percdesconto2;
	}

	public void setPercdesconto2(BigDecimal percdesconto2) {
		this.percdesconto2 = percdesconto2;
	}
}
