/*
 * Acts as the JFace cell modifier for a TableLayoutContainer's viewer and edits the container's
 * object list in place. The constructor builds one cell editor per column from the layout's field
 * types and DatabaseMap. It then hands the viewer to TableKeyboardSupport and attaches focus,
 * apply and selection listeners that feed the inherited validation. canModify, getValue and modify
 * each first call updateFieldProperty, which fills the current* fields that the rest of that call
 * reads. List edits (insert, remove, move, replace) change the collection, renumber the optional
 * order field, refresh and reselect, then call the ITableEditorCell hooks that subclasses supply.
 */
package syravio.ui.workbench.support.containers.tables.editor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.ObjectUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseMethods;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.containers.tables.TableLayout;
import syravio.ui.workbench.support.containers.tables.layout.TableLayoutContainer;
import syravio.ui.workbench.support.validators.table.TableValidator;
import syravio.vars.gui.LayoutVARS;

/**
 * Abstract: the ITableEditorCell hooks are left to subclasses and are called from canModify,
 * modify, getValue and the list-editing methods.
 */
public abstract class TableEditor extends TableValidator implements ICellModifier, ITableEditorCell {

    /**
     * Source of the edited objects; the list-editing methods cast its object collection to a List,
     * so that collection must be a List.
     */
    private final TableLayoutContainer tableContainer;

    /**
     * Name of the model field that reorderElements renumbers 1..n; null disables renumbering.
     */
    private final String orderField;


    private final TableViewer viewer;

    private final TableLayout tableLayout;

    private final TableKeyboardSupport keyboardSupport;

    
    private ISelectionChangedListener selectionChangedListener;

    private FocusListener focusListener;


    /**
     * One slot per table column, filled by createGridCellEditors; a null slot leaves that column
     * without an editor, and every loop over the array skips it.
     */
    private CellEditor[] cellEditors;

    
    /**
     * Set only in modify, to the Item being edited.
     */
    private Item currentItem;

    /**
     * Column index resolved by updateFieldProperty; the applyEditorValue listener scrolls back to
     * it.
     */
    private int currentColumn;

    /**
     * This and the following current* fields describe the last property passed to
     * updateFieldProperty and are overwritten on every canModify, getValue and modify call.
     */
    private String currentProperty;

    private String currentModifyProperty;

    private String currentField;

    private String currentFieldTable;

    private String currentFieldPath;

    private String currentEditorType;

    private CellEditor currentCellEditor;


    /**
     * Registers itself as cell modifier on both the container and the viewer.
     */
    public TableEditor( TableLayoutContainer tablecontainer, String orderfield ) {
        tableContainer = tablecontainer;
        orderField = orderfield;
        tableContainer.setCellModifier(this);

        viewer = tableContainer.getViewer();
        tableLayout = tableContainer.getTablelayout();



        // Must run before TableKeyboardSupport.startSupport, because it stores the editors on the
        // viewer and startSupport reads them from there to attach its key and traverse listeners.
        createGridCellEditors();

        keyboardSupport = new TableKeyboardSupport(viewer);
        keyboardSupport.startSupport();


        viewer.setCellModifier(this);
        viewer.setCellEditors(cellEditors);


        // Needs cellEditors already filled, hence after createGridCellEditors.
        createCellEditorsListeners();
        addTableFocusListener();
        addTableSelectionChangedListener();
        initCellValidator(this);

    }


    /**
     * Chooses each column's editor by priority: an Integer field with a field combo, then a field
     * whose table is in COMBO_TABLES, then a text editor for String, Date, Time, Integer or
     * Decimal; any other type leaves the slot null.
     */
    private void createGridCellEditors() {
        try {
            // Column properties become the column texts; updateFieldProperty later matches these
            // against the field labels.
            viewer.setColumnProperties(tableContainer.getColumnText());
            cellEditors = new CellEditor[viewer.getTable().getColumnCount()];

            for (int columnindex = 0; columnindex < viewer.getTable().getColumnCount(); columnindex++) {
                String tableName = tableLayout.getTableName();
                String fieldPath = tableLayout.getLayoutArray()[columnindex];
                String fieldType = tableLayout.getFieldTypes()[columnindex];

                String[] fieldCombo = DatabaseMap.getFieldCombo(tableName, fieldPath);
                String fieldTable = DatabaseMap.getFieldTable(tableName, fieldPath);

                if (fieldType.equals("Integer") && (fieldCombo != null)) {
                    // The combo list is the field's fixed string array, with up to 20 items shown
                    // at once.
                    cellEditors[columnindex] = new ComboBoxCellEditor(viewer.getTable(), (String[]) fieldCombo);
                    ((CCombo) cellEditors[columnindex].getControl()).setVisibleItemCount(20);
                } else
                if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, fieldTable) != -1) {
                    // combo items are loaded through the matching DatabaseManager method
                    Method method = DatabaseManager.class.getDeclaredMethod(DatabaseMethods.getMethod(3, fieldTable));
                    // Items come from a no-argument DatabaseManager method whose name
                    // DatabaseMethods resolves for the field's table.
                    String[] comboitems = (String[]) method.invoke(DatabaseManager.class);
                    cellEditors[columnindex] = new ComboBoxCellEditor(viewer.getTable(), comboitems);
                    ((CCombo) cellEditors[columnindex].getControl()).setVisibleItemCount(20);
                } else
                if (fieldType.equals("String") || fieldType.equals("Date") || fieldType.equals("Time") || fieldType.equals("Integer") || fieldType.equals("Decimal")) {
                    // An Integer field without a combo falls through to here and is edited as
                    // text.
                    cellEditors[columnindex] = new TextCellEditor(viewer.getTable());
                }
            }

            viewer.setCellEditors(cellEditors);


        } catch (Exception e) {
            // An exception ends the loop, so columns after the failing one keep a null editor.
            ExceptionHandler.error(e);
        }
    }


    /**
     * Cancels any open edit before detaching listeners and clearing the list, so a pending editor
     * value is discarded rather than applied.
     */
    public void dispose() {
        Debug.info();
        viewer.cancelEditing();
        removeTableSelectionChangedListener();
        removeTableFocusListener();
        removeTableElements();
        tableContainer.dispose();
        unregisterAll();
    }


    /**
     * Attaches one shared ICellEditorListener and one shared FocusListener to every non-null cell
     * editor; both run the validators only when no cell editor is active, so validation waits
     * until the edit has ended.
     */
    private void createCellEditorsListeners() {

        ICellEditorListener cellEditorListener = new ICellEditorListener() {

            public void editorValueChanged(boolean oldvalidstate, boolean newvalidstate) {
            }

            public void cancelEditor() {
                Debug.info("CELL");
            }

            // Fires when a value is committed; the edited column is scrolled into view first.
            public void applyEditorValue() {
                Debug.info("CELL");
                viewer.getTable().showColumn(viewer.getTable().getColumn(currentColumn));
                if (!viewer.isCellEditorActive()) {
                    processValidators();
                }
            }
        };



        // This local variable shadows the field of the same name; the field holds only the table
        // listener from addTableFocusListener, which is the one dispose removes.
        FocusListener focusListener = new FocusListener() {
            public void focusGained(FocusEvent event) {
                Debug.info("CELL");
                if (!viewer.isCellEditorActive()) {
                    processValidators();
                }
            }

            public void focusLost(FocusEvent event) {
                Debug.info("CELL");
                if (!viewer.isCellEditorActive()) {
                    processValidators();
                }
            }
        };


        for (int i = 0; i < cellEditors.length; i++) {
            if (cellEditors[i] == null) continue;
            cellEditors[i].getControl().addFocusListener(focusListener);
            cellEditors[i].addListener(cellEditorListener);
        }
    }



    /**
     * Validates when the table itself loses focus with no cell editor open; the listener is kept
     * in a field so dispose can remove it.
     */
    private void addTableFocusListener() {
        focusListener = new FocusListener() {
            public void focusGained(FocusEvent event) {
                Debug.info("TABLE");
            }

            public void focusLost(FocusEvent event) {
                Debug.info("TABLE");
                if (!viewer.isCellEditorActive()) {
                    processValidators();
                }
            }
        };
        viewer.getTable().addFocusListener(focusListener);
    }

    /**
     * Each selection change, including those made by selectElement, refreshes toolbar state and
     * status-bar errors.
     */
    private void addTableSelectionChangedListener() {
        selectionChangedListener = new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                Debug.info("TABLE");
                validateToolbars();
            }
        };
        viewer.addSelectionChangedListener(selectionChangedListener);
    }


    private void removeTableSelectionChangedListener() {
        viewer.removeSelectionChangedListener(selectionChangedListener);
    }

    private void removeTableFocusListener() {
        viewer.getTable().removeFocusListener(focusListener);
    }


    /**
     * Refreshes first so the item count matches the list, then clamps the index to the last row:
     * with 5 items, 7 becomes 4. Negative indices are not raised, and an empty table yields -1;
     * the clamped value is returned for selectElement.
     */
    public int selectIndex(int index) {
        viewer.refresh();
        if (index > viewer.getTable().getItemCount() - 1) {
            index = viewer.getTable().getItemCount() - 1;
        }
        viewer.getTable().select(index);
        return index;
    }

    /**
     * Setting the viewer selection fires the selection listener, so the toolbars are revalidated;
     * negative indices are ignored.
     */
    public void selectElement(int index) {
        if (index >= 0) {
            viewer.setSelection(new StructuredSelection(viewer.getElementAt(index)));
        }
    }


    /**
     * Skipped when no validation manager is set.
     */
    private void processValidators() {
        Debug.info();
        if (getValidationManager() != null) {
            getValidationManager().processValidators();
        }
    }


    /**
     * Runs this validator's toolbar check, then the manager's if there is one, then shows the
     * collected errors on the status bar.
     */
    private void validateToolbars() {
        Debug.info();
        validateToolbar();
        if (getValidationManager() != null) {
            getValidationManager().validateToolbar();
        }
        showErrorsOnStatusBar();
    }


    /**
     * index is a viewer row position; the element there is validated before the toolbars are
     * refreshed.
     */
    private void validateElement(int index) {
        Debug.info();
        Object element = tableContainer.getViewer().getElementAt(index);
        validateLine(element);
        validateToolbars();
    }

    /**
     * Clears all errors first so rows that are now valid lose stale messages, then validates each
     * row's data object and runs the validators once.
     */
    public void validateTable() {
        Debug.info();
        clearErrors();
        TableItem[] items = viewer.getTable().getItems();
        for (int i = 0; i < items.length; i++) {
            validateLine(items[i].getData());
        }
        processValidators();
    }



    /**
     * Moves the given elements to the top of the list, keeping their relative order, rather than
     * one step up. Indices are expected ascending; removal walks them backwards so earlier indices
     * stay valid. Example: [a,b,c,d] with {1,3} gives [b,d,a,c] and returns 0.
     */
    public int moveElementsUp(int[] indices) {
        try {
            List<Object> list = (List<Object>) tableContainer.getObjectCollection();

            Collection<Object> col = new ArrayList<Object>();

            for (int i = 0; i < indices.length; i++) {
                col.add(list.get(indices[i]));
            }

            for (int i = indices.length - 1; i >= 0; i--) {
                viewer.remove(list.get(indices[i]));
                list.remove(indices[i]);
            }

            int index = insertTableElements(col, 0);
            return index;
        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Same as moveElementsUp but appends the elements at the end: [a,b,c,d] with {1,3} gives
     * [a,c,b,d] and returns 2, the first moved row.
     */
    public int moveElementsDown(int[] indices) {
        try {
            List<Object> list = (List<Object>) tableContainer.getObjectCollection();

            Collection<Object> col = new ArrayList<Object>();

            for (int i = 0; i < indices.length; i++) {
                col.add(list.get(indices[i]));
            }

            for (int i = indices.length - 1; i >= 0; i--) {
                viewer.remove(list.get(indices[i]));
                list.remove(indices[i]);
            }

            int index = insertTableElements(col, list.size());
            return index;
        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Replaces the element at the selected row, then renumbers, refreshes and reselects that row.
     * With no selection the list is untouched and obj is not stored, though renumbering still
     * runs.
     */
    public void replaceTableElement( Object obj ) {
        try {
            int index = viewer.getTable().getSelectionIndex();

            if (index >= 0) {
                List<Object> list = (List<Object>) tableContainer.getObjectCollection();

                list.set(index, obj);
            }

            reorderElements();

            index = selectIndex(index);
            selectElement(index);

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }


    /**
     * Wraps obj in a one-element collection; returns the row it lands on, or 0 on error.
     */
    public int insertTableElement( Object obj, boolean tableend ) {
        try {
            Collection col = new ArrayList();
            col.add(obj);
            return insertTableElements(col, tableend);
        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Inserts before the selected row, or at row 0 with no selection; tableend appends after the
     * last item instead. Example: with 3 rows and row 1 selected, the new elements go to 1 and the
     * old row 1 moves down.
     */
    public int insertTableElements( Collection col, boolean tableend ) {
        try {
            int index = viewer.getTable().getSelectionIndex();

            if (index < 0) {
                index = 0;
            }

            if (tableend) {
                index = viewer.getTable().getItemCount();
            }

            return insertTableElements(col, index);

        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Does the actual insert, renumbering, refresh and selection of the first inserted element,
     * whose index it returns. postInsert receives the whole collection, not each element.
     */
    private int insertTableElements( Collection col, int index ) {
        try {
            List<Object> list = (List<Object>) tableContainer.getObjectCollection();
            list.addAll(index, col);

            // Renumbering before selectIndex means the refresh it triggers already shows the new
            // order values.
            reorderElements();

            index = selectIndex(index);
            selectElement(index);

            postInsert(col);

            return index;

        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Removes the rows at the given ascending indices, walking backwards so each removal leaves
     * the remaining indices valid. Selection goes to the first removed position, clamped: 4 rows
     * minus {2,3} selects row 1. Only the element at indices[0] is passed to postRemove. An empty
     * array fails on indices[0] and returns 0.
     */
    public int removeTableElements(int[] indices) {
        try {
            List<Object> list = (List<Object>) tableContainer.getObjectCollection();
            Object obj = list.get(indices[0]);

            for (int i = indices.length - 1; i >= 0; i--) {
                viewer.remove(list.get(indices[i]));
                list.remove(indices[i]);
            }

            reorderElements();

            int index = selectIndex(indices[0]);
            selectElement(index);

            postRemove(obj);

            return index;
        } catch (Exception e) {
            ExceptionHandler.error(e);
            return 0;
        }
    }


    /**
     * Empties the list and all validation errors; dispose also calls it.
     */
    public void removeTableElements() {
        tableContainer.clearObjectCollection();
        clearErrors();
        viewer.refresh();
    }


    /**
     * Calls the order field's setter, named by ModelMethods, with 1, 2, 3 ... in collection order.
     * The setter must be declared on the element's own class with an Integer parameter, since
     * getDeclaredMethod does not see inherited methods; a failure stops numbering at that element.
     */
    public void reorderElements() {
        try {
            if (orderField != null) {
                // renumber the order field of every element, starting at 1
                String stringSetMethod = ModelMethods.getMethod(0, orderField);
                int line = 1;
                for (Iterator iterator = tableContainer.getObjectCollection().iterator(); iterator.hasNext(); ) {
                    Object element = iterator.next();
                    Method setMethod = element.getClass().getDeclaredMethod(stringSetMethod, Integer.class);
                    setMethod.invoke(element, line);
                    line++;
                }
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }


    /**
     * Resolves the column whose field label matches property and caches its field name, path,
     * table, type and editor for the calling canModify, getValue or modify.
     */
    private void updateFieldProperty( String property ) {

        currentProperty = property;

        currentColumn = ArrayUtils.indexOrFirst(tableLayout.getFieldLabels(), property);
        currentField = tableLayout.getFieldNames()[currentColumn];
        currentFieldPath = tableLayout.getLayoutArray()[currentColumn];
        // The field's table decides later whether the column is handled as a COMBO_TABLES combo.
        currentFieldTable = DatabaseMap.getFieldTable(tableLayout.getTableName(), currentFieldPath);
        currentEditorType = tableLayout.getFieldTypes()[currentColumn];
        currentCellEditor = cellEditors[currentColumn];
    }



    /**
     * Refreshes the current field state before asking the subclass hook; an exception leaves the
     * cell editable.
     */
    public boolean canModify( Object element, String property ) {
        try {
            updateFieldProperty(property);
            return isCellModifiable(element, property);
        } catch (Exception e) {
            ExceptionHandler.error(e);
            return true;
        }
    }



    /**
     * JFace passes the Item rather than the model object, so the data is unwrapped. The value is
     * written through ModelObjects as a String, the modifyException hook may adjust it, and the
     * field is read back. Only a real change triggers postModify, revalidation of the selected row
     * and a refresh, while postEdition runs after every edit.
     */
    public void modify( Object element, String property, Object value ) {
        try {

            Debug.info("currentFieldPath", currentFieldPath);

            // Selected row, later passed to validateElement when the value changed.
            int index = viewer.getTable().getSelectionIndex();

            Object valuetoset = value;
            Debug.info("valuetoset", valuetoset);

            updateFieldProperty(property);

            currentItem = (Item) element;
            element = currentItem.getData();

            Object previousvalue = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);
            Debug.info("previousvalue", previousvalue);

            // A combo editor's value is an item index, so for COMBO_TABLES columns the combo's
            // current text is matched against its items and that item string is stored; an empty
            // combo stores an empty string.
            if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, currentFieldTable) != -1) {
                CCombo ccombo = (CCombo) cellEditors[currentColumn].getControl();
                int comboIndex = ArrayUtils.indexOrFirst(ccombo.getItems(), ccombo.getText());
                valuetoset = (ccombo.getItemCount() > 0) ? ccombo.getItem(comboIndex) : "";
                Debug.info("valuetoset", valuetoset);
            }

            ModelObjects.setObjectValue(tableLayout.getTableName(), currentFieldPath, element, (String) valuetoset);

            // The hook gets the attempted value, not the read-back one, and can still change the
            // element before newvalue is read.
            modifyException(element, previousvalue, valuetoset);

            Object newvalue = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);
            Debug.info("newvalue", newvalue);

            // Comparing read-back values means a set that the model turns back into the same value
            // counts as no change.
            if (!ObjectUtils.equals(previousvalue, newvalue)) {
                Debug.info("### ALTERADO ###");
                postModify(element, previousvalue, newvalue);
                validateElement(index);
                viewer.refresh();
            }

            postEdition(element);

        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }



    /**
     * Supplies the editor's starting value. For COMBO_TABLES columns this is the index of the
     * stored string among the combo items, as the combo editor expects. Otherwise it is the field
     * formatted by ModelObjects, and the raw value is also passed to the field's property.
     * getValueException may replace the result; errors return null.
     */
    public Object getValue( Object element, String property ) {
        try {
            updateFieldProperty(property);

            Object object = ModelObjects.getObjectValue(tableLayout.getTableName(), currentFieldPath, element);

            Object retobject = object;

            if (ArrayUtils.indexOf(LayoutVARS.COMBO_TABLES, currentFieldTable) != -1) {
                CCombo ccombo = (CCombo) cellEditors[currentColumn].getControl();
                retobject = ArrayUtils.indexOf(ccombo.getItems(), (String) object);
                Debug.info("retobject", retobject);

            } else {
                retobject = ModelObjects.getFormatedObject(tableLayout.getTableName(), currentFieldPath, object);
                getProperty(currentFieldPath).setFormattedtextValue(object);
            }

            retobject = getValueException(element, retobject);

            Debug.info("object", object);
            Debug.info("retobject", retobject);

            return retobject;

        } catch (Exception e) {
            ExceptionHandler.error(e);
            return null;
        }
    }



    /**
     * Enables or disables every existing editor control; relies on cellEditors having one slot per
     * column, as createGridCellEditors builds it.
     */
    public void setEnabled( boolean enable ) {
        for (int i = 0; i < viewer.getTable().getColumnCount(); i++) {
            if (cellEditors[i] == null) continue;
            cellEditors[i].getControl().setEnabled(enable);
        }
    }


    /**
     * Returns null when the field path is not in the layout; the column's editor must be a combo
     * editor, or the cast fails.
     */
    public CCombo getCCombo( String fieldPath ) {
        int index = getTablelayout().getLayoutIndex(fieldPath);
        return (index != -1) ? (CCombo) cellEditors[index].getControl() : null;
    }


    /**
     * Same lookup for a column with a text editor.
     */
    public Text getText( String fieldPath ) {
        int index = getTablelayout().getLayoutIndex(fieldPath);
        return (index != -1) ? (Text) cellEditors[index].getControl() : null;
    }


    /**
     * True only when fieldPath is the last entry of the layout array, whether or not that column
     * has an editor.
     */
    public boolean isLastCell( String fieldPath ) {
        if (ArrayUtils.indexOf(getTablelayout().getLayoutArray(), fieldPath) == getTablelayout().getLayoutArray().length - 1) {
            return true;
        } else {
            return false;
        }
    }




    public TableLayoutContainer getTableContainer() {
        return tableContainer;
    }

    public TableViewer getViewer() {
        return viewer;
    }

    public TableLayout getTablelayout() {
        return tableLayout;
    }

    public TableKeyboardSupport getKeyboardSupport() {
        return keyboardSupport;
    }

    public CellEditor[] getCellEditors() {
        return cellEditors;
    }


    /**
     * Reflects the property of the last canModify, getValue or modify call.
     */
    public String getCurrentFieldPath() {
        return currentFieldPath;
    }

    /**
     * Null until the first modify call.
     */
    public Item getCurrentItem() {
        return currentItem;
    }


}
