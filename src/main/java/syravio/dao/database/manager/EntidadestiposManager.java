/*
 * Keeps the Entidadestipos rows, which are identified by codigo rather than key: load, existence
 * check, store, delete, an unfiltered count and listings. Each call is independent, with its own
 * persistence manager and transaction. Because these rows are not scoped by type, the count covers
 * the whole table and the plain listing is ordered by codigo. A codigo not found gives null from
 * load and false from exists, and JDOObjectNotFoundException from remove.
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
import syravio.dao.model.classes.Entidadestipos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadestiposManager {

	/**
	 * Returns the detached type for this codigo, or null when none exists.
	 */
	public Entidadestipos loadEntidadestipos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadestipos entidadestipos = pm.getObjectById(Entidadestipos.class, codigo);
			// Detaching before commit keeps the returned object usable after close.
			entidadestipos = pm.detachCopy(entidadestipos);

			tx.commit();

			return entidadestipos;

		} catch (JDOObjectNotFoundException e) {
			// The open transaction is rolled back in finally.
			return null;

		} finally {
			// This is true only on paths that skipped commit.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Persists the given type in its own transaction; a failure propagates after the rollback.
	 */
	public void storeEntidadestipos(Entidadestipos entidadetipo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Locks objects read by the transaction through a DataNucleus option, set before begin.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(entidadetipo);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The lookup and the delete commit together, or neither takes effect.
	 */
	public void removeEntidadestipos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadestipos entidadestipos = pm.getObjectById(Entidadestipos.class, codigo);
			pm.deletePersistent(entidadestipos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Reports existence from the codigo lookup alone, without detaching.
	 */
	public boolean existsEntidadestipos(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadestipos entidadestipos = pm.getObjectById(Entidadestipos.class, codigo);

			tx.commit();

			return entidadestipos != null;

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
	 * Counts every type with no filter; for example, an empty table returns 0.
	 */
	public int getNumberOfEntidadestipos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadestipos.class);
			// count(this) makes execute return a single Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Narrowed to int, so the count keeps its value only while it fits in an int.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * All types as detached copies, with the query ordering them by codigo ascending; an empty
	 * table gives an empty collection.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadestipos> getEntidadestiposCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadestipos.class);
			query.setOrdering("codigo ascending");
			Collection<Entidadestipos> entidadestipos = (Collection<Entidadestipos>) query.execute();
			// Detached before closeAll releases the query results.
			entidadestipos = pm.detachCopyAll(entidadestipos);

			query.closeAll();

			tx.commit();

			return entidadestipos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Runs the query the definition prepares, with its named arguments, and returns the matches
	 * transient.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadestipos> getEntidadestiposCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Handed this persistence manager so that the query runs within the transaction begun
			// above.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadestipos> entidadestipos = (Collection<Entidadestipos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadestipos, true);

			tx.commit();

			return entidadestipos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
