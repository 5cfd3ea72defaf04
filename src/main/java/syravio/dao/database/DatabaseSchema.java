/*
 * Holds the ordered list of table names the application persists and runs schema operations over
 * it. Each name is mapped to a model class name through ModelMethods, and those class names feed
 * DataNucleus's SchemaTool to create or delete the schema. Counting tables opens a persistence
 * manager and its native JDBC connection from the DatabaseManager factory, then asks the store
 * schema handler for each table's column info. Failures are passed to ExceptionHandler instead of
 * propagating, so callers see false or a partial count.
 */
package syravio.dao.database;

import java.util.HashSet;
import java.sql.Connection;

import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;

import org.datanucleus.jdo.JDOPersistenceManagerFactory;
import org.datanucleus.store.rdbms.SchemaTool;
import org.datanucleus.store.rdbms.schema.RDBMSTableInfo;
import org.datanucleus.store.schema.StoreSchemaHandler;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.model.ModelMethods;

public class DatabaseSchema {

	/*
	 * Atributos. 
	 */
	
	// database
	public static final String[] database = {	
										     "empresa",
										     "parametros",
										     "layouts",
										     "templates",
										     "pesquisas",
										     "entidadestipos",
										     "documentostipos",
										     "documentosseries",
										     "utilizadores",
										     "utilizadoresicones",
										     "utilizadoresfiltros",
										     "logs",
             
      										 "armazens",
      										 "codigosiva",
      										 "isencoesiva",       										 
      										 "retencoes",
      										 "unidadesmedida",
											 "grupos",
   											  "familias",
   											 "tamanhos",
   											 "cores",
			
   											 "precarios",									
   											 "condicoespagamento",
										     "metodospagamento",
										     "condicoesentrega", 						
										     "metodostransporte", 
			                                 "codigospostais",
           		                             "paises",
										     "vendedores",
										     "funcionarios",											
										     "contasbancarias",			
										     "tiposmovimento",
										     "moedas",
										     "moedascambios",
										     "artigosunidades",
										     "artigosprecos",
										     "artigoscomposicao",
										     "artigosexistencias",
             
										     "artigos",
										     "artigosdocumentos",
										     "artigosdocumentoslinhas",
										     "artigosmovimentos",
            										 
    										 "entidades",
										     "entidadesartigos",
    										 "entidadesdocumentosentregas",
										     "entidadesdocumentosivas",
										     "entidadesdocumentos",
										     "entidadesdocumentoslinhas",										     
										     "entidadesmovimentosivas",
										     "entidadesmovimentos"
        								};
	

	// getTablesArray
	public static String[] getTablesArray() {
		// return
		String[] classArray = new String[database.length];
		// The result keeps the order and length of database, one class name per table, and
		// ModelMethods.getClass receives the raw lowercase table name.
		for (int i=0; i<database.length; i++)
			classArray[i] = ModelMethods.getClass(database[i]);
		return classArray;
	}
	
	// getNumberOfTables
	public static int getNumberOfTables() {		
		// Starts at zero, so an exception before or during the loop returns only the tables
		// counted up to that point.
		int numberOfTables = 0;		
		PersistenceManager pm = null;
		Connection connection = null;
		
		// try ..
    	try { 		
   			PersistenceManagerFactory pmf = DatabaseManager.getPersistenceManagerFactory();
    		StoreSchemaHandler schemaHandler = ((JDOPersistenceManagerFactory) pmf).getStoreManager().getSchemaHandler(); 
   	        pm = pmf.getPersistenceManager();
   	        // The native connection is taken from the persistence manager's datastore connection,
   	        // so both are released in the finally block.
   	        connection = (Connection) pm.getDataStoreConnection().getNativeConnection();

   	        // count the tables that exist in the datastore
			for (int i=0; i<database.length; i++) {
		        // The lookup array holds an empty catalog, an empty schema and the table name, and
		        // a null result leaves that table uncounted.
		        RDBMSTableInfo tableInfo = (RDBMSTableInfo) schemaHandler.getSchemaData(connection,"columns",new Object[] {"", "", database[i]});
		        if (tableInfo!=null) numberOfTables++;
			}
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		} finally {
			try {
				// The connection is closed in its own try, so a failure there is reported and the
				// persistence manager is still closed.
				if (connection!=null) connection.close();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
			if (pm!=null) pm.close();
		}		

		// return
		return numberOfTables;
	}	
	
	
	/**
	 * create
	 */
	public static boolean create() {
		Debug.info();
				
		// try ...
    	try {
    		JDOPersistenceManagerFactory pmf = (JDOPersistenceManagerFactory) DatabaseManager.getPersistenceManagerFactory();
    		// The model class names are put into a HashSet for SchemaTool, so any duplicate names
    		// collapse into one entry.
    		new SchemaTool().createSchema(pmf,new HashSet<String>(ArrayUtils.toList(DatabaseSchema.getTablesArray())),false);
    		
    	} catch (Exception e) {
    		ExceptionHandler.error(e);
    		// Any failure, including a ClassCastException when the factory is not a DataNucleus
    		// JDOPersistenceManagerFactory, is reported and yields false.
    		return false;
    	}		
    	
    	// return
		return true;
	}
		
	
	/**
	 * delete
	 */
	private static void delete() {
		Debug.info();
		
		// try ...
    	try {
    		JDOPersistenceManagerFactory pmf = (JDOPersistenceManagerFactory) DatabaseManager.getPersistenceManagerFactory();
    		// Unlike create, errors here are only reported and the caller gets no result.
    		new SchemaTool().deleteSchema(pmf,new HashSet<String>(ArrayUtils.toList(DatabaseSchema.getTablesArray())));
    		
    	} catch (Exception e) {
    		ExceptionHandler.error(e);
    	}		
	}		
}
