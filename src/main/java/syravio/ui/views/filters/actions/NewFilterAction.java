package syravio.ui.views.filters.actions;

import org.dma.utils.eclipse.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.views.filters.FilterView;
import syravio.vars.database.FilterVARS;

/**
 * Callback for the {@link FilterView} *Novo* toolbar button.
 */
public class NewFilterAction extends CustomAction {

	// Instance variables
	private final FilterView view;

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            FilterView
	 */
	public NewFilterAction(final FilterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Get user's or default filter
			final String filtro = FilterUtils.getPesquisasFilter(view.getPesquisa().getCodigo());
			// Update composite with the new FilterMap instance
			final FilterMap filterMap = new FilterMap(FilterVARS.TABLES[view.getPesquisa().getTabela().intValue()], filtro);
			// Refreshing rebuilds the widgets, so unsaved edits in the current filter are lost.
			view.refreshView(filterMap);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
