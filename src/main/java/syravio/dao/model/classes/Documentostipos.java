/*
 * Holds one document type from the documentostipos table: a short code, a description, many
 * Integer settings, links to an entity type and a layout, and two lists, its series and its
 * templates. The series list is filled from Documentosseries rows whose tipodocumento points here,
 * ordered by numerolinha, while templates go through a join table. getSeriesOrdered sorts a copy
 * in memory with DocumentosseriesOrder, and cloneCopy builds a separate object with new lists for
 * editing. No constructor calls init, so a new record needs init before its Integer fields are
 * non-null.
 */
package syravio.dao.model.classes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Join;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.database.DatabaseManager;

/**
 * Persistent class of the table documentostipos.
 */
@PersistenceCapable(detachable="true")
public class Documentostipos {

	/**
	 * Code of up to three characters and the primary key; cloneCopy keeps it, so a copy has the
	 * same identity value as the original.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=3)
	private String codigo;

	@Persistent
	@Column(length=60)
	private String descricao;

	/**
	 * Like the other Integer settings below, a new record gets 0 from init, while the no-argument
	 * constructor leaves it null.
	 */
	@Persistent
	private Integer tabela;

	@Persistent(defaultFetchGroup="true")
	private Entidadestipos tipoentidade;

	/**
	 * This Integer is separate from the tipodocumento field of Documentosseries, which refers to a
	 * whole Documentostipos object.
	 */
	@Persistent
	private Integer tipodocumento;

	@Persistent
	private Integer tipodocumentosaft;

	@Persistent(defaultFetchGroup="true")
	private Layouts layout;

	@Persistent
	private Integer vias;

	@Persistent
	private Integer movimentaartigos;

	@Persistent
	private Integer stockartigos;

	@Persistent
	private Integer movimentaproducao;

	@Persistent
	private Integer movimentaentidades;

	@Persistent
	private Integer saldoentidades;

	@Persistent
	private Integer movimentabancos;

	@Persistent
	private Integer tipocarregamento;

	@Persistent
	private Integer tipomercado;

	@Persistent
	private Integer documentopos;

	@Persistent
	private Integer arredondatotais;

	@Persistent
	private Integer actualizaprecosvenda;

	@Persistent
	private Integer arredondaprecosvenda;

	@Persistent
	private Integer actualizaprecoscusto;

	@Persistent
	private Integer arredondaprecoscusto;

	/**
	 * Owned by the tipodocumento field of each Documentosseries, loaded with this object and
	 * ordered by numerolinha ascending through the DataNucleus list-ordering extension.
	 */
	@Persistent(mappedBy="tipodocumento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Documentosseries> series = new ArrayList<Documentosseries>();

	/**
	 * Stored through a join table and loaded with this object.
	 */
	@Persistent(defaultFetchGroup="true")
	@Join
	private List<Templates> template = new ArrayList<Templates>();

	/**
	 * Leaves every field null apart from the two lists, which the field initializers create; JDO
	 * also needs this constructor when loading.
	 */
	public Documentostipos() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		// Leaves tipoentidade, layout, series and template as they are; only the code, description
		// and Integer settings are reset.
		codigo = "";
		descricao = "";
		tabela = 0;
		tipodocumento = 0;
		tipodocumentosaft = 0;
		vias = 0;
		movimentaartigos = 0;
		stockartigos = 0;
		movimentaproducao = 0;
		movimentaentidades = 0;
		saldoentidades = 0;
		movimentabancos = 0;
		tipocarregamento = 0;
		tipomercado = 0;
		documentopos = 0;
		arredondatotais = 0;
		actualizaprecosvenda = 0;
		arredondaprecosvenda = 0;
		actualizaprecoscusto = 0;
		arredondaprecoscusto = 0;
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

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Integer getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Integer tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Integer getTipodocumentosaft() {
		return tipodocumentosaft;
	}

	public void setTipodocumentosaft(Integer tipodocumentosaft) {
		this.tipodocumentosaft = tipodocumentosaft;
	}

	public Layouts getLayout() {
		return layout;
	}

	public void setLayout(Layouts layout) {
		this.layout = layout;
	}

	public Integer getVias() {
		return vias;
	}

	public void setVias(Integer vias) {
		this.vias = vias;
	}

	public Integer getMovimentaartigos() {
		return movimentaartigos;
	}

	public void setMovimentaartigos(Integer movimentaartigos) {
		this.movimentaartigos = movimentaartigos;
	}

	public Integer getStockartigos() {
		return stockartigos;
	}

	public void setStockartigos(Integer stockartigos) {
		this.stockartigos = stockartigos;
	}

	public Integer getMovimentaproducao() {
		return movimentaproducao;
	}

	public void setMovimentaproducao(Integer movimentaproducao) {
		this.movimentaproducao = movimentaproducao;
	}

	public Integer getMovimentaentidades() {
		return movimentaentidades;
	}

	public void setMovimentaentidades(Integer movimentaentidades) {
		this.movimentaentidades = movimentaentidades;
	}

	public Integer getSaldoentidades() {
		return saldoentidades;
	}

	public void setSaldoentidades(Integer saldoentidades) {
		this.saldoentidades = saldoentidades;
	}

	public Integer getMovimentabancos() {
		return movimentabancos;
	}

	public void setMovimentabancos(Integer movimentabancos) {
		this.movimentabancos = movimentabancos;
	}

	public Integer getTipocarregamento() {
		return tipocarregamento;
	}

	public void setTipocarregamento(Integer tipocarregamento) {
		this.tipocarregamento = tipocarregamento;
	}

	public Integer getTipomercado() {
		return tipomercado;
	}

	public void setTipomercado(Integer tipomercado) {
		this.tipomercado = tipomercado;
	}

	public Integer getDocumentopos() {
		return documentopos;
	}

	public void setDocumentopos(Integer documentopos) {
		this.documentopos = documentopos;
	}

	public Integer getArredondatotais() {
		return arredondatotais;
	}

	public void setArredondatotais(Integer arredondatotais) {
		this.arredondatotais = arredondatotais;
	}

	public Integer getActualizaprecosvenda() {
		return actualizaprecosvenda;
	}

	public void setActualizaprecosvenda(Integer actualizaprecosvenda) {
		this.actualizaprecosvenda = actualizaprecosvenda;
	}

	public Integer getArredondaprecosvenda() {
		return arredondaprecosvenda;
	}

	public void setArredondaprecosvenda(Integer arredondaprecosvenda) {
		this.arredondaprecosvenda = arredondaprecosvenda;
	}

	public Integer getActualizaprecoscusto() {
		return actualizaprecoscusto;
	}

	public void setActualizaprecoscusto(Integer actualizaprecoscusto) {
		this.actualizaprecoscusto = actualizaprecoscusto;
	}

	public Integer getArredondaprecoscusto() {
		return arredondaprecoscusto;
	}

	public void setArredondaprecoscusto(Integer arredondaprecoscusto) {
		this.arredondaprecoscusto = arredondaprecoscusto;
	}

	public Collection<Documentosseries> getSeries() {
		// Returns the live list, so adding or removing through it changes this object's series
		// directly.
		return series;
	}

	/**
	 * The series sorted by numerolinha (a line without number comes first).
	 */
	public List<Documentosseries> getSeriesOrdered() {
		List<Documentosseries> ordered = new ArrayList<Documentosseries>(series);
		Collections.sort(ordered, new DocumentosseriesOrder());
		return ordered;
	}

	public void addSeries(Collection<Documentosseries> series) {
		// Rows are appended as given; their tipodocumento is not changed here, and a row already
		// present is added a second time.
		this.series.addAll(series);
	}

	public void removeSeries(Collection<Documentosseries> series) {
		// removeAll drops every occurrence of each given row, matched with equals.
		this.series.removeAll(series);
	}

	public void removeSeries() {
		series.clear();
	}

	public Collection<Templates> getTemplate() {
		return template;
	}

	public void setTemplate(Collection<Templates> template) {
		// Copies the given collection into a new list, so later changes to the caller's collection
		// don't reach this object; a null argument fails in the ArrayList constructor.
		this.template = new ArrayList<Templates>(template);
	}

	/**
	 * Sets the template with this code as the only one; an unknown code leaves none.
	 */
	public void setTemplate(String codigo) {
		// A new list replaces the old one before the lookup, so the previous templates are dropped
		// whatever the lookup returns.
		template = new ArrayList<Templates>();
		Templates registo = DatabaseManager.loadTemplates(codigo, false);
		if (registo != null) template.add(registo);
	}

	/**
	 * A new object with the same values, series and templates (new lists).
	 */
	public Documentostipos cloneCopy() {
		// The lists are new but hold the same Documentosseries and Templates objects, and
		// references such as tipoentidade and layout are shared, not copied.
		Documentostipos copia = new Documentostipos();
		copia.codigo = codigo;
		copia.descricao = descricao;
		copia.tabela = tabela;
		copia.tipoentidade = tipoentidade;
		copia.tipodocumento = tipodocumento;
		copia.tipodocumentosaft = tipodocumentosaft;
		copia.layout = layout;
		copia.vias = vias;
		copia.movimentaartigos = movimentaartigos;
		copia.stockartigos = stockartigos;
		copia.movimentaproducao = movimentaproducao;
		copia.movimentaentidades = movimentaentidades;
		copia.saldoentidades = saldoentidades;
		copia.movimentabancos = movimentabancos;
		copia.tipocarregamento = tipocarregamento;
		copia.tipomercado = tipomercado;
		copia.documentopos = documentopos;
		copia.arredondatotais = arredondatotais;
		copia.actualizaprecosvenda = actualizaprecosvenda;
		copia.arredondaprecosvenda = arredondaprecosvenda;
		copia.actualizaprecoscusto = actualizaprecoscusto;
		copia.arredondaprecoscusto = arredondaprecoscusto;
		copia.series = new ArrayList<Documentosseries>(series);
		copia.template = new ArrayList<Templates>(template);
		return copia;
	}

	public String toString() {
		return getCodigoToText();
	}
}

/**
 * No anonymous class in a persistent class: the 2.x enhancer breaks the nest attributes.
 */
class DocumentosseriesOrder implements Comparator<Documentosseries> {
	/**
	 * A missing numerolinha counts as 0, and the result comes from direct comparison rather than
	 * subtraction, so values near Integer.MIN_VALUE or MAX_VALUE can't overflow into a wrong sign;
	 * 5 against null gives 1, placing the null first.
	 */
	public int compare(Documentosseries linha1, Documentosseries linha2) {
		int numero1 = linha1.getNumerolinha() == null ? 0 : linha1.getNumerolinha().intValue();
		int numero2 = linha2.getNumerolinha() == null ? 0 : linha2.getNumerolinha().intValue();
		return numero1 < numero2 ? -1 : (numero1 == numero2 ? 0 : 1);
	}
}
