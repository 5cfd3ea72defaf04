/*
 * Stores and reads Logs records whose identity combines a utilizador text with a Timestamp,
 * offering lookup, removal and existence checks by that pair, storage, a count, a newest-first
 * listing and a listing shaped by a QueryDefinition. Calls share no state and can run in any
 * order. Returned records are detached or transient, so changes are saved only through storeLogs.
 * A missing key gives null or false when reading and an exception from removeLogs.
 */
package syravio.dao.database.manager;

import java.sql.Timestamp;
import java.util.Collection;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Logs;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class LogsManager {

	public Logs loadLogs(String utilizador, Timestamp data) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Logs.generateKey builds the identity from both utilizador and data, so a record is
			// found only when both match; no match throws JDOObjectNotFoundException and returns
			// null.
			Logs logs = pm.getObjectById(Logs.class, Logs.generateKey(utilizador, data));
			logs = pm.detachCopy(logs);

			tx.commit();

			return logs;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeLogs(Logs log) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it applies here; DataNucleus then locks the objects this transaction
		// reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A transient log is inserted and a detached one is reattached; the write happens at
			// commit, and a failure propagates after the rollback in finally.
			pm.makePersistent(log);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeLogs(String utilizador, Timestamp data) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Logs logs = pm.getObjectById(Logs.class, Logs.generateKey(utilizador, data));
			// Only an instance managed by this persistence manager can be deleted, which is why
			// the record is fetched by its compound key first.
			pm.deletePersistent(logs);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsLogs(String utilizador, Timestamp data) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The identity is built the same way as in loadLogs; an unknown pair throws, and the
			// catch turns that into false.
			Logs logs = pm.getObjectById(Logs.class, Logs.generateKey(utilizador, data));

			tx.commit();

			return logs != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfLogs() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Logs.class);
			// One Long comes back because the aggregate has no grouping; 0 for an empty table.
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
	public Collection<Logs> getLogsCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Logs.class);
			// Newest entries first; the copies are detached so they stay readable after the
			// manager closes.
			query.setOrdering("data descending");
			Collection<Logs> logs = (Collection<Logs>) query.execute();
			// Detached before closeAll releases the query results.
			logs = pm.detachCopyAll(logs);

			query.closeAll();

			tx.commit();

			return logs;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Logs> getLogsCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition prepares its query on this persistence manager and supplies the
			// argument map, so the results belong to it and can be made transient.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Logs> logs = (Collection<Logs>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(logs, true);

			tx.commit();

			return logs;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
