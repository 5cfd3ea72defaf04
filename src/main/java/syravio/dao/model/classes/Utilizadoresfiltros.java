/*
 * Holds one saved filter of a user as a JDO record whose primary key is built from the user's code
 * and codigo. setUser and setCodigo each rebuild key through setKey and generateKey, while init
 * and the other setters leave it untouched. A new record therefore needs both user and codigo set
 * before it is stored.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table utilizadoresfiltros.
 */
@PersistenceCapable(detachable="true")
public class Utilizadoresfiltros {

	/**
	 * Only setKey writes this field, so it always reflects the last user and codigo given through
	 * their setters.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores user;

	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	private Integer tabela;

	@Persistent
	@Column(length=4000)
	private String filtro;

	public Utilizadoresfiltros() {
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

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	public Utilizadores getUser() {
		return user;
	}

	public void setUser(Utilizadores user) {
		this.user = user;
		setKey();
	}

	public String getCodigo() {
		return codigo;
	}

	public String getCodigoToText() {
		return codigo == null ? "" : codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
		setKey();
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
	 * Plain concatenation turns a null user or codigo into the text null; with user ana and codigo
	 * F01 the result is ana, the separator, then F01.
	 */
	public static String generateKey(String user, String codigo) {
		return user + ModelMethods.KEYFIELD_SEP + codigo;
	}

	/**
	 * The key follows user and codigo: their setters call this.
	 */
	public void setKey() {
		// Reads the user's code through getUser, so a key built before setUser starts with null.
		key = generateKey(user == null ? null : user.getUser(), codigo);
	}
}
