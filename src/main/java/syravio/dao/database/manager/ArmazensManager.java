package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Armazens;

/**
 * Each method opens its own persistence manager and transaction. The finally block rolls back
 * anything left uncommitted and always closes the manager.
 */
public class ArmazensManager {

	/**
	 * This method loads a given armazens
	 * @param codigo The primary key for the searched armazens.
	 * @return The armazens found or null otherwise.
	 */
	public Armazens loadArmazens(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			Armazens armazem = pm.getObjectById(Armazens.class, codigo);
			// Detached so the returned object stays usable after the manager is closed.
			armazem = pm.detachCopy(armazem);
			
			tx.commit();
			
			return armazem;
		} catch (JDOObjectNotFoundException e) {
			// An unknown code gives null, and the finally block rolls the open transaction back.
			return null;
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method stores on the database a given armazens
	 * @param armazem The armazens to store.
	 */
	public void storeArmazens(Armazens armazem) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// DataNucleus option that locks objects read in this transaction until it ends.
		tx.setOption("transaction.serializeReadObjects", true);
		
		try {
			tx.begin();
			
			pm.makePersistent(armazem);
			
			tx.commit();
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method deletes a given armazens
	 * @param codigo The primary key for the deleted armazens.
	 * @throws JDOObjectNotFoundException if the armazens wasn't found on the database
	 */
	public void removeArmazens(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);
		
		try {
			tx.begin();
			
			// An unknown code throws JDOObjectNotFoundException, which is not caught here and
			// reaches the caller after rollback.
			Armazens armazem = pm.getObjectById(Armazens.class, codigo);
			pm.deletePersistent(armazem);
			
			tx.commit();
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method checks for the existence of an given armazens
	 * @param codigo The primary key for the searched armazens.
	 * @return true if the armazens exists, false otherwise.
	 */
	public boolean existsArmazens(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			Armazens armazem = pm.getObjectById(Armazens.class, codigo);
			
			tx.commit();
			
			// getObjectById throws rather than returning null, so a missing code is handled by the
			// catch below.
			return armazem != null;
		} catch (JDOObjectNotFoundException e) {
			return false;
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method counts the number of armazens on database
	 * @return The database entries for the armazens table.
	 */
	public int getNumberOfArmazens() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			Query query = pm.newQuery(Armazens.class);
			query.setResult("count(this)");
			Long nobjects = (Long) query.execute();
			query.closeAll();
			
			tx.commit();
			
			// The count is narrowed to int and only fits up to Integer.MAX_VALUE rows.
			return (int) nobjects.longValue();
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method retrieves a collection of all armazens on database
	 * @return The detached objects from the armazens table.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Armazens> getArmazensCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			Query query = pm.newQuery(Armazens.class);
			query.setOrdering("codigo ascending");
			Collection<Armazens> armazens = (Collection<Armazens>) query.execute();
			// Detached before closeAll, which releases the query results.
			armazens = pm.detachCopyAll(armazens);
			query.closeAll();
			
			tx.commit();
			
			return armazens;
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method retrieves a collection of armazens from database
	 * @param queryDefinition The definition of the query to retrieve the desired entries.
	 * @return The transient objects from the armazens table.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Armazens> getArmazensCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			
			Collection<Armazens> armazens = (Collection<Armazens>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// With the second argument true, related objects in the fetch plan are also made
			// transient and stay readable after close.
			pm.makeTransientAll(armazens, true);
			
			tx.commit();
			
			return armazens;
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
	
	/**
	 * This method retrieves all primary keys for the armazens table on database
	 * @return The primary keys from the armazens table.
	 */
	@SuppressWarnings("unchecked")
	public String[] getArmazensArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		
		try {
			tx.begin();
			
			Query query = pm.newQuery(Armazens.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// Copied into an array before closeAll releases the result collection.
			String[] array = col.toArray(new String[col.size()]);
			query.closeAll();
	
			tx.commit();
			
			return array;
		} finally {
			if (tx.isActive())
				tx.rollback();
			
			DatabaseManager.closePersistenceManager(pm);
		}
	}
}
