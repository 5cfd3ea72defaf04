/*
 * Loads, batch-reloads, stores, deletes, counts and lists Entidadesmovimentos rows. Each method
 * obtains and releases its own persistence manager, so calls share no state. Both load paths fix
 * the fetch depth at 2 before detaching, which makes related objects two levels out available on
 * the returned copies. These rows carry their own tipoentidade, so type filtering uses
 * tipoentidade.codigo directly. Unknown keys give null from load and false from exists, while
 * remove and the batch reload throw JDOObjectNotFoundException.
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
import syravio.dao.model.classes.Entidadesmovimentos;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesmovimentosManager {

	/**
	 * Detached copy fetched to depth 2, or null for an unknown key.
	 */
	public Entidadesmovimentos loadEntidadesmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Must precede getObjectById and detachCopy; related objects beyond this depth are not
			// part of the copy.
			pm.getFetchPlan().setMaxFetchDepth(2);

			Entidadesmovimentos entidadesmovimentos = pm.getObjectById(Entidadesmovimentos.class, key);
			entidadesmovimentos = pm.detachCopy(entidadesmovimentos);

			tx.commit();

			return entidadesmovimentos;

		} catch (JDOObjectNotFoundException e) {
			// Leaves the transaction active, so the finally block rolls it back.
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// Reloads each given row by key, in the order given.
	public Collection<Entidadesmovimentos> loadCollectionEntidadesmovimentos(Collection<Entidadesmovimentos> movimentos) {
		// All reloads share one persistence manager and one transaction, so the returned copies
		// are read within a single transaction.
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The same depth as the single-row load, so batch copies carry the same relations.
			pm.getFetchPlan().setMaxFetchDepth(2);

			// Results go into a new list in input order; an empty input returns an empty list.
			Collection<Entidadesmovimentos> movimentos2 = new ArrayList<Entidadesmovimentos>();
			Iterator<Entidadesmovimentos> iterator = movimentos.iterator();
			while (iterator.hasNext()) {
				// Only getKey of each input element is used; a key with no row throws
				// JDOObjectNotFoundException out of the method, after rollback, and no partial
				// list is returned.
				Entidadesmovimentos movimentos3 = pm.getObjectById(Entidadesmovimentos.class, iterator.next().getKey());
				movimentos2.add(pm.detachCopy(movimentos3));
			}

			// Commit comes after every row is detached, so a failure on any element leaves nothing
			// committed.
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
	 * Persists the given movement in its own transaction; failures reach the caller after
	 * rollback.
	 */
	public void storeEntidadesmovimentos(Entidadesmovimentos movimento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin, this DataNucleus option locks rows read in the transaction so that
		// concurrent writes to them are serialized.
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

	/**
	 * The row is removed only if the lookup and the delete both commit.
	 */
	public void removeEntidadesmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesmovimentos entidadesmovimentos = pm.getObjectById(Entidadesmovimentos.class, key);
			pm.deletePersistent(entidadesmovimentos);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * This check sets no fetch depth and detaches nothing; a returned object means true.
	 */
	public boolean existsEntidadesmovimentos(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesmovimentos entidadesmovimentos = pm.getObjectById(Entidadesmovimentos.class, key);

			tx.commit();

			return entidadesmovimentos != null;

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
	 * Counts movements whose own tipoentidade has the given codigo; for example, four such
	 * movements return 4.
	 */
	public int getNumberOfEntidadesmovimentos(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesmovimentos.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// count(this) makes the result a single Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

			query.closeAll();

			tx.commit();

			// The cast to int keeps the value only while it fits in an int.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Movements of one tipoentidade codigo, detached, with the query ordering them by key
	 * ascending; an empty collection when none match.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesmovimentos> getEntidadesmovimentosCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesmovimentos.class, "tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesmovimentos> entidadesmovimentos = (Collection<Entidadesmovimentos>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidadesmovimentos = pm.detachCopyAll(entidadesmovimentos);

			query.closeAll();

			tx.commit();

			return entidadesmovimentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Runs the query the definition prepares with its argument map and returns transient rows.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesmovimentos> getEntidadesmovimentosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Prepared against this persistence manager so that it executes inside the open
			// transaction.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesmovimentos> entidadesmovimentos = (Collection<Entidadesmovimentos>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesmovimentos, true);

			tx.commit();

			return entidadesmovimentos;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
