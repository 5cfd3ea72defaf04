/*
 * Maps one row of the table pesquisas: a three-character code, a description, an Integer tabela
 * and a filter text of up to 4000 characters. init fills every field with "" or 0. cloneCopy
 * builds a new instance holding the same field values. toString goes through getCodigoToText, so
 * it returns "" instead of null when no code was set.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table pesquisas.
 */
@PersistenceCapable(detachable="true")
public class Pesquisas {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Plain Integer with no ToText getter; init sets it to 0, while the no-argument constructor
	 * leaves it null.
	 */
	@Persistent
	private Integer tabela;

	@Persistent
	@Column(length=4000)
	private String filtro;

	public Pesquisas() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		tabela = 0;
		filtro = "";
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

	public String getFiltro() {
		return filtro;
	}

	public String getFiltroToText() {
		return filtro == null ? "" : filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
	}

	/**
	 * A new object with the same values.
	 */
	public Pesquisas cloneCopy() {
		// Copies field by field without calling init, so a field that is null here is still null
		// in the copy.
		Pesquisas copia = new Pesquisas();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tabela = tabela;
		copia.filtro = filtro;
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}
