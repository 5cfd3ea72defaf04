/*
 * Table container for article movements that serves as a read-only list. Its new, create, insert,
 * remove and copy hooks do nothing, and getNewObject returns null. Rows are counted and fetched
 * through DatabaseManager. Editing a row opens the document the movement came from: an articles
 * document, an entities document, or both. Each table update also refreshes the articles file
 * view.
 */
package syravio.ui.views.artigos.movimentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class ArtigosMovimentosContainer extends TableLayoutContainer implements ITableLayoutContainer {

	// -----------------------------------------------------------------------------------------------------------------
	// Construtor
	// -----------------------------------------------------------------------------------------------------------------

	public ArtigosMovimentosContainer(final TableViewer viewer, final ITableLabelProvider labelProvider,
			final TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, true, true);
		// The table is reset as the last step of construction, once the superclass holds the
		// viewer, the label provider and the layout.
		resetTable();
	}

	// -----------------------------------------------------------------------------------------------------------------
	// OPERACOES()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public Artigosmovimentos getNewObject() {
		// A null return means callers asking this container for a new object get nothing to work
		// with.
		return null;
	}

	@Override
	public void createObject() {
	}

	@Override
	public void insertObject() throws Exception {
	}

	@Override
	public void postInsertObject() throws Exception {
	}

	@Override
	public void removeObject() {
	}

	@Override
	public void copyObject() {
	}

	@Override
	public void editObject() {
		try {
			// Without the "Editar" permission on "artigosmovimentos" the method returns silently,
			// with no message.
			if (SyraVio.hasPermission("artigosmovimentos", "Editar")) {
				// Any exception in this block, including one from the cast or from loading a
				// document, is passed to ExceptionHandler.error.
				Artigosmovimentos movimento = (Artigosmovimentos) getSelectedObject();
				if (movimento.getDocumentoartigos() != null) {
					// The key is built from the movement's document type code, series and document
					// number. The matching articles document is loaded and opened in "Editar"
					// mode.
					new OpenViewAction("ArtigosEmissaoView", DatabaseManager
							.loadArtigosdocumentos(Artigosdocumentos.generateKey(movimento.getTipodocumento()
									.getCodigo(), movimento.getSeriedocumento().getSerie(), movimento
									.getNumerodocumento())), "Editar").run();
				}
				// This is a separate if and not an else, so a movement that refers to both kinds
				// of document opens both emission views, one after the other.
				if (movimento.getDocumentoentidades() != null) {
					new OpenViewAction("EntidadesEmissaoView", DatabaseManager
							.loadEntidadesdocumentos(Entidadesdocumentos.generateKey(movimento.getTipodocumento()
									.getCodigo(), movimento.getSeriedocumento().getSerie(), movimento
									.getNumerodocumento())), "Editar").run();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// SQL()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfArtigosmovimentos();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition) {
		// The cast goes through Collection<?> because Java generics do not allow a typed
		// collection to be cast straight to Collection<Object>.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getArtigosmovimentosCollection(queryDefinition);
	}

	// -----------------------------------------------------------------------------------------------------------------
	// UPDATETABLE()
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public void updateTable() {
		refreshTable();
		// The articles file view is refreshed as well, so changes to movements show up there
		// without a manual reload.
		ViewHelper.refreshView("ArtigosFicheiroView");
	}
}
