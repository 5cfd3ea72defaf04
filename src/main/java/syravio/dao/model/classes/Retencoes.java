/*
 * Maps one row of the table retencoes: a one-character code, a description and a rate kept as
 * BigDecimal with two decimal places. The three-argument constructor runs init and then sets all
 * three fields. cloneCopy returns a new instance with the same values, and toString returns ""
 * when the code is null.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table retencoes.
 */
@PersistenceCapable(detachable="true")
public class Retencoes {

	@PrimaryKey
	@Persistent
	@Column(length=1)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Two decimal places in the column; init sets BigDecimal.ZERO, so a new record never has a
	 * null rate.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal taxa;

	public Retencoes() {
	}

	public Retencoes(String codigo, String descricao, BigDecimal taxa) {
		// init runs first, but all three fields are overwritten, so a null taxa argument stays
		// null.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.taxa = taxa;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		taxa = BigDecimal.ZERO;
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

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
	}

	/**
	 * A new object with the same values.
	 */
	public Retencoes cloneCopy() {
		Retencoes copia = new Retencoes();
		copia.codigo = codigo;
		copia.descricao = descricao;
		// Shares the same BigDecimal instance, which cannot change because BigDecimal is
		// immutable.
		copia.taxa = taxa;
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}
