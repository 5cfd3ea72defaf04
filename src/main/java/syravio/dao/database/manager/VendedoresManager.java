/*
 * Loads, stores, removes and lists Vendedores rows through JDO: by codigo, by position in codigo
 * order, or through a QueryDefinition supplied by the caller. Each call runs a single transaction
 * between begin and commit, and rolls back in finally only when commit was not reached. The
 * methods share no fields, so they need no particular order. The single-row and plain-list reads
 * detach their results, the QueryDefinition read makes its results transient, and
 * getVendedoresArray returns only the codes as a String array.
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
import syravio.dao.model.classes.Vendedores;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class VendedoresManager {

	/**
	 * Returns a detached copy of the seller with this codigo, or null when getObjectById reports
	 * the codigo unknown.
	 */
	public Vendedores loadVendedores(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Vendedores vendedores = pm.getObjectById(Vendedores.class, codigo);
			vendedores = pm.detachCopy(vendedores);

			tx.commit();

			return vendedores;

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
	public Vendedores loadVendedores(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Vendedores.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// setRange takes an inclusive start and an exclusive end, so index 2 gives the range 2
			// to 3: the single row in third place in codigo order. setUnique lets execute return
			// that row as one object instead of a collection.
			query.setRange(index.intValue(), index.intValue() + 1);

			Vendedores vendedores = (Vendedores) query.execute();
			vendedores = pm.detachCopy(vendedores);

			query.closeAll();

			tx.commit();

			return vendedores;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeVendedores(Vendedores vendedor) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option serializes reads of objects in this transaction. It is set
		// before begin, as in removeVendedores, so that it takes effect.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// Inserts a new instance or attaches a detached copy; if this fails, the transaction
			// stays active and the rollback in finally undoes it before the exception propagates.
			pm.makePersistent(vendedor);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeVendedores(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Vendedores vendedores = pm.getObjectById(Vendedores.class, codigo);
			pm.deletePersistent(vendedores);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsVendedores(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The lookup either returns the object or throws, so the catch branch supplies the
			// false result.
			Vendedores vendedores = pm.getObjectById(Vendedores.class, codigo);

			tx.commit();

			return vendedores != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfVendedores() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Vendedores.class);
			// With the result projected to a single count, execute returns a Long, which the
			// return statement narrows to int.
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
	public Collection<Vendedores> getVendedoresCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Vendedores.class);
			query.setOrdering("codigo ascending");
			Collection<Vendedores> vendedores = (Collection<Vendedores>) query.execute();
			// Detached before closeAll releases the query results.
			vendedores = pm.detachCopyAll(vendedores);

			query.closeAll();

			tx.commit();

			return vendedores;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Vendedores> getVendedoresCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The query is built on this call's persistence manager. executeWithMap then runs it
			// with the named arguments that the same PreparedQuery holds, matching each map key to
			// a declared parameter.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Vendedores> vendedores = (Collection<Vendedores>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(vendedores, true);

			tx.commit();

			return vendedores;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getVendedoresArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Vendedores.class);
			query.setOrdering("codigo ascending");
			// setResult limits each result to the codigo value, so the query yields strings
			// instead of objects. They are copied into the array before closeAll releases the
			// query result, and they keep the codigo ordering.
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
