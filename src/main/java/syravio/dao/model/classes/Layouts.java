/*
 * Persists a layout record: a code, a description, an integer tabela and a layout text of up to
 * 4000 characters. init() prepares a new record, cloneCopy() duplicates all four fields, and
 * toString() joins code and description for display.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table layouts.
 */
@PersistenceCapable(detachable="true")
public class Layouts {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	private Integer tabela;

	/**
	 * The column holds up to 4000 characters, the largest text column in these classes.
	 */
	@Persistent
	@Column(length=4000)
	private String layout;

	public Layouts() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		// Autoboxed to Integer 0, so a new layout starts with tabela 0 rather than null.
		tabela = 0;
		layout = "";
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

	public Integer getTabela() {
		return tabela;
	}

	public void setTabela(Integer tabela) {
		this.tabela = tabela;
	}

	public String getLayout() {
		return layout;
	}

	public String getLayoutToText() {
		return layout == null ? "" : layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String toString() {
		// Goes through the ToText getters, so null parts print as empty text; code "A1" with a
		// null description gives "A1 - ".
		return getCodigoToText() + " - " + getDescricaoToText();
	}

	/**
	 * A new object with the same values.
	 */
	public Layouts cloneCopy() {
		// No constructor logic runs, so all four fields are copied here; the layout text is shared
		// by reference, which is enough because Strings are immutable.
		Layouts copia = new Layouts();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tabela = tabela;
		copia.layout = layout;
		return copia;
	}
}
