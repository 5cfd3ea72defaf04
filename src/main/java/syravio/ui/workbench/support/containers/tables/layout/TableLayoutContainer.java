/*
 * Shows rows from a table layout in a JFace TableViewer and fills them in pages through
 * retrieveObjects. The viewer's input is the live objectCollection list, so every load or clear
 * changes that list and then refreshes the viewer. Searches, column clicks, scrolling and
 * navigation keys all end in the private updateTable(int, boolean), which builds a QueryDefinition
 * from the current filter, sort column, sort direction and row window. Search widgets are bound
 * later through initPesquisa, which must run before executeFastSearch, because that method reads
 * combo_pesquisar without a null check. When dynamic loading is on, reaching the bottom of the
 * table fetches 100 more rows.
 */
package syravio.ui.workbench.support.containers.tables.layout;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.ClipboardManager;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.numeric.IntegerUtils;
import org.dma.utils.java.timedate.DateValidation;
import org.dma.utils.java.timedate.TimeValidation;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.engines.query.QueryDefinition;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.workbench.ColibriGUI;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.editor.TableEditor;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.database.SyncVARS;

public abstract class TableLayoutContainer implements ITableLayoutContainer {
	
	private TableViewer viewer;
	private ITableLabelProvider labelProvider;
	private TableLayout tableLayout;
	private boolean dynamicLoad;
	/**
	 * Starts as an empty filter for the layout's table; updateTable(FilterMap) replaces it and
	 * resetTable clears it.
	 */
	private FilterMap filterMap;
	/**
	 * Holds the query from the most recent load; it is closed right after its rows are copied.
	 */
	private QueryDefinition queryDefinition;
	/**
	 * This same instance is the viewer input for the object's whole life, so it is only cleared or
	 * appended to, never reassigned.
	 */
	private Collection<Object> objectCollection;
	
	/**
	 * After comboSelectedEvent, at most one of regex, date and time is set, chosen by the type of
	 * the selected search field.
	 */
	private RegexSupport regex;
	private DateValidationBinding date;
	private TimeValidationBinding time;
	
	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar;
	
	/**
	 * Listener instances are kept in fields so dispose can remove exactly the objects that were
	 * added.
	 */
	private MouseAdapter tableDoubleClickListener;
	private KeyListener tableEnterKeyListener;
	private KeyListener textPesquisaEnterKeyListener;
	private KeyListener textPesquisaCursorKeysListener;
	private SelectionListener buttonPesquisaSelectionListener;
	private SelectionListener comboPesquisaSelectionListener;
	
	private TableEditor cellModifier;
	
	/**
	 * Exceptions are passed to ExceptionHandler, not thrown, so a failure part way through leaves
	 * a partly wired container.
	 */
	public TableLayoutContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, boolean dynamicLoad, boolean sortColumns) {
		try {
			this.viewer = viewer;
			this.labelProvider = labelProvider;
			this.tableLayout = tableLayout;
			this.dynamicLoad = dynamicLoad;
			this.filterMap = new FilterMap(tableLayout.getTableName());
			this.objectCollection = new ArrayList<Object>();
				
			this.viewer.setLabelProvider(this.labelProvider);
			this.viewer.setContentProvider(new ArrayContentProvider());
			this.viewer.setInput(objectCollection);
				
			// With sorting, the table starts sorted on column 0 with direction SWT.DOWN, and each
			// header click re-queries the table.
			if (sortColumns) {
				initSortColumnAndDirection();
				addColumnsSelectionListeners();
			}
			// Scroll, wheel and key listeners that fetch more rows are added only in dynamic mode.
			if (dynamicLoad) {
				addVerticallBarSelectionListener();
				addTableNavigationKeyListener();
				addTableMouseListener();
			}
			addTableDoubleClickListener();
			addTableEnterKeyListener();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Cancels any cell edit, detaches the stored listeners from the table and search widgets, then
	 * empties the rows.
	 */
	public void dispose() {
		Debug.info();
		viewer.cancelEditing();
		removeTableDoubleClickListener();
		removeTableEnterKeyListener();
		removeComboPesquisaSelectionListener();
		removeTextPesquisaEnterKeyListener();
		removeTextPesquisaCursorKeysListener();
		removeButtonPesquisaSelectionListener();
		clearObjectCollection();
	}
	
	/**
	 * Swaps in a new layout, resets sorting to the first column, repopulates the search combo,
	 * then clears the filter and reloads from the start.
	 */
	public void initLayout(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
		initSortColumnAndDirection();
		addColumnsSelectionListeners();
		initComboPesquisa();
		resetTable();
	}
	
	/**
	 * combo_operador may be null, in which case the first operator is used. Each listener is
	 * attached only to widgets that are non-null.
	 */
	public void initPesquisa(Combo combo_pesquisa, Combo combo_operador, Text text_pesquisar, Button button_pesquisar) {
		this.combo_pesquisar = combo_pesquisa;
		this.combo_operador = combo_operador;
		this.text_pesquisar = text_pesquisar;
		this.button_pesquisar = button_pesquisar;
		
		addTextPesquisaEnterKeyListener();
		addTextPesquisaCursorKeysListener();
		addButtonPesquisaSelectionListener();
		addComboPesquisaSelectionListener();
		
		initComboPesquisa();
	}
	
	public void initPesquisa(Combo combo_pesquisa, Text text_pesquisa, Button button_pesquisa) {
		initPesquisa(combo_pesquisa, null, text_pesquisa, button_pesquisa);
	}
	
	/**
	 * Selecting index 0 here does not fire the combo's selection listener, so comboSelectedEvent
	 * is called directly to set up the input rules for the first field.
	 */
	public void initComboPesquisa() {
		if (combo_pesquisar != null) {
			combo_pesquisar.setItems(tableLayout.getFieldLabels());
			combo_pesquisar.select(0);
			combo_pesquisar.pack();
			comboSelectedEvent();
		}
	}
	
	private void initSortColumnAndDirection() {
		viewer.getTable().setSortColumn(viewer.getTable().getColumn(0));
		viewer.getTable().setSortDirection(SWT.DOWN);
	}
	
	private void addVerticallBarSelectionListener() {
		SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	ScrollBar scrollBar = (ScrollBar) e.getSource();
            	// Zero means the thumb touches the end. For example, maximum 500, selection 420
            	// and thumb 80 give 500 - 500 = 0, so the next 100 rows are requested.
            	int delta = scrollBar.getMaximum() - (scrollBar.getSelection() + scrollBar.getThumb());
            	// scrolled to the bottom: load more rows
            	if (delta == 0){
            		updateTable(SWT.MouseWheel, false);
            	}
            }
        };
        viewer.getTable().getVerticalBar().addSelectionListener(selectionListener);
	}
	
	private void addTableMouseListener() {
		MouseWheelListener wheelListener = new MouseWheelListener() {
		    @Override
		    public void mouseScrolled(MouseEvent e) {
		        // Uses the same bottom-of-scroll test as the scroll bar listener, so wheel
		        // scrolling at the end also loads 100 more rows.
		        ScrollBar scrollBar = ((Table) e.getSource()).getVerticalBar();
            	int delta = scrollBar.getMaximum() - (scrollBar.getSelection() + scrollBar.getThumb());
            	if (delta == 0) {
            		updateTable(SWT.MouseWheel, false);
            	}
		    }
		};
		viewer.getTable().addMouseWheelListener(wheelListener);
	}
	
	private void addTableNavigationKeyListener() {		
		try {
			viewer.getTable().addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent event) {
					// While the viewer is busy, the key is swallowed (doit = false) so navigation
					// cannot run during a refresh.
					if (viewer.isBusy() == false) {
						switch (event.keyCode) {
							case SWT.ARROW_DOWN:
								updateTable(SWT.ARROW_DOWN, false);
								break;
							case SWT.PAGE_DOWN:
								updateTable(SWT.PAGE_DOWN, false);
								break;
							default:
								break;
						}
					} else {
						event.doit = false;
					}
				}
			});
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addColumnsSelectionListeners() {
		try {
			for (int i = 0; i < viewer.getTable().getColumnCount(); i++) {
				viewer.getTable().getColumn(i).addSelectionListener(
					new SelectionAdapter() {
						public void widgetSelected(SelectionEvent event) {
						try {
							TableColumn column = (TableColumn) event.widget;
							// Clicking the current sort column flips the direction. Clicking
							// another column keeps the direction and only moves the sort column.
							// Both cases reload from the first row.
							if (getSortColumnText().equals(column.getText())) {
								viewer.getTable().setSortDirection((viewer.getTable().getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP));
							}
							viewer.getTable().setSortColumn(column);
							refreshTable();
						} catch (Exception e) {
							ExceptionHandler.error(e);
						}
						}
					}
				);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}
	
	private void addTableDoubleClickListener() {
		tableDoubleClickListener = new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				if (getSelectedObject() != null) {
					editObject();
				}
			}
		};
		viewer.getTable().addMouseListener(tableDoubleClickListener);
	}
	
	private void removeTableDoubleClickListener() {
		viewer.getTable().removeMouseListener(tableDoubleClickListener);
	}
	
	private void addTableEnterKeyListener() {
		tableEnterKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Both the main and keypad Enter keys open the selected object, as a double click
				// does.
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR)  {
					if (getSelectedObject() != null) {
						editObject();
					}
				}
			}
		};
		viewer.getTable().addKeyListener(tableEnterKeyListener);
	}
	
	private void removeTableEnterKeyListener() {
		viewer.getTable().removeKeyListener(tableEnterKeyListener);
	}
	
	private void addComboPesquisaSelectionListener() {
		comboPesquisaSelectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				comboSelectedEvent();
			};
		};
		if (combo_pesquisar != null) {
			combo_pesquisar.addSelectionListener(comboPesquisaSelectionListener);
		}
	}
	
	private void removeComboPesquisaSelectionListener() {
		if (combo_pesquisar != null) {
			combo_pesquisar.removeSelectionListener(comboPesquisaSelectionListener);
		}
	}
	
	private void addTextPesquisaEnterKeyListener() {
		textPesquisaEnterKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR)  {
					executeFastSearch();
				}
			}
		};
		if (text_pesquisar != null) {
			text_pesquisar.addKeyListener(textPesquisaEnterKeyListener);
		}
	}
	
	private void removeTextPesquisaEnterKeyListener() {
		if (text_pesquisar != null) {
			text_pesquisar.removeKeyListener(textPesquisaEnterKeyListener);
		}
	}
	
	private void addTextPesquisaCursorKeysListener() {
		textPesquisaCursorKeysListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Up or Down in the search text moves focus into the table so the user can browse
				// results.
				if (e.keyCode == SWT.ARROW_UP || e.keyCode == SWT.ARROW_DOWN)  {
					forceTableFocus();
				}
			}
		};
		if (text_pesquisar != null) {
			text_pesquisar.addKeyListener(textPesquisaCursorKeysListener);
		}
	}
	
	private void removeTextPesquisaCursorKeysListener() {
		if (text_pesquisar != null) {
			text_pesquisar.removeKeyListener(textPesquisaCursorKeysListener);
		}
	}
	
	private void addButtonPesquisaSelectionListener() {
		buttonPesquisaSelectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				executeFastSearch();
			}
		};
		if (button_pesquisar != null) {
			button_pesquisar.addSelectionListener(buttonPesquisaSelectionListener);
		}
	}
	
	private void removeButtonPesquisaSelectionListener() {
		if (button_pesquisar != null) {
			button_pesquisar.removeSelectionListener(buttonPesquisaSelectionListener);
		}
	}
	
	/**
	 * Disposes any input binding from the previous field, clears and re-enables the text, then
	 * attaches a binding that fits the new field's type. It needs text_pesquisar to be non-null;
	 * otherwise the failure goes to ExceptionHandler.
	 */
	private void comboSelectedEvent() {
		try {
			Debug.info();
			if (date != null) {
				date.dispose();
			}
			if (time != null) {
				time.dispose();
			}
			if (regex != null) {
				regex.dispose();
			}
			date = null;
			time = null;
			regex = null;
			text_pesquisar.setText("");
			text_pesquisar.setEnabled(true);
			text_pesquisar.setFocus();
			int index = combo_pesquisar.getSelectionIndex();
			if (index != -1) {
				String tableName = tableLayout.getTableName();
				// The combo index is used directly as an index into getLayoutArray, so the combo
				// items must follow the layout array's order.
				String fieldPath = tableLayout.getLayoutArray()[index];
				String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
				if (fieldType.equals("String") 
					|| fieldType.equals("Decimal") 
					|| fieldType.equals("Integer")) {
						regex = new RegexSupport(text_pesquisar, DatabaseMap.getFieldFormat(tableName, fieldPath));
				}
				
				else if (fieldType.equals("Date")) {
					date = new DateValidationBinding(null, ParamsVARS.DATE_FORMAT, text_pesquisar);
				}
					
				else if (fieldType.equals("Time")) {
					time = new TimeValidationBinding(null, ParamsVARS.TIME_FORMAT, text_pesquisar);
				}
					
				else if (fieldType.equals("Boolean")) {
					// Boolean and Binary fields take no typed value: the text shows the first
					// label and is locked.
					text_pesquisar.setText(SyncVARS.LOGICAL_VALUES_LABELS[0]);
					text_pesquisar.setEnabled(false);
				}
					
				else if (fieldType.equals("Binary")) {
					text_pesquisar.setText(SyncVARS.BINARY_VALUES_LABELS[0]);
					text_pesquisar.setEnabled(false);
				}
				// The operator list depends on the chosen field, so it is rebuilt and reset to the
				// first operator each time the field changes.
				if (combo_operador != null) {
					combo_operador.setItems(FilterUtils.getMathOperatorsLabels(tableName, fieldPath));
					combo_operador.select(0);
					combo_operador.pack();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Installs a new filter and reloads from row 0, dropping the rows loaded so far.
	 */
	public void updateTable(FilterMap filterMap) {
		try {
			this.filterMap = filterMap;
			updateTable(-1, true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Builds a filter from the selected field, the search text and the operator, then reloads. If
	 * no field is selected, the index -1 makes the array access fail, and the error goes to
	 * ExceptionHandler.
	 */
	public void executeFastSearch() {
		try {
			String pesquisa = getText_pesquisa().trim();
			int comboIndex = combo_pesquisar.getSelectionIndex();
			String tableName = tableLayout.getTableName();
			String fieldPath = tableLayout.getLayoutArray()[comboIndex];
			String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			
			// A date or time that does not match the configured format is searched as an empty
			// string instead.
			if ((date != null) && (fieldType.equals("Date")) && 
					(DateValidation.isDateValid(pesquisa, ParamsVARS.DATE_FORMAT) == false)) {
				pesquisa = "";
			}
			else if ((time != null) && (fieldType.equals("Time")) && 
					(TimeValidation.isTimeValid(pesquisa, ParamsVARS.TIME_FORMAT) == false)) {
				pesquisa = "";
			}
			else if (fieldType.equals("Boolean") || fieldType.equals("Binary")) {
				// Boolean and Binary searches always use the first entry of BINARY_VALUES,
				// whatever the text holds.
				pesquisa = SyncVARS.BINARY_VALUES[0];
			}
			int operatorIndex = (combo_operador != null) ? combo_operador.getSelectionIndex() : 0;
			String operator = FilterUtils.getMathOperators(tableName, fieldPath)[operatorIndex];
			
			FilterMap filterMap = tableLayout.buildFilterMap(comboIndex, pesquisa, operator);
			updateTable(filterMap);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Chooses how many rows to fetch, appends them, and restores the selection. Only ARROW_DOWN,
	 * PAGE_DOWN and MouseWheel can ask for more rows. An empty list with a keycode of -1 loads
	 * every row (getNumberOfObjects) when not in dynamic mode, or the first 100 otherwise.
	 */
	private void updateTable(int keycode, boolean reset) {
		try {
			int objectsToLoad = 0;
			
			int selectionIndex = viewer.getTable().getSelectionIndex();
			if (reset) {
				clearObjectCollection();
			}
			if (objectCollection.size() == 0) {
				if (!dynamicLoad) {
					objectsToLoad = getNumberOfObjects();
				}
				else {
					objectsToLoad = 100;
				}
			}
			switch (keycode) {
				case SWT.ARROW_UP:
					break;
					
				case SWT.ARROW_DOWN:
					// Near the end of the list: with 100 rows loaded and row 99 selected, 99 + 1
					// >= 100, so rows 100 to 200 are requested.
					if ((selectionIndex + 1) >= objectCollection.size()) {
						objectsToLoad = 100;
					}
					break;
					
				case SWT.PAGE_UP:
					break;
					
				case SWT.PAGE_DOWN:
					// A page down that would pass the loaded rows fetches more. With 21 visible
					// rows, row 85 selected and 100 loaded, 85 + 21 >= 100 triggers a load.
					int pageIncrement = computeSize();
					if ((selectionIndex + pageIncrement) >= objectCollection.size()) {
						objectsToLoad = 100;
					}
					break;
					
				case SWT.MouseWheel:
					objectsToLoad = 100;
					break;
					
				default:
					break;
			}
			if (objectsToLoad != 0) {
				Debug.info("objectsToLoad", objectsToLoad);
				
				// The window starts at the current row count. With 100 rows loaded, it asks for
				// rows 100 to 200, so new rows are appended after the existing ones.
				int topIndex = objectCollection.size();
				int bottomIndex = objectCollection.size() + objectsToLoad;
				// The sort column's header text is looked up among all header texts to give the
				// ordering index, and the table's current sort direction goes into the query.
				int orderingIndex = ArrayUtils.indexOrFirst(getColumnText(), getSortColumnText());
				queryDefinition = new QueryDefinition(filterMap, tableLayout.getLayoutArray(),
						orderingIndex, viewer.getTable().getSortDirection(), topIndex, bottomIndex);
				Collection<Object> objectCollection2 = retrieveObjects(queryDefinition);
				// A null result leaves the list as it was, but the query is still closed and the
				// count still posted.
				if (objectCollection2 != null) {
					Debug.info("objectCollection", objectCollection2.size());
					objectCollection.addAll(objectCollection2);
					viewer.refresh();
					// Re-selecting the earlier index keeps the cursor in place after refresh,
					// since refresh can change the selection.
					viewer.getTable().select(selectionIndex);
				}
				queryDefinition.closeQuery();
				String message = IntegerUtils.toString(objectCollection.size());
				// The status bar shows how many rows are now loaded in total.
				ColibriGUI.getStatusbar().postMessage(message, true);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private int computeSize() {
		Rectangle rect = viewer.getTable().getClientArea();
		int itemHeight = viewer.getTable().getItemHeight();
		int headerHeight = viewer.getTable().getHeaderHeight();
		// The count is rounded up so a partly visible row counts. For example, height 430, header
		// 20 and item height 20 give (410 + 19) / 20 = 21.
		int visibleCount = ((rect.height - headerHeight + itemHeight - 1) / itemHeight);
		return visibleCount;
	}
	
	@Override
	public void resetTable() {
		// Drops every filter condition before reloading, unlike refreshTable.
		filterMap.clearAll();
		updateTable(-1 , true);
	}
	
	@Override
	public void refreshTable() {
		// Reloads from row 0 and keeps the current filter, picking up the new sort column or
		// direction.
		updateTable(-1 , true);
	}
	
	public void forceTableFocus() {
		if (viewer != null) {
			viewer.getTable().forceFocus();
		}
	}
	
	public String[] getColumnText() {
		// Header texts come in column index order; updateTable matches the sort column's text
		// against this array.
		String names[] = new String[viewer.getTable().getColumns().length];
		for (int i = 0; i < viewer.getTable().getColumns().length; i++) {
			names[i] = viewer.getTable().getColumns()[i].getText();
		}
		return names;
	}
	
	public void transferSelectionToClipboard() {
		Object[] objectsArray = getSelectedObjectsArray();
		Debug.info("objectsArray", ArrayUtils.toList(objectsArray));
		ClipboardManager.transferToClipboard(objectsArray);
	}
	
	public void setEnabled(boolean enabled) {
		getViewer().getControl().setEnabled(enabled);
	}
	
	/********************
	 *  generic getter  *
	 ********************/
	
	public Combo getCombo_pesquisa() {
		return combo_pesquisar;
	}
	
	public int getSelectedIndexCombo_pesquisa() {
		return combo_pesquisar.getSelectionIndex();
	}
	
	public String getTextCombo_pesquisa() {
		return combo_pesquisar.getText();
	}
	
	/**
	 * Returns an empty string when no search text control is bound; otherwise the text is trimmed.
	 */
	public String getText_pesquisa() {
		if (text_pesquisar == null) {
			return "";
		}
		return text_pesquisar.getText().trim();
	}

	public Text getTextControl_pesquisa() {
		return text_pesquisar;
	}
	
	/**
	 * Clears the viewer's live input, so the refresh shows an empty table.
	 */
	public void clearObjectCollection() {
		objectCollection.clear();
		viewer.refresh();
	}
	public TableViewer getViewer() {
		return viewer;
	}
	public int[] getSelectionIndices() {
		return viewer.getTable().getSelectionIndices();
	}
	public Object getSelectedObject() {
		// Returns null when nothing is selected; both the double-click and Enter handlers check
		// for this.
		return ((StructuredSelection) viewer.getSelection()).getFirstElement();
	}
	public Object[] getSelectedObjectsArray() {
		return ((StructuredSelection) viewer.getSelection()).toArray();
	}
	public String getSortColumnText() {
		// An empty string means no sort column is set, so no header text can match it.
		if (viewer.getTable().getSortColumn() == null) {
			return "";
		}
		return viewer.getTable().getSortColumn().getText();
	}
	public int getSize() {
		return objectCollection.size();
	}
	@SuppressWarnings("rawtypes")
	public Collection getObjectCollection() {
		return objectCollection;
	}
	public TableLayout getTablelayout() {
		return tableLayout;
	}

	public FilterMap getFilterMap() {
		return filterMap;
	}
	public TableEditor getCellModifier() {
		return cellModifier;
	}
	/**
	 * Returns the editor it was given, so the caller can assign and use it in one expression.
	 */
	public TableEditor setCellModifier(TableEditor cellModifier) {
		this.cellModifier = cellModifier;
		return cellModifier;
	}	
}
