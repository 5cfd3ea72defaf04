package syravio.ui.workbench.support.containers.combos;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Combo;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.ObjectToCombo;

/**
 * Registry of the combos filled from database tables. Viewers registered under the same table and
 * parameter share one GlobalCombo, so its records are read once. Register a viewer before asking
 * for its converter; unregister detaches it, dispose also drops records no viewer uses any more.
 */
public class ComboManager {

	private static final Map<String, GlobalCombo> combos = new LinkedHashMap<String, GlobalCombo>();

	private static String getKey(String tableName, Object parameter) {
		return (parameter == null) ? tableName : tableName + ":" + parameter;
	}

	/**
	 * Reads the records on first use of the table and parameter.
	 */
	private static GlobalCombo getGlobalCombo(String tableName, Object parameter) {
		String key = getKey(tableName, parameter);
		GlobalCombo globalCombo = combos.get(key);
		if (globalCombo == null) {
			globalCombo = new GlobalCombo(tableName, parameter);
			combos.put(key, globalCombo);
		}
		return globalCombo;
	}

	public static GlobalCombo register(String tableName, ComboViewer viewer) {
		return register(tableName, null, viewer);
	}

	/**
	 * The parameter selects a subset of the table, e.g. the series of one document type.
	 */
	public static GlobalCombo register(String tableName, Object parameter, ComboViewer viewer) {
		GlobalCombo globalCombo = getGlobalCombo(tableName, parameter);
		try {
			globalCombo.register(viewer);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return globalCombo;
	}

	public static void unregister(ComboViewer viewer) {
		try {
			for (Iterator<GlobalCombo> iterator = combos.values().iterator(); iterator.hasNext();) {
				iterator.next().unregister(viewer);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public static void dispose(ComboViewer viewer) {
		unregister(viewer);
		for (Iterator<GlobalCombo> iterator = combos.values().iterator(); iterator.hasNext();) {
			if (!iterator.next().hasViewers()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Reads again the records of every registered combo of the table, whatever its parameter.
	 */
	public static void update(String tableName) {
		for (Iterator<GlobalCombo> iterator = combos.values().iterator(); iterator.hasNext();) {
			GlobalCombo globalCombo = iterator.next();
			if (globalCombo.getTableName().equals(tableName)) {
				globalCombo.update();
			}
		}
	}

	/**
	 * Model to combo: maps a record to the shared record with the same text.
	 */
	public static IConverter getConverter(String tableName) {
		return getConverter(tableName, null);
	}

	public static IConverter getConverter(String tableName, Object parameter) {
		return new ObjectToCombo(getGlobalCombo(tableName, parameter));
	}

	/**
	 * Null when the combo shows no record or the table was never registered.
	 */
	public static Object getSelectedObject(String tableName, Combo combo) {
		return getSelectedObject(tableName, null, combo);
	}

	public static Object getSelectedObject(String tableName, Object parameter, Combo combo) {
		GlobalCombo globalCombo = combos.get(getKey(tableName, parameter));
		return (globalCombo == null) ? null : globalCombo.getSelectedObject(combo);
	}
}
