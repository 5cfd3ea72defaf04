/*
 * Maps one row of the table paises, a two-character code used as primary key plus a description,
 * with null-safe text getters and a copy that is not attached to the datastore.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table paises.
 */
@PersistenceCapable(detachable="true")
public class Paises {

	@PrimaryKey
	@Persistent
	@Column(length=2)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	public Paises() {
	}

	public Paises(String codigo, String descricao) {
		// Assigns the arguments directly and skips init, so a null argument stays null.
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Paises cloneCopy() {
		Paises copy = new Paises();
		copy.codigo = codigo;
		copy.descricao = descricao;
		return copy;
	}

	public String getCodigo() {
		return codigo;
	}

	/**
	 * Returns "" for null, so callers can show the value without their own null check.
	 */
	public String getCodigoToText() {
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

	@Override
	public String toString() {
		// Returns null when the code was never set, unlike getCodigoToText.
		return codigo;
	}
}
