/*
 * Handles JDO persistence of Artigosprecos rows by String key: load, store, delete, existence,
 * count, a full listing in key order and a QueryDefinition listing. One extra load finds the price
 * for an article in a price list by their codigo values. There are no fields, so calls share no
 * state. Read results are copies that can be edited and passed to storeArtigosprecos, which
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
import syravio.dao.model.classes.Artigosprecos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class ArtigosprecosManager {

	/**
	 * getObjectById throws JDOObjectNotFoundException for an unknown key, which becomes a null
	 * return.
	 */
	public Artigosprecos loadArtigosprecos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosprecos artigosprecos = pm.getObjectById(Artigosprecos.class, key);
			artigosprecos = pm.detachCopy(artigosprecos);

			tx.commit();

			return artigosprecos;

		} catch (JDOObjectNotFoundException e) {
			// The transaction is still active, so finally rolls it back.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The first price line (by numerolinha) of the article in the price list, or null.
	public Artigosprecos loadArtigosprecos(String artigo, String precario) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Both filters go through references, to the codigo of the artigo and the codigo of
			// the precario.
			Query query = pm.newQuery(Artigosprecos.class, "artigo.codigo==artigoParam && precario.codigo==precarioParam");
			query.declareParameters("String artigoParam, String precarioParam");
			query.setOrdering("numerolinha ascending");
			// setUnique makes execute return one object instead of a collection. setRange(0, 1)
			// keeps it to the first row by numerolinha, so several matching lines do not break the
			// unique result. With no match execute returns null.
			query.setUnique(true);
			query.setRange(0, 1);

			Artigosprecos artigosprecos = (Artigosprecos) query.execute(artigo, precario);
			artigosprecos = pm.detachCopy(artigosprecos);

			query.closeAll();

			tx.commit();

			return artigosprecos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent inserts a new price row or merges a detached copy. Failures propagate after
	 * rollback.
	 */
	public void storeArtigosprecos(Artigosprecos artigopreco) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Given before begin so it covers the whole transaction; DataNucleus then locks the
		// objects the transaction reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(artigopreco);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * A locked transaction reads the row by key and deletes it.
	 */
	public void removeArtigosprecos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Artigosprecos artigosprecos = pm.getObjectById(Artigosprecos.class, key);
			pm.deletePersistent(artigosprecos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Only JDOObjectNotFoundException maps to false; any other failure propagates.
	 */
	public boolean existsArtigosprecos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Artigosprecos artigosprecos = pm.getObjectById(Artigosprecos.class, key);

			tx.commit();

			return artigosprecos != null;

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
	 * count(this) turns the query into a single Long result.
	 */
	public int getNumberOfArtigosprecos() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosprecos.class);
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute();

			query.closeAll();

			tx.commit();

			// Narrowed to int; past Integer.MAX_VALUE rows the value would wrap. An empty table
			// gives 0.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns all price rows in key order as detached copies, or an empty collection when there
	 * are none.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosprecos> getArtigosprecosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Artigosprecos.class);
			query.setOrdering("key ascending");
			Collection<Artigosprecos> artigosprecos = (Collection<Artigosprecos>) query.execute();
			// Detached before closeAll releases the query results.
			artigosprecos = pm.detachCopyAll(artigosprecos);

			query.closeAll();

			tx.commit();

			return artigosprecos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The query and its named arguments come from queryDefinition. The results are returned as
	 * transient objects.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Artigosprecos> getArtigosprecosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Artigosprecos> artigosprecos = (Collection<Artigosprecos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(artigosprecos, true);

			tx.commit();

			return artigosprecos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
