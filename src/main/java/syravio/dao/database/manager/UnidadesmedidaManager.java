/*
 * Keeps Unidadesmedida records keyed by codigo: a single load, store, removal or existence check,
 * a count, and lists that are ordered by codigo or filtered by a QueryDefinition. Each method
 * takes a fresh manager from DatabaseManager, wraps its work in one transaction, and rolls back
 * whatever did not commit, so the methods share no state and need no call order.
 * getUnidadesmedidaArray returns just the codes, in the same order as the full ordered list.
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
import syravio.dao.model.classes.Unidadesmedida;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class UnidadesmedidaManager {

	public Unidadesmedida loadUnidadesmedida(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		// DataNucleus is assumed by this cast; any other JDO implementation would throw
		// ClassCastException here.
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Unidadesmedida unidadesmedida = pm.getObjectById(Unidadesmedida.class, codigo);
			// The copy is made before commit, while the instance is still managed and its fields
			// can load; it holds the fields of the manager's current fetch plan.
			unidadesmedida = pm.detachCopy(unidadesmedida);

			tx.commit();

			return unidadesmedida;

		} catch (JDOObjectNotFoundException e) {
			// Reached with the transaction still active; the finally block rolls it back and the
			// caller receives null.
			return null;

		} finally {
			// Skipped after a successful commit; only failed or interrupted work is rolled back.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeUnidadesmedida(Unidadesmedida unidademedida) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set on the transaction before begin, where it takes effect for this transaction's reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a new transient record or attaches a detached copy, for example one from
			// loadUnidadesmedida; nothing is written before commit.
			pm.makePersistent(unidademedida);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeUnidadesmedida(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Unidadesmedida unidadesmedida = pm.getObjectById(Unidadesmedida.class, codigo);
			// The instance deleted is the one this manager just fetched, because deletePersistent
			// works on managed instances only.
			pm.deletePersistent(unidadesmedida);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsUnidadesmedida(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Unidadesmedida unidadesmedida = pm.getObjectById(Unidadesmedida.class, codigo);

			tx.commit();

			// True comes only from this line; a missing code goes through the catch.
			return unidadesmedida != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfUnidadesmedida() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Unidadesmedida.class);
			// The datastore returns one Long count; with no records the result is 0.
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
	public Collection<Unidadesmedida> getUnidadesmedidaCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Unidadesmedida.class);
			query.setOrdering("codigo ascending");
			// Sorted ascending by codigo, the same order getUnidadesmedidaArray uses.
			Collection<Unidadesmedida> unidadesmedida = (Collection<Unidadesmedida>) query.execute();
			// Detached before closeAll releases the query results.
			unidadesmedida = pm.detachCopyAll(unidadesmedida);

			query.closeAll();

			tx.commit();

			return unidadesmedida;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Unidadesmedida> getUnidadesmedidaCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// The prepared query belongs to this manager, so it must run before commit and before
			// the manager is closed.
			Collection<Unidadesmedida> unidadesmedida = (Collection<Unidadesmedida>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(unidadesmedida, true);

			tx.commit();

			return unidadesmedida;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getUnidadesmedidaArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Unidadesmedida.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// Built while the query is open, since closeAll releases the result collection; zero
			// records give an empty array.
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
