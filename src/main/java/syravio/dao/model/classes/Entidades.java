/*
 * Holds one entity record of the entidades table, with identity, address, contacts, commercial and
 * tax settings, balances and a list of Entidadesartigos lines. Its key is rebuilt from the entity
 * type's code and the number each time setTipoentidade or setNumero runs, so those two setters
 * keep it in step. The typed constructor resets the fields through init and then takes defaults
 * for pais, moeda, condicaopagamento and codigoiva from SyraVio.getParametros, plus a precario
 * loaded through DatabaseManager. Lines join through addArtigos or setArtigos, which tie each line
 * to this record and set its key; only setDataalteracao calls firePropertyChange.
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

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.ModelMethods;
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table entidades.
 * The key follows the entity type and the number.
 */
@PersistenceCapable(detachable="true")
public class Entidades extends ModelBean {

	/**
	 * Key of up to 64 characters, built by generateKey from the type code and numero.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	/**
	 * Its code is the first part of the key, so it should be set through setTipoentidade, which
	 * rebuilds the key.
	 */
	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	@Persistent
	private Integer numero;

	@Persistent
	private Date datacriacao;

	@Persistent
	private Date dataalteracao;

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

	@Persistent
	@Column(length=20)
	private String zona;

	@Persistent(defaultFetchGroup="true")
	private Paises pais;

	@Persistent
	private Integer territorio;

	@Persistent
	@Column(length=20)
	private String telefone;

	@Persistent
	@Column(length=20)
	private String telefone2;

	@Persistent
	@Column(length=20)
	private String telemovel;

	@Persistent
	@Column(length=20)
	private String fax;

	@Persistent
	@Column(length=60)
	private String email;

	@Persistent
	@Column(length=60)
	private String email2;

	@Persistent
	@Column(length=60)
	private String url;

	@Persistent
	@Column(length=60)
	private String responsavel;

	/**
	 * References to other records, loaded with this object; init nulls them, and only the typed
	 * constructor fills condicaopagamento, codigoiva, moeda, pais and precario.
	 */
	@Persistent(defaultFetchGroup="true")
	private Condicoespagamento condicaopagamento;

	@Persistent(defaultFetchGroup="true")
	private Metodospagamento metodopagamento;

	@Persistent(defaultFetchGroup="true")
	private Vendedores vendedor;

	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	@Persistent
	private Integer tipopreco;

	@Persistent(defaultFetchGroup="true")
	private Precarios precario;

	/**
	 * Precision 5 with scale 2, so at most three digits before the decimal point, up to 999.99.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal descontofactura;

	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal descontorecibo;

	@Persistent
	private Integer retencao;

	@Persistent
	private Integer tipoiva;

	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent(defaultFetchGroup="true")
	private Isencoesiva isencaoiva;

	@Persistent
	@Column(length=60)
	private String nomebanco;

	@Persistent
	@Column(length=25)
	private String nib;

	/**
	 * Precision 14 with scale 2, as for the totals and balances below: up to twelve digits before
	 * the point.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal limitecredito;

	@Persistent
	@Column(length=255)
	private String obs;

	/**
	 * The totals and balances start at zero in init; nothing in this class computes them from
	 * other fields.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaldebito;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalcredito;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal saldoreal;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal saldopendente;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal saldoprevisto;

	@Persistent
	private Integer estado;

	@Persistent
	private Integer sendmail;

	/**
	 * Both users are set to SyraVio.getUtilizador() by init; setAutor and setEditor only assign
	 * and leave dataalteracao unchanged.
	 */
	@Persistent(defaultFetchGroup="true")
	private Utilizadores autor;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores editor;

	/**
	 * Lines are owned by the entidade field of each Entidadesartigos, loaded with this object and
	 * ordered by their key.
	 */
	@Persistent(mappedBy="entidade", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="key ASC"))
	private List<Entidadesartigos> artigos = new ArrayList<Entidadesartigos>();

	/**
	 * Leaves every field null except artigos; JDO needs this constructor when loading, and setters
	 * on such an object still rebuild the key.
	 */
	public Entidades() {
	}

	/**
	 * A new entity of the type, with the defaults of the parameters.
	 */
	public Entidades(Entidadestipos tipoentidade) {
		// init comes first because it nulls pais, moeda, condicaopagamento, codigoiva and
		// precario; the defaults below would be wiped out if it ran later.
		init();
		// Going through the setter rather than the field rebuilds the key from the type's code and
		// the number 0 set by init.
		setTipoentidade(tipoentidade);
		this.pais = SyraVio.getParametros().getPais();
		this.moeda = SyraVio.getParametros().getMoeda();
		this.condicaopagamento = SyraVio.getParametros().getCondicaopagamento();
		this.codigoiva = SyraVio.getParametros().getCodigoiva();
		// Whatever loadPrecarios returns for DefaultVARS.PRECARIO is stored, null included.
		this.precario = DatabaseManager.loadPrecarios(DefaultVARS.PRECARIO);
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// key stays an empty string until setTipoentidade or setNumero runs, and tipoentidade is
		// null after this.
		key = "";
		tipoentidade = null;
		numero = Integer.valueOf(0);
		// Both dates start at the current date from TimeDateUtils, and autor and editor start as
		// the current SyraVio user.
		datacriacao = TimeDateUtils.getCurrentDate();
		dataalteracao = TimeDateUtils.getCurrentDate();
		nome = "";
		morada = "";
		localidade = "";
		codigopostal = null;
		nif = "";
		zona = "";
		pais = null;
		territorio = Integer.valueOf(0);
		telefone = "";
		telefone2 = "";
		telemovel = "";
		fax = "";
		email = "";
		email2 = "";
		url = "";
		responsavel = "";
		condicaopagamento = null;
		metodopagamento = null;
		vendedor = null;
		moeda = null;
		tipopreco = Integer.valueOf(0);
		precario = null;
		// Amounts start as BigDecimal.valueOf(0), whose scale is 0; compare them with compareTo,
		// since equals treats 0 and 0.00 as different.
		descontofactura = BigDecimal.valueOf(0);
		descontorecibo = BigDecimal.valueOf(0);
		retencao = Integer.valueOf(0);
		tipoiva = Integer.valueOf(0);
		codigoiva = null;
		isencaoiva = null;
		nomebanco = "";
		nib = "";
		limitecredito = BigDecimal.valueOf(0);
		obs = "";
		totaldebito = BigDecimal.valueOf(0);
		totalcredito = BigDecimal.valueOf(0);
		saldoreal = BigDecimal.valueOf(0);
		saldopendente = BigDecimal.valueOf(0);
		saldoprevisto = BigDecimal.valueOf(0);
		// A new entity starts with estado 1, unlike the other Integer fields here, which start at
		// 0.
		estado = Integer.valueOf(1);
		sendmail = Integer.valueOf(0);
		autor = SyraVio.getUtilizador();
		editor = SyraVio.getUtilizador();
		// A fresh list replaces any lines, so calling init on a loaded record drops its reference
		// to the earlier lines.
		artigos = new ArrayList<Entidadesartigos>();
	}

	public static String generateKey(String tipoentidade, Integer numero) {
		// With type code "C" and numero 12 the key is "C", the separator, then "12"; a null numero
		// becomes the text "null".
		return tipoentidade + ModelMethods.KEYFIELD_SEP + numero;
	}

	public void setKey() {
		// A null tipoentidade gives an empty code, so a new entity with no type and number 0 gets
		// the separator followed by "0".
		key = generateKey(tipoentidade == null ? "" : tipoentidade.getCodigo(), numero);
	}

	public void addArtigos(Entidadesartigos artigo) {
		// The line is tied to this record and its key is set before it joins the list; the same
		// line added twice appears twice.
		artigo.setEntidade(this);
		artigo.setKey();
		artigos.add(artigo);
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	public void setKey(String key) {
		// Sets the key as given, without matching it to tipoentidade and numero; the next call to
		// setTipoentidade or setNumero replaces it.
		this.key = key;
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		// The field is assigned before setKey so the new type's code goes into the key.
		this.tipoentidade = tipoentidade;
		setKey();
	}

	public Integer getNumero() {
		return numero;
	}

	public String getNumeroToText() {
		// A null numero gives an empty string rather than "null".
		return numero == null ? "" : numero.toString();
	}

	public void setNumero(Integer numero) {
		// The key follows the new number at once; a null numero puts "null" in the key.
		this.numero = numero;
		setKey();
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
		// The previous date is saved before the assignment so firePropertyChange gets both the old
		// and the new value.
		Date old = this.dataalteracao;
		this.dataalteracao = dataalteracao;
		firePropertyChange("dataalteracao", old, dataalteracao);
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

	public String getCodigopostalToText() {
		// Code and description joined by one space: code "A1" and description "Centro" give "A1
		// Centro"; a null part shows as "null".
		return codigopostal == null ? "" : codigopostal.getCodigo() + " " + codigopostal.getDescricao();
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

	public String getZona() {
		return zona;
	}

	public String getZonaToText() {
		return zona == null ? "" : zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
	}

	public Paises getPais() {
		return pais;
	}

	public void setPais(Paises pais) {
		this.pais = pais;
	}

	public Integer getTerritorio() {
		return territorio;
	}

	public void setTerritorio(Integer territorio) {
		this.territorio = territorio;
	}

	public String getTelefone() {
		return telefone;
	}

	public String getTelefoneToText() {
		return telefone == null ? "" : telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getTelefone2() {
		return telefone2;
	}

	public String getTelefone2ToText() {
		return telefone2 == null ? "" : telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	public String getTelemovel() {
		return telemovel;
	}

	public String getTelemovelToText() {
		return telemovel == null ? "" : telemovel;
	}

	public void setTelemovel(String telemovel) {
		this.telemovel = telemovel;
	}

	public String getFax() {
		return fax;
	}

	public String getFaxToText() {
		return fax == null ? "" : fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailToText() {
		return email == null ? "" : email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail2() {
		return email2;
	}

	public String getEmail2ToText() {
		return email2 == null ? "" : email2;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlToText() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getResponsavel() {
		return responsavel;
	}

	public String getResponsavelToText() {
		return responsavel == null ? "" : responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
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

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public Integer getTipopreco() {
		return tipopreco;
	}

	public void setTipopreco(Integer tipopreco) {
		this.tipopreco = tipopreco;
	}

	public Precarios getPrecario() {
		return precario;
	}

	public void setPrecario(Precarios precario) {
		this.precario = precario;
	}

	public BigDecimal getDescontofactura() {
		return descontofactura;
	}

	public void setDescontofactura(BigDecimal descontofactura) {
		this.descontofactura = descontofactura;
	}

	public BigDecimal getDescontorecibo() {
		return descontorecibo;
	}

	public void setDescontorecibo(BigDecimal descontorecibo) {
		this.descontorecibo = descontorecibo;
	}

	public Integer getRetencao() {
		return retencao;
	}

	public void setRetencao(Integer retencao) {
		this.retencao = retencao;
	}

	public Integer getTipoiva() {
		return tipoiva;
	}

	public void setTipoiva(Integer tipoiva) {
		this.tipoiva = tipoiva;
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

	public String getNomebanco() {
		return nomebanco;
	}

	public String getNomebancoToText() {
		return nomebanco == null ? "" : nomebanco;
	}

	public void setNomebanco(String nomebanco) {
		this.nomebanco = nomebanco;
	}

	public String getNib() {
		return nib;
	}

	public String getNibToText() {
		return nib == null ? "" : nib;
	}

	public void setNib(String nib) {
		this.nib = nib;
	}

	public BigDecimal getLimitecredito() {
		return limitecredito;
	}

	public void setLimitecredito(BigDecimal limitecredito) {
		this.limitecredito = limitecredito;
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

	public BigDecimal getTotaldebito() {
		return totaldebito;
	}

	public void setTotaldebito(BigDecimal totaldebito) {
		this.totaldebito = totaldebito;
	}

	public BigDecimal getTotalcredito() {
		return totalcredito;
	}

	public void setTotalcredito(BigDecimal totalcredito) {
		this.totalcredito = totalcredito;
	}

	public BigDecimal getSaldoreal() {
		return saldoreal;
	}

	public void setSaldoreal(BigDecimal saldoreal) {
		this.saldoreal = saldoreal;
	}

	public BigDecimal getSaldopendente() {
		return saldopendente;
	}

	public void setSaldopendente(BigDecimal saldopendente) {
		this.saldopendente = saldopendente;
	}

	public BigDecimal getSaldoprevisto() {
		return saldoprevisto;
	}

	public void setSaldoprevisto(BigDecimal saldoprevisto) {
		this.saldoprevisto = saldoprevisto;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Integer getSendmail() {
		return sendmail;
	}

	public void setSendmail(Integer sendmail) {
		this.sendmail = sendmail;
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

	public Collection<Entidadesartigos> getArtigos() {
		// Returns the live list; lines added straight to it skip the setEntidade and setKey calls
		// that addArtigos makes.
		return artigos;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setArtigos(Collection<Entidadesartigos> artigos) {
		// Builds a new list, so the caller's collection is not kept and the lines keep its
		// iteration order; a null argument fails in the loop.
		this.artigos = new ArrayList<Entidadesartigos>();
		for (Entidadesartigos linha : artigos) {
			linha.setEntidade(this);
			linha.setKey();
			// setEntidade runs before setKey for each line, the same order as in addArtigos.
			this.artigos.add(linha);
		}
	}
}
