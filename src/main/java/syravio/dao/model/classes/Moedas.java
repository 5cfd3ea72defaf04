/*
 * Persists a currency: a code, a description, singular and plural words for whole and decimal
 * units, four rounding values, and the list of exchange rates (Moedascambios) linked back to it by
 * their moeda field. The store loads the rates in ascending date order, while getCambiosOrdered()
 * returns a new list sorted newest first. setCambios() links each rate to this currency and
 * refreshes its key, and cloneCopy() uses it for the copied rates. addCambios() appends rates
 * without that linking.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.vars.database.DefaultVARS;

/**
 * Persistent class of the table moedas.
 */
@PersistenceCapable(detachable="true")
public class Moedas {

	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	@Column(length=30)
	private String inteirosingular;

	@Persistent
	@Column(length=30)
	private String inteiroplural;

	@Persistent
	@Column(length=30)
	private String decimaissingular;

	@Persistent
	@Column(length=30)
	private String decimaisplural;

	/**
	 * Prices use precision 12 with 3 decimals; the total and tax rounding below use precision 14
	 * with 2.
	 */
	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal arredondaprecosvenda;

	@Persistent
	@Column(length=12, scale=3)
	private BigDecimal arredondaprecoscusto;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal arredondatotais;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal arredondaiva;

	/**
	 * mappedBy means the link is held by each rate's moeda field. The list-ordering extension has
	 * the store load the rates by data in ascending order.
	 */
	@Persistent(mappedBy="moeda", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="data ASC"))
	private List<Moedascambios> cambios = new ArrayList<Moedascambios>();

	public Moedas() {
	}

	public Moedas(String codigo, String descricao) {
		init();
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		inteirosingular = "";
		inteiroplural = "";
		decimaissingular = "";
		decimaisplural = "";
		// The rounding values start from the DefaultVARS constants, not from zero.
		arredondaprecosvenda = DefaultVARS.ARREDONDA_PRECOSVENDA;
		arredondaprecoscusto = DefaultVARS.ARREDONDA_PRECOSCUSTO;
		arredondatotais = DefaultVARS.ARREDONDA_TOTAIS;
		arredondaiva = DefaultVARS.ARREDONDA_IVA;
		// A fresh list, so a record reset by init() no longer shares its previous list of rates.
		cambios = new ArrayList<Moedascambios>();
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Moedas cloneCopy() {
		Moedas copy = new Moedas();
		copy.codigo = codigo;
		copy.descricao = descricao;
		copy.inteirosingular = inteirosingular;
		copy.inteiroplural = inteiroplural;
		copy.decimaissingular = decimaissingular;
		copy.decimaisplural = decimaisplural;
		copy.arredondaprecosvenda = arredondaprecosvenda;
		copy.arredondaprecoscusto = arredondaprecoscusto;
		copy.arredondatotais = arredondatotais;
		copy.arredondaiva = arredondaiva;
		// The rates returned by Moedascambios.cloneCopy go through setCambios, which points each
		// one at the copy and recomputes its key, so this currency's own rates are left as they
		// are.
		copy.setCambios(Moedascambios.cloneCopy(cambios));
		return copy;
	}

	public void addCambios(Collection<Moedascambios> cambios) {
		// Appends the rates as given: unlike setCambios, it sets neither their moeda nor their
		// key. The same rate added twice is kept twice.
		this.cambios.addAll(cambios);
	}

	public void removeCambios(Collection<Moedascambios> cambios) {
		// removeAll drops every element equal, by the rates' equals, to one in the argument.
		this.cambios.removeAll(cambios);
	}

	public void removeCambios() {
		// Empties the current list in place, so any reference a caller got from getCambios sees it
		// empty too.
		cambios.clear();
	}

	/**
	 * The rates from the most recent date to the oldest.
	 */
	public List<Moedascambios> getCambiosOrdered() {
		// Sorts a copy, so the stored list and its ascending order stay untouched.
		List<Moedascambios> list = new ArrayList<Moedascambios>(cambios);
		// MoedascambiosOrder reverses date order; rates dated on the 1st and the 5th of a month
		// come back with the 5th first.
		Collections.sort(list, new MoedascambiosOrder());
		return list;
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

	public String getInteirosingular() {
		return inteirosingular;
	}

	public String getInteirosingularToText() {
		return inteirosingular == null ? "" : inteirosingular;
	}

	public void setInteirosingular(String inteirosingular) {
		this.inteirosingular = inteirosingular;
	}

	public String getInteiroplural() {
		return inteiroplural;
	}

	public String getInteiropluralToText() {
		return inteiroplural == null ? "" : inteiroplural;
	}

	public void setInteiroplural(String inteiroplural) {
		this.inteiroplural = inteiroplural;
	}

	public String getDecimaissingular() {
		return decimaissingular;
	}

	public String getDecimaissingularToText() {
		return decimaissingular == null ? "" : decimaissingular;
	}

	public void setDecimaissingular(String decimaissingular) {
		this.decimaissingular = decimaissingular;
	}

	public String getDecimaisplural() {
		return decimaisplural;
	}

	public String getDecimaispluralToText() {
		return decimaisplural == null ? "" : decimaisplural;
	}

	public void setDecimaisplural(String decimaisplural) {
		this.decimaisplural = decimaisplural;
	}

	public BigDecimal getArredondaprecosvenda() {
		return arredondaprecosvenda;
	}

	public void setArredondaprecosvenda(BigDecimal arredondaprecosvenda) {
		this.arredondaprecosvenda = arredondaprecosvenda;
	}

	public BigDecimal getArredondaprecoscusto() {
		return arredondaprecoscusto;
	}

	public void setArredondaprecoscusto(BigDecimal arredondaprecoscusto) {
		this.arredondaprecoscusto = arredondaprecoscusto;
	}

	public BigDecimal getArredondatotais() {
		return arredondatotais;
	}

	public void setArredondatotais(BigDecimal arredondatotais) {
		this.arredondatotais = arredondatotais;
	}

	public BigDecimal getArredondaiva() {
		return arredondaiva;
	}

	public void setArredondaiva(BigDecimal arredondaiva) {
		this.arredondaiva = arredondaiva;
	}

	public Collection<Moedascambios> getCambios() {
		// Returns the live list, not a copy, so a caller's changes go straight into the persisted
		// field.
		return cambios;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setCambios(Collection<Moedascambios> cambios) {
		// A new ArrayList replaces the old one instead of clearing it. The argument can therefore
		// be the current list itself, and a caller's collection is never kept as the field.
		this.cambios = new ArrayList<Moedascambios>();
		for (Moedascambios linha : cambios) {
			// Each rate is pointed at this currency before setKey() runs on it, and only then
			// added.
			linha.setMoeda(this);
			linha.setKey();
			this.cambios.add(linha);
		}
	}

	@Override
	public String toString() {
		// Returns the raw code, which is null when unset, unlike the other classes here whose
		// toString goes through getCodigoToText.
		return codigo;
	}
}

/**
 * No anonymous class in a persistent class: the 2.x enhancer breaks the nest attributes.
 */
class MoedascambiosOrder implements Comparator<Moedascambios> {
	public int compare(Moedascambios linha1, Moedascambios linha2) {
		// Compares linha2 to linha1, which puts the newest first. With two or more rates, any rate
		// whose data is null makes the sort throw NullPointerException.
		return linha2.getData().compareTo(linha1.getData());
	}
}
