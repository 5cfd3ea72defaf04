/*
 * Holds one series of a document type, keyed by a string built from the type's code and the serie.
 * Documentostipos fills its series list from rows whose tipodocumento field points at it, so that
 * field links each row to its type. A caller sets tipodocumento and serie and then calls setKey,
 * because no setter recomputes the key.
 */
package syravio.dao.model.classes;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table documentosseries.
 */
@PersistenceCapable(detachable="true")
public class Documentosseries {

	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Documentostipos tipodocumento;

	@Persistent
	@Column(length=10)
	private String serie;

	@Persistent
	private Integer numerolinha;

	@Persistent
	private Integer numero;

	public Documentosseries() {
	}

	public Documentosseries(Documentostipos tipodocumento) {
		// init does not touch key, which stays null until setKey runs.
		init();
		this.tipodocumento = tipodocumento;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		serie = "";
		numerolinha = 0;
		numero = 0;
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public String getSerie() {
		return serie;
	}

	public String getSerieToText() {
		return serie == null ? "" : serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public static String generateKey(String tipodocumento, String serie) {
		// For type code "FT" and serie "A" the result is "FT", the separator, then "A"; a null
		// argument becomes the text "null".
		return tipodocumento + ModelMethods.KEYFIELD_SEP + serie;
	}

	/**
	 * The key is the code of the document type and the serie.
	 */
	public void setKey() {
		// tipodocumento must be set before this call, since its code is read without a null check.
		key = generateKey(tipodocumento.getCodigo(), serie);
	}

	public String getNumerolinhaToText() {
		return numerolinha == null ? "" : numerolinha.toString();
	}

	/**
	 * Copies the values (not the key nor the document type) into linha.
	 */
	public void copyTo(Documentosseries linha) {
		// The target keeps its own key and type, so its identity does not change.
		linha.setSerie(serie);
		linha.setNumerolinha(numerolinha);
		linha.setNumero(numero);
	}

	public String toString() {
		return getKeyToText();
	}
}
