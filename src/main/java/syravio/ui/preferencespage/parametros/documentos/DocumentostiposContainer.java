/*
 * Backs the document-types table: it reads rows and the row count from DatabaseManager, and opens
 * a DocumentostiposShell in Novo, Duplicar or Editar mode around the Documentostipos held in
 * tipodocumento. That field and series are the state handed to the store on insert, and their
 * setters let the caller replace them first. Each write returns an ErrorHandler kept in error, and
 * the matching post step reads it: it shows the errors or, when there are none, marks the
 * workbench tree dirty and refreshes the table. Each insert or remove is therefore meant to be
 * followed by its post call.
 */
package syravio.ui.preferencespage.parametros.documentos;

import java.util.Collection;

import org.dma.utils.eclipse.ErrorHandler;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class DocumentostiposContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;
	private Documentostipos			tipodocumento;
	private Collection<Documentosseries>	series;
	private ErrorHandler			error = new ErrorHandler();
	
	
	public DocumentostiposContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer,labelProvider,tableLayout,false,true);
		this.parent_shell = parent_shell;
		resetTable();
	}

	
	/**
	 * A fresh object with init applied, used as the starting point for the Novo shell.
	 */
	public Documentostipos getNewObject() {
		Documentostipos tipodocumento = new Documentostipos();
		tipodocumento.init();
		return tipodocumento;
	}
	

	public void createObject() {
		try {
			tipodocumento = getNewObject();
			DocumentostiposShell shell = new DocumentostiposShell(parent_shell,this,"Novo");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	public void insertObject() throws Exception {
		try {
			// The result goes to error, which postInsertObject reads, so insert must run first. If
			// the store throws, it is rethrown and postInsertObject is skipped. series is null
			// until setSeries is called.
			error = DatabaseManager.storeDocumentostipos(tipodocumento,series);
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}
	

	/**
	 * Unlike insertObject, failures here are reported and not rethrown.
	 */
	public void postInsertObject() throws Exception {
		try {
			if (error.hasErrors()) {
				error.showErrors();
			}	else {
				ColibriGUI.getTree().makeDirty();
				refreshTable();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	public void removeObject() {
		try {
			Documentostipos tipodocumento = (Documentostipos) getSelectedObject();
			// With no selection the cast target is null and the exception is reported. error is
			// cleared first, so postRemoveObject does not act on a previous result.
			error = new ErrorHandler();
			error = DatabaseManager.removeDocumentostipos(tipodocumento.getCodigo());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	
	public void postRemoveObject() {
		try {
			if (error.hasErrors()) {
				error.showErrors();
			} else {
				ColibriGUI.getTree().makeDirty();
				refreshTable();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	public void copyObject() {
		try {
			// With no selected row the cast target is null, and the exception is reported by the
			// catch below.
			String codigo = ((Documentostipos) getSelectedObject()).getCodigo();
			// Reloads the row from the database and works on a clone, so the duplicate never
			// shares state with the stored original.
			tipodocumento = DatabaseManager.loadDocumentostipos(codigo).cloneCopy();
			// The copy starts with no series of its own.
			tipodocumento.removeSeries();
			DocumentostiposShell shell = new DocumentostiposShell(parent_shell,this,"Duplicar");
			new OpenShell(shell).with(parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	
	public void editObject() {
		// Without the Editar permission nothing happens; exceptions here are not caught locally,
		// so they reach the caller.
		if (SyraVio.hasPermission("documentostipos","Editar")) {
			String codigo = ((Documentostipos) getSelectedObject()).getCodigo();
			tipodocumento = DatabaseManager.loadDocumentostipos(codigo);
			DocumentostiposShell shell = new DocumentostiposShell(parent_shell,this,"Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	
	/**
	 * Counted in the database, not in the table rows; the toolbar validator relies on this count.
	 */
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfDocumentostipos();
	}

	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The cast goes through Collection<?> because a Collection of Documentostipos cannot be
		// cast straight to a Collection of Object.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getDocumentostiposCollection(queryDefinition);
	}

	public void updateTable() {
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Collection<Documentosseries> getSeries() {
		return series;
	}

	/**
	 * The series set here are passed to storeDocumentostipos on the next insertObject.
	 */
	public void setSeries(Collection<Documentosseries> series) {
		this.series = series;
	}

}
