package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell.CondicoesentregaShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * Table container for delivery conditions. It holds the single record currently being created,
 * duplicated or edited, and that record is what insertObject stores.
 */
public class CondicoesentregaContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;
	private Condicoesentrega condicaoentrega;

	/*
	 ******************************************************
	 * CondicoesentregaContainer Constructor
	 * 
	 * @param parent_shell
	 * @param tableViewer
	 * @param labelProvider
	 * @param tableLayout
	 * 
	 ******************************************************
	 */
	public CondicoesentregaContainer(Shell parent_shell, TableViewer tableViewer, ITableLabelProvider labelProvider,
			TableLayout tableLayout) {

		super(tableViewer, labelProvider, tableLayout, false, true);

		/*
		 * Variables
		 */
		this.parent_shell = parent_shell;

		/*
		 * Reset Table
		 */
		resetTable();

	}// end method

	/*
	 ******************************************************
	 * Get New Object method
	 * 
	 ******************************************************
	 */
	public Condicoesentrega getNewObject() {

		// init() runs on every new object before the edit shell sees it, so a new record starts
		// from its initialised state.
		Condicoesentrega condicaoentrega = new Condicoesentrega();

		condicaoentrega.init();

		return condicaoentrega;

	}// end method

	/*
	 ******************************************************
	 * ****************************************************
	 * 
	 * CRUD
	 * 
	 * ****************************************************
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * 
	 * CREATE
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Create Object method
	 * 
	 ******************************************************
	 */
	@Override
	public void createObject() {

		try {

			/*
			 * Create new object
			 */
			this.condicaoentrega = getNewObject();

			/*
			 * Open Record Edit Shell
			 */
			CondicoesentregaShell shell = new CondicoesentregaShell(this.parent_shell, this, "Novo");
			// The field assigned just above is the record the shell works on. Opening the shell
			// before assigning it would edit the previous record.
			new OpenShell(shell).with(this.parent_shell);

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * INSERT
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Insert Object method
	 * 
	 ******************************************************
	 */
	@Override
	public void insertObject() throws Exception {

		// This stores whatever the field holds at this moment. Any failure is reported here and
		// the refresh is skipped, and the exception is rethrown to the caller.
		try {

			/*
			 * Store the record
			 */
			DatabaseManager.storeCondicoesentrega(this.condicaoentrega);

			/*
			 * Refresh Table
			 */
			refreshTable();

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}

	}// end method

	/*
	 ******************************************************
	 * Post Insert Object method
	 * 
	 ******************************************************
	 */
	@Override
	public void postInsertObject() throws Exception {

	}// end method

	/*
	 ******************************************************
	 * 
	 * REMOVE
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Remove method
	 * 
	 ******************************************************
	 */
	@Override
	public void removeObject() {

		// This assumes a row is selected. The selected record is removed by its code, not by
		// object identity.
		try {

			/*
			 * Get Selected Record
			 */
			Condicoesentrega condicaoentrega = (Condicoesentrega) getSelectedObject();

			/*
			 * Remove selected Record
			 */
			DatabaseManager.removeCondicoesentrega(condicaoentrega.getCodigo());

			/*
			 * Refresh Table
			 */
			refreshTable();

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * DUPLICAR
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Copy method
	 * 
	 ******************************************************
	 */
	public void copyObject() {

		// This assumes a row is selected. Only the code is taken from the table row.
		String codigo = ((Condicoesentrega) getSelectedObject()).getCodigo();

		// The full record is reloaded from the database by its code and then copied. The copy
		// becomes the record that a later save stores.
		this.condicaoentrega = DatabaseManager.loadCondicoesentrega(codigo).cloneCopy();

		/*
		 * Open Record Edit Shell
		 */
		CondicoesentregaShell shell = new CondicoesentregaShell(this.parent_shell, this, "Duplicar");

		new OpenShell(shell).with(this.parent_shell);

	}// end method

	/*
	 ******************************************************
	 * 
	 * EDITAR
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Edit Object method
	 * 
	 ******************************************************
	 */
	@Override
	public void editObject() {

		// Without the "Editar" permission this method does nothing and shows no message.
		if (SyraVio.hasPermission("condicoesentrega", "Editar")) {

			/*
			 * Get Selected Record Code
			 */
			String codigo = ((Condicoesentrega) getSelectedObject()).getCodigo();

			/*
			 * Retrieve Selected Record
			 */
			this.condicaoentrega = DatabaseManager.loadCondicoesentrega(codigo);

			/*
			 * Open Record Edit Shell
			 */
			CondicoesentregaShell shell = new CondicoesentregaShell(this.parent_shell, this, "Editar");
			// The record loaded from the database, not the table row, is what the edit shell and a
			// later save work on.
			new OpenShell(shell).with(this.parent_shell);

		}

	}// end method

	/*
	 ******************************************************
	 * 
	 * DATA LOADING
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * Get Number of Objects method
	 * 
	 ******************************************************
	 */
	@Override
	public int getNumberOfObjects() {

		// The count comes from the database, not from the rows currently shown in the table.
		return DatabaseManager.getNumberOfCondicoesentrega();

	}// end method

	/*
	 ******************************************************
	 * Retrieve Objects method
	 * 
	 * @param queryDefinition
	 * 
	 ******************************************************
	 */
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {

		// A Collection<Condicoesentrega> is not a Collection<Object> under Java generics. The cast
		// goes through the raw type, which makes it an unchecked conversion.
		return (Collection<Object>) (Collection) DatabaseManager.getCondicoesentregaCollection(queryDefinition);

	}// end method

	/*
	 ******************************************************
	 * Update Table Row method
	 * 
	 ******************************************************
	 */
	@Override
	public void updateTable() {

	}// end method

	/*
	 ******************************************************
	 * GETTERS & SETTERS
	 * 
	 ******************************************************
	 */

	/*
	 ******************************************************
	 * 
	 * @return the condicaoentrega
	 * 
	 ******************************************************
	 */
	public Condicoesentrega getCondicaoentrega() {
		return condicaoentrega;
	}

	/*
	 ******************************************************
	 * 
	 * @param condicaoentrega
	 *            the condicaoentrega to set
	 * 
	 ******************************************************
	 */
	public void setCondicaoentrega(Condicoesentrega condicaoentrega) {
		this.condicaoentrega = condicaoentrega;
	}

}// end class
