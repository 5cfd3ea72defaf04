/*
 * Stores and reads Metodospagamento rows, each keyed by its codigo string. It supports lookup by
 * key or by sorted position, save, delete, an existence test, a count, and listing as objects or
 * as a key array. Every method takes a fresh persistence manager from DatabaseManager and begins a
 * transaction. In finally it rolls back whatever did not reach commit, then hands the manager
 * back, so the class keeps no state between calls. Listings are in codigo ascending order.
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
import syravio.dao.model.classes.Metodospagamento;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class MetodospagamentoManager {

	/**
	 * Returns a detached copy of the row whose key equals codigo, or null when getObjectById
	 * throws JDOObjectNotFoundException. Detaching happens before the manager closes, so the copy
	 * stays readable afterwards.
	 */
	public Metodospagamento loadMetodospagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Metodospagamento metodospagamento = pm.getObjectById(Metodospagamento.class, codigo);
			metodospagamento = pm.detachCopy(metodospagamento);

			tx.commit();

			return metodospagamento;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// isActive is still true only when commit was never reached, as on an exception or the
			// not-found return, so no open transaction survives the call.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Metodospagamento loadMetodospagamento(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodospagamento.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The range end is exclusive: for index 3 it is 3 to 4, the fourth row by codigo.
			// setUnique makes execute return that one object instead of a list. index must not be
			// null, since intValue is called on it.
			query.setRange(index.intValue(), index.intValue() + 1);

			Metodospagamento metodospagamento = (Metodospagamento) query.execute();
			metodospagamento = pm.detachCopy(metodospagamento);

			query.closeAll();

			tx.commit();

			return metodospagamento;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeMetodospagamento(Metodospagamento metodopagamento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so every read inside this transaction is serialized against other
		// transactions until it ends.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// makePersistent inserts a new object or attaches a detached one, such as a copy from
			// loadMetodospagamento. The change is written by commit, and any failure reaches the
			// caller after the rollback below.
			pm.makePersistent(metodopagamento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeMetodospagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Metodospagamento metodospagamento = pm.getObjectById(Metodospagamento.class, codigo);
			pm.deletePersistent(metodospagamento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * A missing key turns into false through the caught exception, so callers never see
	 * JDOObjectNotFoundException from here.
	 */
	public boolean existsMetodospagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Metodospagamento metodospagamento = pm.getObjectById(Metodospagamento.class, codigo);

			tx.commit();

			return metodospagamento != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfMetodospagamento() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodospagamento.class);
			query.setResult("count(this)");

			// count(this) arrives as a Long; the cast on return narrows it to int, exact only up
			// to Integer.MAX_VALUE rows.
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
	public Collection<Metodospagamento> getMetodospagamentoCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodospagamento.class);
			query.setOrdering("codigo ascending");
			Collection<Metodospagamento> metodospagamento = (Collection<Metodospagamento>) query.execute();
			// Detached before closeAll releases the query results.
			metodospagamento = pm.detachCopyAll(metodospagamento);

			query.closeAll();

			tx.commit();

			return metodospagamento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * QueryDefinition builds both the JDO query and its named arguments, which executeWithMap
	 * binds by name. Results come back transient, with no tie to a stored row, so
	 * storeMetodospagamento would persist one as a new object.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Metodospagamento> getMetodospagamentoCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Metodospagamento> metodospagamento = (Collection<Metodospagamento>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(metodospagamento, true);

			tx.commit();

			return metodospagamento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Loads only the codigo values, sorted ascending, without whole objects; an empty table gives
	 * an empty array.
	 */
	@SuppressWarnings("unchecked")
	public String[] getMetodospagamentoArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodospagamento.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// The array is filled before closeAll, which releases the query's result collection.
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
