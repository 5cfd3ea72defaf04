/*
 * Table container for composition lines: rows come straight from the current article's composition
 * collection, not from a query, and each new row is tied to that article. The base lifecycle hooks
 * are left empty, and row insertion and removal go through the table editor. updateTable is the
 * shared refresh used after every change: it reprocesses the article from the rows, updates the
 * profit percentage on the prices tab, refreshes the viewer and revalidates the table.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.ArtigosProcess;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArtigosRegistoTab4Container extends TableLayoutContainer implements
		ITableLayoutContainer {

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab4Container(ArtigosRegistoView view,
			TableViewer viewer, IStructuredContentProvider contentProvider,
			ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		// Runs after view is stored, because retrieveObjects reads it.
		resetTable();
	}

	@Override
	public Artigoscomposicao getNewObject() {
		// Each new line is created with the current article as its parent.
		return new Artigoscomposicao(view.getParameters().getArtigo());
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
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast is needed because a collection of Artigoscomposicao is not assignable to
		// Collection<Object>; the query definition is ignored.
		return (Collection<Object>) (Collection<?>) view.getParameters()
				.getArtigo().getComposicao();
	}

	@Override
	public int getNumberOfObjects() {
		// Counts the article's collection directly rather than the viewer's rows.
		return view.getParameters().getArtigo().getComposicao().size();
	}

	@Override
	public void updateTable() {
		try {
			// The article is reprocessed first so updatePercLucro sees the new totals; the viewer
			// is then refreshed and the cells validated. An exception stops the remaining steps.
			ArtigosProcess.process(view.getParameters().getArtigo(),
					getObjectCollection());
			view.getTab_precos().updatePercLucro();
			getViewer().refresh();
			getCellModifier().validateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
