/*
 * Models one item line of a document, persisted through JDO as a detachable object: article,
 * warehouse, unit, quantity, size and colour, prices with and without VAT, discounts, derived
 * amounts and four formula values. Two constructors prefill a line, one from an entity's VAT code,
 * VAT exemption and final discount, the other from an article movement's data and pending
 * quantity; both call init() first, so each field they do not set keeps its default. A line can
 * point to another line through linhaorigem and to the movements it relates to. The key joins the
 * document key and the line number through the static generateKey that setKey() uses.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table entidadesdocumentoslinhas.
 */
@PersistenceCapable(detachable="true")
public class Entidadesdocumentoslinhas {

	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * Owning document, fetched with the line; setKey() reads its type, series and number.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentos documento;

	/**
	 * Position of the line in its document, 0 after init(); it forms the last part of the key.
	 */
	@Persistent
	private Integer numerolinha;

	/**
	 * Reference to another line of this same class, fetched with this line through the default
	 * fetch group; init() leaves it null.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentoslinhas linhaorigem;

	/**
	 * Links to an article movement and to an entity movement; both start null and neither
	 * constructor sets them.
	 */
	@Persistent(defaultFetchGroup="true")
	private Artigosmovimentos movimentoartigos;

	@Persistent(defaultFetchGroup="true")
	private Entidadesmovimentos movimentoorigem;

	/**
	 * Both dates start null in init(), unlike Entidadesmovimentos, which starts its dates from
	 * TimeDateUtils.getCurrentDate().
	 */
	@Persistent
	private Date datadocumento;

	@Persistent
	private Date dataauxiliar;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent(defaultFetchGroup="true")
	private Armazens armazem;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	/**
	 * Stored with 3 decimal places; init() sets it to 1 while the other numeric fields start at 0.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal factor;

	/**
	 * Up to 20 characters; init() seeds it with DefaultVARS.NUMEROSERIE rather than an empty
	 * string.
	 */
	@Persistent
	@Column(length=20)
	private String numeroserie;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidade;

	/**
	 * Size and colour references, null until set; the movement constructor copies both from the
	 * movement.
	 */
	@Persistent(defaultFetchGroup="true")
	private Tamanhos tamanho;

	@Persistent(defaultFetchGroup="true")
	private Cores cor;

	/**
	 * Unit prices keep 3 decimal places, while the derived amounts below keep 6 in columns of
	 * length 18, so those amounts are stored more finely than the prices.
	 */
	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal preco;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriliquido;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precoiva;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriliquidoiva;

	/**
	 * Two line discount percentages, each with 2 decimal places; the movement constructor copies
	 * both from the movement.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto;

	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto2;

	/**
	 * Final discount percentage, kept apart from the two line discounts; only the entity
	 * constructor receives it as an argument, otherwise init() leaves 0.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdescontofinal;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valordesconto;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorliquido;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	/**
	 * VAT exemption, paired with codigoiva; both constructors set the two together.
	 */
	@Persistent(defaultFetchGroup="true")
	private Isencoesiva isencaoiva;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriva;

	/**
	 * Services, products, withholding and deduction amounts, each with 6 decimal places and
	 * starting at 0; no method in this class computes them.
	 */
	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorservicos;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorprodutos;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorretencao;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal deducao;

	/**
	 * A formula quantity and four formula values, 3 decimal places each; the movement constructor
	 * copies all five from the movement.
	 */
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
	 * Leaves every field null; callers that need the defaults call init(), as both other
	 * constructors do.
	 */
	public Entidadesdocumentoslinhas() {
	}

	/**
	 * A line for the entity, with the final discount given.
	 */
	public Entidadesdocumentoslinhas(Entidades entidade, BigDecimal percdescontofinal) {
		// init() runs first so the three assignments that follow override its null VAT code, null
		// exemption and zero final discount.
		init();
		// Takes the VAT code and exemption from the entity; a null entity throws a
		// NullPointerException.
		this.codigoiva = entidade.getCodigoiva();
		this.isencaoiva = entidade.getIsencaoiva();
		this.percdescontofinal = percdescontofinal;
	}

	/**
	 * A line with the article data and the pending quantity of the movement.
	 */
	public Entidadesdocumentoslinhas(Artigosmovimentos movimento) {
		// Runs before the copying so fields the movement does not supply, such as the key,
		// document, line number, dates, final discount and every derived amount, keep the init()
		// defaults.
		init();
		this.artigo = movimento.getArtigo();
		this.armazem = movimento.getArmazem();
		this.descricao = movimento.getDescricao();
		this.unidademedida = movimento.getUnidademedida();
		this.factor = movimento.getFactor();
		this.numeroserie = movimento.getNumeroserie();
		// The line quantity is the movement's pending quantity; prices, discounts, VAT code and
		// formula values are copied as they are, and no amount is recomputed here.
		this.quantidade = movimento.getQuantidadependente();
		this.tamanho = movimento.getTamanho();
		this.cor = movimento.getCor();
		this.preco = movimento.getPreco();
		this.precoiva = movimento.getPrecoiva();
		this.percdesconto = movimento.getPercdesconto();
		this.percdesconto2 = movimento.getPercdesconto2();
		this.codigoiva = movimento.getCodigoiva();
		this.isencaoiva = movimento.getIsencaoiva();
		this.formulaquant = movimento.getFormulaquant();
		this.formulavalor1 = movimento.getFormulavalor1();
		this.formulavalor2 = movimento.getFormulavalor2();
		this.formulavalor3 = movimento.getFormulavalor3();
		this.formulavalor4 = movimento.getFormulavalor4();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Resets every persistent field, so it also clears an existing instance; the dates and
		// every object reference become null.
		key = "";
		documento = null;
		numerolinha = Integer.valueOf(0);
		linhaorigem = null;
		movimentoartigos = null;
		movimentoorigem = null;
		datadocumento = null;
		dataauxiliar = null;
		artigo = null;
		armazem = null;
		descricao = "";
		unidademedida = null;
		factor = BigDecimal.valueOf(1);
		numeroserie = DefaultVARS.NUMEROSERIE;
		quantidade = BigDecimal.valueOf(0);
		tamanho = null;
		cor = null;
		preco = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
		valoriliquidoiva = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
		percdescontofinal = BigDecimal.valueOf(0);
		valordesconto = BigDecimal.valueOf(0);
		valorliquido = BigDecimal.valueOf(0);
		codigoiva = null;
		isencaoiva = null;
		valoriva = BigDecimal.valueOf(0);
		valorservicos = BigDecimal.valueOf(0);
		valorprodutos = BigDecimal.valueOf(0);
		valorretencao = BigDecimal.valueOf(0);
		deducao = BigDecimal.valueOf(0);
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
		// Needs documento with a non-null type and series; the document part comes from
		// Entidadesdocumentos.generateKey over the type code, series and number.
		key = generateKey(Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()), numerolinha);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Entidadesdocumentoslinhas cloneCopy() {
		// Shallow copy: referenced objects such as the document, article and VAT code are shared
		// with this line, and the new instance comes from the no-argument constructor, so init()
		// is not run on it.
		Entidadesdocumentoslinhas copy = new Entidadesdocumentoslinhas();
		copy.key = key;
		copy.documento = documento;
		copy.numerolinha = numerolinha;
		copy.linhaorigem = linhaorigem;
		copy.movimentoorigem = movimentoorigem;
		copy.datadocumento = datadocumento;
		copy.dataauxiliar = dataauxiliar;
		copy.artigo = artigo;
		copy.armazem = armazem;
		copy.descricao = descricao;
		copy.unidademedida = unidademedida;
		copy.factor = factor;
		copy.numeroserie = numeroserie;
		copy.quantidade = quantidade;
		copy.tamanho = tamanho;
		copy.cor = cor;
		copy.preco = preco;
		copy.valoriliquido = valoriliquido;
		copy.precoiva = precoiva;
		copy.valoriliquidoiva = valoriliquidoiva;
		copy.percdesconto = percdesconto;
		copy.percdesconto2 = percdesconto2;
		copy.percdescontofinal = percdescontofinal;
		copy.valordesconto = valordesconto;
		copy.valorliquido = valorliquido;
		copy.codigoiva = codigoiva;
		copy.isencaoiva = isencaoiva;
		copy.valoriva = valoriva;
		copy.valorservicos = valorservicos;
		copy.valorprodutos = valorprodutos;
		copy.valorretencao = valorretencao;
		copy.deducao = deducao;
		copy.formulaquant = formulaquant;
		copy.formulavalor1 = formulavalor1;
		copy.formulavalor2 = formulavalor2;
		copy.formulavalor3 = formulavalor3;
		copy.formulavalor4 = formulavalor4;
		return copy;
	}

	/**
	 * Copies each line in iteration order into a new ArrayList; a null collection or element
	 * throws a NullPointerException.
	 */
	public static Collection<Entidadesdocumentoslinhas> cloneCopy(Collection<Entidadesdocumentoslinhas> linhas) {
		Collection<Entidadesdocumentoslinhas> copies = new ArrayList<Entidadesdocumentoslinhas>();
		for (Entidadesdocumentoslinhas linha : linhas) copies.add(linha.cloneCopy());
		return copies;
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		// Maps a null key to an empty string for display, while getKey() returns the raw value.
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

	public Entidadesdocumentoslinhas getLinhaorigem() {
		return linhaorigem;
	}

	public void setLinhaorigem(Entidadesdocumentoslinhas linhaorigem) {
		this.linhaorigem = linhaorigem;
	}

	public Artigosmovimentos getMovimentoartigos() {
		return movimentoartigos;
	}

	public void setMovimentoartigos(Artigosmovimentos movimentoartigos) {
		this.movimentoartigos = movimentoartigos;
	}

	public Entidadesmovimentos getMovimentoorigem() {
		return movimentoorigem;
	}

	public void setMovimentoorigem(Entidadesmovimentos movimentoorigem) {
		this.movimentoorigem = movimentoorigem;
	}

	public Date getDatadocumento() {
		return datadocumento;
	}

	public void setDatadocumento(Date datadocumento) {
		this.datadocumento = datadocumento;
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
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
		// Same null-to-empty mapping, applied to the serial number.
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

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
	}

	public BigDecimal getValoriliquidoiva() {
		return valoriliquidoiva;
	}

	public void setValoriliquidoiva(BigDecimal valoriliquidoiva) {
		this.valoriliquidoiva = valoriliquidoiva;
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

	public BigDecimal getPercdescontofinal() {
		return percdescontofinal;
	}

	public void setPercdescontofinal(BigDecimal percdescontofinal) {
		this.percdescontofinal = percdescontofinal;
	}

	public BigDecimal getValordesconto() {
		return valordesconto;
	}

	public void setValordesconto(BigDecimal valordesconto) {
		this.valordesconto = valordesconto;
	}

	public BigDecimal getValorliquido() {
		return valorliquido;
	}

	public void setValorliquido(BigDecimal valorliquido) {
		this.valorliquido = valorliquido;
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
	}

	public Isencoesiva getIsencaoiva() {
		return isencaoiva;
	}

	public void setIsencaoiva(Isencoesiva isencaoiva) {
		this.isencaoiva = isencaoiva;
	}

	public BigDecimal getValoriva() {
		return valoriva;
	}

	public void setValoriva(BigDecimal valoriva) {
		this.valoriva = valoriva;
	}

	public BigDecimal getValorservicos() {
		return valorservicos;
	}

	public void setValorservicos(BigDecimal valorservicos) {
		this.valorservicos = valorservicos;
	}

	public BigDecimal getValorprodutos() {
		return valorprodutos;
	}

	public void setValorprodutos(BigDecimal valorprodutos) {
		this.valorprodutos = valorprodutos;
	}

	public BigDecimal getValorretencao() {
		return valorretencao;
	}

	public void setValorretencao(BigDecimal valorretencao) {
		this.valorretencao = valorretencao;
	}

	public BigDecimal getDeducao() {
		return deducao;
	}

	public void setDeducao(BigDecimal deducao) {
		this.deducao = deducao;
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
