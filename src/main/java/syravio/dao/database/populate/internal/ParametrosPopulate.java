/*
 * Ensures a Parametros record with id 0 exists, storing a new Parametros(0) only when the lookup
 * finds none, so repeated runs leave an existing record untouched; any exception is reported and
 * returns false.
 */
package syravio.dao.database.populate.internal;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;

public class ParametrosPopulate
{
	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate()
	{
		Debug.info();

		try
		{
			if(!DatabaseManager.existsParametros(0))
			{
				Parametros parametro = new Parametros(0);

				DatabaseManager.storeParametros(parametro);
			}

			return true;

		}
		catch(Exception ex)
		{
			ExceptionHandler.error(ex);
			return false;
		}
	}

	/*
	 * =========================== POPULATE: END ===========================
	 */

}
