/*
 * Stores and reads Precarios rows keyed by their codigo string. It covers lookup by key or by
 * sorted position, save, delete, an existence check, a count, and listing as objects or bare keys.
 * Every method takes a fresh persistence manager from DatabaseManager and runs one transaction. In
 * finally it rolls back what did not reach commit and hands the manager back, so nothing carries
 * over between calls. Listings follow codigo ascending order.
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
import syravio.dao.model.classes.Precarios;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class PrecariosManager {

	/**
	 * Returns a detached copy of the row keyed by codigo, readable after the manager closes, or
	 * null when getObjectById throws JDOObjectNotFoundException.
	 */
	public Precarios loadPrecarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Precarios precarios = pm.getObjectById(Precarios.class, codigo);
			precarios = pm.detachCopy(precarios);

			tx.commit();

			return precarios;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// The transaction is still active only when commit was not reached, on an exception or
			// the not-found return, so it is rolled back before the manager is closed.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Precarios loadPrecarios(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Precarios.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The range end is exclusive: index 2 gives 2 to 3, the third row by codigo. setUnique
			// returns that one object instead of a list. A null index fails at intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Precarios precarios = (Precarios) query.execute();
			precarios = pm.detachCopy(precarios);

			query.closeAll();

			tx.commit();

			return precarios;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storePrecarios(Precarios precario) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so reads inside this transaction are serialized against concurrent ones
		// until commit or rollback.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// makePersistent inserts a new object or attaches a detached one, such as a copy from
			// loadPrecarios. The write happens by commit, and failures reach the caller after the
			// rollback in finally.
			pm.makePersistent(precario);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removePrecarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Precarios precarios = pm.getObjectById(Precarios.class, codigo);
			pm.deletePersistent(precarios);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * A missing codigo is turned into false by the caught exception rather than surfacing to the
	 * caller.
	 */
	public boolean existsPrecarios(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Precarios precarios = pm.getObjectById(Precarios.class, codigo);

			tx.commit();

			return precarios != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfPrecarios() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Precarios.class);
			query.setResult("count(this)");

			// count(this) yields a Long, narrowed to int on return, exact up to Integer.MAX_VALUE
			// rows.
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
	public Collection<Precarios> getPrecariosCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Precarios.class);
			query.setOrdering("codigo ascending");
			Collection<Precarios> precarios = (Collection<Precarios>) query.execute();
			// Detached before closeAll releases the query results.
			precarios = pm.detachCopyAll(precarios);

			query.closeAll();

			tx.commit();

			return precarios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * QueryDefinition builds the JDO query and its named arguments, bound by executeWithMap. The
	 * results are transient with no stored identity, so storing one later would persist it as a
	 * new object.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Precarios> getPrecariosCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Precarios> precarios = (Collection<Precarios>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(precarios, true);

			tx.commit();

			return precarios;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Fetches just the codigo column in ascending order, without loading whole objects; an empty
	 * table yields an empty array.
	 */
	@SuppressWarnings("unchecked")
	public String[] getPrecariosArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Precarios.class);
			query.setOrdering("codigo ascending");
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// Copied out before closeAll, which releases the query's result collection.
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
