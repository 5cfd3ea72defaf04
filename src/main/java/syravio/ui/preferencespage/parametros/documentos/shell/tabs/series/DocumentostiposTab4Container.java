/*
 * Supplies the series table's rows directly from the document type held by the shell's table
 * container; the query definition passed in is not used. New rows are Documentosseries built for
 * that same document type. The create, insert, copy, edit and remove hooks have empty bodies.
 * updateTable refreshes the viewer and then has the cell modifier validate the table.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Documentosseries;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class DocumentostiposTab4Container extends TableLayoutContainer implements ITableLayoutContainer {

	private final DocumentostiposShell				shell; 

	public DocumentostiposTab4Container(final DocumentostiposShell shell,
				   final TableViewer viewer,
				   final IStructuredContentProvider contentProvider,
				   final ITableLabelProvider labelProvider,
				   final TableLayout tableLayout) {
		
		super(viewer,labelProvider,tableLayout,false,false);		
		// Stored before resetTable runs, since getNewObject, retrieveObjects and
		// getNumberOfObjects all read the shell.
		this.shell=shell;
		
		resetTable();
	}


	@Override
	public Documentosseries getNewObject() {
		return new Documentosseries(shell.getTableContainer().getTipodocumento());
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
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The cast through Collection<?> turns the typed series collection into Collection<Object>
		// without copying it; the ordered variant is what the table shows.
		return (Collection<Object>)(Collection<?>)shell.getTableContainer().getTipodocumento().getSeriesOrdered();
	}


	@Override
	public int getNumberOfObjects() {		
		return shell.getTableContainer().getTipodocumento().getSeries().size();
	}


	@Override
	public void updateTable() {
		// The viewer is refreshed first so it shows the current series before the cell modifier
		// validates the table.
		getViewer().refresh();
		this.getCellModifier().validateTable();		
	}	

}
