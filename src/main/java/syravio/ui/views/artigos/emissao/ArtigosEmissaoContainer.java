/*
 * Backs the article document emission view with database work: saving a document and its lines,
 * removing it, duplicating it and moving to the previous or next document. Insert and remove each
 * take two calls. The first call talks to DatabaseManager and leaves its outcome in the shared
 * error field; the second reads that field to show errors or, on success, refresh three artigos
 * views and open a blank document. navigateToObject swaps the document held in the view's
 * parameters, detaching combos, bindings and validators before the swap and reattaching them after
 * it.
 */
package syravio.ui.views.artigos.emissao;

import java.util.List;

import org.dma.utils.eclipse.ErrorHandler;

import syravio.business.process.ArtigosdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.actions.NovoRegistoAction;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.INavigationSupport;

public class ArtigosEmissaoContainer implements INavigationSupport {
	private final ArtigosEmissaoView view;
	/**
	 * Outcome of the last insert or remove, read by the matching post method. Null means an
	 * exception was already reported through ExceptionHandler, so the post step stays silent.
	 */
	private ErrorHandler error = new ErrorHandler();
	/**
	 * Copy of the document taken just before it is stored, with its own key. It stays null until
	 * setClone first succeeds.
	 */
	private Artigosdocumentos clone;
	
	public ArtigosEmissaoContainer(ArtigosEmissaoView view) {
		this.view = view;
	}
	
    /**
     * Must run before postInsertObject, which acts on the error left here.
     */
    public void insertObject() {
    	try {
    		Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			// Only the command 'Editar' passes true to the store. Any other command, such as
			// 'Novo' or 'Duplicar', first checks whether the freshly generated key already exists;
			// if it does, the document takes the next number for its type code and series.
			boolean edited = "Editar".equals(view.getParameters().getComando());
			// gerar key para efeitos de registo de dados na base de dados
			documento.setKey();
			// gerar número para novo documento
			if(!edited && DatabaseManager.existsArtigosdocumentos(documento.getKey())) {
				// obter próximo número de documento se já existir
				documento.setNumerodocumento(DatabaseManager.getNextDocumentosseriesNumero(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));
			}
			// obter linhas do documento
			List<Artigosdocumentoslinhas> linhas = (List) view.getTab_linhas().getTableContainer().getObjectCollection();
			// executar processos antes da inserção
			ArtigosdocumentosProcess.postProcess(documento);
			// clonar objeto inicial
			setClone();
			// guardar registo na BD
			error = DatabaseManager.storeArtigosdocumentos(documento, linhas, edited);
		} catch (Exception e) {
			// Clearing error makes postInsertObject return with no message, since the failure was
			// already shown here; this covers anything from key generation to the store itself.
			error = null;
			ExceptionHandler.error(e);
		}
    }
    
    public void postInsertObject() {
    	try {
    		// A null error means insertObject failed and has already reported it.
    		if(error == null) return;
    		if(error.hasErrors()) {
    			error.showErrors();
    		} else {
    			// On success three artigos views are refreshed and the form moves to a blank new
    			// document through execute, which skips the save prompt.
    			updateViews();
    			new NovoRegistoAction(view).execute();
    		}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }
    
    public void removeObject() {
    	try {
    		Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
            // Removal uses the key derived from the current type code, series and number, not a
            // key stored earlier on the object.
            error = DatabaseManager.removeArtigosdocumentos(Artigosdocumentos.generateKey(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()));
		} catch (Exception e) {
			error = null;
			ExceptionHandler.error(e);
		}
    }
    
    public void postRemoveObject() {
    	try {
    		if(error == null) return;
    		if(error.hasErrors()) {
    			error.showErrors();
    		} else {
    			updateViews();
    			new NovoRegistoAction(view).execute();
    		}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }
    
    public void copyObject() {
		try {
			Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			// The copy returned by DatabaseManager becomes the current document under the command
			// 'Duplicar', so the validator keeps remove and duplicate off for it.
			navigateToObject(DatabaseManager.copyArtigosdocumentos(documento.getKey()), "Duplicar");
			view.setFocus();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }

    // updateViews do Documento: ArtigosFicheiroView, ArtigosMovimentosView e ArtigosDocumentosView
    private void updateViews() {
    	ViewHelper.refreshView("ArtigosFicheiroView");
    	ViewHelper.refreshView("ArtigosMovimentosView");
    	ViewHelper.refreshView("ArtigosDocumentosView");
    }
    
	@Override
	public Artigosdocumentos retrievePreviousObject() {
		Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
		// Both neighbours are looked up with the current document's type code, series and number.
		return DatabaseManager.getPreviousArtigosdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}

	@Override
	public Artigosdocumentos retrieveNextObject() {
		Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
		return DatabaseManager.getNextArtigosdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}
	
	/**
	 * Null is ignored and the current document stays. Otherwise validators, bindings and combos
	 * tied to the old document are removed first. The command and document are then swapped,
	 * setProperties runs and the lines table is reset. Combos, bindings and validators are
	 * attached again only after that, so they attach to the new document.
	 */
	@Override
	public void navigateToObject(Object object, String command) {
		try {
			Artigosdocumentos documento = (Artigosdocumentos) object;
			if(documento != null) {
				// desregistar tabs validators
				view.unregisterTabsValidators();
				// desregistar validator
				view.unregisterValidator();
				// remover tabs bindings
				view.removeTabsBindings();
				// remover bindings
				view.removeBindings();
				// desregistar controlers de tabs
				view.unregisterTabsCombos();
				// desregistar controlers da view
				view.unregisterCombos();
				// update object - antes dos controllers
				view.getParameters().setComando(command);
				view.getParameters().setArtigosdocumentos(documento);
				view.setProperties();
				// populate tabs
				view.getTab_linhas().getTableContainer().resetTable();
				// registar controlers de tabs
				view.registerTabsCombos();
				// registar controlers da view
				view.registerCombos();
				// criar tabs bindings
				view.createTabsBindings();
				// criar bindings
				view.createBindings();
				// registar tabs validators
				view.registerTabsValidators();
				// registar validator
				view.registerValidator();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public Artigosdocumentos getClone() {
		return clone;
	}

	public void setClone() {
		try {
			// Called from insertObject, this snapshots the document after postProcess. The clone
			// then gets its own key; a failure is only reported, and any earlier clone is kept.
			this.clone = view.getParameters().getArtigosdocumentos().cloneCopy();
			this.clone.setKey();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
