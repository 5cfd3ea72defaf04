/*
 * Opens an Eclipse workbench view by id and, for a newly created view, hands it the business
 * object it should show. Each constructor fixes the view id, a secondary id built from the
 * object's codes, and a ViewParameters filled with that object and a command. run refuses ids
 * listed as protected, then openView shows the view. Only when no view with that id pair existed
 * before is the view initialized, given its icon and title, and focused. closeView hides and
 * disposes the view kept from the last run.
 */
package syravio.ui.workbench.views.actions;

import org.dma.utils.eclipse.CustomAction;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.IView;
import syravio.vars.rcp.WorkbenchVARS;

/**
 * 
 *         Description: Abrir a view especificada.
 */
public class OpenViewAction extends CustomAction {

	private final String viewID;
	/**
	 * Stays null with the single-argument constructor, so such views open without a secondary id.
	 * Eclipse uses the secondary id to keep separate instances of one view id, so two articles
	 * with different codes get two instances.
	 */
	private String secondaryID;

	/**
	 * Constructors that take no command leave the default "Novo" in place.
	 */
	private final ViewParameters parameters = new ViewParameters();

	/**
	 * Set by openView and never cleared, so after closeView it still refers to the closed view.
	 */
	private IViewPart view;

	/* Simple View */
	public OpenViewAction(final String viewID) {
		super();

		this.viewID = viewID;
	}

	/* Artigo */
	public OpenViewAction(final String viewID, final Artigos artigo,
			final String comando) {
		super();

		this.viewID = viewID;
		this.secondaryID = artigo.getCodigo();

		this.parameters.setArtigo(artigo);
		this.parameters.setComando(comando);
	}

	/* Artigo Documento */
	public OpenViewAction(final String viewID,
			final Artigosdocumentos documento, final String comando) {
		super();

		this.viewID = viewID;
		this.secondaryID = documento.getTipodocumento().getCodigo();

		this.parameters.setArtigosdocumentos(documento);
		this.parameters.setTipodocumento(documento.getTipodocumento());
		this.parameters.setComando(comando);
	}

	/* Tipo de Entidade */
	public OpenViewAction(final String viewID,
			final Entidadestipos tipoentidade) {
		super();

		this.viewID = viewID;
		this.secondaryID = tipoentidade.getCodigo();

		this.parameters.setTipoentidade(tipoentidade);
	}

	/* Entidade */
	public OpenViewAction(final String viewID, final Entidades entidade,
			final String comando) {
		super();

		this.viewID = viewID;
		// The type code is followed by the number text, so entities of different types with the
		// same number get different secondary ids.
		this.secondaryID = entidade.getTipoentidade().getCodigo()
				+ entidade.getNumeroToText();

		this.parameters.setEntidade(entidade);
		this.parameters.setTipoentidade(entidade.getTipoentidade());
		this.parameters.setComando(comando);
	}

	/* Entidade Documento */
	public OpenViewAction(final String viewID,
			final Entidadesdocumentos documento, final String comando) {
		super();

		this.viewID = viewID;
		this.secondaryID = documento.getTipodocumento().getCodigo();

		// The entity type is taken from the document's type, so the view receives it without a
		// separate argument.
		this.parameters.setTipoentidade(documento.getTipodocumento()
				.getTipoentidade());
		this.parameters.setEntidadesdocumentos(documento);
		this.parameters.setTipodocumento(documento.getTipodocumento());
		this.parameters.setComando(comando);
	}

	/* Pesquisa */
	public OpenViewAction(final String viewID, final Pesquisas pesquisa) {
		super();

		this.viewID = viewID;
		this.secondaryID = pesquisa.getCodigo();

		this.parameters.setPesquisa(pesquisa);
	}

	/* Pesquisa */
	public OpenViewAction(final String viewID, final Pesquisas pesquisa,
			final Entidadestipos tipoentidade) {
		super();

		this.viewID = viewID;
		// The search code and the entity type code are joined with no separator; for example,
		// codes "P1" and "CL" give "P1CL".
		this.secondaryID = pesquisa.getCodigo() + tipoentidade.getCodigo();

		this.parameters.setPesquisa(pesquisa);
		this.parameters.setTipoentidade(tipoentidade);
	}

	/* Arquivo na pasta de Documentos */
	public OpenViewAction(final String viewID, final String filename,
			final String titulo) {
		super();

		this.viewID = viewID;
		// The secondary id is whatever StringUtils.numbers returns for the filename. The full
		// filename travels in the command field, and the title is stored separately.
		this.secondaryID = StringUtils.numbers(filename);

		this.parameters.setComando(filename);
		this.parameters.setTitulo(titulo);
	}

	@Override
	public final void run() {
		try {
			/* checar se o recurso é protegido */
			if (ArrayUtils.toList(WorkbenchVARS.PROTECTED_VIEWS).contains(
					this.viewID)) {
				throw new Exception("Protected resource access");
			}

			this.openView();

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void openView() {
		try {
			Debug.info("VIEW", this.viewID + "+" + this.secondaryID);

			/* Verificar se a view já estava criada */
			final IViewReference viewreference = ViewHelper.findViewReference(
					this.viewID, this.secondaryID);

			/* Show - Apresentar a view, forçando sua criação */
			this.view = ViewHelper.showView(this.viewID, this.secondaryID);

			/* Inicializar os recursos da view e seu conteúdo */
			if (viewreference == null) {
				this.initializeNewView();
			}

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void initializeNewView() {
		// The casts need the shown view to implement IView; otherwise the ClassCastException is
		// reported, and the icon, title and focus steps are skipped.
		try {
			/* Iniciliazar a view */
			((IView) this.view).initialize(this.parameters);

			/* Configurar icone da tab */
			((IView) this.view).setIcon();

			/* Configurar título da tab */
			((IView) this.view).setTitle();

			/* Configurar focus da tab */
			ViewHelper.setFocus(this.view);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void closeView() {
		// Does nothing if this action never opened a view; the view is hidden before it is
		// disposed.
		if (this.view != null) {
			ViewHelper.hideView(this.view);
			((IView) this.view).dispose();

		}
	}

	public IViewPart getView() {
		return this.view;
	}
}
