/*
 * Saves and navigates article records for the article registration view. insertObject collects the
 * article from the view's parameters, plus the object collections of the units, prices,
 * composition and stock tabs. It post-processes the article, stores everything in one
 * DatabaseManager call and keeps the returned ErrorHandler. postInsertObject reads that stored
 * result to show errors or close the view, so it must run after insertObject. Previous and next
 * lookups are keyed by the current article's code, and navigateToObject rebinds the whole view to
 * the article found.
 */
package syravio.ui.views.artigos.registo;

import java.util.List;

import org.dma.utils.eclipse.ErrorHandler;

import syravio.business.process.ArtigosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.workbench.support.containers.tables.INavigationSupport;

public class ArtigosRegistoContainer implements INavigationSupport {
    
    private final ArtigosRegistoView view;
    /**
     * Starts empty, so postInsertObject before any save finds no errors. Each save replaces it,
     * and a save that throws leaves it null.
     */
    private ErrorHandler error = new ErrorHandler();

    public
    //
    // Construtor da classe:
    //
    ArtigosRegistoContainer(ArtigosRegistoView view) {
        this.view = view;
    }
    //
    // Inserir o objecto na base de dados:
    //
    public void insertObject() {
        try {
            //
            // Obter objectos:
            //
            Artigos artigo = view.getParameters().getArtigo();
            // Raw casts: the tab tables' collections are taken as typed lists without checking
            // their element types.
            List<Artigosunidades> unidades = (List) view.getTab_unidades().getTableContainer().getObjectCollection();
            List<Artigosprecos> precos = (List) view.getTab_precos().getTableContainer().getObjectCollection();
            List<Artigoscomposicao> composicao = (List) view.getTab_composicao().getTableContainer().getObjectCollection();
            List<Artigosexistencias> existencias = (List) view.getTab_existencias().getTableContainer().getObjectCollection();
            //
            // Pré-processamento:
            //
            ArtigosProcess.postProcess(artigo);
            //
            // Gravar objectos:
            //
            error = DatabaseManager.storeArtigos(artigo, unidades, precos, composicao, existencias, "Editar".equals(view.getParameters().getComando()));
        } catch (Exception e) {
            // When an exception occurs, error is set to null, so postInsertObject keeps the view
            // open.
            error = null;
            ExceptionHandler.error(e);
        }
    }

    /**
     * Three outcomes: null (the save threw) leaves the view open with nothing shown, errors are
     * displayed and the view stays open, and an empty handler closes the view.
     */
    public void postInsertObject() {
        try {
            if (error == null) {
                return;
            } else if (error.hasErrors()) {
                error.showErrors();
            } else {
                view.actionClose();
            }
        } catch (Exception e){
            ExceptionHandler.error(e);
        }
    }
    //
    // Recuperar objecto anterior na base de dados:
    //
    @Override
    public Artigos retrievePreviousObject() {
        // Looks up the neighbour of the article currently shown, by its code; the previous and
        // next methods differ only in the DatabaseManager call.
        Artigos artigo = view.getParameters().getArtigo();
        return DatabaseManager.getPreviousArtigo(artigo.getCodigo());
    }
    //
    // Recuperar objecto seguinte na base de dados:
    //
    @Override
    public Artigos retrieveNextObject() {
        Artigos artigo = view.getParameters().getArtigo();
        return DatabaseManager.getNextArtigo(artigo.getCodigo());
    }
    //
    // Navegar para objecto anterior ou seguinte na base de dados:
    //
    @Override
    public void navigateToObject(Object object, String command) {
        try {
            Artigos artigo = (Artigos) object;
            // A null object, meaning no neighbour was found, leaves the view unchanged.
            if (artigo != null) {
                //
                // Limpar campos actuais:
                //
                view.unregisterTabsValidators();
                view.unregisterValidator();
                view.removeTabsBindings();
                view.removeBindings();
                view.getParameters().setComando(command);
                view.getParameters().setArtigo(artigo);
                view.getTab_imagem().loadImage();
                view.getTab_unidades().getTableContainer().resetTable();
                view.getTab_precos().getTableContainer().resetTable();
                view.getTab_composicao().getTableContainer().resetTable();
                view.getTab_existencias().getTableContainer().resetTable();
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
