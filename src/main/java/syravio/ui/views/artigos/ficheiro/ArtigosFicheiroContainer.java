/*
 * Table container for the artigos list: rows are counted and fetched through DatabaseManager, and
 * the selected row drives remove, copy and edit. Remove deletes by codigo and refreshes the table;
 * copy and edit open ArtigosRegistoView with a duplicated or freshly loaded object and a mode
 * label. Failures in these actions go to ExceptionHandler. The create and insert hooks do nothing.
 */
package syravio.ui.views.artigos.ficheiro;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class ArtigosFicheiroContainer extends TableLayoutContainer implements
		ITableLayoutContainer {

	public ArtigosFicheiroContainer(TableViewer viewer,
			ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, true, true);
		resetTable();
	}

	/**
	 * A new object is initialised with init(null) before being handed out.
	 */
	public Artigos getNewObject() throws Exception {
		Artigos artigos = new Artigos();
		artigos.init(null);
		return artigos;
	}

	public void createObject() {
	}

	public void insertObject() throws Exception {
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
		try {
			final Artigos artigo = (Artigos) getSelectedObject();
			// Errors reported by the removal are shown to the user, and the table is refreshed
			// afterwards whether or not the removal reported errors.
			DatabaseManager.removeArtigos(artigo.getCodigo()).showErrors();
			updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void copyObject() {
		try {
			final Artigos artigo = (Artigos) getSelectedObject();
			// The copy is made in the database from the selected row's codigo and opened for
			// editing in "Duplicar" mode.
			new OpenViewAction("ArtigosRegistoView", DatabaseManager
					.copyArtigos(artigo.getCodigo()), "Duplicar").run();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void editObject() {
		try {
			// Without the "Editar" permission the call returns without any message.
			if (SyraVio.hasPermission("artigos", "Editar")) {
				final Artigos artigo = (Artigos) getSelectedObject();
				new OpenViewAction("ArtigosRegistoView", DatabaseManager
						.loadArtigos(artigo.getCodigo()), "Editar").run();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfArtigos();
	}

	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The raw cast lets the collection from DatabaseManager be returned as Collection<Object>.
		return (Collection) DatabaseManager.getArtigosCollection(queryDefinition);
	}

	public void updateTable() {
		refreshTable();
	}
	
}
