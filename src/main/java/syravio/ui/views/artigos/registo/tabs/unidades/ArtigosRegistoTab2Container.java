/*
 * Supplies the units table with rows taken straight from the units collection of the article held
 * in the view's parameters, so the table shows and edits that collection rather than a query
 * result. New rows are built for the same article. The create, insert, post-insert, remove, copy
 * and edit hooks are empty. Adding, removing and moving rows goes through the table editor.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArtigosRegistoTab2Container extends TableLayoutContainer implements ITableLayoutContainer {

	// VIEW
	private final ArtigosRegistoView view;

	/**
	 * This is the default constructor
	 * 
	 * @param view
	 * @param viewer
	 * @param contentProvider
	 * @param tableLabelProvider
	 * @param tableLayout
	 */
	public ArtigosRegistoTab2Container(ArtigosRegistoView view, TableViewer viewer,
			IStructuredContentProvider contentProvider, ITableLabelProvider tableLabelProvider, TableLayout tableLayout) {
		super(viewer, tableLabelProvider, tableLayout, false, false);

		this.view = view;

		// Called only after view is assigned, because loading rows reads the article through view.
		resetTable();
	}

	@Override
	public Artigosunidades getNewObject() {
		// Each new row is built with the current article, tying it to that article's units.
		return new Artigosunidades(view.getParameters().getArtigo());
	}

	@Override
	public void createObject() {
	}

	@Override
	public void insertObject() {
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
	}

	@Override
	public Collection<Object> retrieveObjects(QueryDefinition query) {
		// The query is ignored; the cast through Collection<?> is needed because a typed units
		// collection is not a Collection<Object>.
		return (Collection<Object>) (Collection<?>) view.getParameters().getArtigo().getUnidades();
	}

	@Override
	public int getNumberOfObjects() {
		return view.getParameters().getArtigo().getUnidades().size();
	}

	/**
	 * Update table content
	 */
	@Override
	public void updateTable() {
		// The viewer is refreshed first, then the cell modifier validates the table, so each row
		// change is followed by revalidation.
		getViewer().refresh();
		getCellModifier().validateTable();
	}
}
