/*
 * Stores and reads Metodostransporte rows keyed by their codigo string. It offers lookup by key or
 * by position in codigo order, save, delete, an existence test, a count and full or filtered
 * listings. Each method runs in its own persistence manager and transaction taken from
 * DatabaseManager. In finally it rolls back anything left uncommitted and closes the manager, so
 * calls share no state and need no particular order.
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
import syravio.dao.model.classes.Metodostransporte;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class MetodostransporteManager {

	/**
	 * Gives a detached copy of the row keyed by codigo, usable after the manager closes, or null
	 * when no such row exists.
	 */
	public Metodostransporte loadMetodostransporte(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Metodostransporte metodostransporte = pm.getObjectById(Metodostransporte.class, codigo);
			metodostransporte = pm.detachCopy(metodostransporte);

			tx.commit();

			return metodostransporte;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// Runs on every exit; the transaction is still active only if commit was skipped by an
			// exception or the not-found return, and it is rolled back here.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Metodostransporte loadMetodostransporte(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodostransporte.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// With index 0 the range is 0 to 1, so only the first row by codigo. setUnique returns
			// that single object rather than a collection. A null index fails on intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Metodostransporte metodostransporte = (Metodostransporte) query.execute();
			metodostransporte = pm.detachCopy(metodostransporte);

			query.closeAll();

			tx.commit();

			return metodostransporte;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeMetodostransporte(Metodostransporte metodotransporte) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Turned on before begin, so reads inside this write transaction are serialized against
		// other transactions until commit or rollback.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A new object is inserted and a detached one, such as a loaded copy, is attached.
			// Errors propagate to the caller once the finally has rolled back.
			pm.makePersistent(metodotransporte);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeMetodostransporte(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Metodostransporte metodostransporte = pm.getObjectById(Metodostransporte.class, codigo);
			pm.deletePersistent(metodostransporte);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The not-found exception is the false case, so an unknown codigo never reaches the caller as
	 * an exception.
	 */
	public boolean existsMetodostransporte(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Metodostransporte metodostransporte = pm.getObjectById(Metodostransporte.class, codigo);

			tx.commit();

			return metodostransporte != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfMetodostransporte() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodostransporte.class);
			query.setResult("count(this)");

			// The count comes back as a Long and is narrowed to int on return, exact up to
			// Integer.MAX_VALUE rows.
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
	public Collection<Metodostransporte> getMetodostransporteCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Metodostransporte.class);
			query.setOrdering("codigo ascending");
			Collection<Metodostransporte> metodostransporte = (Collection<Metodostransporte>) query.execute();
			// Detached before closeAll releases the query results.
			metodostransporte = pm.detachCopyAll(metodostransporte);

			query.closeAll();

			tx.commit();

			return metodostransporte;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The QueryDefinition supplies the JDO query and a map of named arguments, passed together to
	 * executeWithMap. Rows are returned transient, detached from any stored identity, so they
	 * cannot be saved back as updates of existing rows.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Metodostransporte> getMetodostransporteCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Metodostransporte> metodostransporte = (Collection<Metodostransporte>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(metodostransporte, true);

			tx.commit();

			return metodostransporte;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
