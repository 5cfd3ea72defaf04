/*
 * Maps one row of the table templates: code, description, the Integer fields tabela and tipo, a
 * file name, layout and filter texts, and the stored design as a byte array. init sets every field
 * except template, which stays null until setTemplate is called. getTemplateToBoolean, isComplete
 * and getTipoToText turn raw fields into values ready to test or show. cloneCopy gives a new
 * instance sharing the same values, including the array.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table templates.
 */
@PersistenceCapable(detachable="true")
public class Templates {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	private Integer tabela;

	@Persistent
	private Integer tipo;

	@Persistent
	@Column(length=255)
	private String ficheiro;

	@Persistent
	@Column(length=4000)
	private String layout;

	@Persistent
	@Column(length=4000)
	private String filtro;

	/**
	 * init leaves this null, so getTemplateToBoolean reports false for a fresh record.
	 */
	@Persistent(defaultFetchGroup="true")
	private byte[] template;

	public Templates() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		tabela = 0;
		tipo = 0;
		ficheiro = "";
		layout = "";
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

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public String getFicheiro() {
		return ficheiro;
	}

	public String getFicheiroToText() {
		return ficheiro == null ? "" : ficheiro;
	}

	public void setFicheiro(String ficheiro) {
		this.ficheiro = ficheiro;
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

	public String getFiltro() {
		return filtro;
	}

	public String getFiltroToText() {
		return filtro == null ? "" : filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
	}

	public byte[] getTemplate() {
		return template;
	}

	public Boolean getTemplateToBoolean() {
		// False for null and for a zero-length array, true otherwise; a one-byte array already
		// gives true.
		return Boolean.valueOf(template != null && template.length > 0);
	}

	public void setTemplate(byte[] template) {
		this.template = template;
	}

	public String getTipoToText() {
		// Converts the number to its decimal text, so 2 gives "2" and null gives "".
		return tipo == null ? "" : tipo.toString();
	}

	/**
	 * A template is complete once its report design was stored, which also records the file it
	 * came from (ficheiro is part of the list fetch plan, the binary is not).
	 */
	public boolean isComplete() {
		// Null and "" both count as incomplete, because getFicheiroToText maps null to "".
		return !getFicheiroToText().isEmpty();
	}

	/**
	 * A new object with the same values.
	 */
	public Templates cloneCopy() {
		Templates copia = new Templates();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tabela = tabela;
		copia.tipo = tipo;
		copia.ficheiro = ficheiro;
		copia.layout = layout;
		copia.filtro = filtro;
		// The copy holds the same array object, so changing a byte through one is seen by the
		// other.
		copia.template = template;
		return copia;
	}

	public String toString() {
		// For code "A1" and description "X" this gives "A1 - X"; a null code gives " - X".
		return getCodigoToText() + " - " + getDescricaoToText();
	}
}
