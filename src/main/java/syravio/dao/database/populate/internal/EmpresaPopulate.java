/*
 * Ensures the Empresa record with id 0 exists, creating and storing a new one only when it is
 * missing; returns false only after reporting an exception thrown by a DatabaseManager call.
 */
package syravio.dao.database.populate.internal;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;

public class EmpresaPopulate
{
	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate()
	{
		Debug.info();

		try
		{
			if(!DatabaseManager.existsEmpresa(0))
			{
				Empresa empresa = new Empresa(0);

				DatabaseManager.storeEmpresa(empresa);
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
