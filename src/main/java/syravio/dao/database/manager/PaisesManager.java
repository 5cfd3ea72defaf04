/*
 * Reads and writes Paises records by their codigo through JDO, using one PersistenceManager and
 * one transaction per call. On success the transaction is committed; in finally it is rolled back
 * if still active, and the manager is closed. Results are detached copies, transient instances or
 * plain strings, so they remain usable after the manager is closed. Lists come back ordered by
 * codigo ascending, either as full records, as codes only, or as the result of a caller's
 * QueryDefinition.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Paises;

public class PaisesManager {

	// loadPaises.

	public Paises loadPaises(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// A missing codigo raises JDOObjectNotFoundException, which the catch turns into null.
			Paises paises = pm.getObjectById(Paises.class, codigo);
			paises = pm.detachCopy(paises);

			tx.commit();

			return paises;

		} catch (JDOObjectNotFoundException e){
			return null;

		} finally {
			// Still active only when a step before commit threw, and rollback then discards the
			// partial work.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// storePaises.

	public void storePaises(Paises pais) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it governs this transaction.
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			pm.makePersistent(pais);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);	
		}

	}

	// removePaises.

	public void removePaises(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects",true);

		try {
			tx.begin();

			Paises paises = pm.getObjectById(Paises.class, codigo);
			// A missing codigo is not caught here, so JDOObjectNotFoundException propagates to the
			// caller after the rollback in finally.
			pm.deletePersistent(paises);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// existsPaises.

	public boolean existsPaises(String codigo) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Paises pais = (Paises) pm.getObjectById(Paises.class, codigo);

			tx.commit();

			// A miss never reaches this line, because getObjectById throws and the catch below
			// answers false.
			return pais != null;

		}	catch(JDOObjectNotFoundException	e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getNumberOfPaises.

	public int getNumberOfPaises() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Paises.class);
			// count(this) makes execute return a single Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Narrowing cast, so a count beyond int range would lose its high bits.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

	// getPaisesCollection.

	public Collection<Paises> getPaisesCollection() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Paises.class);
			query.setOrdering("codigo ascending");

			@SuppressWarnings("unchecked")
			Collection<Paises> paises = (Collection<Paises>) query.execute();
			// Detached before closeAll, because closing the query invalidates the live result
			// collection.
			paises = pm.detachCopyAll(paises);

			query.closeAll();

			tx.commit();

			return paises;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}
	
	public Collection<Paises> getPaisesCollection(QueryDefinition queryDefinition) {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			@SuppressWarnings("unchecked")
			Collection<Paises> paises = (Collection<Paises>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Makes the results transient with their fetch-plan fields loaded, so they outlive the
			// manager closed in finally.
			pm.makeTransientAll(paises,true);

			tx.commit();

			return paises;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}
	
	public String [] getPaisesArray() {

		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Paises.class);
			query.setOrdering("codigo ascending");
			// Projecting only codigo makes execute return a collection of String codes rather than
			// Paises objects.
			query.setResult("codigo");
			
			@SuppressWarnings("unchecked")
			Collection<String> col = (Collection<String>) query.execute();
			// Copied into an array before closeAll, since the result collection cannot be used
			// once the query is closed; an empty table gives a zero-length array.
			String[] array = col.toArray(new String[col.size()]);
			
			query.closeAll();

			tx.commit();

			return array;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}

	}

}
