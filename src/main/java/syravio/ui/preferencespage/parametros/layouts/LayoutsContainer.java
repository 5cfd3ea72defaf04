package syravio.ui.preferencespage.parametros.layouts;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.ui.preferencespage.parametros.layouts.shell.LayoutsShell;
import syravio.ui.workbench.shells.OpenShell;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;

/**
 * Table container for Layouts. The layout field holds the object being created, duplicated or
 * edited, which LayoutsShell reaches through this container.
 */
public class LayoutsContainer extends TableLayoutContainer implements ITableLayoutContainer {

	private final Shell parent_shell;

	// ° OBJECTO (Objecto seleccionado para operações)
	private Layouts layout;

	// ° CONSTRUCTOR
	public LayoutsContainer(Shell parent_shell, TableViewer viewer,
			ITableLabelProvider labelProvider, TableLayout tableLayout) {

		super(viewer, labelProvider, tableLayout, false, true);

		this.parent_shell = parent_shell;
		// Fills the table as soon as the container exists. The refresh button in LayoutsPreference
		// makes the same call.
		resetTable();
	}

	/**
	 * getNewObject - cria um novo objecto Layouts
	 */
	@Override
	public Layouts getNewObject() {

		Layouts layout = new Layouts();
		layout.init();

		return layout;
	}

	/**
	 * createObject - inicia a criação guiada de um novo layout
	 */
	@Override
	public void createObject() {

		// The new object is assigned before the shell is built, so the shell finds it through
		// getLayout.
		try {

			// ° GERA NOVO OBJECTO
			layout = getNewObject();

			// ° CRIA SHELL E AVANÇA ...
			LayoutsShell shell = new LayoutsShell(parent_shell, this, "Novo");
			new OpenShell(shell).with(parent_shell);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * insertObject - insere o layout activo na base de dados
	 */
	@Override
	public void insertObject() throws Exception {

		// Stores the layout field, not the table selection. Errors are reported here and
		// rethrown, so callers see the declared exception.
		try {

			DatabaseManager.storeLayouts(layout);
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
			throw e;
		}
	}

	/**
	 * postInsertObject() - pos-inserção de um layout
	 */
	@Override
	public void postInsertObject() throws Exception {
	}

	/**
	 * removeObject
	 */
	@Override
	public void removeObject() {

		try {

			// Needs a selected row. LayoutsValidator disables the remove button when none is
			// selected, and any failure goes to ExceptionHandler.
			Layouts layout = (Layouts) getSelectedObject();

			DatabaseManager.removeLayouts(layout.getCodigo());
			refreshTable();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * copyObject
	 */
	@Override
	public void copyObject() {

		// Reloads the layout by code and clones it, so the listed row is left untouched. There is
		// no try block here, so failures reach the caller.
		String codigo = ((Layouts) getSelectedObject()).getCodigo();

		// ° GERA NOVO OBJECTO
		layout = DatabaseManager.loadLayouts(codigo).cloneCopy();

		// ° CRIA SHELL E AVANÇA ...
		LayoutsShell shell = new LayoutsShell(parent_shell, this, "Duplicar");
		new OpenShell(shell).with(parent_shell);
	}

	/**
	 * editObject
	 */
	@Override
	public void editObject() {

		// Without the "Editar" permission the call does nothing and gives no message.
		if (SyraVio.hasPermission("layouts", "Editar")) {

			String codigo = ((Layouts) getSelectedObject()).getCodigo();

			// ° CARREGA OBJECTO
			layout = DatabaseManager.loadLayouts(codigo);

			// ° CRIA SHELL E AVANÇA ...
			LayoutsShell shell = new LayoutsShell(parent_shell, this, "Editar");
			new OpenShell(shell).with(parent_shell);
		}
	}

	/**
	 * getNumberOfObjects - obter/devolver o número de registos na base de dados
	 */
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfLayouts();
	}

	/* ------------------------------------------------------------------- *
	 * ° RESULT SET
	 * ------------------------------------------------------------------- */

	/**
	 * updateTable
	 */
	@Override
	public void updateTable() {
	}

	/**
	 * retrieveObjects
	 */
	@Override
	public Collection<Object> retrieveObjects(QueryDefinition queryDefinition) {
		// The double cast is needed because a collection of Layouts is not assignable to
		// Collection<Object>. The cast is unchecked.
		return (Collection<Object>) (Collection<?>) DatabaseManager.getLayoutsCollection(queryDefinition);
	}

	/* ------------------------------------------------------------------- *
	 * ° MÉTODOS ESPECÍFICOS
	 * ------------------------------------------------------------------- */

	/**
	 * getLayout
	 */
	public Layouts getLayout() {
		return layout;
	}

	/**
	 * setLayout
	 */
	public void setLayout(Layouts layout) {
		this.layout = layout;
	}
}
