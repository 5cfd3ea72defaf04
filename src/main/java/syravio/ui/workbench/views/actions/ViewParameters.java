/*
 * Carries the objects a view is opened with, namely an article, entity, entity type, article or
 * entity document, document type and search, together with a command and a title. OpenViewAction
 * fills only the fields that match the constructor it was built with, so every other reference
 * stays null and views must allow for that.
 */
package syravio.ui.workbench.views.actions;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Pesquisas;

/**
 * 
 *         Descrição: Guarda instâncias de objetos associados à areas da View.
 */
public class ViewParameters {

	private Artigos artigo;
	private Entidades entidade;
	private Entidadestipos tipoentidade;
	private Artigosdocumentos artigosdocumentos;
	private Entidadesdocumentos entidadesdocumentos;
	/**
	 * Set together with artigosdocumentos or entidadesdocumentos, from that document's own type.
	 */
	private Documentostipos tipodocumento;
	private Pesquisas pesquisa;

	/**
	 * Default command when none is given; OpenViewAction's file constructor stores the filename
	 * here instead of a command.
	 */
	private String comando = "Novo"; /* Definir Novo como padrão */

	/**
	 * Null unless set; in OpenViewAction only the file-opening constructor fills it.
	 */
	private String titulo;

	public ViewParameters() {
	}

	public Artigos getArtigo() {
		return this.artigo;
	}

	public void setArtigo(final Artigos artigo) {
		this.artigo = artigo;
	}

	public Entidades getEntidade() {
		return this.entidade;
	}

	public void setEntidade(final Entidades entidade) {
		this.entidade = entidade;
	}

	public Entidadestipos getTipoentidade() {
		return this.tipoentidade;
	}

	public void setTipoentidade(final Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Artigosdocumentos getArtigosdocumentos() {
		return this.artigosdocumentos;
	}

	public void setArtigosdocumentos(final Artigosdocumentos artigosdocumentos) {
		this.artigosdocumentos = artigosdocumentos;
	}

	public Entidadesdocumentos getEntidadesdocumentos() {
		return this.entidadesdocumentos;
	}

	public void setEntidadesdocumentos(
			final Entidadesdocumentos entidadesdocumentos) {
		this.entidadesdocumentos = entidadesdocumentos;
	}

	public Documentostipos getTipodocumento() {
		return this.tipodocumento;
	}

	public void setTipodocumento(final Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Pesquisas getPesquisa() {
		return this.pesquisa;
	}

	public void setPesquisa(final Pesquisas pesquisa) {
		this.pesquisa = pesquisa;
	}

	public String getComando() {
		return this.comando;
	}

	public void setComando(final String comando) {
		this.comando = comando;
	}

	public String getTitulo() {
		return this.titulo;
	}

	public void setTitulo(final String titulo) {
		this.titulo = titulo;
	}
}
