/*
 * Creates two default user accounts when they are missing. Each account is active (estado 1), has
 * tipo 0 and gets the full permission set serialized by PermissionsMap. Accounts that already
 * exist are left untouched, and any exception is reported and returns false.
 */
package syravio.dao.database.populate.internal;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

public class UtilizadoresPopulate
{
	/*
	 * =========================== POPULATE: BEG ===========================
	 */

	public static boolean populate()
	{
		Debug.info();

		try
		{
			if(!DatabaseManager.existsUtilizador("admin"))
			{
				Utilizadores utilizador = new Utilizadores();
				utilizador.init();

				utilizador.setUser("admin");
				utilizador.setNome("Administrador");
				utilizador.setPasswordMD5("admin");
				utilizador.setEstado(1);
				utilizador.setTipo(0);
				utilizador.setPermissoes(PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS));
				// The checksum is set last, from hashCode of the object filled in by the calls
				// above, so every field set here is in place before hashCode is taken.
				utilizador.setChecksum(utilizador.hashCode());

				DatabaseManager.storeUtilizador(utilizador);
			}

			if(!DatabaseManager.existsUtilizador("colibri"))
			{
				Utilizadores utilizador = new Utilizadores();
				utilizador.init();

				utilizador.setUser("colibri");
				utilizador.setNome("Colibri");
				utilizador.setPasswordMD5("colibri");
				utilizador.setEstado(1);
				utilizador.setTipo(0);
				utilizador.setPermissoes(PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS));
				utilizador.setChecksum(utilizador.hashCode());

				DatabaseManager.storeUtilizador(utilizador);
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
