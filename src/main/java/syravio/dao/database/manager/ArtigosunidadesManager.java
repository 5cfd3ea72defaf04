/*
 * Stores and reads Artigosunidades rows through JDO, by String key and also by codigobarras. It
 * offers load, store, delete, existence, count, a listing in key order and a QueryDefinition
 * listing. Without fields, the class keeps no state between calls. Each method runs inside its own
 * transaction, and the copies it returns can be changed and saved again through
 * storeArtigosunidades.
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
import syravio.dao.model.classes.Artigosunidades;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class ArtigosunidadesManager {

	/**
	 * An unknown key makes getObjectById throw JDOObjectNotFoundException, so the result is null.
	 */
	public Artigosunidades loadArtigosunidades(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosunidades artigosunidades = pm.getObjectById(Artigosunidades.class, key);
			// Must run before commit and close, while the manager can still detach.
			artigosunidades = pm.detachCopy(artigosunidades);

			tx.commit();

			return artigosunidades;

		} catch (JDOObjectNotFoundException e) {
			// Returning here leaves the transaction active, so finally rolls it back.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// By bar code; the first unit in key order when several share it.
	public Artigosunidades loadArtigosunidades2(String codigobarras) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Matches codigobarras exactly through the declared String parameter.
			Query query = pm.newQuery(Artigosunidades.class, "codigobarras==codigobarrasParam");
			query.declareParameters("String codigobarrasParam");
			query.setOrdering("key ascending");
			// With setUnique, execute returns a single object, or null when nothing matches.
			// setRange(0, 1) keeps only the lowest key, so several units sharing a bar code do not
			// break the unique result.
			query.setUnique(true);
			query.setRange(0, 1);

			Artigosunidades artigosunidades = (Artigosunidades) query.execute(codigobarras);
			artigosunidades = pm.detachCopy(artigosunidades);

			query.closeAll();

			tx.commit();

			return artigosunidades;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent inserts a new unit or merges a detached copy back. Errors propagate after
	 * rollback.
	 */
	public void storeArtigosunidades(Artigosunidades artigounidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin, so DataNucleus locks every object the transaction reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(artigounidade);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The lookup and delete run in one locked transaction.
	 */
	public void removeArtigosunidades(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Artigosunidades artigosunidades = pm.getObjectById(Artigosunidades.class, key);
			pm.deletePersistent(artigosunidades);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * A missing key gives false. Other persistence errors propagate.
	 */
	public boolean existsArtigosunidades(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosunidades artigosunidades = pm.getObjectById(Artigosunidades.class, key);

			tx.commit();

			return artigosunidades != null;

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
	 * count(this) returns a single Long instead of rows.
	 */
	public int getNumberOfArtigosunidades() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosunidades.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Cast to int; counts beyond Integer.MAX_VALUE would wrap. An empty table gives 0.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns every unit as a detached copy in ascending key order, or an empty collection when
	 * the table is empty.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosunidades> getArtigosunidadesCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosunidades.class);
			query.setOrdering("key ascending");
			Collection<Artigosunidades> artigosunidades = (Collection<Artigosunidades>) query.execute();
			// Detached before closeAll releases the query results.
			artigosunidades = pm.detachCopyAll(artigosunidades);

			query.closeAll();

			tx.commit();

			return artigosunidades;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * queryDefinition prepares the JDO query and its argument map for this manager. The rows it
	 * returns are made transient before the manager closes.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosunidades> getArtigosunidadesCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosunidades> artigosunidades = (Collection<Artigosunidades>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(artigosunidades, true);

			tx.commit();

			return artigosunidades;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
