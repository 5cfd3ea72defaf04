/*
 * Stores one codigospostais row as a detachable JDO record keyed by a code of up to eight
 * characters, with a descricao and a localidade.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table codigospostais.
 */
@PersistenceCapable(detachable="true")
public class Codigospostais {

	@PrimaryKey
	@Persistent
	@Column(length=8)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	@Column(length=60)
	private String localidade;

	public Codigospostais() {
	}

	/**
	 * Unlike the other constructors here it does not call init, so null arguments stay null.
	 */
	public Codigospostais(String codigo, String descricao, String localidade) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.localidade = localidade;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		localidade = "";
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Codigospostais cloneCopy() {
		// Built with the no-arg constructor, then all three fields are copied.
		Codigospostais copy = new Codigospostais();
		copy.codigo = codigo;
		copy.descricao = descricao;
		copy.localidade = localidade;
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

	public String getDescricao() {
		return descricao;
	}

	public String getDescricaoToText() {
		return descricao == null ? "" : descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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

	@Override
	public String toString() {
		// Returns the raw codigo rather than getCodigoToText, so an instance made with the no-arg
		// constructor prints null.
		return codigo;
	}
}
