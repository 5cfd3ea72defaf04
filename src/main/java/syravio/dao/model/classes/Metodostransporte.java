/*
 * Persists a transport method: a code of up to three characters, a description and an integer
 * tipo. The constructor runs init() and then takes all three arguments, even null ones.
 * cloneCopy() duplicates the fields, and toString() shows the code alone.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table metodostransporte.
 */
@PersistenceCapable(detachable="true")
public class Metodostransporte {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	private Integer tipo;

	public Metodostransporte() {
	}

	public Metodostransporte(String codigo, String descricao, Integer tipo) {
		// The defaults are set first, but every field is reassigned from the arguments, so they
		// only matter if a field is added and left unassigned here.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.tipo = tipo;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		// Autoboxed to Integer 0.
		tipo = 0;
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

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	/**
	 * A new object with the same values.
	 */
	public Metodostransporte cloneCopy() {
		// Fields are copied one by one because the no-argument constructor sets nothing; all are
		// immutable types.
		Metodostransporte copia = new Metodostransporte();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tipo = tipo;
		return copia;
	}

	public String toString() {
		// Returns empty text, not "null", when the code is missing.
		return getCodigoToText();
	}
}
