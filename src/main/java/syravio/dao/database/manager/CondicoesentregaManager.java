/*
 * Handles JDO persistence of Condicoesentrega records, whose identity is their codigo string.
 * Callers can load a record by key or by its position in codigo order, store or delete one, test
 * whether a key exists, count all records, and list them in full or through a QueryDefinition.
 * Every method works in one short transaction on its own manager and finishes with a
 * rollback-if-still-active and a close. Lookups by key turn a missing record into null or false,
 * while stores and deletes set the serializeReadObjects option and pass persistence exceptions up.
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
import syravio.dao.model.classes.Condicoesentrega;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class CondicoesentregaManager {

	/**
	 * When no record has this codigo, getObjectById throws and the catch below returns null.
	 */
	public Condicoesentrega loadCondicoesentrega(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Condicoesentrega condicoesentrega = pm.getObjectById(Condicoesentrega.class, codigo);
			// Detached while the manager is still open, so the result can be used after it is
			// closed.
			condicoesentrega = pm.detachCopy(condicoesentrega);

			tx.commit();

			return condicoesentrega;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// This is true only if an exception skipped tx.commit; it undoes the partial work.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Condicoesentrega loadCondicoesentrega(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoesentrega.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// setRange takes an inclusive start and an exclusive end, so index 2 gives rows 2 to
			// 3, the third in codigo order. setUnique returns that row as one object. Passing null
			// fails on intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Condicoesentrega condicoesentrega = (Condicoesentrega) query.execute();
			condicoesentrega = pm.detachCopy(condicoesentrega);

			// The query is closed after detaching, because closing releases the results the copy
			// is made from.
			query.closeAll();

			tx.commit();

			return condicoesentrega;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeCondicoesentrega(Condicoesentrega condicaoentrega) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// DataNucleus option, set before begin, that serializes (locks) objects read within this
		// transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a new object or attaches a detached one and writes its changes; a failure
			// propagates once finally has rolled back.
			pm.makePersistent(condicaoentrega);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeCondicoesentrega(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Condicoesentrega condicoesentrega = pm.getObjectById(Condicoesentrega.class, codigo);
			pm.deletePersistent(condicoesentrega);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsCondicoesentrega(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The object is not detached or handed out; only whether the lookup succeeded matters.
			Condicoesentrega condicoesentrega = pm.getObjectById(Condicoesentrega.class, codigo);

			tx.commit();

			return condicoesentrega != null;

		} catch (JDOObjectNotFoundException e) {
			// A missing key is reported by this exception, so this is the path that yields false.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfCondicoesentrega() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoesentrega.class);
			// With count(this) as the result, execute yields one Long, narrowed to int on return.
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
	public Collection<Condicoesentrega> getCondicoesentregaCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoesentrega.class);
			query.setOrdering("codigo ascending");
			// The results are ordered by codigo; an empty table gives an empty collection.
			Collection<Condicoesentrega> condicoesentrega = (Collection<Condicoesentrega>) query.execute();
			// Detached before closeAll releases the query results.
			condicoesentrega = pm.detachCopyAll(condicoesentrega);

			query.closeAll();

			tx.commit();

			return condicoesentrega;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Condicoesentrega> getCondicoesentregaCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The definition prepares its own JDOQL query against this manager and supplies the
			// named arguments passed to executeWithMap.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Condicoesentrega> condicoesentrega = (Collection<Condicoesentrega>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(condicoesentrega, true);

			tx.commit();

			return condicoesentrega;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
