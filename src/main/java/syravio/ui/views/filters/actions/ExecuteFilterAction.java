package syravio.ui.views.filters.actions;

import org.dma.utils.eclipse.CustomAction;
import org.eclipse.ui.IViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.views.filters.FilterView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.views.ITableView;

/**
 * Callback for the {@link FilterView} *Pesquisar* toolbar button.
 */
public class ExecuteFilterAction extends CustomAction {

	// Instance variables
	private final FilterView view;

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            FilterView
	 */
	public ExecuteFilterAction(final FilterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Get FilterMap data
			final FilterMap filterMap = view.getFilterGUI().getFilterMap();
			final String filtro = filterMap.toString();
			// Store user's filter
			FilterUtils.storeUserFilter(view.getPesquisa(), filtro);
			// Create, initialize and show table view
			final IViewPart tableView = ViewHelper.showView(view.getPesquisa().getTabela().intValue(), view.getParameters().getTipoentidade());
			// Retrieve data and update the table
			((TableLayoutContainer) ((ITableView) tableView).getTableContainer()).updateTable(filterMap);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
