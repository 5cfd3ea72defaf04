/*
 * Maps one armazens row to a detachable JDO object keyed by a codigo of at most three characters.
 * It holds text contact fields and a link to a Codigospostais record that loads together with it.
 * init gives the text fields their defaults, and cloneCopy makes a field-by-field copy.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table armazens.
 */
@PersistenceCapable(detachable="true")
public class Armazens {

	/**
	 * The primary key; the column allows at most 3 characters.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	@Column(length=100)
	private String morada;

	@Persistent
	@Column(length=20)
	private String telefone;

	@Persistent
	@Column(length=20)
	private String telefone2;

	@Persistent
	@Column(length=20)
	private String fax;

	@Persistent
	@Column(length=100)
	private String email;

	@Persistent
	@Column(length=60)
	private String contacto;

	/**
	 * Because this field is in the default fetch group, the postal code record loads with the
	 * warehouse and is present in detached copies.
	 */
	@Persistent(defaultFetchGroup="true")
	private Codigospostais codigopostal;

	/**
	 * Leaves every field null. JDO needs this no-argument constructor, and cloneCopy uses it
	 * before setting each field.
	 */
	public Armazens() {
	}

	/**
	 * init runs first, so the text fields not passed here start as empty strings instead of null;
	 * codigopostal stays null.
	 */
	public Armazens(String codigo, String descricao) {
		init();
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Every text field becomes an empty string; codigopostal keeps whatever value it had.
		codigo = "";
		descricao = "";
		morada = "";
		telefone = "";
		telefone2 = "";
		fax = "";
		email = "";
		contacto = "";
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

	public String getDescricao() {
		return descricao;
	}

	public String getDescricaoToText() {
		return descricao == null ? "" : descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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

	public String getContacto() {
		return contacto;
	}

	public String getContactoToText() {
		return contacto == null ? "" : contacto;
	}

	public void setContacto(String contacto) {
		this.contacto = contacto;
	}

	public Codigospostais getCodigopostal() {
		return codigopostal;
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
	}

	/**
	 * A new object with the same values.
	 */
	public Armazens cloneCopy() {
		// A shallow copy: the Codigospostais object is shared with the original, not copied.
		Armazens copia = new Armazens();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.morada = morada;
		copia.telefone = telefone;
		copia.telefone2 = telefone2;
		copia.fax = fax;
		copia.email = email;
		copia.contacto = contacto;
		copia.codigopostal = codigopostal;
		return copia;
	}

	public String toString() {
		// Shows the code, or an empty string when the code is null.
		return getCodigoToText();
	}
}
