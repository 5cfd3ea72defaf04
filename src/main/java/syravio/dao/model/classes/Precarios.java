/*
 * Maps one row of the table precarios, a three-character code and a description, with null-safe
 * text getters, a copy that shares the same values and a toString that never returns null.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table precarios.
 */
@PersistenceCapable(detachable="true")
public class Precarios {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	public Precarios() {
	}

	public Precarios(String codigo, String descricao) {
		// Both fields set by init are overwritten right after, so the new object holds exactly the
		// arguments, nulls included.
		init();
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

	public String getCodigo() {
		return codigo;
	}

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

	/**
	 * A new object with the same values.
	 */
	public Precarios cloneCopy() {
		// Strings are immutable, so sharing them between copy and original keeps the two
		// independent.
		Precarios copia = new Precarios();
		copia.codigo = codigo;
		copia.descricao = descricao;
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}
