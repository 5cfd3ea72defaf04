/*
 * Supplies the articles tab's rows straight from the entity held in the view's parameters.
 * retrieveObjects ignores its query and returns that entity's artigos, and getNumberOfObjects
 * reports that collection's size. updateTable only refreshes the viewer, so labels are re-read
 * without changing its input.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.core.engines.query.QueryDefinition;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class EntidadesRegistoTab7Container extends TableLayoutContainer implements ITableLayoutContainer {

    // MAIN VIEW
    private final EntidadesRegistoView view;

    /*
     * Constructor
     */
    public EntidadesRegistoTab7Container(EntidadesRegistoView view, TableViewer viewer,
            IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout) {
        super(viewer, labelProvider, tableLayout, false, false);
        // Assigned before resetTable, so any call back into retrieveObjects during the reset can
        // reach the entity.
        this.view = view;
        // RESET TABLE
        resetTable();
    }

    @Override
    public Object getNewObject() {
        return null;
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
        // The raw cast lets the entity's typed collection pass as Collection<Object>. The cast
        // itself copies nothing, so the table works on the collection getArtigos returns.
        return (Collection) view.getParameters().getEntidade().getArtigos();
    }

    @Override
    public int getNumberOfObjects() {
        // Counts the same collection retrieveObjects returns, so the count and the rows agree.
        return view.getParameters().getEntidade().getArtigos().size();
    }

    @Override
    public void updateTable() {
        getViewer().refresh();
    }
}
