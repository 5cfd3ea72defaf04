/*
 * Restores the stored layout with code "803" from the layout data held in LayoutsPopulate, taking
 * column 2 of the row found for that code. If no such layout is stored, nothing changes and
 * update() still reports success; any exception is reported and yields false.
 */
package syravio.dao.database.updates.database;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.external.LayoutsPopulate;
import syravio.dao.model.classes.Layouts;

/**
 * Atualização Colibri.
 * 
 */
public final class DatabaseUpdate61to62 {

	// ******************************************************
	// Métodos Interface
	// ******************************************************

	public static boolean update() {
		if (layouts()) {
			return true;
		}
		return false;
	}

	// ******************************************************
	// Layouts
	// ******************************************************
	
	// repõe o layout 803 a partir dos dados de origem
	
	private static boolean layouts() {
		try {
			Debug.info();
			String codigo = "803";
			Layouts layout = DatabaseManager.loadLayouts(codigo);
			if (layout != null) {
				// The row index is looked up by the same code, and column 2 of that row is cast to
				// String and written as the layout text.
				int index = LayoutsPopulate.getIndex(codigo);
				layout.setLayout((String) LayoutsPopulate.fields[index][2]);
				DatabaseManager.storeLayouts(layout);
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
}
