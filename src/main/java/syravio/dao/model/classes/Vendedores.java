/*
 * Stores a salesperson as a JDO record keyed by codigo. The no-argument constructor leaves every
 * field null until init gives defaults, while the three-argument one takes the values as given.
 * cloneCopy and toString read the same three fields.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table vendedores.
 */
@PersistenceCapable(detachable="true")
public class Vendedores {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String nome;

	@Persistent
	private Integer estado;

	public Vendedores() {
	}

	public Vendedores(String codigo, String nome, Integer estado) {
		this.codigo = codigo;
		this.nome = nome;
		this.estado = estado;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		nome = "";
		// A new salesperson starts with estado 1.
		estado = Integer.valueOf(1);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Vendedores cloneCopy() {
		// Copies field by field, bypassing the setters; the String and Integer objects are shared,
		// and both types are immutable.
		Vendedores copy = new Vendedores();
		copy.codigo = codigo;
		copy.nome = nome;
		copy.estado = estado;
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

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	@Override
	public String toString() {
		// Returns null when codigo is unset.
		return codigo;
	}
}
