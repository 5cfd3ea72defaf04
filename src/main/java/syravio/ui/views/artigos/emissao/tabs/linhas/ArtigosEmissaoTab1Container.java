/*
 * Connects the generic table container to the current document's lines. Row data and row count are
 * read from the document held in the view parameters. The record-level actions here are empty,
 * since lines are added, changed and removed through ArtigosEmissaoTab1TableEditor. updateTable
 * runs the document-level processing over the table objects, then refreshes the viewer and
 * revalidates the table; the table editor calls it after each change.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.ArtigosdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class ArtigosEmissaoTab1Container extends TableLayoutContainer implements ITableLayoutContainer {

    private final ArtigosEmissaoView view;

    public ArtigosEmissaoTab1Container(ArtigosEmissaoView view, TableViewer viewer,
            IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout) {
        super(viewer, labelProvider, tableLayout, false, false);
        this.view = view;
        this.resetTable();
    }

    @Override
    public Artigosdocumentoslinhas getNewObject() {
        Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
        // New lines are initialised here before the table editor inserts them.
        linha.init();
        return linha;
    }

    @Override
    public void createObject() {
        // nao implementar
    }

    @Override
    public void insertObject() {
        // nao implementar
    }

    @Override
    public void postInsertObject() throws Exception {
        // nao implementar
    }

    @Override
    public void removeObject() {
        // action option
    }

    @Override
    public void copyObject() {
        // action option
    }

    @Override
    public void editObject() {
        // action option
    }

    @Override
    public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
        // The cast goes through Collection<?> because a collection of lines cannot be cast
        // straight to Collection<Object>. It is unchecked but holds at runtime, because generics
        // are erased.
        return (Collection<Object>) (Collection<?>) view.getParameters().getArtigosdocumentos()
                .getLinhasdocumento();
    }

    @Override
    public int getNumberOfObjects() {
        // Counts the document's lines directly rather than the viewer's rows.
        return view.getParameters().getArtigosdocumentos().getLinhasdocumento().size();
    }

    @Override
    public void updateTable() {
        try {
            // The document is processed with the table's current objects before the refresh, so
            // the redrawn cells and the bound total show the processed values.
            ArtigosdocumentosProcess.process(view.getParameters().getArtigosdocumentos(),
                    getObjectCollection());
            // refresh nao dispara setInput do ContentProvider
            getViewer().refresh();
            // Validation runs after the refresh, so it checks what the table now shows.
            getCellModifier().validateTable();
        } catch (Exception e) {
            // On failure the error is reported and the refresh and validation steps after the
            // failing call are skipped.
            ExceptionHandler.error(e);
        }
    }

}
