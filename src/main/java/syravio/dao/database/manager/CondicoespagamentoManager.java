/*
 * Provides JDO access to Condicoespagamento records, identified by their codigo string. The
 * operations are load by key, store, delete, existence test, count, full list and
 * QueryDefinition-driven list, and a sorted array of all codes. Each call opens a transaction,
 * does its work, commits, and in finally rolls back anything left uncommitted before closing the
 * manager. Key lookups convert a missing record into null or false, while stores and deletes set
 * the serializeReadObjects option and let persistence exceptions through.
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
import syravio.dao.model.classes.Condicoespagamento;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class CondicoespagamentoManager {

	/**
	 * getObjectById throws JDOObjectNotFoundException for an unknown codigo, and the catch returns
	 * null for it.
	 */
	public Condicoespagamento loadCondicoespagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Condicoespagamento condicoespagamento = pm.getObjectById(Condicoespagamento.class, codigo);
			// Taking a detached copy keeps the record readable once the manager has been closed.
			condicoespagamento = pm.detachCopy(condicoespagamento);

			tx.commit();

			return condicoespagamento;

		} catch (JDOObjectNotFoundException e) {
			return null;

		} finally {
			// The transaction is left active only by an exception before commit, so a finished
			// commit is never rolled back.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void storeCondicoespagamento(Condicoespagamento condicaopagamento) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Set before begin so that DataNucleus serializes (locks) the objects read inside this
		// transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// New objects are inserted and detached ones are attached with their changes applied.
			// Errors reach the caller after rollback.
			pm.makePersistent(condicaopagamento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public void removeCondicoespagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Condicoespagamento condicoespagamento = pm.getObjectById(Condicoespagamento.class, codigo);
			pm.deletePersistent(condicoespagamento);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public boolean existsCondicoespagamento(String codigo) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Used only to see whether the lookup throws; the object itself is discarded.
			Condicoespagamento condicoespagamento = pm.getObjectById(Condicoespagamento.class, codigo);

			tx.commit();

			return condicoespagamento != null;

		} catch (JDOObjectNotFoundException e) {
			// This is the not-found case: getObjectById throws rather than returning null.
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	public int getNumberOfCondicoespagamento() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoespagamento.class);
			// count(this) turns the result into a single Long, which is returned as an int.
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
	public Collection<Condicoespagamento> getCondicoespagamentoCollection() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoespagamento.class);
			query.setOrdering("codigo ascending");
			// All records come back ordered by codigo, and an empty table gives an empty
			// collection.
			Collection<Condicoespagamento> condicoespagamento = (Collection<Condicoespagamento>) query.execute();
			// Detached before closeAll releases the query results.
			condicoespagamento = pm.detachCopyAll(condicoespagamento);

			query.closeAll();

			tx.commit();

			return condicoespagamento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<Condicoespagamento> getCondicoespagamentoCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// prepareQuery gives the JDOQL query built for this manager together with the argument
			// map executed on the next line.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Condicoespagamento> condicoespagamento = (Collection<Condicoespagamento>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(condicoespagamento, true);

			tx.commit();

			return condicoespagamento;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	@SuppressWarnings("unchecked")
	public String[] getCondicoespagamentoArray() {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Condicoespagamento.class);
			query.setOrdering("codigo ascending");
			// Selecting only codigo makes the query return Strings, already sorted by the ordering
			// above.
			query.setResult("codigo");
			Collection<String> col = (Collection<String>) query.execute();
			// The array is filled before closeAll releases the results; with no records it is
			// empty.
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
