/*
 * Holds a movement record that mirrors an entity document, persisted through JDO as a detachable
 * object: the document's header, party, payment and transport data and its totals, plus amounts
 * such as valorfacturado and valorpendente, a state and a balance type that the document does not
 * supply. The document constructor copies those values, derives the key from the document's type,
 * series and number, and rebuilds the document's VAT rows as Entidadesmovimentosivas lines owned
 * by this record. setTabelaiva ties each VAT line to this record and keys it, and
 * addDocumentosorigem records each source document once, by key. init() gives every field its
 * default.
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
import javax.jdo.annotations.Join;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Persistent class of the table entidadesmovimentos.
 * A movement has the key of its document.
 */
@PersistenceCapable(detachable="true")
public class Entidadesmovimentos {

	/**
	 * When set by setKey(), holds the same string as the key of the document with that type,
	 * series and number; 64 characters at most.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Documentosseries seriedocumento;

	@Persistent
	private Integer numerodocumento;

	@Persistent(defaultFetchGroup="true")
	private Documentostipos tipodocumento;

	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	/**
	 * The document this movement was built from; the constructor also copies its field values, so
	 * later setter calls on the document do not change the values held here.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentos documento;

	/**
	 * These six amounts are not copied from the document; they start at 0 from init(), and in this
	 * class only their setters change them.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorfacturado;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valordevolvido;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorpendente;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorjustificado;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valordebito;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valorcredito;

	/**
	 * Column of length 1 with no decimal places; starts at 0.
	 */
	@Persistent
	@Column(length=1, scale=0)
	private BigDecimal sinalsaldo;

	/**
	 * estado and tiposaldo are integer codes; the document constructor takes tiposaldo from the
	 * document type's getSaldoentidades().
	 */
	@Persistent
	private Integer estado;

	@Persistent
	private Integer tiposaldo;

	/**
	 * The creation, due and auxiliary dates default to TimeDateUtils.getCurrentDate() in init();
	 * the document constructor replaces them with the document's values.
	 */
	@Persistent
	private Date datacriacao;

	/**
	 * java.sql.Time built from System.currentTimeMillis() in init(); each Time field gets its own
	 * call, so the three can differ by a few milliseconds.
	 */
	@Persistent
	private Time horacriacao;

	@Persistent
	private Date datavencimento;

	@Persistent
	@Column(length=20)
	private String numeroauxiliar;

	@Persistent
	private Date dataauxiliar;

	@Persistent(defaultFetchGroup="true")
	private Entidades entidade;

	/**
	 * nome, morada, localidade, codigopostal and nif are copied from the document rather than read
	 * from entidade, so they keep what the document held even if the entity record changes later.
	 */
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
	 * Discount percentage with 2 decimal places, copied from the document.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal percdesconto;

	/**
	 * The nine totals are copied from the document unchanged; nothing here recomputes them from
	 * the VAT lines.
	 */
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

	/**
	 * The transport fields, from matricula to embalagens, are copied from the document; in init()
	 * the load and unload dates and times get the same kind of defaults as the creation date and
	 * time.
	 */
	@Persistent
	@Column(length=10)
	private String matricula;

	@Persistent
	@Column(length=60)
	private String localcarga;

	@Persistent
	private Date datacarga;

	@Persistent
	private Time horacarga;

	@Persistent
	@Column(length=60)
	private String localdescarga;

	@Persistent
	private Date datadescarga;

	@Persistent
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

	/**
	 * moeda and cambio are object references copied from the document and null after init().
	 */
	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	@Persistent(defaultFetchGroup="true")
	private Moedascambios cambio;

	/**
	 * Source documents, stored in the join table entidadesmovimentos_documentosorigem and loaded
	 * with the movement; addDocumentosorigem keeps the entries unique by key.
	 */
	@Persistent(table="entidadesmovimentos_documentosorigem", defaultFetchGroup="true")
	@Join
	private List<Entidadesdocumentos> documentosorigem = new ArrayList<Entidadesdocumentos>();

	/**
	 * VAT lines owned through their movement field and ordered by numerolinha ascending through
	 * the DataNucleus list-ordering extension; setTabelaiva sets that owner on each line.
	 */
	@Persistent(mappedBy="movimento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Entidadesmovimentosivas> tabelaiva = new ArrayList<Entidadesmovimentosivas>();

	/**
	 * Leaves the scalar fields null, but the two lists are empty because of their field
	 * initializers; call init() for the defaults.
	 */
	public Entidadesmovimentos() {
	}

	/**
	 * The movement of the document, with its header, totals and VAT table.
	 */
	public Entidadesmovimentos(Entidadesdocumentos documento) {
		// init() runs first so every field the document does not supply, including the six
		// amounts, sinalsaldo, estado and the two lists, keeps its default.
		init();
		this.documento = documento;
		this.seriedocumento = documento.getSeriedocumento();
		this.numerodocumento = documento.getNumerodocumento();
		this.tipodocumento = documento.getTipodocumento();
		this.tipoentidade = documento.getTipoentidade();
		// Reads from tipodocumento, which was just copied from the document; a document without a
		// type throws a NullPointerException here.
		this.tiposaldo = tipodocumento.getSaldoentidades();
		this.datacriacao = documento.getDatacriacao();
		this.horacriacao = documento.getHoracriacao();
		this.datavencimento = documento.getDatavencimento();
		this.numeroauxiliar = documento.getNumeroauxiliar();
		this.dataauxiliar = documento.getDataauxiliar();
		this.entidade = documento.getEntidade();
		this.nome = documento.getNome();
		this.morada = documento.getMorada();
		this.localidade = documento.getLocalidade();
		this.codigopostal = documento.getCodigopostal();
		this.nif = documento.getNif();
		this.vendedor = documento.getVendedor();
		this.condicaopagamento = documento.getCondicaopagamento();
		this.metodopagamento = documento.getMetodopagamento();
		this.expedicao = documento.getExpedicao();
		this.obs = documento.getObs();
		this.percdesconto = documento.getPercdesconto();
		this.totalservicos = documento.getTotalservicos();
		this.totalprodutos = documento.getTotalprodutos();
		this.totalretencoes = documento.getTotalretencoes();
		this.totaldeducoes = documento.getTotaldeducoes();
		this.totaliliquido = documento.getTotaliliquido();
		this.totaldesconto = documento.getTotaldesconto();
		this.totaliva = documento.getTotaliva();
		this.total = documento.getTotal();
		this.matricula = documento.getMatricula();
		this.localcarga = documento.getLocalcarga();
		this.datacarga = documento.getDatacarga();
		this.horacarga = documento.getHoracarga();
		this.localdescarga = documento.getLocaldescarga();
		this.datadescarga = documento.getDatadescarga();
		this.horadescarga = documento.getHoradescarga();
		this.marcas = documento.getMarcas();
		this.pesobruto = documento.getPesobruto();
		this.pesoliquido = documento.getPesoliquido();
		this.volume = documento.getVolume();
		this.embalagens = documento.getEmbalagens();
		this.condicaoentrega = documento.getCondicaoentrega();
		this.metodotransporte = documento.getMetodotransporte();
		this.moeda = documento.getMoeda();
		this.cambio = documento.getCambio();
		// Runs after type, series and number are copied because the key is built from them, and
		// before setTabelaiva, so this record already has its key when each VAT line is tied to it
		// and keyed.
		setKey();
		// Collected in a temporary list and handed to setTabelaiva, which assigns the owner and
		// the keys.
		Collection<Entidadesmovimentosivas> ivas = new ArrayList<Entidadesmovimentosivas>();
		// Builds new VAT lines instead of reusing the document's rows, copying line number, VAT
		// code, base, rate and total; a document with rows 1 and 2 gives the movement two new
		// lines numbered 1 and 2.
		for (Entidadesdocumentosivas iva : documento.getTabelaiva()) {
			Entidadesmovimentosivas linha = new Entidadesmovimentosivas();
			linha.setNumerolinha(iva.getNumerolinha());
			linha.setCodigoiva(iva.getCodigoiva());
			linha.setValorbase(iva.getValorbase());
			linha.setTaxa(iva.getTaxa());
			linha.setTotal(iva.getTotal());
			ivas.add(linha);
		}
		setTabelaiva(ivas);
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Resets every field, lists included, so calling it on a loaded instance drops its source
		// documents and VAT lines from the object.
		key = "";
		seriedocumento = null;
		numerodocumento = Integer.valueOf(0);
		tipodocumento = null;
		tipoentidade = null;
		documento = null;
		valorfacturado = BigDecimal.valueOf(0);
		valordevolvido = BigDecimal.valueOf(0);
		valorpendente = BigDecimal.valueOf(0);
		valorjustificado = BigDecimal.valueOf(0);
		valordebito = BigDecimal.valueOf(0);
		valorcredito = BigDecimal.valueOf(0);
		sinalsaldo = BigDecimal.valueOf(0);
		estado = Integer.valueOf(0);
		tiposaldo = Integer.valueOf(0);
		datacriacao = TimeDateUtils.getCurrentDate();
		horacriacao = new Time(System.currentTimeMillis());
		datavencimento = TimeDateUtils.getCurrentDate();
		numeroauxiliar = "";
		dataauxiliar = TimeDateUtils.getCurrentDate();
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
		moeda = null;
		cambio = null;
		documentosorigem = new ArrayList<Entidadesdocumentos>();
		// Fresh lists replace the previous ones rather than clearing them, so lists obtained
		// earlier through the getters keep their contents.
		tabelaiva = new ArrayList<Entidadesmovimentosivas>();
	}

	/**
	 * Delegates to Entidadesdocumentos.generateKey, so a movement and a document with the same
	 * type code, series and number get equal keys.
	 */
	public static String generateKey(String tipodocumento, String serie, Integer numerodocumento) {
		return Entidadesdocumentos.generateKey(tipodocumento, serie, numerodocumento);
	}

	public void setKey() {
		// Needs tipodocumento and seriedocumento set; either being null throws a
		// NullPointerException.
		key = generateKey(tipodocumento.getCodigo(), seriedocumento.getSerie(), numerodocumento);
	}

	/**
	 * Adds the document once, however many lines come from it.
	 */
	public void addDocumentosorigem(Entidadesdocumentos documento) {
		// Linear scan comparing keys with equals, so two distinct objects for the same document
		// count as one: with keys A and B present, adding another object with key A changes
		// nothing, while key C is appended. A null argument or a stored document with a null key
		// throws a NullPointerException.
		for (Entidadesdocumentos documento2 : documentosorigem) {
			if (documento2.getKey().equals(documento.getKey())) return;
		}
		// Appended at the end, so entries keep the order in which documents were first added.
		documentosorigem.add(documento);
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	/**
	 * Assigns the key directly, with no check against type, series and number.
	 */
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

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
	}

	public BigDecimal getValorfacturado() {
		return valorfacturado;
	}

	public void setValorfacturado(BigDecimal valorfacturado) {
		this.valorfacturado = valorfacturado;
	}

	public BigDecimal getValordevolvido() {
		return valordevolvido;
	}

	public void setValordevolvido(BigDecimal valordevolvido) {
		this.valordevolvido = valordevolvido;
	}

	public BigDecimal getValorpendente() {
		return valorpendente;
	}

	public void setValorpendente(BigDecimal valorpendente) {
		this.valorpendente = valorpendente;
	}

	public BigDecimal getValorjustificado() {
		return valorjustificado;
	}

	public void setValorjustificado(BigDecimal valorjustificado) {
		this.valorjustificado = valorjustificado;
	}

	public BigDecimal getValordebito() {
		return valordebito;
	}

	public void setValordebito(BigDecimal valordebito) {
		this.valordebito = valordebito;
	}

	public BigDecimal getValorcredito() {
		return valorcredito;
	}

	public void setValorcredito(BigDecimal valorcredito) {
		this.valorcredito = valorcredito;
	}

	public BigDecimal getSinalsaldo() {
		return sinalsaldo;
	}

	public void setSinalsaldo(BigDecimal sinalsaldo) {
		this.sinalsaldo = sinalsaldo;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Integer getTiposaldo() {
		return tiposaldo;
	}

	public void setTiposaldo(Integer tiposaldo) {
		this.tiposaldo = tiposaldo;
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
		this.datavencimento = datavencimento;
	}

	public String getNumeroauxiliar() {
		return numeroauxiliar;
	}

	/**
	 * The ToText getters map null to an empty string, while the raw getters return whatever is
	 * stored, null included.
	 */
	public String getNumeroauxiliarToText() {
		return numeroauxiliar == null ? "" : numeroauxiliar;
	}

	public void setNumeroauxiliar(String numeroauxiliar) {
		this.numeroauxiliar = numeroauxiliar;
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		this.entidade = entidade;
	}

	public String getNome() {
		return nome;
	}

	public String getNomeToText() {
		return nome == null ? "" : nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMorada() {
		return morada;
	}

	public String getMoradaToText() {
		return morada == null ? "" : morada;
	}

	public void setMorada(String morada) {
		this.morada = morada;
	}

	public String getLocalidade() {
		return localidade;
	}

	public String getLocalidadeToText() {
		return localidade == null ? "" : localidade;
	}

	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
	}

	public String getNif() {
		return nif;
	}

	public String getNifToText() {
		return nif == null ? "" : nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
	}

	public Condicoespagamento getCondicaopagamento() {
		return condicaopagamento;
	}

	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		this.condicaopagamento = condicaopagamento;
	}

	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}

	public void setMetodopagamento(Metodospagamento metodopagamento) {
		this.metodopagamento = metodopagamento;
	}

	public String getExpedicao() {
		return expedicao;
	}

	public String getExpedicaoToText() {
		return expedicao == null ? "" : expedicao;
	}

	public void setExpedicao(String expedicao) {
		this.expedicao = expedicao;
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

	public BigDecimal getPercdesconto() {
		return percdesconto;
	}

	public void setPercdesconto(BigDecimal percdesconto) {
		this.percdesconto = percdesconto;
	}

	public BigDecimal getTotalservicos() {
		return totalservicos;
	}

	public void setTotalservicos(BigDecimal totalservicos) {
		this.totalservicos = totalservicos;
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
		this.totalretencoes = totalretencoes;
	}

	public BigDecimal getTotaldeducoes() {
		return totaldeducoes;
	}

	public void setTotaldeducoes(BigDecimal totaldeducoes) {
		this.totaldeducoes = totaldeducoes;
	}

	public BigDecimal getTotaliliquido() {
		return totaliliquido;
	}

	public void setTotaliliquido(BigDecimal totaliliquido) {
		this.totaliliquido = totaliliquido;
	}

	public BigDecimal getTotaldesconto() {
		return totaldesconto;
	}

	public void setTotaldesconto(BigDecimal totaldesconto) {
		this.totaldesconto = totaldesconto;
	}

	public BigDecimal getTotaliva() {
		return totaliva;
	}

	public void setTotaliva(BigDecimal totaliva) {
		this.totaliva = totaliva;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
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
		this.localcarga = localcarga;
	}

	public Date getDatacarga() {
		return datacarga;
	}

	public void setDatacarga(Date datacarga) {
		this.datacarga = datacarga;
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
		this.localdescarga = localdescarga;
	}

	public Date getDatadescarga() {
		return datadescarga;
	}

	public void setDatadescarga(Date datadescarga) {
		this.datadescarga = datadescarga;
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
		this.cambio = cambio;
	}

	public Collection<Entidadesdocumentos> getDocumentosorigem() {
		// Returns the live list, so documents added through it skip the key check in
		// addDocumentosorigem.
		return documentosorigem;
	}

	public void setDocumentosorigem(Collection<Entidadesdocumentos> documentosorigem) {
		// Copies the given collection into a new ArrayList, so later changes to the caller's
		// collection do not reach this record; duplicates are not removed here.
		this.documentosorigem = new ArrayList<Entidadesdocumentos>(documentosorigem);
	}

	public Collection<Entidadesmovimentosivas> getTabelaiva() {
		// Returns the live list, so lines added through it skip the owner and key assignment done
		// by setTabelaiva.
		return tabelaiva;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setTabelaiva(Collection<Entidadesmovimentosivas> tabelaiva) {
		// The caller's collection is not kept, but its lines are changed in place: each gets this
		// record as its movement and a newly computed key.
		this.tabelaiva = new ArrayList<Entidadesmovimentosivas>();
		for (Entidadesmovimentosivas linha : tabelaiva) {
			linha.setMovimento(this);
			// An empty collection leaves the VAT table empty; a null one throws a
			// NullPointerException.
			linha.setKey();
			this.tabelaiva.add(linha);
		}
	}
}
