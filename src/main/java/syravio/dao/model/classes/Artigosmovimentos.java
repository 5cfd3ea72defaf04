/*
 * A persistent stock movement built from one document line, taken from either an article document
 * or an entity document. It carries the line's identity, article data, quantities, prices, values
 * and formula numbers. Each of the two line constructors runs init, copies the document header and
 * the line into the fields, takes tipostock from the document type's getStockartigos, and finishes
 * with setKey. The key joins the type code, series, document number and line number with
 * numerolinhaproducao, which both constructors leave at zero. Only the document and line pair
 * matching the constructor is filled; the other pair stays null.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.model.ModelMethods;
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table artigosmovimentos.
 */
@PersistenceCapable(detachable="true")
public class Artigosmovimentos {

	/**
	 * Primary key of at most 64 characters. The line constructors set it through setKey.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Documentosseries seriedocumento;

	@Persistent
	private Integer numerodocumento;

	@Persistent
	private Integer numerolinha;

	/**
	 * Last part of the key. init sets it to 0 and neither line constructor changes it, so a
	 * different value needs the setter followed by setKey.
	 */
	@Persistent
	private Integer numerolinhaproducao;

	@Persistent(defaultFetchGroup="true")
	private Documentostipos tipodocumento;

	/**
	 * Filled only by the entity-line constructor.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	/**
	 * Source line when the movement is built from an article document, otherwise null;
	 * documentoartigos follows the same rule.
	 */
	@Persistent(defaultFetchGroup="true")
	private Artigosdocumentoslinhas linhadocumentoartigos;

	@Persistent(defaultFetchGroup="true")
	private Artigosdocumentos documentoartigos;

	/**
	 * Source line when the movement is built from an entity document, otherwise null;
	 * documentoentidades follows the same rule.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentoslinhas linhadocumentoentidades;

	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentos documentoentidades;

	/**
	 * Neither line constructor sets entradas or saidas, so both stay at zero from init until they
	 * are assigned.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal entradas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal saidas;

	/**
	 * Starts at 0 from init; no constructor changes it.
	 */
	@Persistent
	private Integer estado;

	/**
	 * Both line constructors copy this from the document type's getStockartigos.
	 */
	@Persistent
	private Integer tipostock;

	@Persistent
	private Date datacriacao;

	@Persistent(defaultFetchGroup="true")
	private Entidades entidade;

	@Persistent(defaultFetchGroup="true")
	private Artigos artigo;

	@Persistent(defaultFetchGroup="true")
	private Armazens armazem;

	/**
	 * Set only by the article-line constructor; the entity-line constructor leaves it null.
	 */
	@Persistent(defaultFetchGroup="true")
	private Armazens armazemdestino;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal factor;

	@Persistent
	@Column(length=20)
	private String numeroserie;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidade;

	/**
	 * Both line constructors start it equal to quantidade. After that the two are set
	 * independently.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal quantidadependente;

	@Persistent(defaultFetchGroup="true")
	private Tamanhos tamanho;

	@Persistent(defaultFetchGroup="true")
	private Cores cor;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent(defaultFetchGroup="true")
	private Isencoesiva isencaoiva;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal preco;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precoiva;

	/**
	 * Neither line constructor copies a value here, so it stays 0 from init.
	 */
	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precopcm;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriliquido;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriliquidoiva;

	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto;

	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto2;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valordesconto;

	/**
	 * Artigosdocumentoslinhas has no valorliquido, so the article-line constructor fills this from
	 * the line's valoriliquido. The entity-line constructor copies the line's own valorliquido.
	 */
	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorliquido;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valoriva;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorservicos;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorprodutos;

	@Persistent
	@Column(length=18, scale=6)
	private BigDecimal valorretencao;

	/**
	 * The article-line constructor takes the currency from SyraVio.getParametros; the entity-line
	 * constructor takes it from the document.
	 */
	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	/**
	 * Only the entity-line constructor sets the exchange rate.
	 */
	@Persistent(defaultFetchGroup="true")
	private Moedascambios cambio;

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
	 * Skips init, so every field stays null until init or the setters fill it.
	 */
	public Artigosmovimentos() {
	}

	/**
	 * Movement of a line of an article document.
	 */
	public Artigosmovimentos(Artigosdocumentoslinhas linha) {
		// init runs first, so fields this constructor leaves out, such as entidade, codigoiva,
		// cambio and the VAT and discount values, keep their zero or null defaults.
		init();
		// The line must already be attached to its header; a null documento throws
		// NullPointerException on the next line.
		Artigosdocumentos documento = linha.getDocumento();
		this.seriedocumento = documento.getSeriedocumento();
		this.numerodocumento = documento.getNumerodocumento();
		this.tipodocumento = documento.getTipodocumento();
		// The header's creation date replaces the current date that init set.
		this.datacriacao = documento.getDatacriacao();
		this.documentoartigos = documento;
		this.linhadocumentoartigos = linha;
		this.numerolinha = linha.getNumerolinha();
		// Read from tipodocumento, which was assigned above from the header; a null type throws
		// NullPointerException here.
		this.tipostock = tipodocumento.getStockartigos();
		this.artigo = linha.getArtigo();
		this.armazem = linha.getArmazem();
		this.armazemdestino = linha.getArmazemdestino();
		this.descricao = linha.getDescricao();
		this.unidademedida = linha.getUnidademedida();
		this.factor = linha.getFactor();
		this.numeroserie = linha.getNumeroserie();
		this.quantidade = linha.getQuantidade();
		// The pending quantity starts as the line's full quantity.
		this.quantidadependente = linha.getQuantidade();
		this.tamanho = linha.getTamanho();
		this.cor = linha.getCor();
		this.preco = linha.getPreco();
		this.valoriliquido = linha.getValoriliquido();
		// valoriliquido and valorliquido both take the line's valoriliquido.
		this.valorliquido = linha.getValoriliquido();
		// The currency comes from the global parameters, not from the document, because an article
		// document has no currency field here.
		this.moeda = SyraVio.getParametros().getMoeda();
		this.formulaquant = linha.getFormulaquant();
		this.formulavalor1 = linha.getFormulavalor1();
		this.formulavalor2 = linha.getFormulavalor2();
		this.formulavalor3 = linha.getFormulavalor3();
		this.formulavalor4 = linha.getFormulavalor4();
		// Runs last because the key needs tipodocumento, seriedocumento, numerodocumento and
		// numerolinha, all copied above. A header without a series throws NullPointerException
		// here.
		setKey();
	}

	/**
	 * Movement of a line of an entity document.
	 */
	public Artigosmovimentos(Entidadesdocumentoslinhas linha) {
		// Same order as the article-line constructor: defaults, then header fields, then line
		// fields, then the key. This path also fills tipoentidade, entidade, VAT, discount, value
		// and exchange fields, and leaves armazemdestino null.
		init();
		Entidadesdocumentos documento = linha.getDocumento();
		this.seriedocumento = documento.getSeriedocumento();
		this.numerodocumento = documento.getNumerodocumento();
		this.tipodocumento = documento.getTipodocumento();
		this.tipoentidade = documento.getTipoentidade();
		this.datacriacao = documento.getDatacriacao();
		// The entity comes from the header, not from the line.
		this.entidade = documento.getEntidade();
		this.documentoentidades = documento;
		this.linhadocumentoentidades = linha;
		this.numerolinha = linha.getNumerolinha();
		// Like the article path, tipostock is read from the type just copied from the header.
		this.tipostock = tipodocumento.getStockartigos();
		this.artigo = linha.getArtigo();
		this.armazem = linha.getArmazem();
		this.descricao = linha.getDescricao();
		this.unidademedida = linha.getUnidademedida();
		this.factor = linha.getFactor();
		this.numeroserie = linha.getNumeroserie();
		this.quantidade = linha.getQuantidade();
		this.quantidadependente = linha.getQuantidade();
		this.tamanho = linha.getTamanho();
		this.cor = linha.getCor();
		this.codigoiva = linha.getCodigoiva();
		this.isencaoiva = linha.getIsencaoiva();
		this.preco = linha.getPreco();
		// The VAT-inclusive price and value are copied alongside the net ones, without any
		// conversion.
		this.precoiva = linha.getPrecoiva();
		this.valoriliquido = linha.getValoriliquido();
		this.valoriliquidoiva = linha.getValoriliquidoiva();
		this.percdesconto = linha.getPercdesconto();
		this.percdesconto2 = linha.getPercdesconto2();
		this.valordesconto = linha.getValordesconto();
		this.valorliquido = linha.getValorliquido();
		this.valoriva = linha.getValoriva();
		this.valorservicos = linha.getValorservicos();
		this.valorprodutos = linha.getValorprodutos();
		this.valorretencao = linha.getValorretencao();
		// Currency and exchange rate both come from the entity document.
		this.moeda = documento.getMoeda();
		this.cambio = documento.getCambio();
		this.formulaquant = linha.getFormulaquant();
		this.formulavalor1 = linha.getFormulavalor1();
		this.formulavalor2 = linha.getFormulavalor2();
		this.formulavalor3 = linha.getFormulavalor3();
		this.formulavalor4 = linha.getFormulavalor4();
		// setKey needs the header's type and series to be non-null, as in the article path.
		setKey();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		seriedocumento = null;
		numerodocumento = Integer.valueOf(0);
		numerolinha = Integer.valueOf(0);
		numerolinhaproducao = Integer.valueOf(0);
		tipodocumento = null;
		tipoentidade = null;
		linhadocumentoartigos = null;
		documentoartigos = null;
		linhadocumentoentidades = null;
		documentoentidades = null;
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		estado = Integer.valueOf(0);
		tipostock = Integer.valueOf(0);
		// The current date; each line constructor replaces it with the document's creation date.
		datacriacao = TimeDateUtils.getCurrentDate();
		entidade = null;
		artigo = null;
		armazem = null;
		armazemdestino = null;
		descricao = "";
		unidademedida = null;
		// factor starts at 1, as in Artigosdocumentoslinhas, while the other numbers start at 0.
		factor = BigDecimal.valueOf(1);
		// The serial number starts at the same DefaultVARS default that the document lines and
		// stock records use.
		numeroserie = DefaultVARS.NUMEROSERIE;
		quantidade = BigDecimal.valueOf(0);
		quantidadependente = BigDecimal.valueOf(0);
		tamanho = null;
		cor = null;
		codigoiva = null;
		isencaoiva = null;
		preco = BigDecimal.valueOf(0);
		precoiva = BigDecimal.valueOf(0);
		precopcm = BigDecimal.valueOf(0);
		valoriliquido = BigDecimal.valueOf(0);
		valoriliquidoiva = BigDecimal.valueOf(0);
		percdesconto = BigDecimal.valueOf(0);
		percdesconto2 = BigDecimal.valueOf(0);
		valordesconto = BigDecimal.valueOf(0);
		valorliquido = BigDecimal.valueOf(0);
		valoriva = BigDecimal.valueOf(0);
		valorservicos = BigDecimal.valueOf(0);
		valorprodutos = BigDecimal.valueOf(0);
		valorretencao = BigDecimal.valueOf(0);
		moeda = null;
		cambio = null;
		formulaquant = BigDecimal.valueOf(0);
		formulavalor1 = BigDecimal.valueOf(0);
		formulavalor2 = BigDecimal.valueOf(0);
		formulavalor3 = BigDecimal.valueOf(0);
		formulavalor4 = BigDecimal.valueOf(0);
	}

	public static String generateKey(String linha, Integer numerolinhaproducao) {
		return linha + ModelMethods.KEYFIELD_SEP + numerolinhaproducao;
	}

	public void setKey() {
		// the key of the document line, then the production line
		String linha = tipodocumento.getCodigo() + ModelMethods.KEYFIELD_SEP + seriedocumento.getSerie() + ModelMethods.KEYFIELD_SEP + numerodocumento + ModelMethods.KEYFIELD_SEP + numerolinha;
		key = generateKey(linha, numerolinhaproducao);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosmovimentos cloneCopy() {
		// Every reference is shared, including the document and line links, so changes made to
		// those objects show through both the original and the copy.
		Artigosmovimentos copy = new Artigosmovimentos();
		copy.key = key;
		copy.seriedocumento = seriedocumento;
		copy.numerodocumento = numerodocumento;
		copy.numerolinha = numerolinha;
		copy.numerolinhaproducao = numerolinhaproducao;
		copy.tipodocumento = tipodocumento;
		copy.tipoentidade = tipoentidade;
		copy.linhadocumentoartigos = linhadocumentoartigos;
		copy.documentoartigos = documentoartigos;
		copy.linhadocumentoentidades = linhadocumentoentidades;
		copy.documentoentidades = documentoentidades;
		copy.entradas = entradas;
		copy.saidas = saidas;
		copy.estado = estado;
		copy.tipostock = tipostock;
		copy.datacriacao = datacriacao;
		copy.entidade = entidade;
		copy.artigo = artigo;
		copy.armazem = armazem;
		copy.armazemdestino = armazemdestino;
		copy.descricao = descricao;
		copy.unidademedida = unidademedida;
		copy.factor = factor;
		copy.numeroserie = numeroserie;
		copy.quantidade = quantidade;
		copy.quantidadependente = quantidadependente;
		copy.tamanho = tamanho;
		copy.cor = cor;
		copy.codigoiva = codigoiva;
		copy.isencaoiva = isencaoiva;
		copy.preco = preco;
		copy.precoiva = precoiva;
		copy.precopcm = precopcm;
		copy.valoriliquido = valoriliquido;
		copy.valoriliquidoiva = valoriliquidoiva;
		copy.percdesconto = percdesconto;
		copy.percdesconto2 = percdesconto2;
		copy.valordesconto = valordesconto;
		copy.valorliquido = valorliquido;
		copy.valoriva = valoriva;
		copy.valorservicos = valorservicos;
		copy.valorprodutos = valorprodutos;
		copy.valorretencao = valorretencao;
		copy.moeda = moeda;
		copy.cambio = cambio;
		copy.formulaquant = formulaquant;
		copy.formulavalor1 = formulavalor1;
		copy.formulavalor2 = formulavalor2;
		copy.formulavalor3 = formulavalor3;
		copy.formulavalor4 = formulavalor4;
		return copy;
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

	public Documentosseries getSeriedocumento() {
		return seriedocumento;
	}

	public void setSeriedocumento(Documentosseries seriedocumento) {
		this.seriedocumento = seriedocumento;
	}

	public Integer getNumerodocumento() {
		return numerodocumento;
	}

	public void setNumerodocumento(Integer numerodocumento) {
		this.numerodocumento = numerodocumento;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Integer getNumerolinhaproducao() {
		return numerolinhaproducao;
	}

	public void setNumerolinhaproducao(Integer numerolinhaproducao) {
		this.numerolinhaproducao = numerolinhaproducao;
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Artigosdocumentoslinhas getLinhadocumentoartigos() {
		return linhadocumentoartigos;
	}

	public void setLinhadocumentoartigos(Artigosdocumentoslinhas linhadocumentoartigos) {
		this.linhadocumentoartigos = linhadocumentoartigos;
	}

	public Artigosdocumentos getDocumentoartigos() {
		return documentoartigos;
	}

	public void setDocumentoartigos(Artigosdocumentos documentoartigos) {
		this.documentoartigos = documentoartigos;
	}

	public Entidadesdocumentoslinhas getLinhadocumentoentidades() {
		return linhadocumentoentidades;
	}

	public void setLinhadocumentoentidades(Entidadesdocumentoslinhas linhadocumentoentidades) {
		this.linhadocumentoentidades = linhadocumentoentidades;
	}

	public Entidadesdocumentos getDocumentoentidades() {
		return documentoentidades;
	}

	public void setDocumentoentidades(Entidadesdocumentos documentoentidades) {
		this.documentoentidades = documentoentidades;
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

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Integer getTipostock() {
		return tipostock;
	}

	public void setTipostock(Integer tipostock) {
		// Changing tipostock does not touch tipodocumento, so the two can differ after
		// construction.
		this.tipostock = tipostock;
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

	public BigDecimal getQuantidadependente() {
		return quantidadependente;
	}

	public void setQuantidadependente(BigDecimal quantidadependente) {
		// Independent of quantidade: setting one does not update the other.
		this.quantidadependente = quantidadependente;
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

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public BigDecimal getPrecoiva() {
		return precoiva;
	}

	public void setPrecoiva(BigDecimal precoiva) {
		this.precoiva = precoiva;
	}

	public BigDecimal getPrecopcm() {
		return precopcm;
	}

	public void setPrecopcm(BigDecimal precopcm) {
		this.precopcm = precopcm;
	}

	public BigDecimal getValoriliquido() {
		return valoriliquido;
	}

	public void setValoriliquido(BigDecimal valoriliquido) {
		this.valoriliquido = valoriliquido;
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
		// Setting valorliquido leaves valoriliquido unchanged, even where the article-line
		// constructor gave them the same starting value.
		this.valorliquido = valorliquido;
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

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public Moedascambios getCambio() {
		return cambio;
	}

	public void setCambio(Moedascambios cambio) {
		// Nothing here checks that the exchange rate matches moeda.
		this.cambio = cambio;
	}

	public BigDecimal getFormulaquant() {
		return formulaquant;
	}

	public void setFormulaquant(BigDecimal formulaquant) {
		// Both line constructors copy the formula values from the line unchanged; init starts them
		// at 0.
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
