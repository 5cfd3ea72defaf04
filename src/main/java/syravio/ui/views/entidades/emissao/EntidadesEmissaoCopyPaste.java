package syravio.ui.views.entidades.emissao;

import org.dma.utils.eclipse.ClipboardManager;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.paste.EntidadesPaste;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.actions.ExecutionActions;

/**
 * Class that provides business support to a copy paste implementation to a view
 * widget.
 * 
 * Classe que providencia um suporte business a uma implementaçao do copiar e
 * colar a um widget.
 * 
 */
public final class EntidadesEmissaoCopyPaste implements ICopyPasteSupport
{
	public EntidadesEmissaoView view;

	public EntidadesEmissaoCopyPaste(EntidadesEmissaoView view)
	{
		this.view = view;
	}

	/**
	 * Copy does nothing in this view.
	 */
	@Override
	public void executeCopy()
	{
		// Ainda não implementado
	}

	@Override
	public void executePaste()
	{
		try
		{
			Debug.info();

			// A null result leaves the document untouched.
			Entidades entidade = (Entidades) ClipboardManager.getObject(Entidades.class);

			if (entidade != null)
			{
				/* Retrieve new object */
				Entidades entidade2 = DatabaseManager.loadEntidades(entidade.getKey());

				/* Retrieve the current document */
				Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();

				/* Check content */
				if (entidade2.getTipoentidade().getCodigo().equals(documento.getTipoentidade().getCodigo()))
				{
					// The screen's execution actions run only after the paste has filled the
					// document.
					EntidadesPaste.entidadesdocumentos(documento, entidade2, "Colar");

					/* Run the execution actions of the screen */
					new ExecutionActions.Entidade(view).run();
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
