/*
 * Maps one row of the table unidadesmedida: a two-character code, a description, four text fields
 * variavel1 to variavel4 of up to 20 characters each, and a formula of up to 100. The
 * seven-argument constructor calls init and then overwrites all seven fields, so its result
 * depends only on its arguments. Each String field has a getter that returns it unchanged and a
 * ...ToText getter that returns "" for null. cloneCopy and toString work on these same fields and
 * never touch the database.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table unidadesmedida.
 */
@PersistenceCapable(detachable="true")
public class Unidadesmedida {

	@PrimaryKey
	@Persistent
	@Column(length=2)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * One of four equally sized slots, each with its own getter, ToText getter and setter; nothing
	 * in this class links them to formula.
	 */
	@Persistent
	@Column(length=20)
	private String variavel1;

	@Persistent
	@Column(length=20)
	private String variavel2;

	@Persistent
	@Column(length=20)
	private String variavel3;

	@Persistent
	@Column(length=20)
	private String variavel4;

	/**
	 * Stored only as text; no method here parses or evaluates it.
	 */
	@Persistent
	@Column(length=100)
	private String formula;

	public Unidadesmedida() {
	}

	public Unidadesmedida(String codigo, String descricao, String variavel1, String variavel2, String variavel3, String variavel4, String formula) {
		// Every field that init sets is assigned again below, so init's values never survive this
		// constructor.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.variavel1 = variavel1;
		this.variavel2 = variavel2;
		this.variavel3 = variavel3;
		this.variavel4 = variavel4;
		this.formula = formula;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Empties all seven fields, so after init no getter returns null.
		codigo = "";
		descricao = "";
		variavel1 = "";
		variavel2 = "";
		variavel3 = "";
		variavel4 = "";
		formula = "";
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

	public String getVariavel1() {
		return variavel1;
	}

	public String getVariavel1ToText() {
		return variavel1 == null ? "" : variavel1;
	}

	public void setVariavel1(String variavel1) {
		this.variavel1 = variavel1;
	}

	public String getVariavel2() {
		return variavel2;
	}

	public String getVariavel2ToText() {
		return variavel2 == null ? "" : variavel2;
	}

	public void setVariavel2(String variavel2) {
		this.variavel2 = variavel2;
	}

	public String getVariavel3() {
		return variavel3;
	}

	public String getVariavel3ToText() {
		return variavel3 == null ? "" : variavel3;
	}

	public void setVariavel3(String variavel3) {
		this.variavel3 = variavel3;
	}

	public String getVariavel4() {
		return variavel4;
	}

	public String getVariavel4ToText() {
		return variavel4 == null ? "" : variavel4;
	}

	public void setVariavel4(String variavel4) {
		this.variavel4 = variavel4;
	}

	public String getFormula() {
		return formula;
	}

	public String getFormulaToText() {
		return formula == null ? "" : formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * A new object with the same values.
	 */
	public Unidadesmedida cloneCopy() {
		// Copies all seven fields; a new field has to be added here, in init and in the
		// constructor to keep the three in step.
		Unidadesmedida copia = new Unidadesmedida();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.variavel1 = variavel1;
		copia.variavel2 = variavel2;
		copia.variavel3 = variavel3;
		copia.variavel4 = variavel4;
		copia.formula = formula;
		return copia;
	}

	public String toString() {
		// Returns "" instead of null when the code is unset.
		return getCodigoToText();
	}
}
