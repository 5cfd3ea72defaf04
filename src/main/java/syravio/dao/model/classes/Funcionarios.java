/*
 * Persists an employee: a code of up to three characters, a name, a password string and an integer
 * type. Unlike the constructors of Familias or Grupos, the four-argument one here does not call
 * init(), so any null passed in stays null. cloneCopy() copies all four fields into a fresh
 * object.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table funcionarios.
 */
@PersistenceCapable(detachable="true")
public class Funcionarios {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String nome;

	/**
	 * Stored exactly as passed to the setter or constructor, in a column of at most 32 characters.
	 */
	@Persistent
	@Column(length=32)
	private String password;

	@Persistent
	private Integer tipo;

	public Funcionarios() {
	}

	public Funcionarios(String codigo, String nome, String password, Integer tipo) {
		this.codigo = codigo;
		this.nome = nome;
		this.password = password;
		this.tipo = tipo;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		nome = "";
		password = "";
		tipo = Integer.valueOf(0);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Funcionarios cloneCopy() {
		// Each field is copied by reference; all are immutable types, so the copy can be changed
		// through its setters independently.
		Funcionarios copy = new Funcionarios();
		copy.codigo = codigo;
		copy.nome = nome;
		copy.password = password;
		copy.tipo = tipo;
		return copy;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getCodigoToText() {
		return codigo == null ? "" : codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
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

	public String getPassword() {
		return password;
	}

	/**
	 * Like the other ...ToText getters, this returns an empty string instead of null.
	 */
	public String getPasswordToText() {
		return password == null ? "" : password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}
}
