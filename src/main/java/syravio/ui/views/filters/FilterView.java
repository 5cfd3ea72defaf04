/*
 * A workbench view that shows a filter editor for one saved search. createPartControl only stores
 * the parent, and the widgets are built later in initialize. initialize reads the search from the
 * ViewParameters, maps its table index to a table name, builds a scrolled container and a toolbar
 * with a search action and a new-filter action, and has FilterGUI lay out fields for a FilterMap
 * made from the stored filter or the table default. refreshView rebuilds the field area for any
 * FilterMap: NewFilterAction calls it, and ExecuteFilterAction reads the map back from FilterGUI.
 * Closing disposes FilterGUI, and becoming visible gives it focus.
 */
package syravio.ui.views.filters;

import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.views.filters.actions.ExecuteFilterAction;
import syravio.ui.views.filters.actions.NewFilterAction;
import syravio.ui.views.filters.gui.FilterGUI;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.IView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * View that is used to input user filters into the database, or execute
 * predefined ones (see {@link FilterMap}).
 */
public class FilterView extends CustomViewPart implements IView {

	// Instance variables
	private Composite parent;
	private Composite composite_toolbar;
	private Composite composite_components;
	/**
	 * Content of the scrolled composite; it holds composite_components, which is recreated on each
	 * refresh.
	 */
	private Composite composite_container;
	private ScrolledComposite sc;

	// GUI-related
	private IAction button_pesquisar;
	private IAction button_novo;
	private FilterGUI filterGUI;

	// Other variables
	private final FilterValidator validator = new FilterValidator(this);
	private Pesquisas pesquisa;
	/**
	 * Name from FilterVARS.TABLES at the search's table index; it selects the filter fields and
	 * the default filter.
	 */
	private String tableName;

	/**
	 * Constructor.
	 */
	public FilterView() {
	}

	@Override
	public void createPartControl(final Composite parent) {
		// Only stores the parent; initialize builds everything inside it and must therefore run
		// after this.
		this.parent = parent;
	}

	/**
	 * Create scrolled container for the entire composite.
	 */
	private void createScrolledComposite(final Composite parent) {
		try {
			sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			// Expanding both ways stretches the content to the viewport when it is smaller; scroll
			// bars appear below the minimum size set in refreshView.
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			sc.getVerticalBar().setIncrement(20);

			composite_container = new Composite(sc, SWT.NONE);
			composite_container.setLayout(new RowLayout(4));
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Create toolbar.
	 */
	private void createToolbar() {
		try {
			// Search button
			button_pesquisar = new ExecuteFilterAction(this);
			button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_PESQUISAR));
			// New filter button
			button_novo = new NewFilterAction(this);
			button_novo.setToolTipText(LabelVARS.operacao_novofiltro);
			button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			// Create actions
			final IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_pesquisar);
			toolbarManager.add(button_novo);
			// Validate toolbar
			validator.validateToolbar();
			// Forces the toolbar to redraw after both actions were added and the validator set
			// their enabled state.
			toolbarManager.update(true);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Update the contents of the composite for the passed {@link FilterMap}
	 * instance.
	 * 
	 * @param filterMap
	 *            {@link FilterMap}
	 */
	public void refreshView(final FilterMap filterMap) {
		try {
			// filterGUI must already exist, so refreshView works only after initialize has created
			// it.
			filterGUI.dispose();
			// Null on the first call from initialize; later calls drop the previous field
			// composite before building the new one.
			if (composite_components != null) {
				composite_components.dispose();
			}
			composite_components = new Composite(composite_container, SWT.NONE);
			SWTFactory.newGridLayout(composite_components, FilterMap.MAX_INTERFACE_COLUMNS);
			filterGUI.buildComposite(composite_components, filterMap, pesquisa);
			// The content is set after the fields are built, and the minimum size is computed from
			// the container's preferred size with the layout cache flushed, so the scroll bars
			// match the new fields.
			sc.setContent(composite_container);
			sc.setSize(parent.getSize());
			sc.setMinSize(composite_container.computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Add toolbar listeners.
	 */
	private void addToolbarListeners() {
	}

	/**
	 * Action for {@link ExecuteFilterAction}.
	 */
	public void actionPesquisar() {
		// Runs a fresh action only while the toolbar button is enabled, so the enabled state set
		// by the validator also gates calls made outside the toolbar.
		if (button_pesquisar.isEnabled()) {
			final ExecuteFilterAction action = new ExecuteFilterAction(this);
			action.run();
		}
	}

	/**
	 * Action for {@link NewFilterAction}.
	 */
	public void actionNovo() {
		if (button_novo.isEnabled()) {
			final NewFilterAction action = new NewFilterAction(this);
			action.run();
		}
	}

	/**
	 * Initialize the {@link FilterView} according to passed {@link ViewParameters}.
	 * 
	 * @param parameters
	 *            ViewParameters
	 */
	@Override
	public void initialize(final ViewParameters parameters) {
		try {
			setParameters(parameters);
			pesquisa = parameters.getPesquisa();
			// The search's table number indexes FilterVARS.TABLES; an out-of-range number throws
			// and is caught below.
			tableName = FilterVARS.TABLES[pesquisa.getTabela().intValue()];
			createScrolledComposite(parent);
			createToolbar();
			addToolbarListeners();
			// Created only after sc exists, because it receives the scrolled composite.
			filterGUI = new FilterGUI(tableName, sc);
			// An empty stored filter falls back to the table's default: for a search whose filter
			// is "", the map is built from FilterUtils.getDefaultFilter(tableName).
			final FilterMap filterMap = new FilterMap(tableName, pesquisa.getFiltro().isEmpty() ? FilterUtils.getDefaultFilter(tableName) : pesquisa.getFiltro());
			refreshView(filterMap);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void executeOnPartActivated() {
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
	}

	@Override
	public void executeOnPartClosed() {
		// Null when initialize never ran or failed before creating FilterGUI.
		if (filterGUI != null) {
			filterGUI.dispose();
		}
	}

	@Override
	public void executeOnPartVisible() {
		if (filterGUI != null) {
			filterGUI.setComponentFocus();
		}
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}

	@Override
	public void executeOnPartInputChanged() {
	}

	@Override
	public void setTitle() {
		// Uses the same table index as initialize, so the search must be set before the title is
		// requested.
		setPartName(ComboVARS.pesquisas_tabela[pesquisa.getTabela().intValue()]);
	}

	@Override
	public void setIcon() {
		setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_FILTRO));
	}

	@Override
	public void setFocus() {
	}

	@Override
	public void setBrowser(final String url) {
	}

	@Override
	public ValidationManager getValidationManager() {
		return null;
	}

	public FilterGUI getFilterGUI() {
		return filterGUI;
	}

	public Pesquisas getPesquisa() {
		return pesquisa;
	}

	public IAction getButton_pesquisar() {
		return button_pesquisar;
	}

	public IAction getButton_novo() {
		return button_novo;
	}

}
