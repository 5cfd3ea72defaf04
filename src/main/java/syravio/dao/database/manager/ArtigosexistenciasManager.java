/*
 * Gives JDO access by String key to Artigosexistencias rows. It can load, store, delete, test
 * existence, count, list everything in key order, or run a QueryDefinition. No fields are kept, so
 * no call depends on another having run first. Copies returned by the read methods can be changed
 * and handed to storeArtigosexistencias, which attaches them with makePersistent.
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
import syravio.dao.model.classes.Artigosexistencias;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class ArtigosexistenciasManager {

	/**
	 * Returns a detached copy, or null when getObjectById finds no row and throws
	 * JDOObjectNotFoundException.
	 */
	public Artigosexistencias loadArtigosexistencias(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosexistencias artigosexistencias = pm.getObjectById(Artigosexistencias.class, key);
			// Copied while the manager is still open, because a closed manager can no longer
			// detach.
			artigosexistencias = pm.detachCopy(artigosexistencias);

			tx.commit();

			return artigosexistencias;

		} catch (JDOObjectNotFoundException e) {
			// Returning here leaves the transaction active, so the finally block rolls it back.
			return null;

		} finally {
			// Rolls back only when commit was not reached: after an exception, or on the not-found
			// return.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent inserts a new instance or merges a detached one. Failures propagate after
	 * rollback.
	 */
	public void storeArtigosexistencias(Artigosexistencias artigoexistencia) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Applies to the transaction begun below, making DataNucleus lock the objects it reads
		// until commit or rollback.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(artigoexistencia);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeArtigosexistencias(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Artigosexistencias artigosexistencias = pm.getObjectById(Artigosexistencias.class, key);
			pm.deletePersistent(artigosexistencias);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Any error other than a missing key propagates instead of giving false.
	 */
	public boolean existsArtigosexistencias(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosexistencias artigosexistencias = pm.getObjectById(Artigosexistencias.class, key);

			tx.commit();

			return artigosexistencias != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * A count(this) result query returns a single Long.
	 */
	public int getNumberOfArtigosexistencias() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosexistencias.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// The cast to int wraps past Integer.MAX_VALUE rows. An empty table gives 0.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns all rows sorted by key ascending as detached copies, or an empty collection when the
	 * table is empty.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosexistencias> getArtigosexistenciasCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosexistencias.class);
			query.setOrdering("key ascending");
			Collection<Artigosexistencias> artigosexistencias = (Collection<Artigosexistencias>) query.execute();
			// Detached before closeAll releases the query results.
			artigosexistencias = pm.detachCopyAll(artigosexistencias);

			query.closeAll();

			tx.commit();

			return artigosexistencias;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Runs the JDO query that queryDefinition prepares, passing its argument map, and returns the
	 * matches as transient objects.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosexistencias> getArtigosexistenciasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosexistencias> artigosexistencias = (Collection<Artigosexistencias>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(artigosexistencias, true);

			tx.commit();

			return artigosexistencias;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
