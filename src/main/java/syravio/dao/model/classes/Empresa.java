/*
 * Holds the company record of the empresa table: identification, address, contact and registration
 * details, and a logo stored as bytes. The id is the primary key and comes from the caller;
 * Empresa(Integer id) fills the text fields with empty strings through init and then sets it. The
 * ToText getters let display code treat null text as empty, and getLogotipoToBoolean reports
 * whether a logo is present.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table empresa.
 */
@PersistenceCapable(detachable="true")
public class Empresa {

	/**
	 * Integer key chosen by the caller; nothing in the class generates it.
	 */
	@PrimaryKey
	@Persistent
	private Integer id;

	@Persistent
	@Column(length=100)
	private String nome;

	@Persistent
	@Column(length=100)
	private String morada;

	@Persistent
	@Column(length=60)
	private String localidade;

	/**
	 * Postal code and country are references to their own records, loaded with this object; init
	 * leaves both null.
	 */
	@Persistent(defaultFetchGroup="true")
	private Codigospostais codigopostal;

	@Persistent(defaultFetchGroup="true")
	private Paises pais;

	@Persistent
	@Column(length=20)
	private String nif;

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
	@Column(length=100)
	private String email;

	@Persistent
	@Column(length=100)
	private String url;

	@Persistent
	@Column(length=100)
	private String conservatoria;

	@Persistent
	@Column(length=60)
	private String registocomercial;

	/**
	 * Kept as text of up to 60 characters, so any formatting is stored as entered.
	 */
	@Persistent
	@Column(length=60)
	private String capitalsocial;

	/**
	 * The whole byte array is in the default fetch group, so it is read each time the record is
	 * loaded, not on first access.
	 */
	@Persistent(defaultFetchGroup="true")
	private byte[] logotipo;

	@Persistent
	@Column(length=100)
	private String estabelecimento;

	/**
	 * Leaves every field null; the ToText getters cover that for text, while getNome and the other
	 * plain getters return null.
	 */
	public Empresa() {
	}

	public Empresa(Integer id) {
		init();
		this.id = id;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Sets only the text fields to empty strings; id, codigopostal, pais and logotipo keep
		// their values.
		nome = "";
		morada = "";
		localidade = "";
		nif = "";
		telefone = "";
		telefone2 = "";
		telemovel = "";
		fax = "";
		email = "";
		url = "";
		conservatoria = "";
		registocomercial = "";
		capitalsocial = "";
		estabelecimento = "";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Paises getPais() {
		return pais;
	}

	public void setPais(Paises pais) {
		this.pais = pais;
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

	public String getUrl() {
		return url;
	}

	public String getUrlToText() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getConservatoria() {
		return conservatoria;
	}

	public String getConservatoriaToText() {
		return conservatoria == null ? "" : conservatoria;
	}

	public void setConservatoria(String conservatoria) {
		this.conservatoria = conservatoria;
	}

	public String getRegistocomercial() {
		return registocomercial;
	}

	public String getRegistocomercialToText() {
		return registocomercial == null ? "" : registocomercial;
	}

	public void setRegistocomercial(String registocomercial) {
		this.registocomercial = registocomercial;
	}

	public String getCapitalsocial() {
		return capitalsocial;
	}

	public String getCapitalsocialToText() {
		return capitalsocial == null ? "" : capitalsocial;
	}

	public void setCapitalsocial(String capitalsocial) {
		this.capitalsocial = capitalsocial;
	}

	public byte[] getLogotipo() {
		// Returns the stored array itself, so changes a caller makes to it change this record's
		// logo bytes.
		return logotipo;
	}

	public Boolean getLogotipoToBoolean() {
		// True only when an array is present with at least one byte: null and a zero-length array
		// both give false.
		return Boolean.valueOf(logotipo != null && logotipo.length > 0);
	}

	public void setLogotipo(byte[] logotipo) {
		// Keeps the caller's array reference rather than a copy.
		this.logotipo = logotipo;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public String getEstabelecimentoToText() {
		return estabelecimento == null ? "" : estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}
}
