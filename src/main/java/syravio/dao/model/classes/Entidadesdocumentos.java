/*
 * Holds one persistent entity document: a header with series, number, type, party data, payment,
 * transport and currency details and running totals, plus three child lists (linhasdocumento,
 * entregaspagamento, tabelaiva) that point back to it. A new document is built from a
 * Documentostipos. That constructor runs init for defaults, then takes the entity type from the
 * document type, the currency from the global parameters, and the first series and first template.
 * The key joins the type code, the series and the number, so setKey needs tipodocumento and
 * seriedocumento to be set and must be rerun after the number changes. Many setters pass the old
 * and new values to firePropertyChange, which is inherited from ModelBean. The list setters attach
 * each child to this record and rekey it, and cloneCopy reuses those setters to build a detached
 * copy.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.sql.Time;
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

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table entidadesdocumentos.
 */
@PersistenceCapable(detachable="true")
public class Entidadesdocumentos extends ModelBean {

	/**
	 * Text from generateKey; it has to fit in the 64-character column.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * defaultFetchGroup loads this reference together with the document; the same applies to every
	 * other field marked this way.
	 */
	@Persistent(defaultFetchGroup="true")
	private Documentosseries seriedocumento;

	/**
	 * Zero after init. The number is part of the key, so after setNumerodocumento the key has to
	 * be rebuilt with setKey.
	 */
	@Persistent
	private Integer numerodocumento;

	@Persistent(defaultFetchGroup="true")
	private Documentostipos tipodocumento;

	/**
	 * Set from the document type in the type constructor rather than chosen on its own.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	@Persistent(defaultFetchGroup="true")
	private Entidadesmovimentos movimentoentidades;

	@Persistent(defaultFetchGroup="true")
	private Templates template;

	@Persistent
	private Date datasistema;

	@Persistent
	private Date datacriacao;

	@Persistent(defaultFetchGroup="true")
	private Time horacriacao;

	@Persistent
	private Date datavencimento;

	@Persistent
	private Date dataauxiliar;

	@Persistent
	@Column(length=20)
	private String numeroauxiliar;

	@Persistent(defaultFetchGroup="true")
	private Entidades entidade;

	@Persistent
	@Column(length=60)
	private String nome;

	@Persistent
	@Column(length=60)
	private String morada;

	@Persistent
	@Column(length=60)
	private String localidade;

	@Persistent(defaultFetchGroup="true")
	private Codigospostais codigopostal;

	@Persistent
	@Column(length=20)
	private String nif;

	@Persistent(defaultFetchGroup="true")
	private Vendedores vendedor;

	@Persistent(defaultFetchGroup="true")
	private Condicoespagamento condicaopagamento;

	@Persistent(defaultFetchGroup="true")
	private Metodospagamento metodopagamento;

	@Persistent
	@Column(length=60)
	private String expedicao;

	@Persistent
	@Column(length=255)
	private String obs;

	/**
	 * Precision 5 with 2 decimals, so the largest value is 999.99.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto;

	/**
	 * All totals use precision 14 with 2 decimals, which allows at most twelve digits before the
	 * point.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalentregue;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalartigos;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalservicos;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalprodutos;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalretencoes;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaldeducoes;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaliliquido;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaldesconto;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaliva;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal total;

	@Persistent
	@Column(length=10)
	private String matricula;

	@Persistent
	@Column(length=60)
	private String localcarga;

	@Persistent
	private Date datacarga;

	@Persistent(defaultFetchGroup="true")
	private Time horacarga;

	@Persistent
	@Column(length=60)
	private String localdescarga;

	@Persistent
	private Date datadescarga;

	@Persistent(defaultFetchGroup="true")
	private Time horadescarga;

	@Persistent
	@Column(length=60)
	private String marcas;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal pesobruto;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal pesoliquido;

	@Persistent
	@Column(length=9, scale=3)
	private BigDecimal volume;

	@Persistent
	@Column(length=60)
	private String embalagens;

	@Persistent(defaultFetchGroup="true")
	private Condicoesentrega condicaoentrega;

	@Persistent(defaultFetchGroup="true")
	private Metodostransporte metodotransporte;

	@Persistent
	@Column(length=255)
	private String dadostransporte;

	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	@Persistent(defaultFetchGroup="true")
	private Moedascambios cambio;

	@Persistent
	@Column(length=255)
	private String extenso;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores autor;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores editor;

	@Persistent
	private Integer estado;

	@Persistent
	@Column(length=255)
	private String hash;

	/**
	 * Limited to 40 characters, unlike hash, which allows 255.
	 */
	@Persistent
	@Column(length=40)
	private String hashcontrol;

	/**
	 * mappedBy makes the line's documento field own the relation. The DataNucleus list-ordering
	 * extension returns the loaded lines sorted by numerolinha in ascending order; the two lists
	 * below work the same way.
	 */
	@Persistent(mappedBy="documento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentoslinhas> linhasdocumento = new ArrayList<Entidadesdocumentoslinhas>();

	@Persistent(mappedBy="documento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentosentregas> entregaspagamento = new ArrayList<Entidadesdocumentosentregas>();

	@Persistent(mappedBy="documento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesdocumentosivas> tabelaiva = new ArrayList<Entidadesdocumentosivas>();

	/**
	 * Scalar and reference fields stay null here, while the three child lists start empty from
	 * their field initialisers; cloneCopy relies on this constructor before assigning every field
	 * itself.
	 */
	public Entidadesdocumentos() {
	}

	public Entidadesdocumentos(Documentostipos tipodocumento) {
		// init has to run before the assignments below, because it clears tipodocumento,
		// tipoentidade, moeda, seriedocumento and template.
		init();
		this.tipodocumento = tipodocumento;
		this.tipoentidade = tipodocumento.getTipoentidade();
		this.moeda = SyraVio.getParametros().getMoeda();
		// the first series and the first template of the type are the default ones
		Collection<Documentosseries> series = tipodocumento.getSeriesOrdered();
		// When the type has no series, seriedocumento stays null and setKey would throw until a
		// series is set.
		if (!series.isEmpty()) this.seriedocumento = series.iterator().next();
		Collection<Templates> templates = tipodocumento.getTemplate();
		// The default template is the first element the collection's iterator returns; if there
		// are none, template stays null.
		if (!templates.isEmpty()) this.template = templates.iterator().next();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		seriedocumento = null;
		numerodocumento = Integer.valueOf(0);
		tipodocumento = null;
		tipoentidade = null;
		movimentoentidades = null;
		template = null;
		// Every date field starts at the current date and the creation time at the current time.
		datasistema = TimeDateUtils.getCurrentDate();
		datacriacao = TimeDateUtils.getCurrentDate();
		horacriacao = TimeDateUtils.getCurrentTime();
		datavencimento = TimeDateUtils.getCurrentDate();
		dataauxiliar = TimeDateUtils.getCurrentDate();
		numeroauxiliar = "";
		entidade = null;
		nome = "";
		morada = "";
		localidade = "";
		codigopostal = null;
		nif = "";
		vendedor = null;
		condicaopagamento = null;
		metodopagamento = null;
		expedicao = "";
		obs = "";
		percdesconto = BigDecimal.valueOf(0);
		totalentregue = BigDecimal.valueOf(0);
		totalartigos = BigDecimal.valueOf(0);
		totalservicos = BigDecimal.valueOf(0);
		totalprodutos = BigDecimal.valueOf(0);
		totalretencoes = BigDecimal.valueOf(0);
		totaldeducoes = BigDecimal.valueOf(0);
		totaliliquido = BigDecimal.valueOf(0);
		totaldesconto = BigDecimal.valueOf(0);
		totaliva = BigDecimal.valueOf(0);
		total = BigDecimal.valueOf(0);
		matricula = "";
		localcarga = "";
		datacarga = TimeDateUtils.getCurrentDate();
		// The load and unload times are taken straight from the system clock.
		horacarga = new Time(System.currentTimeMillis());
		localdescarga = "";
		datadescarga = TimeDateUtils.getCurrentDate();
		horadescarga = new Time(System.currentTimeMillis());
		marcas = "";
		pesobruto = BigDecimal.valueOf(0);
		pesoliquido = BigDecimal.valueOf(0);
		volume = BigDecimal.valueOf(0);
		embalagens = "";
		condicaoentrega = null;
		metodotransporte = null;
		dadostransporte = "";
		moeda = null;
		cambio = null;
		extenso = "";
		// Author and editor both start as the current user returned by SyraVio.
		autor = SyraVio.getUtilizador();
		editor = SyraVio.getUtilizador();
		estado = Integer.valueOf(0);
		hash = "";
		hashcontrol = "";
		// Fresh lists drop any children from an earlier state when init is called on a record that
		// is already in use.
		linhasdocumento = new ArrayList<Entidadesdocumentoslinhas>();
		entregaspagamento = new ArrayList<Entidadesdocumentosentregas>();
		tabelaiva = new ArrayList<Entidadesdocumentosivas>();
	}

	public static String generateKey(String tipodocumento, String serie, Integer numerodocumento) {
		// Example: type "FT", series "A" and number 12 give "FT", separator, "A", separator, "12";
		// a null number is appended as "null".
		return tipodocumento + ModelMethods.KEYFIELD_SEP + serie + ModelMethods.KEYFIELD_SEP + numerodocumento;
	}

	public void setKey() {
		// Throws NullPointerException if tipodocumento or seriedocumento is null, for instance
		// when the type had no series.
		key = generateKey(tipodocumento.getCodigo(), seriedocumento.getSerie(), numerodocumento);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Entidadesdocumentos cloneCopy() {
		Entidadesdocumentos copy = new Entidadesdocumentos();
		// Scalar and reference fields are assigned directly, so the copy shares the same Date,
		// BigDecimal and related objects. movimentoentidades is not carried over and stays null in
		// the copy.
		copy.key = key;
		copy.seriedocumento = seriedocumento;
		copy.numerodocumento = numerodocumento;
		copy.tipodocumento = tipodocumento;
		copy.tipoentidade = tipoentidade;
		copy.template = template;
		copy.datasistema = datasistema;
		copy.datacriacao = datacriacao;
		copy.horacriacao = horacriacao;
		copy.datavencimento = datavencimento;
		copy.dataauxiliar = dataauxiliar;
		copy.numeroauxiliar = numeroauxiliar;
		copy.entidade = entidade;
		copy.nome = nome;
		copy.morada = morada;
		copy.localidade = localidade;
		copy.codigopostal = codigopostal;
		copy.nif = nif;
		copy.vendedor = vendedor;
		copy.condicaopagamento = condicaopagamento;
		copy.metodopagamento = metodopagamento;
		copy.expedicao = expedicao;
		copy.obs = obs;
		copy.percdesconto = percdesconto;
		copy.totalentregue = totalentregue;
		copy.totalartigos = totalartigos;
		copy.totalservicos = totalservicos;
		copy.totalprodutos = totalprodutos;
		copy.totalretencoes = totalretencoes;
		copy.totaldeducoes = totaldeducoes;
		copy.totaliliquido = totaliliquido;
		copy.totaldesconto = totaldesconto;
		copy.totaliva = totaliva;
		copy.total = total;
		copy.matricula = matricula;
		copy.localcarga = localcarga;
		copy.datacarga = datacarga;
		copy.horacarga = horacarga;
		copy.localdescarga = localdescarga;
		copy.datadescarga = datadescarga;
		copy.horadescarga = horadescarga;
		copy.marcas = marcas;
		copy.pesobruto = pesobruto;
		copy.pesoliquido = pesoliquido;
		copy.volume = volume;
		copy.embalagens = embalagens;
		copy.condicaoentrega = condicaoentrega;
		copy.metodotransporte = metodotransporte;
		copy.dadostransporte = dadostransporte;
		copy.moeda = moeda;
		copy.cambio = cambio;
		copy.extenso = extenso;
		copy.autor = autor;
		copy.editor = editor;
		copy.estado = estado;
		copy.hash = hash;
		copy.hashcontrol = hashcontrol;
		// Each child list goes through its line class's cloneCopy and then through this class's
		// setters, which point every returned line at the copy and rebuild its key.
		copy.setLinhasdocumento(Entidadesdocumentoslinhas.cloneCopy(linhasdocumento));
		copy.setEntregaspagamento(Entidadesdocumentosentregas.cloneCopy(entregaspagamento));
		copy.setTabelaiva(Entidadesdocumentosivas.cloneCopy(tabelaiva));
		return copy;
	}

	public String getDatacriacaoToText(String format) {
		// Null-safe: with no creation date the result is an empty string and the formatter is not
		// called.
		return datacriacao == null ? "" : TimeDateUtils.getDateFormatted(datacriacao, format);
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

	public Documentosseries getSeriedocumento() {
		return seriedocumento;
	}

	public String getSeriedocumentoToText() {
		// Null-safe: with no series the result is empty; otherwise it is the value of getSerie.
		return seriedocumento == null ? "" : seriedocumento.getSerie();
	}

	public void setSeriedocumento(Documentosseries seriedocumento) {
		this.seriedocumento = seriedocumento;
	}

	public Integer getNumerodocumento() {
		return numerodocumento;
	}

	public String getNumerodocumentoToText() {
		// A null number gives an empty string, and the zero set by init gives "0".
		return numerodocumento == null ? "" : numerodocumento.toString();
	}

	public void setNumerodocumento(Integer numerodocumento) {
		// The old value is captured before the assignment so that the change event carries both
		// values. Setters without this step fire no event.
		Integer old = this.numerodocumento;
		this.numerodocumento = numerodocumento;
		firePropertyChange("numerodocumento", old, numerodocumento);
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

	public Entidadesmovimentos getMovimentoentidades() {
		return movimentoentidades;
	}

	public void setMovimentoentidades(Entidadesmovimentos movimentoentidades) {
		this.movimentoentidades = movimentoentidades;
	}

	public Templates getTemplate() {
		return template;
	}

	public void setTemplate(Templates template) {
		this.template = template;
	}

	public Date getDatasistema() {
		return datasistema;
	}

	public void setDatasistema(Date datasistema) {
		Date old = this.datasistema;
		this.datasistema = datasistema;
		firePropertyChange("datasistema", old, datasistema);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
	}

	public Time getHoracriacao() {
		return horacriacao;
	}

	public void setHoracriacao(Time horacriacao) {
		this.horacriacao = horacriacao;
	}

	public Date getDatavencimento() {
		return datavencimento;
	}

	public void setDatavencimento(Date datavencimento) {
		Date old = this.datavencimento;
		this.datavencimento = datavencimento;
		firePropertyChange("datavencimento", old, datavencimento);
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		Date old = this.dataauxiliar;
		this.dataauxiliar = dataauxiliar;
		firePropertyChange("dataauxiliar", old, dataauxiliar);
	}

	public String getNumeroauxiliar() {
		return numeroauxiliar;
	}

	public String getNumeroauxiliarToText() {
		return numeroauxiliar == null ? "" : numeroauxiliar;
	}

	public void setNumeroauxiliar(String numeroauxiliar) {
		this.numeroauxiliar = numeroauxiliar;
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		Entidades old = this.entidade;
		this.entidade = entidade;
		firePropertyChange("entidade", old, entidade);
	}

	public String getNome() {
		return nome;
	}

	public String getNomeToText() {
		return nome == null ? "" : nome;
	}

	public void setNome(String nome) {
		String old = this.nome;
		this.nome = nome;
		firePropertyChange("nome", old, nome);
	}

	public String getMorada() {
		return morada;
	}

	public String getMoradaToText() {
		return morada == null ? "" : morada;
	}

	public void setMorada(String morada) {
		String old = this.morada;
		this.morada = morada;
		firePropertyChange("morada", old, morada);
	}

	public String getLocalidade() {
		return localidade;
	}

	public String getLocalidadeToText() {
		return localidade == null ? "" : localidade;
	}

	public void setLocalidade(String localidade) {
		String old = this.localidade;
		this.localidade = localidade;
		firePropertyChange("localidade", old, localidade);
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		Codigospostais old = this.codigopostal;
		this.codigopostal = codigopostal;
		firePropertyChange("codigopostal", old, codigopostal);
	}

	public String getNif() {
		return nif;
	}

	public String getNifToText() {
		return nif == null ? "" : nif;
	}

	public void setNif(String nif) {
		String old = this.nif;
		this.nif = nif;
		firePropertyChange("nif", old, nif);
	}

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		Vendedores old = this.vendedor;
		this.vendedor = vendedor;
		firePropertyChange("vendedor", old, vendedor);
	}

	public Condicoespagamento getCondicaopagamento() {
		return condicaopagamento;
	}

	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		Condicoespagamento old = this.condicaopagamento;
		this.condicaopagamento = condicaopagamento;
		firePropertyChange("condicaopagamento", old, condicaopagamento);
	}

	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}

	public void setMetodopagamento(Metodospagamento metodopagamento) {
		Metodospagamento old = this.metodopagamento;
		this.metodopagamento = metodopagamento;
		firePropertyChange("metodopagamento", old, metodopagamento);
	}

	public String getExpedicao() {
		return expedicao;
	}

	public String getExpedicaoToText() {
		return expedicao == null ? "" : expedicao;
	}

	public void setExpedicao(String expedicao) {
		// Unlike setNome or setMorada, this setter fires no change event, so listeners are not
		// told about edits made here.
		this.expedicao = expedicao;
	}

	public String getObs() {
		return obs;
	}

	public String getObsToText() {
		return obs == null ? "" : obs;
	}

	public void setObs(String obs) {
		String old = this.obs;
		this.obs = obs;
		firePropertyChange("obs", old, obs);
	}

	public BigDecimal getPercdesconto() {
		return percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
	}

	public BigDecimal getTotalentregue() {
		return totalentregue;
	}

	public void setTotalentregue(BigDecimal totalentregue) {
		this.totalentregue = totalentregue;
	}

	public BigDecimal getTotalartigos() {
		return totalartigos;
	}

	public void setTotalartigos(BigDecimal totalartigos) {
		this.totalartigos = totalartigos;
	}

	public BigDecimal getTotalservicos() {
		return totalservicos;
	}

	public void setTotalservicos(BigDecimal totalservicos) {
		BigDecimal old = this.totalservicos;
		this.totalservicos = totalservicos;
		firePropertyChange("totalservicos", old, totalservicos);
	}

	public BigDecimal getTotalprodutos() {
		return totalprodutos;
	}

	public void setTotalprodutos(BigDecimal totalprodutos) {
		this.totalprodutos = totalprodutos;
	}

	public BigDecimal getTotalretencoes() {
		return totalretencoes;
	}

	public void setTotalretencoes(BigDecimal totalretencoes) {
		BigDecimal old = this.totalretencoes;
		this.totalretencoes = totalretencoes;
		firePropertyChange("totalretencoes", old, totalretencoes);
	}

	public BigDecimal getTotaldeducoes() {
		return totaldeducoes;
	}

	public void setTotaldeducoes(BigDecimal totaldeducoes) {
		BigDecimal old = this.totaldeducoes;
		this.totaldeducoes = totaldeducoes;
		firePropertyChange("totaldeducoes", old, totaldeducoes);
	}

	public BigDecimal getTotaliliquido() {
		return totaliliquido;
	}

	public void setTotaliliquido(BigDecimal totaliliquido) {
		BigDecimal old = this.totaliliquido;
		this.totaliliquido = totaliliquido;
		firePropertyChange("totaliliquido", old, totaliliquido);
	}

	public BigDecimal getTotaldesconto() {
		return totaldesconto;
	}

	public void setTotaldesconto(BigDecimal totaldesconto) {
		BigDecimal old = this.totaldesconto;
		this.totaldesconto = totaldesconto;
		firePropertyChange("totaldesconto", old, totaldesconto);
	}

	public BigDecimal getTotaliva() {
		return totaliva;
	}

	public void setTotaliva(BigDecimal totaliva) {
		BigDecimal old = this.totaliva;
		this.totaliva = totaliva;
		firePropertyChange("totaliva", old, totaliva);
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		BigDecimal old = this.total;
		this.total = total;
		firePropertyChange("total", old, total);
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaToText() {
		return matricula == null ? "" : matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getLocalcarga() {
		return localcarga;
	}

	public String getLocalcargaToText() {
		return localcarga == null ? "" : localcarga;
	}

	public void setLocalcarga(String localcarga) {
		String old = this.localcarga;
		this.localcarga = localcarga;
		firePropertyChange("localcarga", old, localcarga);
	}

	public Date getDatacarga() {
		return datacarga;
	}

	public void setDatacarga(Date datacarga) {
		Date old = this.datacarga;
		this.datacarga = datacarga;
		firePropertyChange("datacarga", old, datacarga);
	}

	public Time getHoracarga() {
		return horacarga;
	}

	public void setHoracarga(Time horacarga) {
		this.horacarga = horacarga;
	}

	public String getLocaldescarga() {
		return localdescarga;
	}

	public String getLocaldescargaToText() {
		return localdescarga == null ? "" : localdescarga;
	}

	public void setLocaldescarga(String localdescarga) {
		String old = this.localdescarga;
		this.localdescarga = localdescarga;
		firePropertyChange("localdescarga", old, localdescarga);
	}

	public Date getDatadescarga() {
		return datadescarga;
	}

	public void setDatadescarga(Date datadescarga) {
		Date old = this.datadescarga;
		this.datadescarga = datadescarga;
		firePropertyChange("datadescarga", old, datadescarga);
	}

	public Time getHoradescarga() {
		return horadescarga;
	}

	public void setHoradescarga(Time horadescarga) {
		this.horadescarga = horadescarga;
	}

	public String getMarcas() {
		return marcas;
	}

	public String getMarcasToText() {
		return marcas == null ? "" : marcas;
	}

	public void setMarcas(String marcas) {
		this.marcas = marcas;
	}

	public BigDecimal getPesobruto() {
		return pesobruto;
	}

	public void setPesobruto(BigDecimal pesobruto) {
		this.pesobruto = pesobruto;
	}

	public BigDecimal getPesoliquido() {
		return pesoliquido;
	}

	public void setPesoliquido(BigDecimal pesoliquido) {
		this.pesoliquido = pesoliquido;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getEmbalagens() {
		return embalagens;
	}

	public String getEmbalagensToText() {
		return embalagens == null ? "" : embalagens;
	}

	public void setEmbalagens(String embalagens) {
		this.embalagens = embalagens;
	}

	public Condicoesentrega getCondicaoentrega() {
		return condicaoentrega;
	}

	public void setCondicaoentrega(Condicoesentrega condicaoentrega) {
		this.condicaoentrega = condicaoentrega;
	}

	public Metodostransporte getMetodotransporte() {
		return metodotransporte;
	}

	public void setMetodotransporte(Metodostransporte metodotransporte) {
		this.metodotransporte = metodotransporte;
	}

	public String getDadostransporte() {
		return dadostransporte;
	}

	public String getDadostransporteToText() {
		return dadostransporte == null ? "" : dadostransporte;
	}

	public void setDadostransporte(String dadostransporte) {
		this.dadostransporte = dadostransporte;
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		Moedas old = this.moeda;
		this.moeda = moeda;
		firePropertyChange("moeda", old, moeda);
	}

	public Moedascambios getCambio() {
		return cambio;
	}

	public void setCambio(Moedascambios cambio) {
		Moedascambios old = this.cambio;
		this.cambio = cambio;
		firePropertyChange("cambio", old, cambio);
	}

	public String getExtenso() {
		return extenso;
	}

	public String getExtensoToText() {
		return extenso == null ? "" : extenso;
	}

	public void setExtenso(String extenso) {
		this.extenso = extenso;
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

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public String getHash() {
		return hash;
	}

	public String getHashToText() {
		return hash == null ? "" : hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getHashcontrol() {
		return hashcontrol;
	}

	public String getHashcontrolToText() {
		return hashcontrol == null ? "" : hashcontrol;
	}

	public void setHashcontrol(String hashcontrol) {
		this.hashcontrol = hashcontrol;
	}

	public Collection<Entidadesdocumentoslinhas> getLinhasdocumento() {
		// Returns the live list. Adding to it directly skips setDocumento and setKey, so new lines
		// should be attached through the setter.
		return linhasdocumento;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setLinhasdocumento(Collection<Entidadesdocumentoslinhas> linhasdocumento) {
		// A new list is built, so the caller's collection is not kept. Passing the current list
		// back in works because the field is replaced before the loop reads the old list. A null
		// argument throws NullPointerException at the loop.
		this.linhasdocumento = new ArrayList<Entidadesdocumentoslinhas>();
		for (Entidadesdocumentoslinhas linha : linhasdocumento) {
			// setDocumento comes before setKey, so the line is already attached to this record
			// when its key is made.
			linha.setDocumento(this);
			linha.setKey();
			this.linhasdocumento.add(linha);
		}
	}

	public Collection<Entidadesdocumentosentregas> getEntregaspagamento() {
		return entregaspagamento;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setEntregaspagamento(Collection<Entidadesdocumentosentregas> entregaspagamento) {
		// Same steps as setLinhasdocumento: a new list, then each entry is attached to this record
		// and rekeyed.
		this.entregaspagamento = new ArrayList<Entidadesdocumentosentregas>();
		for (Entidadesdocumentosentregas linha : entregaspagamento) {
			linha.setDocumento(this);
			linha.setKey();
			this.entregaspagamento.add(linha);
		}
	}

	public Collection<Entidadesdocumentosivas> getTabelaiva() {
		return tabelaiva;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setTabelaiva(Collection<Entidadesdocumentosivas> tabelaiva) {
		// Same steps again for the tabelaiva rows; the new list keeps the iteration order of the
		// caller's collection.
		this.tabelaiva = new ArrayList<Entidadesdocumentosivas>();
		for (Entidadesdocumentosivas linha : tabelaiva) {
			linha.setDocumento(this);
			linha.setKey();
			this.tabelaiva.add(linha);
		}
	}
}
