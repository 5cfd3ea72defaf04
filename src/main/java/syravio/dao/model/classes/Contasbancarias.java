/*
 * Stores one contasbancarias row as a detachable JDO record. The row holds identification text,
 * two Date fields, a linked Codigospostais, contact fields, an integer ultimocheque and three
 * decimal amounts: saldo, totaldebito and totalcredito. init gives text fields the empty string,
 * amounts zero and both dates the current date. cloneCopy copies every field by reference, and the
 * ToText getters turn null text into the empty string for display.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Persistent class of the table contasbancarias.
 */
@PersistenceCapable(detachable="true")
public class Contasbancarias {

	/**
	 * The three-character primary key, matching the key length used by the other small code tables
	 * here.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=10)
	private String abreviaturabanco;

	/**
	 * Both Date fields are set to the current date by init and are only changed through their
	 * setters. No method here updates dataalteracao on its own.
	 */
	@Persistent
	private Date datacriacao;

	@Persistent
	private Date dataalteracao;

	@Persistent
	@Column(length=30)
	private String numeroconta;

	@Persistent
	@Column(length=25)
	private String nib;

	@Persistent
	@Column(length=60)
	private String nomebanco;

	@Persistent
	@Column(length=60)
	private String titular;

	@Persistent
	@Column(length=60)
	private String morada;

	/**
	 * In the default fetch group, so the Codigospostais is loaded with the account and is still
	 * reachable after detaching. init leaves it null.
	 */
	@Persistent(defaultFetchGroup="true")
	private Codigospostais codigopostal;

	@Persistent
	@Column(length=60)
	private String contacto;

	@Persistent
	@Column(length=20)
	private String telefone;

	@Persistent
	@Column(length=20)
	private String fax;

	@Persistent
	@Column(length=60)
	private String email;

	/**
	 * Starts at 0 from init. Nothing in this class increments it.
	 */
	@Persistent
	private Integer ultimocheque;

	@Persistent
	@Column(length=255)
	private String obs;

	/**
	 * Length 14 with scale 2 leaves at most twelve digits before the point, for example
	 * 123456789012.34; totaldebito and totalcredito use the same limits.
	 */
	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal saldo;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totaldebito;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal totalcredito;

	/**
	 * Leaves every field null. Call init before use to get the defaults, since getters such as
	 * getSaldo would otherwise return null.
	 */
	public Contasbancarias() {
	}

	// the populate files give the code and the name of the account
	public Contasbancarias(String codigo, String nomebanco) {
		// init has to run before the two assignments, or it would reset codigo and nomebanco to
		// the empty string.
		init();
		this.codigo = codigo;
		this.nomebanco = nomebanco;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		abreviaturabanco = "";
		// Each date comes from its own call to TimeDateUtils.getCurrentDate(), so the two fields
		// are set independently.
		datacriacao = TimeDateUtils.getCurrentDate();
		dataalteracao = TimeDateUtils.getCurrentDate();
		numeroconta = "";
		nib = "";
		nomebanco = "";
		titular = "";
		morada = "";
		codigopostal = null;
		contacto = "";
		telefone = "";
		fax = "";
		email = "";
		ultimocheque = Integer.valueOf(0);
		obs = "";
		// BigDecimal.valueOf(0) has scale 0, so the three amounts start without the two decimals
		// of their columns until a scaled value is set.
		saldo = BigDecimal.valueOf(0);
		totaldebito = BigDecimal.valueOf(0);
		totalcredito = BigDecimal.valueOf(0);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Contasbancarias cloneCopy() {
		// The copy is built from the no-arg constructor, so any field not assigned below would
		// stay null in it.
		Contasbancarias copy = new Contasbancarias();
		copy.codigo = codigo;
		copy.abreviaturabanco = abreviaturabanco;
		// java.util.Date is mutable and the same Date objects are shared, so changing one through
		// setTime changes it for both the copy and the original.
		copy.datacriacao = datacriacao;
		copy.dataalteracao = dataalteracao;
		copy.numeroconta = numeroconta;
		copy.nib = nib;
		copy.nomebanco = nomebanco;
		copy.titular = titular;
		copy.morada = morada;
		// The same Codigospostais object is referenced by both the copy and the original.
		copy.codigopostal = codigopostal;
		copy.contacto = contacto;
		copy.telefone = telefone;
		copy.fax = fax;
		copy.email = email;
		copy.ultimocheque = ultimocheque;
		copy.obs = obs;
		copy.saldo = saldo;
		copy.totaldebito = totaldebito;
		copy.totalcredito = totalcredito;
		return copy;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getCodigoToText() {
		// Like every ToText getter in this class, it maps null to the empty string for display,
		// leaving the stored value untouched.
		return codigo == null ? "" : codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getAbreviaturabanco() {
		return abreviaturabanco;
	}

	public String getAbreviaturabancoToText() {
		return abreviaturabanco == null ? "" : abreviaturabanco;
	}

	public void setAbreviaturabanco(String abreviaturabanco) {
		this.abreviaturabanco = abreviaturabanco;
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
		this.dataalteracao = dataalteracao;
	}

	public String getNumeroconta() {
		return numeroconta;
	}

	public String getNumerocontaToText() {
		return numeroconta == null ? "" : numeroconta;
	}

	public void setNumeroconta(String numeroconta) {
		this.numeroconta = numeroconta;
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

	public String getNomebanco() {
		return nomebanco;
	}

	public String getNomebancoToText() {
		return nomebanco == null ? "" : nomebanco;
	}

	public void setNomebanco(String nomebanco) {
		this.nomebanco = nomebanco;
	}

	public String getTitular() {
		return titular;
	}

	public String getTitularToText() {
		return titular == null ? "" : titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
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

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
	}

	public String getContacto() {
		return contacto;
	}

	public String getContactoToText() {
		return contacto == null ? "" : contacto;
	}

	public void setContacto(String contacto) {
		this.contacto = contacto;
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

	public Integer getUltimocheque() {
		return ultimocheque;
	}

	public void setUltimocheque(Integer ultimocheque) {
		this.ultimocheque = ultimocheque;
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

	public BigDecimal getSaldo() {
		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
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

	@Override
	public String toString() {
		// Returns the raw codigo, not getCodigoToText, so an instance made with the no-arg
		// constructor prints null.
		return codigo;
	}
}
