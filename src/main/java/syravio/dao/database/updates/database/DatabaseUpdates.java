/*
 * Writes a fixed version string into the parameters record with id 0 and stores it, returning true
 * on success; any exception is reported through ExceptionHandler and yields false.
 */
package syravio.dao.database.updates.database;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;

/**
 * Atualização Colibri.
 * 
 */
public final class DatabaseUpdates {

	// ******************************************************
	// Interface Methods
	// ******************************************************

	public static boolean updateDatabaseVersion() {
		try {
			Parametros parametros = DatabaseManager.loadParametros(0);
			parametros.setVersion("RCP 6.4.8");
			DatabaseManager.storeParametros(parametros);
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
}
