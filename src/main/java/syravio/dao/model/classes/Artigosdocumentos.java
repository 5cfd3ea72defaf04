/*
 * A persistent header of an article document, identified by tipodocumento, seriedocumento and
 * numerodocumento, which together form the key that its lines build on. The constructor that takes
 * a Documentostipos fills defaults through init, then picks the type's first ordered series and
 * first template when those collections are not empty. The setters for numerodocumento,
 * datasistema, total, datacarga and datadescarga call firePropertyChange from ModelBean, so
 * listeners see those changes; the other setters assign silently. setLinhasdocumento rebuilds the
 * line list, points each line back to this header and recomputes its key, so the header's type,
 * series and number must be set first. cloneCopy copies its lines through that same path.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table artigosdocumentos.
 */
@PersistenceCapable(detachable="true")
public class Artigosdocumentos extends ModelBean {

	/**
	 * Primary key of at most 64 characters. It stays empty until setKey composes it from type,
	 * series and number.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Documentosseries seriedocumento;

	/**
	 * Third part of the key, after the type code and the series.
	 */
	@Persistent
	private Integer numerodocumento;

	@Persistent(defaultFetchGroup="true")
	private Documentostipos tipodocumento;

	@Persistent(defaultFetchGroup="true")
	private Templates template;

	@Persistent
	private Date datasistema;

	@Persistent
	private Date datacriacao;

	@Persistent
	private Date dataauxiliar;

	@Persistent
	@Column(length=20)
	private String numeroauxiliar;

	@Persistent
	@Column(length=60)
	private String expedicao;

	@Persistent
	@Column(length=255)
	private String obs;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal total;

	@Persistent
	@Column(length=10)
	private String matricula;

	@Persistent
	@Column(length=60)
	private String localcarga;

	@Persistent
	private Date datacarga;

	@Persistent(defaultFetchGroup="true")
	private Time horacarga;

	@Persistent
	@Column(length=60)
	private String localdescarga;

	@Persistent
	private Date datadescarga;

	@Persistent(defaultFetchGroup="true")
	private Time horadescarga;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores autor;

	@Persistent(defaultFetchGroup="true")
	private Utilizadores editor;

	/**
	 * Lines are mapped by their documento field and read back in ascending numerolinha through the
	 * DataNucleus list-ordering extension. They are fetched together with the header.
	 */
	@Persistent(mappedBy="documento", defaultFetchGroup="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Artigosdocumentoslinhas> linhasdocumento = new ArrayList<Artigosdocumentoslinhas>();

	public Artigosdocumentos() {
	}

	public Artigosdocumentos(Documentostipos tipodocumento) {
		// init clears tipodocumento, so it is assigned afterwards. The argument must not be null,
		// because its series and templates are read next.
		init();
		this.tipodocumento = tipodocumento;
		// the first series and the first template of the type are the default ones
		Collection<Documentosseries> series = tipodocumento.getSeriesOrdered();
		// With no series, seriedocumento stays null, and setKey or any line's setKey throws until
		// a series is assigned.
		if (!series.isEmpty()) this.seriedocumento = series.iterator().next();
		Collection<Templates> templates = tipodocumento.getTemplate();
		// With no templates, template stays null.
		if (!templates.isEmpty()) this.template = templates.iterator().next();
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		seriedocumento = null;
		numerodocumento = Integer.valueOf(0);
		tipodocumento = null;
		template = null;
		// Each date default is the value TimeDateUtils.getCurrentDate returns when init runs.
		datasistema = TimeDateUtils.getCurrentDate();
		datacriacao = TimeDateUtils.getCurrentDate();
		dataauxiliar = TimeDateUtils.getCurrentDate();
		numeroauxiliar = "";
		expedicao = "";
		obs = "";
		total = BigDecimal.valueOf(0);
		matricula = "";
		localcarga = "";
		datacarga = TimeDateUtils.getCurrentDate();
		// The times take the current clock in milliseconds, so a new record starts at the moment
		// init runs.
		horacarga = new Time(System.currentTimeMillis());
		localdescarga = "";
		datadescarga = TimeDateUtils.getCurrentDate();
		horadescarga = new Time(System.currentTimeMillis());
		// autor and editor both start as the user that SyraVio.getUtilizador returns.
		autor = SyraVio.getUtilizador();
		editor = SyraVio.getUtilizador();
		// A fresh empty list, so a re-initialised record carries no earlier lines.
		linhasdocumento = new ArrayList<Artigosdocumentoslinhas>();
	}

	public static String generateKey(String tipodocumento, String serie, Integer numerodocumento) {
		// Example: type FT, series A and number 15 give FT, separator, A, separator, 15.
		// Artigosdocumentoslinhas calls this method to build the prefix of its own keys.
		return tipodocumento + ModelMethods.KEYFIELD_SEP + serie + ModelMethods.KEYFIELD_SEP + numerodocumento;
	}

	public void setKey() {
		// Needs non-null tipodocumento and seriedocumento. Line keys are not refreshed here;
		// setLinhasdocumento is what recomputes them.
		key = generateKey(tipodocumento.getCodigo(), seriedocumento.getSerie(), numerodocumento);
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Artigosdocumentos cloneCopy() {
		// The no-argument constructor skips init, so the copy's list starts as the field's empty
		// list and is replaced below.
		Artigosdocumentos copy = new Artigosdocumentos();
		copy.key = key;
		copy.seriedocumento = seriedocumento;
		copy.numerodocumento = numerodocumento;
		copy.tipodocumento = tipodocumento;
		copy.template = template;
		copy.datasistema = datasistema;
		copy.datacriacao = datacriacao;
		copy.dataauxiliar = dataauxiliar;
		copy.numeroauxiliar = numeroauxiliar;
		copy.expedicao = expedicao;
		copy.obs = obs;
		copy.total = total;
		copy.matricula = matricula;
		copy.localcarga = localcarga;
		copy.datacarga = datacarga;
		copy.horacarga = horacarga;
		copy.localdescarga = localdescarga;
		copy.datadescarga = datadescarga;
		copy.horadescarga = horadescarga;
		copy.autor = autor;
		copy.editor = editor;
		// Each line is copied first and then attached to the copy, so every copied line's
		// documento points to the copy and its key is rebuilt from the copy's type, series and
		// number.
		copy.setLinhasdocumento(Artigosdocumentoslinhas.cloneCopy(linhasdocumento));
		return copy;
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

	public Documentosseries getSeriedocumento() {
		return seriedocumento;
	}

	public String getSeriedocumentoToText() {
		// The series text, or empty when no series is set.
		return seriedocumento == null ? "" : seriedocumento.getSerie();
	}

	public void setSeriedocumento(Documentosseries seriedocumento) {
		this.seriedocumento = seriedocumento;
	}

	public Integer getNumerodocumento() {
		return numerodocumento;
	}

	public String getNumerodocumentoToText() {
		// A null number gives empty text; otherwise it gives the decimal digits.
		return numerodocumento == null ? "" : numerodocumento.toString();
	}

	public void setNumerodocumento(Integer numerodocumento) {
		// The old value is captured before the assignment so the change event can carry both
		// values.
		Integer old = this.numerodocumento;
		this.numerodocumento = numerodocumento;
		firePropertyChange("numerodocumento", old, numerodocumento);
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Templates getTemplate() {
		return template;
	}

	public void setTemplate(Templates template) {
		this.template = template;
	}

	public Date getDatasistema() {
		return datasistema;
	}

	public void setDatasistema(Date datasistema) {
		Date old = this.datasistema;
		this.datasistema = datasistema;
		firePropertyChange("datasistema", old, datasistema);
	}

	public Date getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(Date datacriacao) {
		this.datacriacao = datacriacao;
	}

	public Date getDataauxiliar() {
		return dataauxiliar;
	}

	public void setDataauxiliar(Date dataauxiliar) {
		this.dataauxiliar = dataauxiliar;
	}

	public String getNumeroauxiliar() {
		return numeroauxiliar;
	}

	public String getNumeroauxiliarToText() {
		return numeroauxiliar == null ? "" : numeroauxiliar;
	}

	public void setNumeroauxiliar(String numeroauxiliar) {
		this.numeroauxiliar = numeroauxiliar;
	}

	public String getExpedicao() {
		return expedicao;
	}

	public String getExpedicaoToText() {
		return expedicao == null ? "" : expedicao;
	}

	public void setExpedicao(String expedicao) {
		this.expedicao = expedicao;
	}

	public String getObs() {
		return obs;
	}

	public String getObsToText() {
		return obs == null ? "" : obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		// Same pattern as numerodocumento: the old total is kept for the property-change event.
		BigDecimal old = this.total;
		this.total = total;
		firePropertyChange("total", old, total);
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaToText() {
		return matricula == null ? "" : matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getLocalcarga() {
		return localcarga;
	}

	public String getLocalcargaToText() {
		return localcarga == null ? "" : localcarga;
	}

	public void setLocalcarga(String localcarga) {
		this.localcarga = localcarga;
	}

	public Date getDatacarga() {
		return datacarga;
	}

	public void setDatacarga(Date datacarga) {
		// datacarga and datadescarga fire events, while the matching hour setters do not.
		Date old = this.datacarga;
		this.datacarga = datacarga;
		firePropertyChange("datacarga", old, datacarga);
	}

	public Time getHoracarga() {
		return horacarga;
	}

	public void setHoracarga(Time horacarga) {
		this.horacarga = horacarga;
	}

	public String getLocaldescarga() {
		return localdescarga;
	}

	public String getLocaldescargaToText() {
		return localdescarga == null ? "" : localdescarga;
	}

	public void setLocaldescarga(String localdescarga) {
		this.localdescarga = localdescarga;
	}

	public Date getDatadescarga() {
		return datadescarga;
	}

	public void setDatadescarga(Date datadescarga) {
		Date old = this.datadescarga;
		this.datadescarga = datadescarga;
		firePropertyChange("datadescarga", old, datadescarga);
	}

	public Time getHoradescarga() {
		return horadescarga;
	}

	public void setHoradescarga(Time horadescarga) {
		this.horadescarga = horadescarga;
	}

	public Utilizadores getAutor() {
		return autor;
	}

	public void setAutor(Utilizadores autor) {
		this.autor = autor;
	}

	public Utilizadores getEditor() {
		return editor;
	}

	public void setEditor(Utilizadores editor) {
		this.editor = editor;
	}

	public Collection<Artigosdocumentoslinhas> getLinhasdocumento() {
		// Returns the live list, not a copy. Lines added through it skip the linking and key step
		// in setLinhasdocumento.
		return linhasdocumento;
	}

	/**
	 * Lines are tied to this record and get their keys here.
	 */
	public void setLinhasdocumento(Collection<Artigosdocumentoslinhas> linhasdocumento) {
		// A new list replaces the old one, so the caller's collection is not kept. A null argument
		// throws NullPointerException at the loop.
		this.linhasdocumento = new ArrayList<Artigosdocumentoslinhas>();
		for (Artigosdocumentoslinhas linha : linhasdocumento) {
			linha.setDocumento(this);
			// setKey runs after setDocumento because it reads this header's type, series and
			// number through the line's documento.
			linha.setKey();
			this.linhasdocumento.add(linha);
		}
	}
}
