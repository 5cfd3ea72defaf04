/*
 * Rewrites every user's stored permissions in a single step called from update(): non-managers
 * have the token "ajustar" replaced by "alterar", while managers get the full permission set
 * serialized by PermissionsMap. Each user's checksum is then recomputed from the updated object
 * and the user is stored. Exceptions are reported through ExceptionHandler and make the result
 * false.
 */
package syravio.dao.database.updates.database;

import java.util.Collection;
import java.util.Iterator;

import org.datanucleus.util.StringUtils;
import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

/**
 * Atualização Colibri.
 * 
 */
public final class DatabaseUpdate60to61 {

	// ******************************************************
	// Métodos Interface
	// ******************************************************

	public static boolean update() {
		if (utilizadores()) {			
			return true;
		}
		return false;
	}

	// ******************************************************
	// Utilizadores
	// ******************************************************

	// permissão "ajustar" passa a "alterar"; gestores recebem todas as permissões

	private static boolean utilizadores() {
		try {
			Debug.info();
			String[][] commands = {
				{ "ajustar", "alterar" }
			};
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			for (Iterator<Utilizadores> iterator = collection.iterator(); iterator.hasNext();) {
				Utilizadores utilizador = iterator.next();
				Debug.info("user", utilizador.getUser());
				String permissoes = utilizador.getPermissoes();
				// Replacement is by substring, so any occurrence of "ajustar" in a non-manager's
				// string becomes "alterar"; a manager's old string is discarded entirely.
				if (!utilizador.isGestor()) {
					for (int i = 0; i < commands.length; i++) {
						permissoes = StringUtils.replaceAll(permissoes, commands[i][0],
							commands[i][1]);
					}
				}
				else {
					permissoes = PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS);
				}
				utilizador.setPermissoes(permissoes);
				// The checksum follows setPermissoes, so it is computed with the new permissions
				// in place.
				utilizador.setChecksum(utilizador.hashCode());
				DatabaseManager.storeUtilizador(utilizador);
			}
			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}
}
