/*
 * Stores one line of a document that pairs a payment method with a description, a reference and an
 * amount, persisted through JDO as a detachable object. The primary key is derived from the owning
 * document's type code, series and number plus the line number, so documento and numerolinha must
 * be set before setKey() is called. init() gives a new record its defaults, and the two cloneCopy
 * methods build new, unmanaged instances that share the referenced objects.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import syravio.dao.model.ModelMethods;

/**
 * Persistent class of the table entidadesdocumentosentregas.
 */
@PersistenceCapable(detachable="true")
public class Entidadesdocumentosentregas {

	/**
	 * Primary key, at most 64 characters; setKey() recomputes it from the document and line
	 * number, and nothing here updates it when those two fields change later.
	 */
	@PrimaryKey
	@Persistent
	@Column(length=64)
	private String key;

	@Persistent(defaultFetchGroup="true")
	private Entidadesdocumentos documento;

	@Persistent
	private Integer numerolinha;

	@Persistent(defaultFetchGroup="true")
	private Metodospagamento metodopagamento;

	@Persistent
	@Column(length=60)
	private String descricao;

	@Persistent
	@Column(length=60)
	private String referencia;

	@Persistent
	@Column(length=14, scale=2)
	private BigDecimal valor;

	public Entidadesdocumentosentregas() {
	}

	/**
	 * Default values of a new record.
	 */
	public void init() {
		key = "";
		documento = null;
		numerolinha = Integer.valueOf(0);
		metodopagamento = null;
		descricao = "";
		referencia = "";
		valor = BigDecimal.valueOf(0);
	}

	public void setKey() {
		key = Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()) + ModelMethods.KEYFIELD_SEP + numerolinha;
	}

	/**
	 * Copy with the same values, not attached to the datastore.
	 */
	public Entidadesdocumentosentregas cloneCopy() {
		// Shallow copy: documento and metodopagamento point to the same objects as in the source
		// record.
		Entidadesdocumentosentregas copy = new Entidadesdocumentosentregas();
		copy.key = key;
		copy.documento = documento;
		copy.numerolinha = numerolinha;
		copy.metodopagamento = metodopagamento;
		copy.descricao = descricao;
		copy.referencia = referencia;
		copy.valor = valor;
		return copy;
	}

	public static Collection<Entidadesdocumentosentregas> cloneCopy(Collection<Entidadesdocumentosentregas> linhas) {
		Collection<Entidadesdocumentosentregas> copies = new ArrayList<Entidadesdocumentosentregas>();
		// Copies keep the iteration order of the input; a null collection or a null element throws
		// a NullPointerException.
		for (Entidadesdocumentosentregas linha : linhas) copies.add(linha.cloneCopy());
		return copies;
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

	public Entidadesdocumentos getDocumento() {
		return documento;
	}

	public void setDocumento(Entidadesdocumentos documento) {
		this.documento = documento;
	}

	public Integer getNumerolinha() {
		return numerolinha;
	}

	public void setNumerolinha(Integer numerolinha) {
		this.numerolinha = numerolinha;
	}

	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}

	public void setMetodopagamento(Metodospagamento metodopagamento) {
		this.metodopagamento = metodopagamento;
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

	public String getReferencia() {
		return referencia;
	}

	public String getReferenciaToText() {
		return referencia == null ? "" : referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
