/*
 * Maps one artigos row to a detachable JDO object that extends ModelBean. It holds descriptive
 * fields, stock quantities, prices, links to tax, group and family records, and four child line
 * lists; each list is mapped by the line's artigo field and kept in a fixed order. init sets the
 * defaults of a new article, and init(String) then adds the code and the VAT code from the
 * parameters. cloneCopy builds an unattached copy whose line lists pass through the collection
 * setters. Those setters and addExistencias bind each line to this article first and then set its
 * key. Only setDataalteracao and setCustoproducao notify listeners through firePropertyChange.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;

/**
 * Persistent class of the table artigos.
 */
@PersistenceCapable(detachable="true")
public class Artigos extends ModelBean {

	@PrimaryKey
	@Persistent
	@Column(length=20)
	private String codigo;

	/**
	 * Creation and last-change dates; init sets both to the current date from TimeDateUtils.
	 */
	@Persistent
	private Date datacriacao;

	@Persistent
	private Date dataalteracao;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	@Column(length=60)
	private String descricao2;

	@Persistent
	private Integer tipo;

	/**
	 * Because these related records are in the default fetch group, they load with the article and
	 * are present in detached copies.
	 */
	@Persistent(defaultFetchGroup="true")
	private Retencoes retencao;

	@Persistent
	private Integer tipocusto;

	@Persistent
	private Integer gestaostock;

	/**
	 * Quantity columns with precision 9 and scale 3 leave six digits before the decimal point, so
	 * the largest value is 999999.999.
	 */
	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockminimo;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent(defaultFetchGroup="true")
	private Grupos grupo;

	@Persistent(defaultFetchGroup="true")
	private Familias familia;

	@Persistent(defaultFetchGroup="true")
	private Familias familia2;

	@Persistent
	@Column(length=10)
	private String intrastat;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal entradas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal saidas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockreal;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockexterior;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockencomendado;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockreservado;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal stockprevisto;

	/**
	 * Price and cost columns with precision 12 and scale 3 hold up to nine integer digits, for
	 * example 123456789.123.
	 */
	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precoupc;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precoupv;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal precopcm;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal custoproducao;

	@Persistent
	@Column(length=255)
	private String obs;

	/**
	 * The image bytes are in the default fetch group, so they load with every article. A null
	 * array means no image, which is what getImagemToBoolean reports.
	 */
	@Persistent(defaultFetchGroup="true")
	private byte[] imagem;

	@Persistent
	private Integer botao;

	@Persistent
	private Integer estado;

	/**
	 * The users who created and last edited the article; init sets both to
	 * SyraVio.getUtilizador().
	 */
	@Persistent(defaultFetchGroup="true")
	private Utilizadores autor;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores editor;

	/**
	 * The lines are owned through the artigo field of Artigosunidades, and the DataNucleus
	 * list-ordering extension returns them sorted by numerolinha, lowest first.
	 */
	@Persistent(mappedBy="artigo", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosunidades> unidades = new ArrayList<Artigosunidades>();

	@Persistent(mappedBy="artigo", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosprecos> precos = new ArrayList<Artigosprecos>();

	/**
	 * Stock lines are ordered by their key field rather than by a line number like the other three
	 * lists.
	 */
	@Persistent(mappedBy="artigo", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="key ASC"))
	private List<Artigosexistencias> existencias = new ArrayList<Artigosexistencias>();

	@Persistent(mappedBy="artigo", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigoscomposicao> composicao = new ArrayList<Artigoscomposicao>();

	/**
	 * Leaves every field null except the four lists, which their field initializers make empty;
	 * JDO needs this no-argument constructor.
	 */
	public Artigos() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// The code and text fields start empty, quantities and prices start at zero, and
		// gestaostock and estado start at 1. Every reference except the two users is null, and the
		// four lists are replaced with new empty ones.
		codigo = "";
		datacriacao = TimeDateUtils.getCurrentDate();
		dataalteracao = TimeDateUtils.getCurrentDate();
		descricao = "";
		descricao2 = "";
		tipo = Integer.valueOf(0);
		retencao = null;
		tipocusto = Integer.valueOf(0);
		gestaostock = Integer.valueOf(1);
		stockminimo = BigDecimal.valueOf(0);
		codigoiva = null;
		grupo = null;
		familia = null;
		familia2 = null;
		intrastat = "";
		entradas = BigDecimal.valueOf(0);
		saidas = BigDecimal.valueOf(0);
		stockreal = BigDecimal.valueOf(0);
		stockexterior = BigDecimal.valueOf(0);
		stockencomendado = BigDecimal.valueOf(0);
		stockreservado = BigDecimal.valueOf(0);
		stockprevisto = BigDecimal.valueOf(0);
		precoupc = BigDecimal.valueOf(0);
		precoupv = BigDecimal.valueOf(0);
		precopcm = BigDecimal.valueOf(0);
		custoproducao = BigDecimal.valueOf(0);
		obs = "";
		imagem = null;
		botao = Integer.valueOf(0);
		estado = Integer.valueOf(1);
		// Both users come from SyraVio.getUtilizador(), so a new article records whoever calls
		// init.
		autor = SyraVio.getUtilizador();
		editor = SyraVio.getUtilizador();
		unidades = new ArrayList<Artigosunidades>();
		precos = new ArrayList<Artigosprecos>();
		existencias = new ArrayList<Artigosexistencias>();
		composicao = new ArrayList<Artigoscomposicao>();
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigos cloneCopy() {
		// Scalars and references are copied as they are, so the linked records and the imagem
		// array are shared with the original.
		Artigos copy = new Artigos();
		copy.codigo = codigo;
		copy.datacriacao = datacriacao;
		copy.dataalteracao = dataalteracao;
		copy.descricao = descricao;
		copy.descricao2 = descricao2;
		copy.tipo = tipo;
		copy.retencao = retencao;
		copy.tipocusto = tipocusto;
		copy.gestaostock = gestaostock;
		copy.stockminimo = stockminimo;
		copy.codigoiva = codigoiva;
		copy.grupo = grupo;
		copy.familia = familia;
		copy.familia2 = familia2;
		copy.intrastat = intrastat;
		copy.entradas = entradas;
		copy.saidas = saidas;
		copy.stockreal = stockreal;
		copy.stockexterior = stockexterior;
		copy.stockencomendado = stockencomendado;
		copy.stockreservado = stockreservado;
		copy.stockprevisto = stockprevisto;
		copy.precoupc = precoupc;
		copy.precoupv = precoupv;
		copy.precopcm = precopcm;
		copy.custoproducao = custoproducao;
		copy.obs = obs;
		copy.imagem = imagem;
		copy.botao = botao;
		copy.estado = estado;
		copy.autor = autor;
		copy.editor = editor;
		// The lists returned by each line class's static cloneCopy go through the setters below,
		// which bind every line in them to the copy and set its key.
		copy.setUnidades(Artigosunidades.cloneCopy(unidades));
		copy.setPrecos(Artigosprecos.cloneCopy(precos));
		copy.setExistencias(Artigosexistencias.cloneCopy(existencias));
		copy.setComposicao(Artigoscomposicao.cloneCopy(composicao));
		return copy;
	}

	/**
	 * Defaults of a new article, with the VAT code of the parameters.
	 */
	public void init(String codigo) {
		// init resets every field first, so the code and VAT code set next are the only values
		// that differ from the defaults.
		init();
		this.codigo = codigo; // null for a new article: the view opens with no secondary id
		// The VAT code comes from the application parameters returned by SyraVio.getParametros().
		this.codigoiva = SyraVio.getParametros().getCodigoiva();
	}

	public void addExistencias(Artigosexistencias existencia) {
		// The line is bound to this article before setKey, in the same order the collection
		// setters use, and is then appended to the live existencias list.
		existencia.setArtigo(this);
		existencia.setKey();
		existencias.add(existencia);
	}

	public void removeExistencias() {
		// Only the in-memory list is emptied; this method makes no persistence call.
		existencias.clear();
	}

	public void debug() {
		// Logs the code, the stock movement totals and two prices, one Debug.info call per name
		// and value.
		Debug.info("codigo", codigo);
		Debug.info("entradas", entradas);
		Debug.info("saidas", saidas);
		Debug.info("stockreal", stockreal);
		Debug.info("stockprevisto", stockprevisto);
		Debug.info("precoupc", precoupc);
		Debug.info("precopcm", precopcm);
	}

	public String getCodigo() {
		return codigo;
	}

	public String getCodigoToText() {
		// Null-safe form for display: a null codigo reads as an empty string.
		return codigo == null ? "" : codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
	}

	public Date getDataalteracao() {
		return dataalteracao;
	}

	public void setDataalteracao(Date dataalteracao) {
		// The old value is kept so firePropertyChange can pass both the old and new dates to the
		// ModelBean listeners.
		Date old = this.dataalteracao;
		this.dataalteracao = dataalteracao;
		firePropertyChange("dataalteracao", old, dataalteracao);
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

	public String getDescricao2() {
		return descricao2;
	}

	public String getDescricao2ToText() {
		return descricao2 == null ? "" : descricao2;
	}

	public void setDescricao2(String descricao2) {
		this.descricao2 = descricao2;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public Retencoes getRetencao() {
		return retencao;
	}

	public void setRetencao(Retencoes retencao) {
		this.retencao = retencao;
	}

	public Integer getTipocusto() {
		return tipocusto;
	}

	public void setTipocusto(Integer tipocusto) {
		this.tipocusto = tipocusto;
	}

	public Integer getGestaostock() {
		return gestaostock;
	}

	public void setGestaostock(Integer gestaostock) {
		this.gestaostock = gestaostock;
	}

	public BigDecimal getStockminimo() {
		return stockminimo;
	}

	public void setStockminimo(BigDecimal stockminimo) {
		this.stockminimo = stockminimo;
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
	}

	public Grupos getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupos grupo) {
		this.grupo = grupo;
	}

	public Familias getFamilia() {
		return familia;
	}

	public void setFamilia(Familias familia) {
		this.familia = familia;
	}

	public Familias getFamilia2() {
		return familia2;
	}

	public void setFamilia2(Familias familia2) {
		this.familia2 = familia2;
	}

	public String getIntrastat() {
		return intrastat;
	}

	public String getIntrastatToText() {
		return intrastat == null ? "" : intrastat;
	}

	public void setIntrastat(String intrastat) {
		this.intrastat = intrastat;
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

	public BigDecimal getStockreal() {
		return stockreal;
	}

	public void setStockreal(BigDecimal stockreal) {
		this.stockreal = stockreal;
	}

	public BigDecimal getStockexterior() {
		return stockexterior;
	}

	public void setStockexterior(BigDecimal stockexterior) {
		this.stockexterior = stockexterior;
	}

	public BigDecimal getStockencomendado() {
		return stockencomendado;
	}

	public void setStockencomendado(BigDecimal stockencomendado) {
		this.stockencomendado = stockencomendado;
	}

	public BigDecimal getStockreservado() {
		return stockreservado;
	}

	public void setStockreservado(BigDecimal stockreservado) {
		this.stockreservado = stockreservado;
	}

	public BigDecimal getStockprevisto() {
		return stockprevisto;
	}

	public void setStockprevisto(BigDecimal stockprevisto) {
		this.stockprevisto = stockprevisto;
	}

	public BigDecimal getPrecoupc() {
		return precoupc;
	}

	public void setPrecoupc(BigDecimal precoupc) {
		this.precoupc = precoupc;
	}

	public BigDecimal getPrecoupv() {
		return precoupv;
	}

	public void setPrecoupv(BigDecimal precoupv) {
		this.precoupv = precoupv;
	}

	public BigDecimal getPrecopcm() {
		return precopcm;
	}

	public void setPrecopcm(BigDecimal precopcm) {
		this.precopcm = precopcm;
	}

	public BigDecimal getCustoproducao() {
		return custoproducao;
	}

	public void setCustoproducao(BigDecimal custoproducao) {
		BigDecimal old = this.custoproducao;
		this.custoproducao = custoproducao;
		firePropertyChange("custoproducao", old, custoproducao);
	}

	public String getObs() {
		return obs;
	}

	public String getObsToText() {
		return obs == null ? "" : obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public byte[] getImagem() {
		return imagem;
	}

	public Boolean getImagemToBoolean() {
		// True whenever an image array is present, even an empty one; false only when imagem is
		// null.
		return Boolean.valueOf(imagem != null);
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}

	public Integer getBotao() {
		return botao;
	}

	public void setBotao(Integer botao) {
		this.botao = botao;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Utilizadores getAutor() {
		return autor;
	}

	public void setAutor(Utilizadores autor) {
		this.autor = autor;
	}

	public Utilizadores getEditor() {
		return editor;
	}

	public void setEditor(Utilizadores editor) {
		this.editor = editor;
	}

	/**
	 * Returns the live list, so lines added through it skip the binding and key setup that
	 * setUnidades does.
	 */
	public Collection<Artigosunidades> getUnidades() {
		return unidades;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setUnidades(Collection<Artigosunidades> unidades) {
		// A new list is built instead of keeping the argument, so the caller's collection is not
		// held. An empty argument leaves an empty list, and a null one makes the loop throw
		// NullPointerException after the field has already been emptied.
		this.unidades = new ArrayList<Artigosunidades>();
		for (Artigosunidades linha : unidades) {
			// Each line is pointed at this article before setKey and then added; three lines
			// passed in give three lines, all owned by this article.
			linha.setArtigo(this);
			linha.setKey();
			this.unidades.add(linha);
		}
	}

	public Collection<Artigosprecos> getPrecos() {
		return precos;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setPrecos(Collection<Artigosprecos> precos) {
		// Same rebuilding as setUnidades: a new list, and each line bound to this article before
		// it is keyed.
		this.precos = new ArrayList<Artigosprecos>();
		for (Artigosprecos linha : precos) {
			linha.setArtigo(this);
			linha.setKey();
			this.precos.add(linha);
		}
	}

	/**
	 * Returns the live list; lines added through it are neither bound to this article nor keyed.
	 */
	public Collection<Artigosexistencias> getExistencias() {
		return existencias;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setExistencias(Collection<Artigosexistencias> existencias) {
		// Same rebuilding as setUnidades; addExistencias does the same steps for a single line
		// without replacing the list.
		this.existencias = new ArrayList<Artigosexistencias>();
		for (Artigosexistencias linha : existencias) {
			linha.setArtigo(this);
			linha.setKey();
			this.existencias.add(linha);
		}
	}

	public Collection<Artigoscomposicao> getComposicao() {
		return composicao;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setComposicao(Collection<Artigoscomposicao> composicao) {
		// Same rebuilding as setUnidades: a new list, and each line bound to this article before
		// setKey.
		this.composicao = new ArrayList<Artigoscomposicao>();
		for (Artigoscomposicao linha : composicao) {
			linha.setArtigo(this);
			linha.setKey();
			this.composicao.add(linha);
		}
	}
}
