/*
 * Maps one row of the table utilizadores: login as primary key, name, stored password, Integer
 * estado and tipo, a checksum and a permissions text of up to 8000 characters. The password is
 * either stored as given through setPassword or first run through MD5Password.encondePassword by
 * setPasswordMD5. hashCode mixes every stored field except checksum, and isGestor tests tipo for
 * 0. cloneCopy copies all seven fields, checksum included.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.security.MD5Password;

/**
 * Persistent class of the table utilizadores.
 */
@PersistenceCapable(detachable="true")
public class Utilizadores {

	@PrimaryKey
	@Persistent
	@Column(length=12)
	private String user;

	@Persistent
	@Column(length=60)
	private String nome;

	@Persistent
	@Column(length=32)
	private String password;

	@Persistent
	private Integer estado;

	@Persistent
	private Integer tipo;

	@Persistent
	private Integer checksum;

	@Persistent
	@Column(length=8000)
	private String permissoes;

	public Utilizadores() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		user = "";
		nome = "";
		password = "";
		// estado and tipo start at 1 while checksum stays null, so a new user is not a manager
		// until tipo is set to 0.
		estado = 1;
		tipo = 1;
		permissoes = "";
	}

	public String getUser() {
		return user;
	}

	public String getUserToText() {
		return user == null ? "" : user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getNome() {
		return nome;
	}

	public String getNomeToText() {
		return nome == null ? "" : nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getPassword() {
		return password;
	}

	public String getPasswordToText() {
		return password == null ? "" : password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public Integer getChecksum() {
		return checksum;
	}

	public void setChecksum(Integer checksum) {
		this.checksum = checksum;
	}

	public String getPermissoes() {
		return permissoes;
	}

	public String getPermissoesToText() {
		return permissoes == null ? "" : permissoes;
	}

	public void setPermissoes(String permissoes) {
		this.permissoes = permissoes;
	}

	/**
	 * Stores the MD5 of the plain password.
	 */
	public void setPasswordMD5(String password) {
		// Whatever encondePassword returns replaces the field, while setPassword stores its
		// argument untouched; both change the value hashCode yields.
		this.password = MD5Password.encondePassword(password);
	}

	/**
	 * The manager type (0) has every option.
	 */
	public boolean isGestor() {
		// A null tipo gives false instead of a NullPointerException from unboxing.
		return tipo != null && tipo.intValue() == 0;
	}

	/**
	 * Hash of the stored values (not the checksum itself), kept in checksum to detect changes
	 * made outside the program.
	 */
	public int hashCode() {
		// For a freshly initialised user (all texts "", estado 1, tipo 1) the steps run 17, 527,
		// 16337, 506447, 15699858, 486695599, then 486695599 × 31 = 15087563569, which overflows
		// int and wraps to -2092305615.
		int hash = 17;
		hash = 31 * hash + getUserToText().hashCode();
		hash = 31 * hash + getNomeToText().hashCode();
		hash = 31 * hash + getPasswordToText().hashCode();
		// Null numbers count as 0, and null texts become "" through the ToText getters, so no
		// field can throw here.
		hash = 31 * hash + (estado == null ? 0 : estado.intValue());
		hash = 31 * hash + (tipo == null ? 0 : tipo.intValue());
		hash = 31 * hash + getPermissoesToText().hashCode();
		return hash;
	}

	public String toString() {
		return getUserToText();
	}

	/**
	 * A new object with the same values.
	 */
	public Utilizadores cloneCopy() {
		Utilizadores copia = new Utilizadores();
		copia.user = user;
		copia.nome = nome;
		copia.password = password;
		copia.estado = estado;
		copia.tipo = tipo;
		// checksum is copied too, even though hashCode leaves it out.
		copia.checksum = checksum;
		copia.permissoes = permissoes;
		return copia;
	}
}
