/*
 * Connects the currency table to the database and to the edit shell. createObject, copyObject and
 * editObject each first set the moeda field: to a new initialised record, a clone of a freshly
 * loaded one, or a loaded one. They then open a MoedasShell with this container and a mode title.
 * insertObject stores that moeda together with the cambios collection set through setCambios, then
 * refreshes the table. removeObject deletes by the selected row's codigo. Failures go to
 * ExceptionHandler, and only insertObject also rethrows.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class MoedasContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;

	/**
	 * The record being worked on; each create, copy and edit action replaces it before the shell
	 * opens, and insertObject stores whatever it holds at that moment.
	 */
	private Moedas                     moeda;	
	/**
	 * Only set through setCambios and null until then; it is stored alongside moeda by
	 * insertObject.
	 */
	private Collection<Moedascambios> cambios;	
	
	
	public MoedasContainer(Shell shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = shell;
		// Runs the same reset that the refresh toolbar button triggers, once at construction.
		resetTable();
	}
	
	public Moedas getNewObject() {
		// init is called on the fresh instance before the shell receives it.
		Moedas moedas = new Moedas();
		moedas.init();
		return moedas;
	}
	
	public void createObject() {
		try {
			//get
			this.moeda = getNewObject();
			//edit
			MoedasShell shell = new MoedasShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Persists moeda and cambios as they stand, then refreshes the table so the stored row shows.
	 */
	public void insertObject() throws Exception {
		try {
			DatabaseManager.storeMoedas(moeda, cambios);
			refreshTable();
		} catch(Exception e) {
			ExceptionHandler.error(e);
			// Rethrown after reporting so the caller learns the store failed; the other actions
			// only report.
			throw e;
		}
	}
	
	public void postInsertObject() throws Exception {}
	
	public void removeObject() {
		try {
        	// MoedasValidator disables the remove button when nothing is selected; with no
        	// selection getCodigo would throw, and the catch below would report it.
        	Moedas moedas = (Moedas) this.getSelectedObject();
        	DatabaseManager.removeMoedas(moedas.getCodigo());
        	refreshTable();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void copyObject() {
		try {
			//get
        	String codigo = ((Moedas) this.getSelectedObject()).getCodigo();
        	// The duplicate is built from the record loaded by codigo, not from the table row
        	// object, and removeCambios is applied to it before the shell shows it.
        	this.moeda = DatabaseManager.loadMoedas(codigo).cloneCopy();
			moeda.removeCambios();
			//edit
			MoedasShell shell = new MoedasShell(parent_shell, this, "Duplicar");
			new OpenShell(shell).with(parent_shell);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void editObject() {
		// Without the "Editar" permission nothing opens. This method has no catch, so load errors
		// reach the caller.
		if(SyraVio.hasPermission("moedas", "Editar")) {
			//get
        	String codigo = ((Moedas) this.getSelectedObject()).getCodigo();
        	this.moeda = DatabaseManager.loadMoedas(codigo);
			//edit
			MoedasShell shell = new MoedasShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}
	
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfMoedas();
	}
	
	@SuppressWarnings("unchecked")
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast through Collection<?> is needed because Java generics do not allow a
		// direct cast from the typed collection to Collection<Object>.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getMoedasCollection(queryDefinition);
	}
	
	public void updateTable() {}
	
	public Moedas getMoeda() {
		return moeda;
	}

	public void setMoeda(Moedas moeda) {
		this.moeda = moeda;
	}

	public Collection<Moedascambios> getCambios() {
		return cambios;
	}

	public void setCambios(Collection<Moedascambios> cambios) {
		this.cambios = cambios;
	}
}
