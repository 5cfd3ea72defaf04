/*
 * Feeds the tab's table with the tabelaiva collection of the document in the view's parameters,
 * reaching it through the view each time a row list or a count is asked for.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class EntidadesEmissaoTab3Container extends TableLayoutContainer implements ITableLayoutContainer {
	
	// Variáveis
	
	private final EntidadesEmissaoView view;

	/**
	 * Construtor do Container
	 */
	public EntidadesEmissaoTab3Container(EntidadesEmissaoView view, TableViewer viewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		// view is assigned before resetTable so that any row lookup it triggers through
		// retrieveObjects can reach the parameters.
		resetTable();
	}

	// Objecto

	public Object getNewObject() {
		return null;
	}
	
	public void createObject() {
		
	}
	
	public void insertObject() {
		
	}

	public void postInsertObject() throws Exception {
		
	}

	public void removeObject() {
		
	}
	
	public void copyObject() {
		
	}
	
	public void editObject() {
		
	}

	// List 
	
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The query definition is ignored. The collection is cast through Collection<?> because a
		// collection of a specific element type cannot be cast directly to Collection<Object>.
		return (Collection<Object>) (Collection<?>) this.view.getParameters().getEntidadesdocumentos().getTabelaiva();
	}

	public int getNumberOfObjects() {
		// Counts the same collection that retrieveObjects returns, so the two agree while the
		// parameters stay unchanged.
		return this.view.getParameters().getEntidadesdocumentos().getTabelaiva().size();
	}
	
	/**
	 * Only refreshes the viewer and does not call retrieveObjects itself.
	 */
	public void updateTable() {
		// Refrescar viewers
		getViewer().refresh();
	}
	
}
