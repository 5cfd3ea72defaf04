/*
 * Persists an entity type, keyed by a code of at most two characters, with a description and two
 * integer classifiers. init() sets empty strings and zeros for a new record, and the ...ToText
 * getters turn null into an empty string for display. cloneCopy() gives a separate object with the
 * same values, and toString() shows the record by its code alone.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table entidadestipos.
 */
@PersistenceCapable(detachable="true")
public class Entidadestipos {

	@PrimaryKey
	@Persistent
	@Column(length=2)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	private Integer tipoentidade;

	@Persistent
	private Integer saftentidade;

	public Entidadestipos() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		// Autoboxed to Integer 0, so after init() these getters return 0 rather than null until a
		// setter stores null.
		tipoentidade = 0;
		saftentidade = 0;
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

	public Integer getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Integer tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Integer getSaftentidade() {
		return saftentidade;
	}

	public void setSaftentidade(Integer saftentidade) {
		this.saftentidade = saftentidade;
	}

	/**
	 * A new object with the same values.
	 */
	public Entidadestipos cloneCopy() {
		// The no-argument constructor sets nothing, so each field is copied here by hand; a new
		// field must be added to this list. Strings and Integers are immutable, so sharing the
		// references lets the copy change through its setters without touching this object.
		Entidadestipos copia = new Entidadestipos();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tipoentidade = tipoentidade;
		copia.saftentidade = saftentidade;
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}
