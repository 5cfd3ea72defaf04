/*
 * Persists a payment method: a two-character code, a description and a commission value. The
 * three-argument constructor runs init() and then stores its arguments. cloneCopy() copies all
 * three fields, and toString() shows the code alone.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table metodospagamento.
 */
@PersistenceCapable(detachable="true")
public class Metodospagamento {

	@PrimaryKey
	@Persistent
	@Column(length=2)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Precision 5 with 2 decimals, so the commission can be at most 999.99.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal comissao;

	public Metodospagamento() {
	}

	public Metodospagamento(String codigo, String descricao, BigDecimal comissao) {
		// init() runs first, then the three arguments replace its defaults; a null comissao
		// replaces BigDecimal.ZERO.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.comissao = comissao;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		// Starts at zero rather than null, so arithmetic on a new record's commission does not hit
		// a null.
		comissao = BigDecimal.ZERO;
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

	public BigDecimal getComissao() {
		return comissao;
	}

	public void setComissao(BigDecimal comissao) {
		this.comissao = comissao;
	}

	/**
	 * A new object with the same values.
	 */
	public Metodospagamento cloneCopy() {
		Metodospagamento copia = new Metodospagamento();
		copia.codigo = codigo;
		copia.descricao = descricao;
		// BigDecimal is immutable, so sharing the reference gives an independent copy.
		copia.comissao = comissao;
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}
