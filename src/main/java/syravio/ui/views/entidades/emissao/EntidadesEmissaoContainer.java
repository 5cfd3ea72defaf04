package syravio.ui.views.entidades.emissao;

import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;

import syravio.business.process.EntidadesdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.actions.NovoRegistoAction;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.INavigationSupport;

/**
 * This class provides a simple communication between the database and View.
 * 
 * Esta classe providencia uma comunicação simples entre a base de dados e a
 * View.
 * 
 */
public class EntidadesEmissaoContainer implements INavigationSupport
{
	private final EntidadesEmissaoView view;

	private ErrorHandler error = new ErrorHandler();

	private Entidadesdocumentos clone;

	/**
	 * Constructor.
	 * 
	 * @param view - a view
	 */
	public EntidadesEmissaoContainer(EntidadesEmissaoView view)
	{
		this.view = view;
	}

	/**
	 * Must run before postInsertObject, which reports the result this method leaves in error.
	 */
	public void insertObject()
	{
		try
		{
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// In edit mode the existing record is updated. Otherwise a new record is stored, and
			// if its generated key already exists, the document number is replaced by the next
			// number for its type and series.
			boolean edited = "Editar".equals(view.getParameters().getComando());

			/* Generate key */
			documento.setKey();

			/* Check if there are duplicate records */
			if (!edited && DatabaseManager.existsEntidadesdocumentos(documento.getKey())) { documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie())); }

			/* Retrieve rows */
			@SuppressWarnings("unchecked")
			List<Entidadesdocumentoslinhas> linhas = (List) view.getTab_linhas().getTableContainer().getObjectCollection();
			// The tab tables return untyped collections, and these casts assume each one holds
			// only the named row type.
			@SuppressWarnings("unchecked")
			List<Entidadesdocumentosivas> ivas = (List) view.getTab_ivas().getTableContainer().getObjectCollection();
			@SuppressWarnings("unchecked")
			List<Entidadesdocumentosentregas> entregas = (List) view.getTab_entregas().getTableContainer().getObjectCollection();

			/* Call the process class */
			EntidadesdocumentosProcess.postProcess(documento, linhas);

			/* Add the Cloned object */
			setClone();

			/* Save record on the database */
			error = DatabaseManager.storeEntidadesdocumentos(documento, linhas, ivas, entregas, edited);
		}
		catch (Exception e)
		{
			error = null;
			ExceptionHandler.error(e);
		}
	}

	public void postInsertObject()
	{
		try
		{
			// error holds the result of the last store call; if insertObject threw, it is null
			// and the exception has already been reported.
			if (error == null)
			{
				/* Nothing was saved, so the view is kept as it is */
			}
			else if (error.hasErrors())
			{
				error.showErrors();
			}
			else
			{
				/* Refresh the dependent views */
				updateViews();

				/* Reset the view */
				new NovoRegistoAction(view).execute();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public void removeObject()
	{
		try
		{
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The key is rebuilt from type, series and number. An editable view uses
			// removeEntidadesdocumentos, and any other view uses deleteEntidadesdocumentos.
			String key = Entidadesdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());

			/* Remove the record from the database */
			if (view.isEditable())
			{
				error = DatabaseManager.removeEntidadesdocumentos(key);
			}
			else
			{
				error = DatabaseManager.deleteEntidadesdocumentos(key);
			}
		}
		catch (Exception e)
		{
			error = null;
			ExceptionHandler.error(e);
		}
	}

	public void postRemoveObject()
	{
		try
		{
			if (error == null)
			{
				/* Nothing was removed, so the view is kept as it is */
			}
			else if (error.hasErrors())
			{
				error.showErrors();
			}
			else
			{
				/* Refresh the dependent views */
				updateViews();

				/* Reset the view */
				new NovoRegistoAction(view).execute();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public void copyObject()
	{
		try
		{
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The copy is shown under the Duplicar command, so saving it inserts rather than
			// updates, and Remove and Duplicate stay disabled.
			navigateToObject(DatabaseManager.copyEntidadesdocumentos(documento.getKey()), "Duplicar");
			view.setFocus();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Update views that depends on the information from this view.
	 */
	private void updateViews()
	{
		Debug.info();

		ViewHelper.refreshView("ArtigosFicheiroView");
		ViewHelper.refreshView("ArtigosMovimentosView");

		// Entity views are refreshed with the entity type code as a second argument, while the
		// article views take none.
		ViewHelper.refreshView("EntidadesFicheiroView", view.getParameters().getTipoentidade().getCodigoToText());
		ViewHelper.refreshView("EntidadesMovimentosView", view.getParameters().getTipoentidade().getCodigoToText());
		ViewHelper.refreshView("EntidadesDocumentosView", view.getParameters().getTipoentidade().getCodigoToText());
	}

	@Override
	public Entidadesdocumentos retrievePreviousObject()
	{
		Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
		return DatabaseManager.getPreviousEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}

	@Override
	public Entidadesdocumentos retrieveNextObject()
	{
		Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
		return DatabaseManager.getNextEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}

	@Override
	public void navigateToObject(Object object, String command)
	{
		try
		{
			Entidadesdocumentos documento = (Entidadesdocumentos) object;
			// A null object, such as when there is no previous or next record, leaves the view
			// unchanged.
			if (documento != null)
			{
				// Teardown and rebuild mirror each other: combos, bindings and validators are
				// registered again only after the new document and the cleared tables are in
				// place.
				view.unregisterTabsValidators();
				view.unregisterValidator();
				view.removeTabsBindings();
				view.removeBindings();
				view.unregisterTabsCombos();
				view.unregisterCombos();

				/* Set view properties */
				view.getParameters().setComando(command);
				view.getParameters().setEntidadesdocumentos(documento);
				view.setProperties();

				/* Reset the tables of each tab */
				view.getTab_linhas().getTableContainer().resetTable();
				view.getTab_ivas().getTableContainer().resetTable();
				view.getTab_entregas().getTableContainer().resetTable();

				view.registerTabsCombos();
				view.registerCombos();
				view.createTabsBindings();
				view.createBindings();
				view.registerTabsValidators();
				view.registerValidator();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public Entidadesdocumentos getClone()
	{
		return clone;
	}

	/**
	 * Failures are only printed, so clone may keep the previous copy or stay null.
	 */
	public void setClone()
	{
		try
		{
			/* Perform clone */
			clone = view.getParameters().getEntidadesdocumentos().cloneCopy();

			/* Create a new key */
			clone.setKey();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
