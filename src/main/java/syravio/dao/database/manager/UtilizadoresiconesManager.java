/*
 * Reads and writes Utilizadoresicones rows through JDO, found either by a string key or by the
 * user field of the linked user record. In every method the work runs between begin and commit,
 * and the finally block rolls back only when commit was not reached, so an exception leaves
 * nothing half written. The methods share no fields, so they can be called in any order. The three
 * writing methods set a DataNucleus read-serialization option before begin.
 */
package syravio.dao.database.manager;

import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadoresicones;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class UtilizadoresiconesManager {

	/**
	 * Returns a detached copy of the row with this key, or null when no row has it; getObjectById
	 * throws the not-found exception before commit, so the finally block rolls back on that path.
	 */
	public Utilizadoresicones loadUtilizadoresicones(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadoresicones utilizadoresicones = pm.getObjectById(Utilizadoresicones.class, key);
			utilizadoresicones = pm.detachCopy(utilizadoresicones);

			tx.commit();

			return utilizadoresicones;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// This runs after a successful commit too, but isActive is false then, so only a
			// failed or unfinished transaction is rolled back.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent inserts a new instance or attaches a detached one and writes its changes; any
	 * exception leaves the transaction active, so the finally block rolls it back before the
	 * exception reaches the caller.
	 */
	public void storeUtilizadoresicones(Utilizadoresicones utilizadoricone) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option serializes reads of objects in this transaction, so rows read
		// here are locked against concurrent transactions until commit; it is set before begin so
		// it applies to this transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(utilizadoricone);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeUtilizadoresicones(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Utilizadoresicones utilizadoresicones = pm.getObjectById(Utilizadoresicones.class, key);
			pm.deletePersistent(utilizadoresicones);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Every row of the user.
	@SuppressWarnings("unchecked")
	public void removeUtilizadoresicones2(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// The filter follows the user reference and compares its user field to the parameter:
			// passing "abc" deletes every icon row whose linked user has user equal to "abc". When
			// nothing matches, nothing is deleted and the transaction still commits.
			Query query = pm.newQuery(Utilizadoresicones.class, "user.user==userParam");
			query.declareParameters("String userParam");
			Collection<Utilizadoresicones> utilizadoresicones = (Collection<Utilizadoresicones>) query.execute(user);
			// deletePersistentAll removes the whole query result in one call, and it runs before
			// closeAll releases that result.
			pm.deletePersistentAll(utilizadoresicones);

			query.closeAll();

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * getObjectById either returns the object or throws JDOObjectNotFoundException, so the catch
	 * gives the false result; nothing is detached because only presence is reported.
	 */
	public boolean existsUtilizadoresicones(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Utilizadoresicones utilizadoresicones = pm.getObjectById(Utilizadoresicones.class, key);

			tx.commit();

			return utilizadoresicones != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfUtilizadoresicones() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadoresicones.class);
			// With the result projected to a single count, execute returns a Long instead of a
			// collection, and the return statement narrows it to int.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadoresicones> getUtilizadoresiconesCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadoresicones.class);
			// Ordering by key gives callers the same sequence on every call.
			query.setOrdering("key ascending");
			Collection<Utilizadoresicones> utilizadoresicones = (Collection<Utilizadoresicones>) query.execute();
			// Detached before closeAll releases the query results.
			utilizadoresicones = pm.detachCopyAll(utilizadoresicones);

			query.closeAll();

			tx.commit();

			return utilizadoresicones;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Utilizadoresicones> getUtilizadoresiconesCollection(String user) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Utilizadoresicones.class, "user.user==userParam");
			query.declareParameters("String userParam");
			query.setOrdering("key ascending");
			Collection<Utilizadoresicones> utilizadoresicones = (Collection<Utilizadoresicones>) query.execute(user);
			// Detached before closeAll releases the query results.
			utilizadoresicones = pm.detachCopyAll(utilizadoresicones);

			query.closeAll();

			tx.commit();

			return utilizadoresicones;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
