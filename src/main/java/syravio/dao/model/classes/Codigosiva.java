/*
 * Stores one codigosiva row as a detachable JDO record: a three-character code, a descricao, a
 * decimal taxa and two integer fields, tipotaxa and espacofiscal. The toString form is the code,
 * with null mapped to the empty string.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table codigosiva.
 */
@PersistenceCapable(detachable="true")
public class Codigosiva {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Length 5 with scale 2 leaves at most three digits before the point, for example 23.00.
	 */
	@Persistent
	@Column(length=5, scale=2)
	private BigDecimal taxa;

	@Persistent
	private Integer tipotaxa;

	@Persistent
	private Integer espacofiscal;

	public Codigosiva() {
	}

	public Codigosiva(String codigo, String descricao, BigDecimal taxa, Integer tipotaxa, Integer espacofiscal) {
		// Every field init sets is overwritten next, so the values passed in, nulls included, are
		// what remain.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.taxa = taxa;
		this.tipotaxa = tipotaxa;
		this.espacofiscal = espacofiscal;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		taxa = BigDecimal.ZERO;
		tipotaxa = 0;
		espacofiscal = 0;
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

	public Integer getTipotaxa() {
		return tipotaxa;
	}

	public void setTipotaxa(Integer tipotaxa) {
		this.tipotaxa = tipotaxa;
	}

	public Integer getEspacofiscal() {
		return espacofiscal;
	}

	public void setEspacofiscal(Integer espacofiscal) {
		this.espacofiscal = espacofiscal;
	}

	/**
	 * A new object with the same values.
	 */
	public Codigosiva cloneCopy() {
		// The new object comes from the no-arg constructor and receives each field by reference.
		Codigosiva copia = new Codigosiva();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.taxa = taxa;
		copia.tipotaxa = tipotaxa;
		copia.espacofiscal = espacofiscal;
		return copia;
	}

	public String toString() {
		// Uses getCodigoToText, so a null codigo prints as the empty string.
		return getCodigoToText();
	}
}
