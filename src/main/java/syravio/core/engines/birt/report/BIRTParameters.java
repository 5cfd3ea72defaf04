/*
 * Holds the values passed to a report as parameters: title, entity, filter, message, creation
 * date, a query date range and a total. The no-argument constructor keeps the field defaults. The
 * full constructor replaces every field with its arguments as given, nulls included.
 */
package syravio.core.engines.birt.report;

import java.math.BigDecimal;
import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;

public class BIRTParameters {
	
	private String titulo = "";
	private String entidade = "";
	private String filtro = "";
	private String mensagem = "";
	private String datacriacao = "";
	/**
	 * The default range runs from a fixed start date to the date this instance is created.
	 */
	private Date[] datasQuery = {
			TimeDateUtils.getDate(
					"01/01/1999", TimeDateUtils.DEFAULT_DATE_FORMAT),
			TimeDateUtils.getCurrentDate()
	};
	private BigDecimal total = BigDecimal.valueOf(0);
	
	// constructors
	public BIRTParameters() {}
	
	/**
	 * Arguments map by position, not by name: subtitle goes to entidade and count goes to total.
	 */
	public BIRTParameters(String title, String subtitle, String filter, Date[] daterange, String creationDate, BigDecimal count, String message) {
		this.titulo = title;
		this.entidade = subtitle;
		this.filtro = filter;
		// The array is kept by reference, so later changes by the caller show through
		// getDatasQuery.
		this.datasQuery = daterange;
		this.datacriacao = creationDate;
		this.total = count;
		this.mensagem = message;
	}

	// get's and set's
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getEntidade() {
		return entidade;
	}

	public void setEntidade(String entidade) {
		this.entidade = entidade;
	}

	public String getFiltro() {
		return filtro;
	}

	public void setFiltro(String filtro) {
		this.filtro = filtro;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getDatacriacao() {
		return datacriacao;
	}

	public void setDatacriacao(String datacriacao) {
		this.datacriacao = datacriacao;
	}

	public Date[] getDatasQuery() {
		return datasQuery;
	}

	public void setDatasQuery(Date[] datasQuery) {
		this.datasQuery = datasQuery;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	
}
