/*
 * Holds the program-wide settings row: default references into other tables, number precision,
 * Integer switches, mail server settings and a version text. The constructor that takes an id
 * first calls init for the scalar defaults and then loads six referenced rows through
 * DatabaseManager by the codes in DefaultVARS. It therefore needs the database reachable and
 * already populated with those codes. init never touches id, the six references, autor or editor.
 * Switches are stored as Integer, and only the String fields have ...ToText getters that turn null
 * into "".
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.database.DatabaseManager;
import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table parametros.
 */
@PersistenceCapable(detachable="true")
public class Parametros {

	/**
	 * Primary key with no generation strategy; it is exactly what the caller passes to the
	 * constructor or to setId.
	 */
	@PrimaryKey
	@Persistent
	private Integer id;

	/**
	 * This and the other references marked defaultFetchGroup load together with the row, so they
	 * can still be read after the object is detached.
	 */
	@Persistent(defaultFetchGroup="true")
	private Codigosiva codigoiva;

	@Persistent(defaultFetchGroup="true")
	private Condicoespagamento condicaopagamento;

	@Persistent(defaultFetchGroup="true")
	private Unidadesmedida unidademedida;

	@Persistent(defaultFetchGroup="true")
	private Paises pais;

	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	@Persistent(defaultFetchGroup="true")
	private Contasbancarias contabancaria;

	/**
	 * Text fields such as this one start as "" after init, so the plain getter and the ...ToText
	 * getter agree until a setter stores null.
	 */
	@Persistent
	@Column(length=60)
	private String expedicao;

	@Persistent
	@Column(length=100)
	private String localcarga;

	/**
	 * An Integer, although the neighbouring localcarga is text; init sets it to 0.
	 */
	@Persistent
	private Integer localdescarga;

	/**
	 * Only a number is stored; nothing in this class turns it into a date pattern.
	 */
	@Persistent
	private Integer formatodata;

	/**
	 * init gives prices 3 decimal places, quantities 3 and totals 2; these three are the only
	 * Integer fields it does not set to 0.
	 */
	@Persistent
	private Integer decimaisprecos;

	@Persistent
	private Integer decimaisquantidades;

	@Persistent
	private Integer decimaistotais;

	/**
	 * init sets this field and every Integer field declared after it to 0.
	 */
	@Persistent
	private Integer actualizaprecos;

	@Persistent
	private Integer precocusto;

	@Persistent
	private Integer avisastockminimo;

	@Persistent
	private Integer avisastocknegativo;

	@Persistent
	private Integer avisasemcomposicao;

	@Persistent
	private Integer avisasemiva;

	@Persistent
	private Integer logssmtp;

	@Persistent
	private Integer logsuser;

	@Persistent
	private Integer backups;

	@Persistent
	private Integer sendmail;

	/**
	 * Up to 100 characters; init leaves it "" for a new record.
	 */
	@Persistent
	@Column(length=100)
	private String smtpserver;

	/**
	 * Kept as text of at most five characters, enough for any port number up to 65535; init sets
	 * "25", the standard SMTP port.
	 */
	@Persistent
	@Column(length=5)
	private String smtpport;

	@Persistent
	@Column(length=100)
	private String smtpuser;

	/**
	 * Kept as the exact string passed to the setter, in a column of up to 100 characters.
	 */
	@Persistent
	@Column(length=100)
	private String smtppassword;

	@Persistent
	private Integer smtpauthentication;

	/**
	 * Up to 1000 characters; init starts it empty.
	 */
	@Persistent
	@Column(length=1000)
	private String textoemail;

	/**
	 * Up to 20 characters; init writes a fixed text for every new record, and setVersion replaces
	 * it.
	 */
	@Persistent
	@Column(length=20)
	private String version;

	@Persistent
	private Integer certificacao;

	/**
	 * Neither constructor nor init sets autor or editor, so both stay null until setAutor and
	 * setEditor run.
	 */
	@Persistent(defaultFetchGroup="true")
	private Utilizadores autor;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores editor;

	public Parametros() {
	}

	/**
	 * The record of a new database, with the default codes of the populated tables.
	 */
	public Parametros(Integer id) {
		// init runs first because it only writes scalar fields; the id is then assigned, since
		// init does not set it.
		init();
		this.id = id;
		// Uses the first entry of the CODIGOIVA array as the default code, while the other five
		// loads each take a single value.
		codigoiva = DatabaseManager.loadCodigosiva(DefaultVARS.CODIGOIVA[0]);
		condicaopagamento = DatabaseManager.loadCondicoespagamento(DefaultVARS.CONDICAOPAGAMENTO);
		unidademedida = DatabaseManager.loadUnidadesmedida(DefaultVARS.UNIDADEMEDIDA);
		pais = DatabaseManager.loadPaises(DefaultVARS.PAIS);
		moeda = DatabaseManager.loadMoedas(DefaultVARS.MOEDA);
		// Each load result is stored as returned, so a code missing from its table leaves whatever
		// DatabaseManager returns for it in that field.
		contabancaria = DatabaseManager.loadContasbancarias(DefaultVARS.CONTABANCARIA);
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// The String fields start as "" rather than null, so a new record can be shown without
		// null checks.
		expedicao = "";
		localcarga = "";
		localdescarga = 0;
		formatodata = 0;
		decimaisprecos = 3;
		decimaisquantidades = 3;
		decimaistotais = 2;
		actualizaprecos = 0;
		precocusto = 0;
		avisastockminimo = 0;
		avisastocknegativo = 0;
		avisasemcomposicao = 0;
		avisasemiva = 0;
		logssmtp = 0;
		logsuser = 0;
		backups = 0;
		sendmail = 0;
		smtpserver = "";
		smtpport = "25";
		smtpuser = "";
		smtppassword = "";
		smtpauthentication = 0;
		textoemail = "";
		version = "RCP 6.4.8";
		certificacao = 0;
	}

	/**
	 * Plain accessors follow; they store and return values with no validation, so ranges such as a
	 * negative decimal count are not checked here.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
	}

	public Condicoespagamento getCondicaopagamento() {
		return condicaopagamento;
	}

	public void setCondicaopagamento(Condicoespagamento condicaopagamento) {
		this.condicaopagamento = condicaopagamento;
	}

	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
	}

	public Paises getPais() {
		return pais;
	}

	public void setPais(Paises pais) {
		this.pais = pais;
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public Contasbancarias getContabancaria() {
		return contabancaria;
	}

	public void setContabancaria(Contasbancarias contabancaria) {
		this.contabancaria = contabancaria;
	}

	public String getExpedicao() {
		return expedicao;
	}

	/**
	 * The null-safe getter pattern repeated for each String field: null becomes "", and any other
	 * value passes through unchanged.
	 */
	public String getExpedicaoToText() {
		return expedicao == null ? "" : expedicao;
	}

	public void setExpedicao(String expedicao) {
		this.expedicao = expedicao;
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

	public Integer getLocaldescarga() {
		return localdescarga;
	}

	public void setLocaldescarga(Integer localdescarga) {
		this.localdescarga = localdescarga;
	}

	public Integer getFormatodata() {
		return formatodata;
	}

	public void setFormatodata(Integer formatodata) {
		this.formatodata = formatodata;
	}

	public Integer getDecimaisprecos() {
		return decimaisprecos;
	}

	public void setDecimaisprecos(Integer decimaisprecos) {
		this.decimaisprecos = decimaisprecos;
	}

	public Integer getDecimaisquantidades() {
		return decimaisquantidades;
	}

	public void setDecimaisquantidades(Integer decimaisquantidades) {
		this.decimaisquantidades = decimaisquantidades;
	}

	public Integer getDecimaistotais() {
		return decimaistotais;
	}

	public void setDecimaistotais(Integer decimaistotais) {
		this.decimaistotais = decimaistotais;
	}

	public Integer getActualizaprecos() {
		return actualizaprecos;
	}

	public void setActualizaprecos(Integer actualizaprecos) {
		this.actualizaprecos = actualizaprecos;
	}

	public Integer getPrecocusto() {
		return precocusto;
	}

	public void setPrecocusto(Integer precocusto) {
		this.precocusto = precocusto;
	}

	public Integer getAvisastockminimo() {
		return avisastockminimo;
	}

	public void setAvisastockminimo(Integer avisastockminimo) {
		this.avisastockminimo = avisastockminimo;
	}

	public Integer getAvisastocknegativo() {
		return avisastocknegativo;
	}

	public void setAvisastocknegativo(Integer avisastocknegativo) {
		this.avisastocknegativo = avisastocknegativo;
	}

	public Integer getAvisasemcomposicao() {
		return avisasemcomposicao;
	}

	public void setAvisasemcomposicao(Integer avisasemcomposicao) {
		this.avisasemcomposicao = avisasemcomposicao;
	}

	public Integer getAvisasemiva() {
		return avisasemiva;
	}

	public void setAvisasemiva(Integer avisasemiva) {
		this.avisasemiva = avisasemiva;
	}

	public Integer getLogssmtp() {
		return logssmtp;
	}

	public void setLogssmtp(Integer logssmtp) {
		this.logssmtp = logssmtp;
	}

	public Integer getLogsuser() {
		return logsuser;
	}

	public void setLogsuser(Integer logsuser) {
		this.logsuser = logsuser;
	}

	public Integer getBackups() {
		return backups;
	}

	public void setBackups(Integer backups) {
		this.backups = backups;
	}

	public Integer getSendmail() {
		return sendmail;
	}

	public void setSendmail(Integer sendmail) {
		this.sendmail = sendmail;
	}

	public String getSmtpserver() {
		return smtpserver;
	}

	public String getSmtpserverToText() {
		return smtpserver == null ? "" : smtpserver;
	}

	public void setSmtpserver(String smtpserver) {
		this.smtpserver = smtpserver;
	}

	/**
	 * Returns the text as stored; a caller that needs a number must parse it.
	 */
	public String getSmtpport() {
		return smtpport;
	}

	public String getSmtpportToText() {
		return smtpport == null ? "" : smtpport;
	}

	public void setSmtpport(String smtpport) {
		this.smtpport = smtpport;
	}

	public String getSmtpuser() {
		return smtpuser;
	}

	public String getSmtpuserToText() {
		return smtpuser == null ? "" : smtpuser;
	}

	public void setSmtpuser(String smtpuser) {
		this.smtpuser = smtpuser;
	}

	public String getSmtppassword() {
		return smtppassword;
	}

	public String getSmtppasswordToText() {
		return smtppassword == null ? "" : smtppassword;
	}

	public void setSmtppassword(String smtppassword) {
		this.smtppassword = smtppassword;
	}

	public Integer getSmtpauthentication() {
		return smtpauthentication;
	}

	public void setSmtpauthentication(Integer smtpauthentication) {
		this.smtpauthentication = smtpauthentication;
	}

	public String getTextoemail() {
		return textoemail;
	}

	public String getTextoemailToText() {
		return textoemail == null ? "" : textoemail;
	}

	public void setTextoemail(String textoemail) {
		this.textoemail = textoemail;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns "" when no version was stored, as on a row created with the no-argument constructor.
	 */
	public String getVersionToText() {
		return version == null ? "" : version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getCertificacao() {
		return certificacao;
	}

	public void setCertificacao(Integer certificacao) {
		this.certificacao = certificacao;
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
}
