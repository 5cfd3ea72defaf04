/*
 * Table container for salespeople: it loads and counts rows through DatabaseManager and opens
 * VendedoresShell for create, duplicate and edit. Each of those actions first puts the working
 * Vendedores object in the vendedor field, then passes this container to the shell with a command
 * string. Saving in the shell calls insertObject, which stores that same field and refreshes the
 * table. The table is first filled by resetTable at construction.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Vendedores;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.shell.VendedoresShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

public class VendedoresContainer extends TableLayoutContainer implements ITableLayoutContainer {

	// Variables
	private final Shell parent_shell;
	/**
	 * Working object shared with the open shell. It is set by createObject, copyObject and
	 * editObject, and read back by insertObject and the getter.
	 */
	private Vendedores vendedor;


	// Constructor
	public VendedoresContainer(Shell parent_shell, TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent_shell = parent_shell;

		// Init table
		resetTable();
	}

	/***********************************************************************************************
	 * Methods
	 **********************************************************************************************/

	// Get new vendedor
	@Override
	public Vendedores getNewObject() {
		// init runs on every fresh object before it reaches the shell.
		Vendedores vendedor = new Vendedores();
		vendedor.init();

		return vendedor;
	}

	// Create
	@Override
	public void createObject() {
		try {
			// The field is set first so it is already in place when the shell is created and
			// opened.
			this.vendedor = getNewObject();

			VendedoresShell shell = new VendedoresShell(this.parent_shell, this, "Novo");
			new OpenShell(shell).with(this.parent_shell);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Insert
	@Override
	public void insertObject() throws Exception {
		// Used for every command the shell was opened with, so an edited or duplicated record goes
		// through the same storeVendedores call as a new one. The table is refreshed only after a
		// successful store.
		try {
			// Store errors are reported here and rethrown, as the throws clause says.
			DatabaseManager.storeVendedores(this.vendedor);
			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	// PostInsert
	@Override
	public void postInsertObject() throws Exception { }

	// Remove
	@Override
	public void removeObject() {
		try {
			Vendedores vendedor = (Vendedores)getSelectedObject();
			// Removes by the code of the selected row. Errors are reported but not rethrown, and
			// the refresh runs only after success.
			DatabaseManager.removeVendedores(vendedor.getCodigo());

			refreshTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// Copy
	@Override
	public void copyObject() {
		String codigo = ((Vendedores)getSelectedObject()).getCodigo();
		// Loads the selected record by its code and gives the shell the result of cloneCopy rather
		// than the loaded instance.
		this.vendedor = DatabaseManager.loadVendedores(codigo).cloneCopy();

		VendedoresShell shell = new VendedoresShell(this.parent_shell, this, "Duplicar");
		new OpenShell(shell).with(this.parent_shell);
	}

	// Edit
	@Override
	public void editObject() {
		// Without the "Editar" permission nothing happens, and the field keeps its previous
		// object.
		if (SyraVio.hasPermission("vendedores", "Editar")) {
			String codigo = ((Vendedores)getSelectedObject()).getCodigo();
			this.vendedor = DatabaseManager.loadVendedores(codigo);

			VendedoresShell shell = new VendedoresShell(this.parent_shell, this, "Editar");
			new OpenShell(shell).with(this.parent_shell);
		}
	}

	// Retrieve Objects
	@Override
	public int getNumberOfObjects() {
		// Takes no query definition, unlike retrieveObjects. VendedoresValidator compares this
		// count with one to keep the last record from being removed.
		return DatabaseManager.getNumberOfVendedores();
	}

	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast through the raw Collection only changes the static type. It is unchecked
		// and creates no new collection.
		return (Collection<Object>)(Collection)DatabaseManager.getVendedoresCollection(queryDefinition);
	}

	// Update Table
	@Override
	public void updateTable() { }


	/***********************************************************************************************
	 * Getters and Setters
	 **********************************************************************************************/

	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
	}

}
