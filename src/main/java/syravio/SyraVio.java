/*
 * Static application state plus the startup sequence. initColibri sets the debug level, creates
 * the session logger and then checks folders, language labels and the BIRT engine in that order.
 * The other methods set and expose the logged-in user's permission map, the selected empresa with
 * its database persistence manager, the parametros object and one shared HashManager. All of this
 * lives in static fields shared by the whole application. initUtilizador must run before
 * getUtilizador or hasPermission, because both dereference the permission map.
 */
package syravio;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.Logger;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.FoldersCheck;
import syravio.core.checkups.LabelsCheck;
import syravio.core.engines.birt.BIRTEngine;
import syravio.core.language.Language;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.core.security.HashManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Utilizadores;
import syravio.xml.empresas.EmpresaDocument;

public class SyraVio {

	// STATUS
	public static final boolean EXPORT         = false;
	public static final boolean PROTECTED      = true;
	public static final boolean BETA           = true;
	public static final String  BETA_VERSION   = "BETA 1";
	public static final String  BETA_EXPIRATION_DATE = "31/12/2011";
	public static final boolean DEBUG          = true;
	public static final boolean POOLING		   = true;
	public static final String  POOLMANAGER    = "BoneCP";

	// COLIBRI DATA
	public static final String  VERSAO_HEADER  = "RCP";
	public static final String  VERSAO_NUMERO  = "6.4.8";
	public static final String  VERSAO_PROJECTO= "RCP 6.4.8";
	public static final String  DEPOSITO_NUMERO= "1419/D/07";
	public static final String  CERTIFICADO_NUMERO = "38";
	public static final String  PLATFORM_MAC   = "mac";
	// SYSTEM DATA
	public static final String  SYSTEM_NAME    = System.getProperty("os.name");
	// ERROR MESSAGES
	public static final String  ERROR_PROTECTED= "Protected resource access";
	public static final String  ERROR_PLUGIN   = "Invalid folder structure";
	public static final String  ERROR_LANGUAGE = "Invalid language file";
	public static final String  ERROR_BIRT     = "Could not initialize BIRT";

	// OBJECTS
	private static Logger 								logger;
	private static EmpresaDocument.Empresa    		 	empresa;
	private static PermissionsMap                       permissions;
	/**
	 * Starts as a fresh Parametros so getParametros is non-null before initParametros runs; a
	 * failed load later replaces it with null.
	 */
	private static Parametros 							parametros = new Parametros();
	private static HashManager                          hashManager= new HashManager();

	/**
	 * Returns true only when every check passes. A failed check throws one of the ERROR_ messages,
	 * which ExceptionHandler reports before false is returned. The logger is created before the
	 * try, so getLogger is non-null afterwards even if a later step fails. Labels are checked only
	 * after Language.initialize has loaded them. With BETA true the debug level is 1, otherwise 0.
	 */
	public static boolean initColibri() {
		// set debug mode
		Debug.LEVEL = BETA ? 1 : 0;
		// create GLOBAL logger for this session
		logger = new Logger(Activator.PLUGIN_ID);
		try {
			// check folder structure
			if (!FoldersCheck.check()) throw new Exception(ERROR_PLUGIN);
			// initialize language labels
			Language.initialize("language");
			// check all labels
			if (!LabelsCheck.check()) throw new Exception(ERROR_LANGUAGE);
			// initialize BIRT
			if (!BIRTEngine.initialize()) throw new Exception(ERROR_BIRT);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	// logger getters & setters
	public static Logger getLogger() {
		return logger;
	}

	// permissions getters & setters
	public static void initUtilizador(Utilizadores utilizador) {
		// Replaces any previous user's permission map. getUtilizador and hasPermission delegate to
		// it and throw NullPointerException if called before this.
		permissions = new PermissionsMap(utilizador);
	}
	public static Utilizadores getUtilizador() {
		return permissions.getUtilizador();
	}
	public static boolean hasPermission(String tableName, String command) {
		return permissions.hasPermission(tableName, command);
	}

	// empresas database persistence manager getters & setters
	public static boolean initDBManager(EmpresaDocument.Empresa empresa) {
		// save selected empresa
		SyraVio.empresa = empresa;
		// init persistence manager from active empresa database
		DatabaseManager.initialize(ConnectionManager.initPersistenceManagerFactory(empresa));
		// confirm valid datamanager
		if (DatabaseManager.getPersistenceManagerFactory() != null) return true;
		// False means no persistence manager factory is available, yet empresa stays set to the
		// new selection either way.
		return false;
	}
	public static EmpresaDocument.Empresa getEmpresa() {
		return empresa;
	}

	// global parametros getters & setters
	public static boolean initParametros() {
		// Loads with argument 0. On a null result the field itself becomes null, so getParametros
		// returns null until a later load succeeds.
		parametros = DatabaseManager.loadParametros(0);
		if (parametros != null) return true;
		return false;
	}
	public static Parametros getParametros() {
		return parametros;
	}

	// hash manager
	public static HashManager getHashManager() {
		return hashManager;
	}
}
