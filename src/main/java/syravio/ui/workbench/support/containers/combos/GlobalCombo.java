package syravio.ui.workbench.support.containers.combos;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.DatabaseMethods;
import syravio.ui.workbench.support.textinput.AutocompleteComboViewer;

/**
 * The records of one table, read once and shared by every combo viewer registered for them. The
 * records come from DatabaseManager.get<Table>Collection, called with the parameter when there is
 * one (for example a document type code), and are shown by their toString.
 */
public class GlobalCombo {

	private final String tableName;
	private final Object parameter;
	/**
	 * Input of every registered viewer, so it is refilled in place.
	 */
	private final List<Object> objectCollection = new ArrayList<Object>();
	private final Map<ComboViewer, AutocompleteComboViewer> viewers = new LinkedHashMap<ComboViewer, AutocompleteComboViewer>();

	/**
	 * The parameter may be null; otherwise its class must match the collection method's parameter.
	 */
	public GlobalCombo(String tableName, Object parameter) {
		this.tableName = tableName;
		this.parameter = parameter;
		loadObjects();
	}

	private void loadObjects() {
		try {
			objectCollection.clear();
			String methodName = DatabaseMethods.getMethod(DatabaseMethods.GETCOLLECTION, tableName);
			Collection<?> objects;
			if (parameter == null) {
				Method method = DatabaseManager.class.getMethod(methodName);
				objects = (Collection<?>) method.invoke(null);
			} else {
				Method method = DatabaseManager.class.getMethod(methodName, parameter.getClass());
				objects = (Collection<?>) method.invoke(null, parameter);
			}
			if (objects != null) {
				objectCollection.addAll(objects);
			}
			Debug.info(tableName, objectCollection.size());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void register(ComboViewer viewer) {
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setInput(objectCollection);
		viewers.put(viewer, new AutocompleteComboViewer(viewer, this));
	}

	/**
	 * Detaches the viewer; its combo keeps the items it shows. Returns false for a viewer that is
	 * not registered here.
	 */
	public boolean unregister(ComboViewer viewer) {
		AutocompleteComboViewer autocomplete = viewers.remove(viewer);
		if (autocomplete == null) {
			return false;
		}
		if (!viewer.getCombo().isDisposed()) {
			autocomplete.dispose();
		}
		return true;
	}

	/**
	 * Reads the records again and refreshes every viewer, keeping each combo's text, cursor and
	 * selected record (found again by its text).
	 */
	public void update() {
		loadObjects();
		for (Iterator<ComboViewer> iterator = viewers.keySet().iterator(); iterator.hasNext();) {
			ComboViewer viewer = iterator.next();
			Combo combo = viewer.getCombo();
			if (combo.isDisposed()) {
				continue;
			}
			String text = combo.getText();
			Point selection = combo.getSelection();
			int index = combo.getSelectionIndex();
			String item = index == -1 ? null : combo.getItem(index);
			viewer.refresh();
			viewers.get(viewer).refresh();
			combo.setText(text);
			if (item != null) {
				combo.select(ArrayUtils.indexOf(combo.getItems(), item));
			}
			combo.setSelection(selection);
		}
	}

	/**
	 * The record shown in the combo: the selected item, or else the item whose text the combo
	 * holds. Null when there is none.
	 */
	public Object getSelectedObject(Combo combo) {
		int index = combo.getSelectionIndex();
		if (index == -1) {
			index = ArrayUtils.indexOf(combo.getItems(), combo.getText());
		}
		return (index >= 0 && index < objectCollection.size()) ? objectCollection.get(index) : null;
	}

	public boolean hasViewers() {
		return !viewers.isEmpty();
	}

	public AutocompleteComboViewer getAutocompleteComboViewer(ComboViewer viewer) {
		return viewers.get(viewer);
	}

	public Collection<Object> getObjectCollection() {
		return objectCollection;
	}

	public String getTableName() {
		return tableName;
	}
}
