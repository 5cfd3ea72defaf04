package syravio.dao.database.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManagerFactory;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.runtime.Platform;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseSchema;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Builds JDBC and JDO factory settings from an EmpresaDocument.Empresa. Its driver name (H2,
 * PostgreSQL, MySQL, SQLServer) selects the JDBC driver class, the URL form and, for SQLServer,
 * the dbo schema.
 */
public class ConnectionManager {

	// Constants
    public static final String PMF_CLASS_PROP       = "javax.jdo.PersistenceManagerFactoryClass";
    /**
     * A bundle name and its factory class name must belong to the same DataNucleus line, because
     * the factory class is loaded through that bundle's class loader.
     */
    public static final String BUNDLE_NAME_DN2 		= "org.datanucleus";
    public static final String PMF_CLASS_NAME_DN2 	= "org.datanucleus.jdo.JDOPersistenceManagerFactory";
    public static final String BUNDLE_NAME_DN3 		= "org.datanucleus.api.jdo";
    public static final String PMF_CLASS_NAME_DN3 	= "org.datanucleus.api.jdo.JDOPersistenceManagerFactory";
	/**
	 * buildPropertiesMap always sets the pooling type to POOL_BONECP.
	 */
	public static final String POOL_DBCP            = "DBCP";
	public static final String POOL_C3P0            = "C3P0";
	public static final String POOL_BONECP          = "BoneCP";
		

	/**
     * check connection.
     * 
     * Faz apenas uma ligação teste.
     * 
     * @return true/false de acordo com o resultado da ligação.
     */
    public static boolean checkConnection(EmpresaDocument.Empresa empresa) {
    	Debug.info();
    	
    	// try...
    	try {
    		ConnectionParameters parameters = getConnectionParameters(empresa);
    		
    		// debug ..
    		Debug.info("getDriver",parameters.getDriver());
    		Debug.info("getUrl",parameters.getUrl());
    		Debug.info("getUser",parameters.getUser());    		
    		
    		// test connection .. 
    		Class.forName(parameters.getDriver());
    		Connection connection = DriverManager.getConnection(parameters.getUrl(), parameters.getUser(), parameters.getPassword());
    		// Any failure ends in false, since DriverManager.getConnection either returns a
    		// connection or throws. That includes an unknown driver name, whose null driver class
    		// makes Class.forName throw.
    		if (connection!=null) {
    			connection.close();
    			return true;
    		}
    		
    	} catch (Exception e) {
    		ExceptionHandler.error(e);
    	}
		
    	// return
    	return false;
    }

    
    /**
	 * Inicializa o persistence manager factory.
	 * <p>
	 * @param empresa com os parâmetros para estabelecer a ligação.
	 * @return o persistencemanagerfactory
	 */
	public static PersistenceManagerFactory initPersistenceManagerFactory(EmpresaDocument.Empresa empresa) {
    	Debug.info();

		// This stays null when the URL is null or any step throws, so callers must handle a null
		// factory.
		PersistenceManagerFactory pmf = null;

    	// try ..
    	try {
    		// The URL is null for an unrecognised driver name, and then no factory is built. The
    		// factory class named in the map is loaded through the BUNDLE_NAME_DN2 bundle, so that
    		// bundle must be installed; otherwise the getBundle result is null and the exception
    		// path returns null.
    		ConnectionParameters parameters = getConnectionParameters(empresa);

    		// Tests for null connection URL,to ensure the connection is set
    		if (parameters.getUrl() != null) {

    			// Build a JDO properties map
    			Map<String, Object> map = buildPropertiesMap(parameters,(empresa.getDbcolibri().getDriver().equals("SQLServer")));

    			// The factory class is loaded through the DataNucleus bundle,
    			// using the factory class name from the properties map
    			Class pmfClass = Platform.getBundle(BUNDLE_NAME_DN2).loadClass((String) map.get(PMF_CLASS_PROP));
    			Debug.info("pmfClass",pmfClass);

    			// Get the JDO PersistenceManagerFactory
    			// DataNucleus 2.x maps Java types only for a "1.x" java.version: it caches the major version from one
    			String version = System.getProperty("java.version");
    			System.setProperty("java.version", "1.17.0");
    			org.datanucleus.util.JavaUtils.getJREMajorVersion();
    			System.setProperty("java.version", version);

    			pmf = JDOHelper.getPersistenceManagerFactory(map,pmfClass.getClassLoader());

    			// debug
    			Debug.info("getProperties",pmf.getProperties());    			 
    		}
    		
    		// catch ..
    	} catch (Exception e) {
    		// Errors are reported here and not rethrown; the return value is the only sign of
    		// failure.
    		ExceptionHandler.error(e);
    	}

		// return
		return pmf;
	}    

	
    /**
     * getConnectionParameters.
     */
	private static ConnectionParameters getConnectionParameters(EmpresaDocument.Empresa empresa) {
		// Driver and URL are null for any driver name other than H2, PostgreSQL, MySQL or
		// SQLServer. Without a PRO licence a non-empty host is replaced by localhost, while an
		// empty host is kept, so H2 then opens a file database instead of a tcp one.
		return new ConnectionParameters(getDatabaseDriver(empresa),getConnectionUrl(empresa),empresa.getDbcolibri().getUtilizador(),empresa.getDbcolibri().getPassword());
	}	
	
	
	/**
     * getDatabaseDriver.
     */
	private static String getDatabaseDriver(EmpresaDocument.Empresa empresa) {
    	
    	// declare
    	String driver = null;
    	
    	// test
		if (empresa.getDbcolibri().getDriver().equals("H2")) 	      //$NON-NLS-1$
			driver = "org.h2.Driver"; 	                              //$NON-NLS-1$
		else if (empresa.getDbcolibri().getDriver().equals("PostgreSQL"))   //$NON-NLS-1$
    		driver = "org.postgresql.Driver"; 	                      //$NON-NLS-1$
    	else if (empresa.getDbcolibri().getDriver().equals("MySQL"))        //$NON-NLS-1$
    		driver = "com.mysql.jdbc.Driver"; 	                      //$NON-NLS-1$
    	else if (empresa.getDbcolibri().getDriver().equals("SQLServer"))   //$NON-NLS-1$
    		driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";  //$NON-NLS-1$
    	
    	// return
    	return driver;
	}
	

	
	/**
     * getConnectionUrl.
     */
	private static String getConnectionUrl(EmpresaDocument.Empresa empresa) {

		// declare
		String url = null;

		// try ..
		try {

			// se não for PRO .. 
			String host = (!LicenceManager.isLicencaPRO() && !empresa.getDbcolibri().getHost().isEmpty() ? "localhost" : empresa.getDbcolibri().getHost());
			
			// H2
			if (empresa.getDbcolibri().getDriver().equals("H2"))                       //$NON-NLS-1$
				if (host.isEmpty())
					url = "jdbc:h2:file:"+empresa.getDbcolibri().getDatabase();//$NON-NLS-1$
				else
					url = "jdbc:h2:tcp://"+host+"/"+empresa.getDbcolibri().getDatabase();              //$NON-NLS-1$ //$NON-NLS-2$
        	
			// PostgreSQL
        	if (empresa.getDbcolibri().getDriver().equals("PostgreSQL"))							//$NON-NLS-1$
        		url = "jdbc:postgresql://"+host+"/"+empresa.getDbcolibri().getDatabase();          //$NON-NLS-1$ //$NON-NLS-2$
        	
        	// MySQL
        	else if (empresa.getDbcolibri().getDriver().equals("MySQL"))				            //$NON-NLS-1$
				url = "jdbc:mysql://"+host+"/"+empresa.getDbcolibri().getDatabase();               //$NON-NLS-1$ //$NON-NLS-2$
        	
        	// SQLServer
        	else if (empresa.getDbcolibri().getDriver().equals("SQLServer"))				  //$NON-NLS-1$
				url = "jdbc:sqlserver://"+host+";databaseName="+empresa.getDbcolibri().getDatabase()+";SelectMethod=cursor"; //$NON-NLS-1$ //$NON-NLS-2$

        	// catch ...
		} catch (Exception e) {
			// An exception, such as a null host or driver name, leaves url null, which makes
			// initPersistenceManagerFactory skip building the factory.
			ExceptionHandler.error(e);
		}

		// return		
		return url;
	}
    
    
    /**
     * 
     * @return Map<String,Object> with the properties values.
     */
    private static Map<String,Object> buildPropertiesMap(ConnectionParameters connectionParameters,	boolean isSQLServer) {
    	// Entries are put in order inside one try, so a failure part way stops filling and the
    	// caller receives only the entries put before it.
    	Debug.info();

    	// declare
    	Map<String,Object> map = new HashMap<String, Object>();
    	
    	// try ..
    	try {
    		// javax
    		map.put("javax.jdo.PersistenceManagerFactoryClass","org.datanucleus.jdo.JDOPersistenceManagerFactory");    		//$NON-NLS-1$ //$NON-NLS-2$

    		// datanucleus connection
    		map.put("datanucleus.ConnectionDriverName", 				connectionParameters.getDriver());					//$NON-NLS-1$
    		// initPersistenceManagerFactory calls this only with a non-null URL. The password is
    		// passed as given, so an empty value is kept as is.
    		map.put("datanucleus.ConnectionURL", 						connectionParameters.getUrl());						//$NON-NLS-1$
    		map.put("datanucleus.ConnectionUserName", 					connectionParameters.getUser());					//$NON-NLS-1$
    		map.put("datanucleus.ConnectionPassword", 					connectionParameters.getPassword());				//$NON-NLS-1$

    		// datanucleus.connectionPoolingType
    		// DBCP - Uses Jakarta Common DBCP.
    		// C3P0 - Uses C3P0 connection pool.
    		// BoneCP - Uses BoneCP connection pool.
    		// None - No connection pooling.
    		map.put("datanucleus.connectionPoolingType",                POOL_BONECP);//$NON-NLS-1$
    		
        	// connection pool
    		if (POOL_BONECP.equals(POOL_DBCP)) {

    			map.put("datanucleus.connectionPool.maxIdle",    		"10");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.minIdle", 	     	"3");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.maxActive",  	 	"5");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.maxWait",    		"60");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.maxStatements",  	"20");												//$NON-NLS-1$

    		} else if (POOL_BONECP.equals(POOL_C3P0)) {

    			map.put("datanucleus.connectionPool.maxPoolSize",    	"5");											    //$NON-NLS-1$
    			map.put("datanucleus.connectionPool.minPoolSize",    	"3");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.initialPoolSize",   "3");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.maxStatements",     "20");												//$NON-NLS-1$

    		} else if (POOL_BONECP.equals(POOL_BONECP)) {

    			// This is the branch taken, since the pooling type put above is POOL_BONECP: at
    			// most 5 connections, at least 3, and maxStatements 20.
    			map.put("datanucleus.connectionPool.maxPoolSize",    	"5");											    //$NON-NLS-1$
    			map.put("datanucleus.connectionPool.minPoolSize",    	"3");												//$NON-NLS-1$
    			map.put("datanucleus.connectionPool.maxStatements", 	"20");												//$NON-NLS-1$

    		}

	        // IgnoreCache Marks all PersistenceManager instances to return
	        // transient data without any middle-tier caching.
       		map.put("datanucleus.IgnoreCache",								"true");										  //$NON-NLS-1$
	        
	        // Multithreaded Sets the PersistenceManagerFactory that the
	        // PersistenceManager supports multithreaded usage, if supported by the underlying data source.
       		map.put("datanucleus.Multithreaded",							"false");										  //$NON-NLS-1$

	        // NontransactionalRead Marks all PersistenceManager instances to allow read operations without transactions.
       		map.put("datanucleus.NontransactionalRead",						"false");										  //$NON-NLS-1$

	        // NontransactionalWrite Marks all PersistenceManager instances
	        // to allow write operations without transactions.
       		map.put("datanucleus.NontransactionalWrite",					"false");										  //$NON-NLS-1$

	        // Optimistic Sets the PersistenceManagerFactory that all
	        // PersistenceManager instances are optimistic.
       		map.put("datanucleus.Optimistic", 								"false");										  //$NON-NLS-1$

	        // RetainValues
	        // When false, instances are invalidated at commit, and any
	        // values are not available for use outside the transaction.
	        // When true, instance field values are retained after commit.
       		map.put("datanucleus.RetainValues", 							"false");										  //$NON-NLS-1$

	        // RestoreValues
	        // When false, field values are cleared when an instance is
	        // rolled back. When true, field values are restored to their
	        // original values when an instance is rolled back.
	        // This property is only checked when RetainValues is true.
       		map.put("datanucleus.RestoreValues",							"true");								//$NON-NLS-1$

	        // DetachAllOnCommit
	        // When true, all instances are detached after commit.
       		map.put("datanucleus.DetachAllOnCommit", 						"false");								//$NON-NLS-1$

	        // SQL Server uses the "dbo" schema
       		if (isSQLServer) map.put("datanucleus.mapping.Schema",	"dbo");				 					//$NON-NLS-1$

	        //DetachAllOnRollback
	        // When true, all instances are detached on rollback.
       		map.put("datanucleus.detachAllOnRollback", "false");								//$NON-NLS-1$

	        // CopyOnAttach When true, do not use the original instance, rather create/update a copy in the identity map.
       		map.put("datanucleus.CopyOnAttach", "true");										//$NON-NLS-1$
	        
       		// datanucleus.storeManagerType
       		// The "datastore store manager" determines persistence to this datastore (RDBMS).
       		// If this store manager doesn't support the metadata specifications then it will throw an exception. 
       		// If you don't specify this persistence property datanucleus will try to auto-detect the storage 
       		// manager type from the metadata plugins available for your CLASSPATH.
       		map.put("datanucleus.storeManagerType", "rdbms");									//$NON-NLS-1$

	        // javax extra filds
       		map.put("datanucleus.deletionPolicy", "JDO2");										//$NON-NLS-1$

       		// datanucleus.attachSameDatastore
       		// If you are using ObjectContainers in a single JVM (Java Virtual Machine),persistable objects can be shared 
       		// between PersistenceManager instances with different datastores if those datastores are the same.
       		// But what if you want different PersistenceManager instances,with the same datastore,to share persistable objects?
       		// In those cases the default behaviour of DataNucleus is to perform a version check and relationship compare when they wish to attach an object.
       		// Setting this persistence property to true,allows these checks will be skipped and any attached object attached will be accepted.
       		map.put("datanucleus.attachSameDatastore",	"true");								//$NON-NLS-1$

       		// datanucleus.detachAsWrapped
       		// If you define this persistence property to true.
       		// If your object model uses "SCO wrappers"  (e.g mySet.myObj = "myValue" will mark mySet as dirty),
       		// and you fetch an object,and detach it,marking mySet as dirty will have no affect since DataNucleus "de-wraps" the Set before it is returned.
       		// To make it possible to mark the detached Set as dirty you need this property true.
       		map.put("datanucleus.detachAsWrapped", "false");									//$NON-NLS-1$
	        
       		// DetachOnClose
       		// When true, instances are detached on close.
       		map.put("datanucleus.DetachOnClose", "false");										//$NON-NLS-1$

	        // datanucleus.detachmentFields
       		// When the object is detached it can optionally keep in its persisted fieldsthe fields that we are detaching or loaded fields 
       		// (currently known to be loaded) or just take what is currently loaded into those detached fields field and not discard any.
       		// Usage: This is an advanced field for use with object detachment.
       		// Its presence will cause DataNucleus to act differently when detaching an object.
       		// The default is to use the FetchPlan to detach all fields of the object that are in the current FetchPlan.
       		// Selecting this option with this property set means that only the fields that are currently loaded for the object will be detached.
       		// Allowed values are : 
       		// load-fetch-groups - default ; 
       		// unload-unload-fields - current fields loaded (i.e persist the fields that this is detaching. 
	        map.put("datanucleus.detachmentFields", "load-unload-fields");						//$NON-NLS-1$
	        
	        // datanucleus.manageRelationships
	        // The JDO spec requires that any changes to relationship fields of one object must be mirrored onto any related objects.
	        // If this is defined then, at runtime, when you go to set an element in a collection/map of a bidirectional relation field? 
	        // the inverse field/element will also be set.
	        map.put("datanucleus.manageRelationships", "false");								//$NON-NLS-1$

	        // datanucleus.manageRelationshipsChecks
	        //Check if the reverse side is set.
	        // Used when managing relationships i.e when we have something like a Driver and relates to a race
	        // when we do someDriver.setRace(raceA) we ALSO get raceA to add that driver.
	        // If raceA already had been previously set to another race,then when we do raceA.addDriver(someDriver) 
	        //then an exception is thrown "object {...} already has this one assigned".
	        // With this additional check its evaluated beforehand.
	        map.put("datanucleus.manageRelationshipsChecks", "true");							//$NON-NLS-1$

	        // datanucleus.persistenceByReachabilityAtCommit
	        // It allows objects to be persisted by reachability at commit
	        // (in the same "commit closure" as the user defined methods that
	        // are run when objects are persisted)
	        map.put("datanucleus.persistenceByReachabilityAtCommit", "false");					//$NON-NLS-1$

	        // maxFetchDepth
	        // Use getPersistenceManager().getMaxFetchDepth();
	    	map.put("datanucleus.maxFetchDepth","1"); 											//$NON-NLS-1$

	    	// getPrimaryClassLoader
	    	map.put("datanucleus.primaryClassLoader",Class.forName(connectionParameters.getDriver()).getClassLoader());							//$NON-NLS-1$

	        /*
	         * Schema tool settings
	         */
    		map.put("datanucleus.autoCreateSchema", "false");									//$NON-NLS-1$
    		// The whole schema is not created at startup, but missing tables, columns and
    		// constraints for the classes in use are added as they are met.
    		map.put("datanucleus.autoCreateTables", "true");									//$NON-NLS-1$
    		map.put("datanucleus.autoCreateColumns", "true");									//$NON-NLS-1$
    		map.put("datanucleus.autoCreateConstraints", "true");								//$NON-NLS-1$

    		/*
	         * Schema Validate 
	         */
    		map.put("datanucleus.validateTables", Boolean.toString(true));										//$NON-NLS-1$
    		// Validation runs together with the auto-create settings above, so existing tables are
    		// checked against the class metadata.
    		map.put("datanucleus.validateColumns", Boolean.toString(true));										//$NON-NLS-1$
    		map.put("datanucleus.validateConstraints", Boolean.toString(true));									//$NON-NLS-1$    		

	        // transactionIsolation
    		map.put("datanucleus.transactionIsolation", "read-committed");										//$NON-NLS-1$

    		// SerializeRead
	        // When true, instances are locked when a transaction is started. This is an optimistic lock.
    		map.put("datanucleus.SerializeRead", "false");									    //$NON-NLS-1$

    		/*
			 * Cache Settings
			 */
			map.put("datanucleus.cache.collections","true");						//$NON-NLS-1$
			// The level-1 cache keeps strong references while a PM is open, and with no level-2
			// cache every new PM reads from the datastore. The query caches use soft references,
			// which the JVM may clear under memory pressure.
			map.put("datanucleus.cache.collections.lazy","false");					//$NON-NLS-1$
			map.put("datanucleus.cache.level1.type","strong");						//$NON-NLS-1$
			map.put("datanucleus.cache.level2.type","none");						//$NON-NLS-1$
			map.put("datanucleus.cache.queryCompilation.type","soft");				//$NON-NLS-1$
			map.put("datanucleus.cache.queryCompilationDatastore.type","soft");		//$NON-NLS-1$
			map.put("datanucleus.cache.queryResults.type","soft");					//$NON-NLS-1$

			/*
    		 * Value Generation
    		 */
    		map.put("datanucleus.valuegeneration.transactionAttribute","New");		//$NON-NLS-1$
    		// Generated values are taken in their own new transaction, at the same read-committed
    		// isolation as the main transactions.
    		map.put("datanucleus.valuegeneration.transactionIsolation","read-committed");	//$NON-NLS-1$
    		
    		//Start mechanism to guarantee schema in DB
    		//datanucléus takes all classes annotated in database array and creats the schema in the database  
    		
    		map.put("datanucleus.autoStartMechanism","Classes");
    		// The auto-start class list is DatabaseSchema.getTablesArray() joined with commas.
    		// Adding a name to DatabaseSchema.database therefore also adds its class here.
    		map.put("datanucleus.autoStartMechanismMode","Checked");
    		//it uses the database arrays
    		map.put("datanucleus.autoStartClassNames",ArrayUtils.concat(DatabaseSchema.getTablesArray(),","));
			
    	} catch (Exception e) {
    		// A failure here, including Class.forName on a null or missing driver class for the
    		// primary class loader, is reported only. The partial map is still returned.
    		ExceptionHandler.error(e);
    	}
    	
		// return
		return map;
    }
}
