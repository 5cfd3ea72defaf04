/*
 * Supplies the existencias table with rows taken straight from the article in the view's
 * parameters, ignoring any query definition. The create, insert, post-insert, copy, edit and
 * remove hooks have empty bodies and getNewObject returns null, so no row editing happens through
 * this container. The constructor calls resetTable right after storing the view, and updateTable
 * only refreshes the viewer.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArtigosRegistoTab8Container extends TableLayoutContainer implements ITableLayoutContainer{

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab8Container(final ArtigosRegistoView view,final TableViewer viewer,final IStructuredContentProvider contentProvider,final ITableLabelProvider labelProvider,final TableLayout tableLayout){
		super(viewer,labelProvider,tableLayout,false,false);
		this.view = view;
		resetTable();
	}

	@Override
	public Object getNewObject(){
		return null;
	}
	
	@Override
	public void createObject(){}

	@Override
	public void insertObject(){}

	@Override
	public void postInsertObject()throws Exception {}

	@Override
	public void removeObject(){}

	@Override
	public void copyObject(){}		//nao implementado

	@Override
	public void editObject(){}		//nao implementado

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Collection<Object> retrieveObjects(final QueryDefinition queryDefinition){
		return (Collection<Object>) (Collection) view.getParameters().getArtigo().getExistencias();
	}

	@Override
	public int getNumberOfObjects() {
		// The count is read live from that same collection, so it matches retrieveObjects at the
		// moment of the call.
		return view.getParameters().getArtigo().getExistencias().size();
	}

	@Override
	public void updateTable() {
		getViewer().refresh();
	}
}
