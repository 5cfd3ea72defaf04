/*
 * Persists a log entry whose key is derived from the user and the date instead of being set
 * directly. setUser and setData both recompute the key. init() sets only descricao and tipo, so
 * key, user and data stay null until those setters run.
 */
package syravio.dao.model.classes;

import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table logs.
 */
@PersistenceCapable(detachable="true")
public class Logs {

	/**
	 * No setter takes a key; it changes only through setKey(), so two entries for the same user in
	 * the same millisecond get the same key.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores user;

	@Persistent
	private Date data;

	@Persistent
	@Column(length=255)
	private String descricao;

	@Persistent
	private Integer tipo;

	public Logs() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		descricao = "";
		tipo = 0;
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

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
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

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public static String generateKey(String user, Date data) {
		// Joins the user code and the date's milliseconds since the epoch with the separator. A
		// null date gives an empty time part, and a null user becomes the text "null" through
		// string concatenation. For example, "u1" at 1000 ms gives "u1" + separator + "1000".
		return user + ModelMethods.KEYFIELD_SEP + (data == null ? "" : String.valueOf(data.getTime()));
	}

	/**
	 * The key follows user and data: their setters call this.
	 */
	public void setKey() {
		// With no user set, null is passed on, and generateKey turns it into the text "null".
		key = generateKey(user == null ? null : user.getUser(), data);
	}
}
