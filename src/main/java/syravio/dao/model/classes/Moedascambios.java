/*
 * Holds one exchange rate of a currency on a given day, under a text key built from the currency
 * code and that day. The key is not kept in step with the fields. Only setKey computes it, and the
 * one-argument constructor calls it after init and after the currency is set. Later calls to
 * setMoeda or setData leave the old key in place. cloneCopy carries the key over to a new
 * instance, while copyTo moves only currency, date and rate and leaves the target's key as it was.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table moedascambios.
 */
@PersistenceCapable(detachable="true")
public class Moedascambios {

	/**
	 * Built as currency code, ModelMethods.KEYFIELD_SEP and the date as yyyyMMdd, so one currency
	 * has a single key per calendar day and a second rate for the same day reuses it.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Moedas moeda;

	@Persistent
	private Date data;

	@Persistent
	@Column(length=12, scale=6)
	private BigDecimal cambio;

	public Moedascambios() {
	}

	/**
	 * A rate of 1 for today.
	 */
	public Moedascambios(Moedas moeda) {
		// init resets moeda to null, so it has to run before the currency is assigned; setKey
		// comes last because it reads both moeda and data.
		init();
		this.moeda = moeda;
		setKey();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		moeda = null;
		data = TimeDateUtils.getCurrentDate();
		cambio = BigDecimal.valueOf(1);
	}

	public static String generateKey(String moeda, Date data) {
		// SimpleDateFormat formats in the default time zone, so the day written into the key
		// follows the zone of the running machine.
		return moeda + ModelMethods.KEYFIELD_SEP + new SimpleDateFormat("yyyyMMdd").format(data);
	}

	public void setKey() {
		// Throws NullPointerException when moeda is null, as it is after the no-argument
		// constructor.
		key = generateKey(moeda.getCodigo(), data);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Moedascambios cloneCopy() {
		Moedascambios copy = new Moedascambios();
		copy.key = key;
		// Shallow copy: the copy points at the same Moedas and Date objects, so mutating the Date
		// through one is seen by the other.
		copy.moeda = moeda;
		copy.data = data;
		copy.cambio = cambio;
		return copy;
	}

	public static Collection<Moedascambios> cloneCopy(Collection<Moedascambios> linhas) {
		Collection<Moedascambios> copies = new ArrayList<Moedascambios>();
		for (Moedascambios linha : linhas) copies.add(linha.cloneCopy());
		return copies;
	}

	/**
	 * Copies the values into a row with the same key.
	 */
	public void copyTo(Moedascambios linha) {
		linha.setMoeda(moeda);
		linha.setData(data);
		linha.setCambio(cambio);
	}

	public String getKey() {
		return key;
	}

	public String getKeyToText() {
		return key == null ? "" : key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getCambio() {
		return cambio;
	}

	public void setCambio(BigDecimal cambio) {
		this.cambio = cambio;
	}

	@Override
	public String toString() {
		return key;
	}
}
