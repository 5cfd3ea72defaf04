/*
 * Reads and writes Artigosdocumentoslinhas rows through JDO by String key. It can load, store,
 * delete, test existence, count, list all rows in key order, or list the rows a QueryDefinition
 * selects. The class has no fields, so calls share no state and can come in any order. Reads hand
 * back copies a caller can edit and pass to storeArtigosdocumentoslinhas, where makePersistent
 * attaches them again.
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
import syravio.dao.model.classes.Artigosdocumentoslinhas;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class ArtigosdocumentoslinhasManager {

	/**
	 * getObjectById(Class, key) checks the datastore, so a missing key arrives as
	 * JDOObjectNotFoundException, which becomes a null result.
	 */
	public Artigosdocumentoslinhas loadArtigosdocumentoslinhas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosdocumentoslinhas artigosdocumentoslinhas = pm.getObjectById(Artigosdocumentoslinhas.class, key);
			// detachCopy needs the manager still open, so it runs before commit and close.
			artigosdocumentoslinhas = pm.detachCopy(artigosdocumentoslinhas);

			tx.commit();

			return artigosdocumentoslinhas;

		} catch (JDOObjectNotFoundException e) {
			// The transaction is still active on this path, so the finally block rolls it back.
			return null;

		} finally {
			// After a normal commit isActive is false and only the manager is closed. An exception
			// or the not-found return leaves the transaction open, and it is rolled back here.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Inserts a new instance or merges a detached copy back. Any persistence error propagates
	 * after the rollback in finally.
	 */
	public void storeArtigosdocumentoslinhas(Artigosdocumentoslinhas documentolinha) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it covers the whole transaction; it asks DataNucleus to lock the
		// objects the transaction reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(documentolinha);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeArtigosdocumentoslinhas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Artigosdocumentoslinhas artigosdocumentoslinhas = pm.getObjectById(Artigosdocumentoslinhas.class, key);
			pm.deletePersistent(artigosdocumentoslinhas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Only the not-found exception becomes false; other persistence errors reach the caller.
	 */
	public boolean existsArtigosdocumentoslinhas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosdocumentoslinhas artigosdocumentoslinhas = pm.getObjectById(Artigosdocumentoslinhas.class, key);

			tx.commit();

			return artigosdocumentoslinhas != null;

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
	 * count(this) makes the query return one Long instead of a collection of rows.
	 */
	public int getNumberOfArtigosdocumentoslinhas() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosdocumentoslinhas.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Narrowed to int, so a count above Integer.MAX_VALUE would wrap. An empty table gives
			// 0.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns every row as a detached copy in key order, or an empty collection for an empty
	 * table. The cast is unchecked because Query.execute returns Object.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosdocumentoslinhas> getArtigosdocumentoslinhasCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosdocumentoslinhas.class);
			query.setOrdering("key ascending");
			Collection<Artigosdocumentoslinhas> artigosdocumentoslinhas = (Collection<Artigosdocumentoslinhas>) query.execute();
			// Detached before closeAll releases the query results.
			artigosdocumentoslinhas = pm.detachCopyAll(artigosdocumentoslinhas);

			query.closeAll();

			tx.commit();

			return artigosdocumentoslinhas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * queryDefinition builds the JDO query and its named arguments for this manager. This method
	 * only runs it and turns the rows transient.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosdocumentoslinhas> getArtigosdocumentoslinhasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosdocumentoslinhas> artigosdocumentoslinhas = (Collection<Artigosdocumentoslinhas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(artigosdocumentoslinhas, true);

			tx.commit();

			return artigosdocumentoslinhas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
