/*
 * Persists a tax exemption: a code of up to three characters, a description of up to 60, and a
 * legal-article text of up to 255. The three-argument constructor runs init() and then stores the
 * arguments. cloneCopy() copies all three fields, and toString() shows the code alone.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table isencoesiva.
 */
@PersistenceCapable(detachable="true")
public class Isencoesiva {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * 255 characters is the column limit for the legal-article text.
	 */
	@Persistent
	@Column(length=255)
	private String artigolegal;

	public Isencoesiva() {
	}

	public Isencoesiva(String codigo, String descricao, String artigolegal) {
		// The defaults from init() are immediately overwritten by the three arguments, so passing
		// null leaves that field null, not empty.
		init();
		this.codigo = codigo;
		this.descricao = descricao;
		this.artigolegal = artigolegal;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		artigolegal = "";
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

	public String getArtigolegal() {
		return artigolegal;
	}

	public String getArtigolegalToText() {
		return artigolegal == null ? "" : artigolegal;
	}

	public void setArtigolegal(String artigolegal) {
		this.artigolegal = artigolegal;
	}

	/**
	 * A new object with the same values.
	 */
	public Isencoesiva cloneCopy() {
		// All three fields are Strings and are shared by reference, which is enough because
		// Strings are immutable.
		Isencoesiva copia = new Isencoesiva();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.artigolegal = artigolegal;
		return copia;
	}

	/**
	 * Only the code is shown; with a null code the result is empty text, not "null".
	 */
	public String toString() {
		return getCodigoToText();
	}
}
