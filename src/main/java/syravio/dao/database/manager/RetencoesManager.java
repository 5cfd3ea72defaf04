/*
 * Stores and reads Retencoes rows keyed by their codigo string. It offers lookup by key or by
 * position in codigo order, save, delete, an existence test, a count, and listing as objects or as
 * an array of keys. Each method gets its own persistence manager from DatabaseManager and wraps
 * its work in one transaction. In finally it rolls back whatever was not committed, then closes
 * the manager, so the class holds no state across calls.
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
import syravio.dao.model.classes.Retencoes;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class RetencoesManager {

	/**
	 * Returns a detached copy of the row keyed by codigo, usable after the manager closes, or null
	 * when no row has that key.
	 */
	public Retencoes loadRetencoes(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Retencoes retencoes = pm.getObjectById(Retencoes.class, codigo);
			retencoes = pm.detachCopy(retencoes);

			tx.commit();

			return retencoes;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// Runs on every exit; a transaction still active here never reached commit, through an
			// exception or the not-found return, and is rolled back.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Retencoes loadRetencoes(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Retencoes.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The end is exclusive: index 5 gives the range 5 to 6, the sixth row by codigo.
			// setUnique makes execute return that object alone. index must be non-null, as
			// intValue is called on it.
			query.setRange(index.intValue(), index.intValue() + 1);

			Retencoes retencoes = (Retencoes) query.execute();
			retencoes = pm.detachCopy(retencoes);

			query.closeAll();

			tx.commit();

			return retencoes;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeRetencoes(Retencoes retencao) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so reads within this transaction are serialized against other
		// transactions until it commits or rolls back.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A new object is inserted and a detached one, such as a copy from loadRetencoes, is
			// attached. Changes are written by commit, and any failure reaches the caller after
			// the finally rolls back.
			pm.makePersistent(retencao);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeRetencoes(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Retencoes retencoes = pm.getObjectById(Retencoes.class, codigo);
			pm.deletePersistent(retencoes);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * JDOObjectNotFoundException is the false case here, so an unknown codigo never escapes as an
	 * exception.
	 */
	public boolean existsRetencoes(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Retencoes retencoes = pm.getObjectById(Retencoes.class, codigo);

			tx.commit();

			return retencoes != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfRetencoes() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Retencoes.class);
			query.setResult("count(this)");

			// Arrives as a Long from count(this) and is narrowed to int on return, exact only up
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
	public Collection<Retencoes> getRetencoesCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Retencoes.class);
			query.setOrdering("codigo ascending");
			Collection<Retencoes> retencoes = (Collection<Retencoes>) query.execute();
			// Detached before closeAll releases the query results.
			retencoes = pm.detachCopyAll(retencoes);

			query.closeAll();

			tx.commit();

			return retencoes;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * QueryDefinition supplies the JDO query together with its named arguments, which
	 * executeWithMap binds by name. Results are made transient, keeping no link to stored rows, so
	 * passing one to storeRetencoes would persist it as new.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Retencoes> getRetencoesCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Retencoes> retencoes = (Collection<Retencoes>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(retencoes, true);

			tx.commit();

			return retencoes;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns just the codigo values in ascending order, without whole objects; an empty table
	 * gives an empty array.
	 */
	@SuppressWarnings("unchecked")
	public String[] getRetencoesArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Retencoes.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// Filled before closeAll, which releases the query's result collection.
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
