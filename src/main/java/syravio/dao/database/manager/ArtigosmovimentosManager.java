/*
 * Loads, stores, deletes, counts and lists Artigosmovimentos rows through JDO by String key. It
 * can also reload a batch of rows and select rows by the codigo of their tipodocumento. The class
 * has no fields, so each call stands alone with its own manager and transaction. The two load
 * methods cap the fetch depth at 2, so the copies they return carry referenced objects down to
 * that depth. Other reads use the default fetch plan.
 */
package syravio.dao.database.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.datanucleus.jdo.JDOTransaction;

import syravio.core.engines.query.PreparedQuery;
import syravio.core.engines.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosmovimentos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class ArtigosmovimentosManager {

	/**
	 * Returns a detached copy, or null when getObjectById throws JDOObjectNotFoundException for an
	 * unknown key.
	 */
	public Artigosmovimentos loadArtigosmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Set before the lookup so the detached copy includes objects up to two levels of
			// references from this row. Deeper references are not loaded.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Artigosmovimentos artigosmovimentos = pm.getObjectById(Artigosmovimentos.class, key);
			// Detached while the manager is open; it cannot detach after close.
			artigosmovimentos = pm.detachCopy(artigosmovimentos);

			tx.commit();

			return artigosmovimentos;

		} catch (JDOObjectNotFoundException e) {
			// Still inside the transaction here, so finally rolls it back.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Reloads each given row by key, in the order given.
	public Collection<Artigosmovimentos> loadCollectionArtigosmovimentos(Collection<Artigosmovimentos> movimentos) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Same depth of 2 as the single load, so every copy in the list has the same depth of
			// loaded references.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Collection<Artigosmovimentos> movimentos2 = new ArrayList<Artigosmovimentos>();
			Iterator<Artigosmovimentos> iterator = movimentos.iterator();
			while (iterator.hasNext()) {
				Artigosmovimentos movimentos3 = pm.getObjectById(Artigosmovimentos.class, iterator.next().getKey());
				movimentos2.add(pm.detachCopy(movimentos3));
			}

			tx.commit();

			return movimentos2;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent inserts a new row or merges a detached copy back. Errors propagate after
	 * rollback.
	 */
	public void storeArtigosmovimentos(Artigosmovimentos movimento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so DataNucleus locks the objects this transaction reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(movimento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeArtigosmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Artigosmovimentos artigosmovimentos = pm.getObjectById(Artigosmovimentos.class, key);
			pm.deletePersistent(artigosmovimentos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * count(this) makes execute return a single Long.
	 */
	public int getNumberOfArtigosmovimentos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosmovimentos.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// A count above Integer.MAX_VALUE wraps when narrowed to int. An empty table gives 0.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Only the not-found exception becomes false; other failures reach the caller.
	 */
	public boolean existsArtigosmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosmovimentos artigosmovimentos = pm.getObjectById(Artigosmovimentos.class, key);

			tx.commit();

			return artigosmovimentos != null;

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
	 * Returns rows whose tipodocumento has the given codigo, in key order, as detached copies. No
	 * match gives an empty collection.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosmovimentos> getArtigosmovimentosCollection(String tipodocumento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The filter follows the tipodocumento reference to its codigo field; the parameter
			// declared below binds to tipodocumentoParam.
			Query query = pm.newQuery(Artigosmovimentos.class, "tipodocumento.codigo==tipodocumentoParam");
			query.declareParameters("String tipodocumentoParam");
			query.setOrdering("key ascending");
			Collection<Artigosmovimentos> artigosmovimentos = (Collection<Artigosmovimentos>) query.execute(tipodocumento);
			// Detached before closeAll releases the query results.
			artigosmovimentos = pm.detachCopyAll(artigosmovimentos);

			query.closeAll();

			tx.commit();

			return artigosmovimentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * queryDefinition supplies the JDO query and its named arguments. The rows come back transient
	 * rather than detached.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosmovimentos> getArtigosmovimentosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosmovimentos> artigosmovimentos = (Collection<Artigosmovimentos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(artigosmovimentos, true);

			tx.commit();

			return artigosmovimentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
