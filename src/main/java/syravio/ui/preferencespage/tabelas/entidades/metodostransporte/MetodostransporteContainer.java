/*
 * Table container for transport methods on the preferences page. It loads rows and counts through
 * DatabaseManager. For new, duplicate and edit it first puts the record to work on into the
 * metodotransporte field, then opens a MetodostransporteShell with the command "Novo", "Duplicar"
 * or "Editar". insertObject later stores whatever that field holds and refreshes the table. This
 * makes the field shared state: it must be set before the shell is constructed, and it is replaced
 * each time one of these actions runs.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Metodostransporte;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell.MetodostransporteShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class MetodostransporteContainer extends TableLayoutContainer implements ITableLayoutContainer  {
	
	//************************************************************************************************************************************//
	//                                                            CLASS FIELDS                                                            //
	//************************************************************************************************************************************//
	private final Shell parent_shell;
	/**
	 * Record for the currently open dialog; createObject, copyObject and editObject each replace
	 * it.
	 */
	private Metodostransporte metodotransporte;
    
	//************************************************************************************************************************************//
	//                                                            CONSTRUCTOR                                                             //
	//************************************************************************************************************************************//
	public MetodostransporteContainer(final Shell parent_shell,TableViewer viewer,ITableLabelProvider labelProvider,TableLayout tableLayout) {
		super(viewer,labelProvider,tableLayout,false,true);
		
		this.parent_shell = parent_shell;
		// Fills the table as soon as the container is built.
		resetTable();
	}
	
	//************************************************************************************************************************************//
	//                                                            CRUD METHODS                                                            //
	//************************************************************************************************************************************//
	public Metodostransporte getNewObject() {
		Metodostransporte metodotransporte = new Metodostransporte();
		// init gives the new record its starting values before the dialog shows it.
		metodotransporte.init();
		
		return metodotransporte;
	}
	public void createObject() {
		try {
			// Assigned before the shell is constructed, so the shell opens with this new record.
			this.metodotransporte = getNewObject();
			MetodostransporteShell shell = new MetodostransporteShell(parent_shell,this,"Novo");
			new OpenShell(shell).with(parent_shell);
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	public void insertObject() throws Exception {
		try {
			// The same store call serves Novo, Duplicar and Editar. Failures go to
			// ExceptionHandler and are rethrown, so callers see the exception from the store.
			DatabaseManager.storeMetodostransporte(metodotransporte);
			refreshTable();
		}
		catch (Exception e) {ExceptionHandler.error(e); throw e;}
	}
	public void postInsertObject() throws Exception {}
	public void removeObject() {
		try {
			Metodostransporte metodotransporte = (Metodostransporte)getSelectedObject();
			// Removal goes by code, so the database row with the selected row's codigo is deleted.
			DatabaseManager.removeMetodostransporte(metodotransporte.getCodigo());
			refreshTable();
		}
		catch (Exception e) {ExceptionHandler.error(e);}
	}
	public void copyObject() {
		String codigo = ((Metodostransporte)getSelectedObject()).getCodigo();
		// The record is reloaded from the database and the dialog works on its cloneCopy result.
		// This method has no try/catch, so any exception reaches the caller.
		this.metodotransporte = DatabaseManager.loadMetodostransporte(codigo).cloneCopy();
		MetodostransporteShell shell = new MetodostransporteShell(parent_shell,this,"Duplicar");
		new OpenShell(shell).with(parent_shell);
	}
	public void editObject() {
		// Without the "Editar" permission on "metodostransporte" nothing happens and no dialog
		// opens.
		if (SyraVio.hasPermission("metodostransporte","Editar")) {
			String codigo = ((Metodostransporte)getSelectedObject()).getCodigo();
			// Loaded fresh from the database by code instead of reusing the object shown in the
			// table row.
			this.metodotransporte = DatabaseManager.loadMetodostransporte(codigo);
			MetodostransporteShell shell = new MetodostransporteShell(parent_shell,this,"Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfMetodostransporte();
	}
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The cast through the raw Collection turns the typed collection into Collection<Object>
		// without copying it; the check is unchecked.
		return (Collection<Object>) (Collection) DatabaseManager.getMetodostransporteCollection(queryDefinition);
	}
	public void updateTable() {}
	
	//************************************************************************************************************************************//
	//                                                          GETTER & SETTER METHODS                                                   //
	//************************************************************************************************************************************//
	public Metodostransporte getMetodotransporte() {
		return metodotransporte;
	}
	/**
	 * Lets a caller replace the record that the next insertObject will store.
	 */
	public void setMetodotransporte(Metodostransporte metodotransporte) {
		this.metodotransporte = metodotransporte;
	}
	
}
