package syravio.core.mappers.permissions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

/**
 * Holds permissions both as a string like "table:perm,perm;table:perm" and as a map from table to
 * permission list. Only toMap and toString keep the two in step.
 */
public class PermissionsMap {

	
	/**
	 * Atributos da classe.
	 */
	private Utilizadores utilizador;
	private final Map<String, List<String>> permissionsMap = new LinkedHashMap<>();
	private String permissions = "";


	/**
	 * Construtor base
	 */
	public PermissionsMap() {
	}


	/**
	 * Construtor pré-definido.
	 * @param permissions
	 */
	public PermissionsMap(final String permissions) {
		this.permissions = permissions;
	}


	/**
	 * Construtor com utilizador.
	 * @param utilizador
	 */
	public PermissionsMap(final Utilizadores utilizador) {

		this.utilizador = utilizador;

		// The colibri user is checked first, so it gets the full set whatever the licence.
		if (utilizador.getUser().equals("colibri")) {
			// permissões totais para o utilizador colibri

			permissions = PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS);
			Debug.info("FULL PERMISSIONS");
			
		} else if (!LicenceManager.isLicencaPRO()) {
			// se nao houver licenca pro, todos tem acesso
			// às permissões base

			permissions = PermissionsMap.toString(PermissionVARS.BASE_PERMISSIONS);
			Debug.info("BASE PERMISSIONS");
		
		} else {
			//com LicencaPro usar as permissoes do utilizador
			
			permissions = utilizador.getPermissoes();
			Debug.info("USER PERMISSIONS");
		}

		// extrair permissoes para o map
		toMap();
	}

    //region PUBLIC METHODS

    /**
     * Método que extrai as permissões para o map.
     * @return map de permissões por tabela
     */
	public Map<String, List<String>> toMap() {

		try {
			
			// An empty string leaves the map empty, and hasPermission then returns false for every
			// table.
			if (permissions.length() != 0) {

				// For example, "A:ver,editar;B:ver" gives {A=[ver, editar], B=[ver]}.
				final String[] tablesArray = permissions.split(";");
				Debug.info("tablesArray", ArrayUtils.toList(tablesArray));

				for (int i = 0; i < tablesArray.length; i++) {

					final String[] tableArray = tablesArray[i].split(":");
					Debug.info("tableArray", ArrayUtils.toList(tableArray));

					// Entries with no ':' or nothing after it, such as "A" or "A:", are skipped.
					if (tableArray.length > 1) {

						final String[] tablePermissions = tableArray[1].split(",");
						// The map is never cleared, so a repeated call only adds or replaces
						// tables. A table listed twice keeps the later list.
						permissionsMap.put(tableArray[0], ArrayUtils.toList(tablePermissions));
					}
				}
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return permissionsMap;
	}


	@Override
	public String toString() {

		// Overwrites the permissions field from the map, so getPermissions matches the map after
		// this call.
		permissions = "";

		try {

			final Iterator<String> iterator = permissionsMap.keySet().iterator();
			while (iterator.hasNext()) {
				final String table = iterator.next();
				String tableString = "";

				final Iterator<String> iterator2 = permissionsMap.get(table).iterator();
				while (iterator2.hasNext()) {
					final String permission = iterator2.next();
					tableString = StringUtils.addIfNotEmpy(tableString, ",") + permission;
				}

				permissions = StringUtils.addIfNotEmpy(permissions, ";") + table + ":" + tableString;
			}
			Debug.info("permissions", permissions);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return permissions;
	}


	public boolean hasPermission(final String tableName, final String command) {

		if (permissionsMap.containsKey(tableName)) {
			final Iterator<String> iterator = permissionsMap.get(tableName).iterator();
			while (iterator.hasNext()) {
				final String string = iterator.next();
				// The command name must match exactly, including case.
				if (command.equals(string)) {
					
					//recebe permissao ao comando associado, senao comando nao existe
					//ou nao ha permissao
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Each row needs the table name at index 1, and a String[][] at index 2 whose rows hold the
	 * permission name at index 1. On a failed cast the error is reported and the string built so
	 * far is returned.
	 */
	public static String toString(final Object[][] permissionsArray) {

		String permissions = "";

		try {
			for (int i = 0; i < permissionsArray.length; i++) {
				String tableString = "";

				final String[][] tablePermissions = (String[][]) permissionsArray[i][2];
				for (int j = 0; j < tablePermissions.length; j++) {
					final String permission = tablePermissions[j][1];
					tableString = StringUtils.addIfNotEmpy(tableString, ",") + permission;
				}

				permissions = StringUtils.addIfNotEmpy(permissions, ";") + (String) permissionsArray[i][1] + ":" + tableString;
			}
			Debug.info("permissions", permissions);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return permissions;
	}
    //endregion PUBLIC METHODS

    //region MAIN ACCESSORS

	/**
	 * @return the utilizador
	 */
	public Utilizadores getUtilizador() {
		return utilizador;
	}


	/**
	 * @return the permissionsMap
	 */
	public Map<String, List<String>> getPermissionsMap() {
		return permissionsMap;
	}


	/**
	 * @return the permissions
	 */
	public String getPermissions() {
		return permissions;
	}
    //endregion MAIN ACCESSORS
}
