/*
 * Stores one condicoespagamento row as a detachable JDO record: a three-character code, a
 * descricao and an integer periodo. toString shows the code, with null mapped to the empty string.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table condicoespagamento.
 */
@PersistenceCapable(detachable="true")
public class Condicoespagamento {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Has no ToText variant, so callers formatting it must handle null themselves.
	 */
	@Persistent
	private Integer periodo;

	public Condicoespagamento() {
	}

	public Condicoespagamento(String codigo, String descricao, Integer periodo) {
		// init runs first and then all three fields are replaced, so a null periodo argument
		// leaves periodo null rather than 0.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.periodo = periodo;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		periodo = 0;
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

	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}

	/**
	 * A new object with the same values.
	 */
	public Condicoespagamento cloneCopy() {
		Condicoespagamento copia = new Condicoespagamento();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.periodo = periodo;
		return copia;
	}

	public String toString() {
		// Uses getCodigoToText, so a null codigo yields the empty string.
		return getCodigoToText();
	}
}
