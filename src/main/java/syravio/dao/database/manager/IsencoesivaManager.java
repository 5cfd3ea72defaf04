/*
 * Stores and reads Isencoesiva records identified by codigo, covering lookup by key or by position
 * in codigo order, an existence check, a count, full listings as objects or as an array of codes,
 * and listings shaped by a QueryDefinition. Calls share no state and can be made in any order.
 * Results are detached or transient, so edits to them are saved only by passing the object to
 * storeIsencoesiva. A missing key gives null or false from the readers and an exception from
 * removeIsencoesiva.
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
import syravio.dao.model.classes.Isencoesiva;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class IsencoesivaManager {

	public Isencoesiva loadIsencoesiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Isencoesiva isencoesiva = pm.getObjectById(Isencoesiva.class, codigo);
			// The detached copy keeps whatever the fetch plan loaded and stays readable once the
			// manager closes; a codigo with no record throws JDOObjectNotFoundException, which the
			// catch turns into null.
			isencoesiva = pm.detachCopy(isencoesiva);

			tx.commit();

			return isencoesiva;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Isencoesiva loadIsencoesiva(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Isencoesiva.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// Half-open range: index 4 gives [4, 5), the fifth record by codigo; setUnique makes
			// execute hand back that object directly. A null index fails with NullPointerException
			// on intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Isencoesiva isencoesiva = (Isencoesiva) query.execute();
			isencoesiva = pm.detachCopy(isencoesiva);

			query.closeAll();

			tx.commit();

			return isencoesiva;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeIsencoesiva(Isencoesiva isencaoiva) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so it applies to this transaction; DataNucleus then locks objects it
		// reads here.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A transient isencaoiva is inserted and a detached one, such as one from
			// loadIsencoesiva, is reattached; the database write happens at commit, and a failure
			// propagates after the rollback in finally.
			pm.makePersistent(isencaoiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeIsencoesiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Isencoesiva isencoesiva = pm.getObjectById(Isencoesiva.class, codigo);
			// The record must be managed by this persistence manager to be deleted, so it is
			// fetched by identity first.
			pm.deletePersistent(isencoesiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsIsencoesiva(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// A missing key throws rather than returning null, so the catch supplies false.
			Isencoesiva isencoesiva = pm.getObjectById(Isencoesiva.class, codigo);

			tx.commit();

			return isencoesiva != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfIsencoesiva() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Isencoesiva.class);
			// With no grouping the aggregate returns one Long, 0 for an empty table.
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
	public Collection<Isencoesiva> getIsencoesivaCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Isencoesiva.class);
			// Ascending by codigo; an empty table gives an empty collection.
			query.setOrdering("codigo ascending");
			Collection<Isencoesiva> isencoesiva = (Collection<Isencoesiva>) query.execute();
			// Detached before closeAll releases the query results.
			isencoesiva = pm.detachCopyAll(isencoesiva);

			query.closeAll();

			tx.commit();

			return isencoesiva;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Isencoesiva> getIsencoesivaCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			// The QueryDefinition prepares its query on this same persistence manager and provides
			// the argument map, which is why the results can be made transient here.
			Collection<Isencoesiva> isencoesiva = (Collection<Isencoesiva>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(isencoesiva, true);

			tx.commit();

			return isencoesiva;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Only the codigo strings are fetched, sorted ascending, and copied into an array sized to the
	 * result before closeAll; a table with no rows gives an empty array.
	 */
	@SuppressWarnings("unchecked")
	public String[] getIsencoesivaArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Isencoesiva.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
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
