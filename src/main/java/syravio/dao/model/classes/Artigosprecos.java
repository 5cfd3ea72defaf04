/*
 * Holds one price line of an Artigos as a detachable JDO record. The line links to a Precarios, a
 * Tamanhos, a Cores and a Moedas and carries three decimal amounts. A new line is made with the
 * Artigos constructor, which fills defaults through init and takes the moeda from the application
 * parameters. setKey should run only once artigo and numerolinha are final, because the key is
 * built from them. cloneCopy returns a shallow copy.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.SyraVio;
import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table artigosprecos.
 */
@PersistenceCapable(detachable="true")
public class Artigosprecos {

	/**
	 * Primary key of up to 64 characters. It is never derived on its own, so it stays the empty
	 * string from init until setKey or setKey(String) is called.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * In the default fetch group, so the Artigos is loaded with this record and is still reachable
	 * after detaching; the same holds for precario, tamanho, cor and moeda.
	 */
	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Precarios precario;

	@Persistent(defaultFetchGroup="true")
	private Tamanhos tamanho;

	@Persistent(defaultFetchGroup="true")
	private Cores cor;

	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	/**
	 * Length 5 with scale 2 leaves at most three digits before the point, for example 125.50.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal perclucro;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precopvp;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precoiva;

	public Artigosprecos() {
	}

	public Artigosprecos(Artigos artigo) {
		// init must come first because it resets artigo and moeda to null. Swapping the order
		// would wipe the two assignments below.
		init();
		this.artigo = artigo;
		// The moeda is read once here. Later changes to the parameters do not reach an existing
		// record.
		this.moeda = SyraVio.getParametros().getMoeda();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		artigo = null;
		numerolinha = Integer.valueOf(0);
		precario = null;
		tamanho = null;
		cor = null;
		moeda = null;
		perclucro = BigDecimal.valueOf(0);
		precopvp = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
	}

	public void setKey() {
		// Needs a non-null artigo. For codigo A1 and numerolinha 3 the key is A1, then
		// KEYFIELD_SEP, then 3. Changing numerolinha later leaves the key stale until this runs
		// again.
		key = artigo.getCodigo() + ModelMethods.KEYFIELD_SEP + numerolinha;
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosprecos cloneCopy() {
		// Fields are copied by reference, so the copy shares the same related objects as the
		// original.
		Artigosprecos copy = new Artigosprecos();
		copy.key = key;
		copy.artigo = artigo;
		copy.numerolinha = numerolinha;
		copy.precario = precario;
		copy.tamanho = tamanho;
		copy.cor = cor;
		copy.moeda = moeda;
		copy.perclucro = perclucro;
		copy.precopvp = precopvp;
		copy.precoiva = precoiva;
		return copy;
	}

	public static Collection<Artigosprecos> cloneCopy(Collection<Artigosprecos> linhas) {
		Collection<Artigosprecos> copies = new ArrayList<Artigosprecos>();
		// Fills a new ArrayList in the iteration order of linhas. An empty input gives an empty
		// list.
		for (Artigosprecos linha : linhas) copies.add(linha.cloneCopy());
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

	public String getNumerolinhaToText() {
		return numerolinha == null ? "" : numerolinha.toString();
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Precarios getPrecario() {
		return precario;
	}

	public void setPrecario(Precarios precario) {
		this.precario = precario;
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

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public BigDecimal getPerclucro() {
		return perclucro;
	}

	public void setPerclucro(BigDecimal perclucro) {
		this.perclucro = perclucro;
	}

	public BigDecimal getPrecopvp() {
		return precopvp;
	}

	public void setPrecopvp(BigDecimal precopvp) {
		this.precopvp = precopvp;
	}

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
	}
}
