/*
 * Keeps a user's icon for one branch, code and entity type as a JDO record keyed by those four
 * values. Each setter of a key part calls setKey, which hands the current values to generateKey;
 * setVisivel and setIcone do not. The constructor taking a user fills defaults with init before
 * building the key, so a fresh icon gets a complete key at once.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table utilizadoresicones.
 */
@PersistenceCapable(detachable="true")
public class Utilizadoresicones {

	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores user;

	@Persistent
	private Integer ramo;

	@Persistent
	@Column(length=40)
	private String codigo;

	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	@Persistent
	private Boolean visivel;

	/**
	 * In the default fetch group, so the icon bytes are loaded together with the record.
	 */
	@Persistent(defaultFetchGroup="true")
	private byte[] icone;

	public Utilizadoresicones() {
	}

	/**
	 * Order matters: init sets ramo to 0 and codigo to empty before setKey, so the key reads the
	 * user's code, 0, an empty codigo and an empty type rather than null parts.
	 */
	public Utilizadoresicones(Utilizadores user) {
		init();
		this.user = user;
		setKey();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		ramo = 0;
		codigo = "";
		visivel = Boolean.FALSE;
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

	public Integer getRamo() {
		return ramo;
	}

	public void setRamo(Integer ramo) {
		this.ramo = ramo;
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

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
		setKey();
	}

	public Boolean getVisivel() {
		return visivel;
	}

	public Boolean getVisivelToBoolean() {
		return Boolean.valueOf(visivel != null && visivel.booleanValue());
	}

	public void setVisivel(Boolean visivel) {
		this.visivel = visivel;
	}

	public byte[] getIcone() {
		return icone;
	}

	/**
	 * True only for a non-empty array: null and zero length both give false.
	 */
	public Boolean getIconeToBoolean() {
		return Boolean.valueOf(icone != null && icone.length > 0);
	}

	public void setIcone(byte[] icone) {
		this.icone = icone;
	}

	/**
	 * A null codigo or tipoentidade becomes empty text, but a null user or ramo concatenates as
	 * null; the entity type contributes its codigo, not the object itself.
	 */
	public static String generateKey(String user, Integer ramo, String codigo, Entidadestipos tipoentidade) {
		return user + ModelMethods.KEYFIELD_SEP + ramo + ModelMethods.KEYFIELD_SEP + (codigo == null ? "" : codigo)
				+ ModelMethods.KEYFIELD_SEP + (tipoentidade == null ? "" : tipoentidade.getCodigo());
	}

	/**
	 * The key follows user, ramo, codigo and tipoentidade: their setters call this.
	 */
	public void setKey() {
		key = generateKey(user == null ? null : user.getUser(), ramo, codigo, tipoentidade);
	}
}
