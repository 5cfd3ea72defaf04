/*
 * Saves and navigates entity records for the registration view. insertObject post-processes the
 * current entity and stores it together with the article rows in the articles tab, keeping the
 * returned ErrorHandler in a field. postInsertObject reads that field afterwards to show errors or
 * close the view, so it must run after insertObject. The previous and next lookups search within
 * the current entity's type code by number, and navigateToObject swaps the view over to the entity
 * found.
 */
package syravio.ui.views.entidades.registo;

import java.util.List;

import org.dma.utils.eclipse.ErrorHandler;

import syravio.business.process.EntidadesProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.ui.workbench.support.containers.tables.INavigationSupport;

public class EntidadesRegistoContainer implements INavigationSupport {
	private final EntidadesRegistoView view;
	private ErrorHandler error = new ErrorHandler();
	
	public EntidadesRegistoContainer(EntidadesRegistoView view) {
		this.view = view;
	}

	public void insertObject() {
		try {
			Entidades entidade = view.getParameters().getEntidade();
			List<Entidadesartigos> artigos = (List<Entidadesartigos>) view.getTab_artigos().getTableContainer().getObjectCollection();
			EntidadesProcess.postProcess(entidade);
			// The final flag is true only when the command is "Editar"; every other command passes
			// false.
			error = DatabaseManager.storeEntidades(entidade, artigos, "Editar".equals(view.getParameters().getComando()));
		} catch (Exception e) {
			// A null error marks a failed save, so postInsertObject returns early and leaves the
			// view open with nothing shown.
			error = null;
			ExceptionHandler.error(e);
		}
	}

	public void postInsertObject() {
		try {
			if (error == null)
				return;
			if (error.hasErrors())
				error.showErrors();
			else
				view.actionClose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public Entidades retrievePreviousObject() {
		Entidades entidade = view.getParameters().getEntidade();
		return DatabaseManager.getPreviousEntidades(entidade.getTipoentidade().getCodigo(), entidade.getNumero());
	}

	@Override
	public Entidades retrieveNextObject() {
		Entidades entidade = view.getParameters().getEntidade();
		return DatabaseManager.getNextEntidades(entidade.getTipoentidade().getCodigo(), entidade.getNumero());
	}

	@Override
	public void navigateToObject(Object object, String command) {
		try {
			Entidades entidade = (Entidades) object;
			// A null result from the previous or next lookup leaves the view unchanged.
			if (entidade != null){
				// Validators and bindings are removed before the entity and command are replaced
				// and rebuilt afterwards, so they attach to the new entity and not the old one.
				view.unregisterTabsValidators();
				view.unregisterValidator();
				view.removeTabsBindings();
				view.removeBindings();
				view.getParameters().setComando(command);
				view.getParameters().setEntidade(entidade);
				view.createTabsBindings();
				view.createBindings();
				view.registerTabsValidators();
				view.registerValidator();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
