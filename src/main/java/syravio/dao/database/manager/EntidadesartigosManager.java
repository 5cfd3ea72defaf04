/*
 * Reads, writes, deletes, counts and lists Entidadesartigos records through JDO, addressed by a
 * String key. Each public method is a self-contained unit of work: begin, one datastore operation,
 * commit, with the finally block undoing anything left uncommitted. The class holds no fields, so
 * calls may come in any order, and each call sees only what earlier calls committed. Lookups by
 * key report a missing record as null or false, while store, remove and the listings let datastore
 * exceptions reach the caller once the rollback has run.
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
import syravio.dao.model.classes.Entidadesartigos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesartigosManager {

	/**
	 * An unknown key yields null through the catch below, and the detached copy lets the caller
	 * read the fields after the manager is closed.
	 */
	public Entidadesartigos loadEntidadesartigos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesartigos entidadesartigos = pm.getObjectById(Entidadesartigos.class, key);
			entidadesartigos = pm.detachCopy(entidadesartigos);

			tx.commit();

			return entidadesartigos;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// A successful commit leaves the transaction inactive, so this rolls back only when a
			// step before commit threw, including the not-found path that returns null.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeEntidadesartigos(Entidadesartigos entidadeartigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option locks the objects read in this transaction, so two concurrent
		// writers of the same record are serialised instead of overwriting each other.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A new object is inserted, and a detached one, such as the result of
			// loadEntidadesartigos, is attached and its changes are written on commit.
			pm.makePersistent(entidadeartigo);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeEntidadesartigos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesartigos entidadesartigos = pm.getObjectById(Entidadesartigos.class, key);
			pm.deletePersistent(entidadesartigos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsEntidadesartigos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// getObjectById throws for an unknown key rather than returning null, so a false
			// result comes from the catch below.
			Entidadesartigos entidadesartigos = pm.getObjectById(Entidadesartigos.class, key);

			tx.commit();

			return entidadesartigos != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfEntidadesartigos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesartigos.class);
			// With no filter, count(this) counts every row, and JDO hands back a single Long
			// instead of a collection.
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
	public Collection<Entidadesartigos> getEntidadesartigosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesartigos.class);
			// Ordering by key keeps the listing in a stable ascending order between calls.
			query.setOrdering("key ascending");
			Collection<Entidadesartigos> entidadesartigos = (Collection<Entidadesartigos>) query.execute();
			// Detached before closeAll releases the query results.
			entidadesartigos = pm.detachCopyAll(entidadesartigos);

			query.closeAll();

			tx.commit();

			return entidadesartigos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Entidadesartigos> getEntidadesartigosCollection(String entidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The parameter is compared with the key of the related entity, so a key that no
			// record references gives an empty collection, not null.
			Query query = pm.newQuery(Entidadesartigos.class, "entidade.key==entidadeParam");
			query.declareParameters("String entidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesartigos> entidadesartigos = (Collection<Entidadesartigos>) query.execute(entidade);
			// Detached before closeAll releases the query results.
			entidadesartigos = pm.detachCopyAll(entidadesartigos);

			query.closeAll();

			tx.commit();

			return entidadesartigos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Entidadesartigos> getEntidadesartigosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition supplies the filter, ordering and argument values, so the rows
			// and their order are whatever it describes.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesartigos> entidadesartigos = (Collection<Entidadesartigos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesartigos, true);

			tx.commit();

			return entidadesartigos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
