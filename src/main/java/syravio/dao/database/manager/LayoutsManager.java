/*
 * Stores and reads Layouts records identified by codigo: lookup by key, an existence check, a
 * count, a full listing, a listing restricted to one tabela value and a listing shaped by a
 * QueryDefinition. Calls share no state and can be made in any order. Returned objects are
 * detached or transient, so edits are saved only by passing them to storeLayouts. A missing key
 * gives null or false from the readers and an exception from removeLayouts.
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
import syravio.dao.model.classes.Layouts;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class LayoutsManager {

	public Layouts loadLayouts(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Layouts layouts = pm.getObjectById(Layouts.class, codigo);
			// The detached copy holds the fields the fetch plan loaded and outlives the manager;
			// an unknown codigo throws JDOObjectNotFoundException, caught below to return null.
			layouts = pm.detachCopy(layouts);

			tx.commit();

			return layouts;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeLayouts(Layouts layout) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Placed before begin so this transaction picks it up; DataNucleus then locks objects read
		// within it.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a transient layout or reattaches a detached one, such as one from
			// loadLayouts; the write is flushed at commit, and errors propagate after finally
			// rolls back.
			pm.makePersistent(layout);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeLayouts(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Layouts layouts = pm.getObjectById(Layouts.class, codigo);
			// deletePersistent only accepts an instance managed by this persistence manager, hence
			// the lookup just before.
			pm.deletePersistent(layouts);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsLayouts(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// getObjectById throws for an unknown key, so false comes from the catch rather than
			// from the null test.
			Layouts layouts = pm.getObjectById(Layouts.class, codigo);

			tx.commit();

			return layouts != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfLayouts() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Layouts.class);
			// An aggregate without grouping, so the result is one Long; 0 when the table is empty.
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
	public Collection<Layouts> getLayoutsCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Layouts.class);
			query.setOrdering("codigo ascending");
			Collection<Layouts> layouts = (Collection<Layouts>) query.execute();
			// Detached before closeAll releases the query results.
			layouts = pm.detachCopyAll(layouts);

			query.closeAll();

			tx.commit();

			return layouts;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Keeps only rows whose tabela equals the given Integer, bound to the declared parameter
	 * tabelaParam, sorted by codigo and returned as detached copies; no match yields an empty
	 * collection.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Layouts> getLayoutsCollection(Integer tabela) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Layouts.class, "tabela==tabelaParam");
			query.declareParameters("Integer tabelaParam");
			query.setOrdering("codigo ascending");
			Collection<Layouts> layouts = (Collection<Layouts>) query.execute(tabela);
			// Detached before closeAll releases the query results.
			layouts = pm.detachCopyAll(layouts);

			query.closeAll();

			tx.commit();

			return layouts;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Layouts> getLayoutsCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The QueryDefinition prepares the query on this persistence manager and supplies its
			// arguments, so the results are managed here and can be made transient.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Layouts> layouts = (Collection<Layouts>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(layouts, true);

			tx.commit();

			return layouts;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
