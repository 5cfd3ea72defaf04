/*
 * Stores, loads, deletes and lists Codigospostais records over JDO, identified by their codigo
 * string. Single records come by key or by position in codigo order, and the class also has an
 * existence test, a row count, and lists that are either complete or driven by a QueryDefinition.
 * Each call is self-contained: begin, work, commit, and on any exception a rollback in finally
 * before the manager is closed. Writes use the serializeReadObjects transaction option and rethrow
 * persistence exceptions, while lookups by key turn a missing record into null or false.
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
import syravio.dao.model.classes.Codigospostais;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class CodigospostaisManager {

	/**
	 * A missing codigo makes getObjectById throw JDOObjectNotFoundException, and the catch answers
	 * null.
	 */
	public Codigospostais loadCodigospostais(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Codigospostais codigospostais = pm.getObjectById(Codigospostais.class, codigo);
			// The copy is taken while the manager is open, so its fields stay readable after the
			// close in finally.
			codigospostais = pm.detachCopy(codigospostais);

			tx.commit();

			return codigospostais;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// The rollback runs only when the commit was not reached.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	// The row at position index (0 = first) in codigo order.
	public Codigospostais loadCodigospostais(Integer index) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigospostais.class);
			query.setOrdering("codigo ascending");
			query.setUnique(true);
			// The end of the range is exclusive, so index 0 gives range 0 to 1, the first row by
			// codigo. setUnique returns that one object directly. A null index fails at intValue.
			query.setRange(index.intValue(), index.intValue() + 1);

			Codigospostais codigospostais = (Codigospostais) query.execute();
			codigospostais = pm.detachCopy(codigospostais);

			// closeAll releases the query results, which is safe only after detachCopy has copied
			// the record.
			query.closeAll();

			tx.commit();

			return codigospostais;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeCodigospostais(Codigospostais codigopostal) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so that DataNucleus serializes (locks) the objects this transaction
		// reads.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// A transient object is inserted, and a detached one is reattached with its changes.
			// Exceptions are not caught and reach the caller after the rollback.
			pm.makePersistent(codigopostal);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeCodigospostais(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Codigospostais codigospostais = pm.getObjectById(Codigospostais.class, codigo);
			pm.deletePersistent(codigospostais);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsCodigospostais(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The looked-up object is used only for the presence test and is never detached.
			Codigospostais codigospostais = pm.getObjectById(Codigospostais.class, codigo);

			tx.commit();

			return codigospostais != null;

		} catch (JDOObjectNotFoundException e) {
			// Absence shows up as this exception rather than as a null, so this branch is the
			// false case.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfCodigospostais() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigospostais.class);
			// The count(this) result turns execute into a single Long, which is cast down to int
			// when returned.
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
	public Collection<Codigospostais> getCodigospostaisCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Codigospostais.class);
			query.setOrdering("codigo ascending");
			// The full table comes back sorted by codigo, or an empty collection when there are no
			// records.
			Collection<Codigospostais> codigospostais = (Collection<Codigospostais>) query.execute();
			// Detached before closeAll releases the query results.
			codigospostais = pm.detachCopyAll(codigospostais);

			query.closeAll();

			tx.commit();

			return codigospostais;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Codigospostais> getCodigospostaisCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// prepareQuery turns the definition into a JDOQL query bound to this manager, plus the
			// map of arguments used below.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Codigospostais> codigospostais = (Collection<Codigospostais>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(codigospostais, true);

			tx.commit();

			return codigospostais;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
