/*
 * Handles Entidadesmovimentosivas rows: reload from a given row, existence check, store, delete, a
 * count and listings. Each method runs alone in its own transaction, so no state passes between
 * calls. Unlike the other key methods here, load takes a row object and uses only its key. Type
 * filtering follows each row's movimento to that movement's tipoentidade codigo. Missing keys give
 * null from load, false from exists and an exception from remove.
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
import syravio.dao.model.classes.Entidadesmovimentosivas;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesmovimentosivasManager {

	// Reloads the given row by its key.
	public Entidadesmovimentosivas loadEntidadesmovimentosivas(Entidadesmovimentosivas movimentoiva) {
		// A null argument throws NullPointerException at getKey, which the not-found catch does
		// not handle.
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesmovimentosivas entidadesmovimentosivas = pm.getObjectById(Entidadesmovimentosivas.class, movimentoiva.getKey());
			// Detached before commit so that the result stays readable after close.
			entidadesmovimentosivas = pm.detachCopy(entidadesmovimentosivas);

			tx.commit();

			return entidadesmovimentosivas;

		} catch (JDOObjectNotFoundException e) {
			// The transaction is still open here; finally rolls it back.
			return null;

		} finally {
			// This is true only when commit was not reached.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Writes the given row in one transaction; any failure propagates after the rollback.
	 */
	public void storeEntidadesmovimentosivas(Entidadesmovimentosivas movimentoiva) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option locks objects read in this transaction and is set before begin
		// so that it covers every read.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(movimentoiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The lookup and the delete commit as one step.
	 */
	public void removeEntidadesmovimentosivas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesmovimentosivas entidadesmovimentosivas = pm.getObjectById(Entidadesmovimentosivas.class, key);
			pm.deletePersistent(entidadesmovimentosivas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Decides by lookup alone, with no detaching.
	 */
	public boolean existsEntidadesmovimentosivas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesmovimentosivas entidadesmovimentosivas = pm.getObjectById(Entidadesmovimentosivas.class, key);

			tx.commit();

			return entidadesmovimentosivas != null;

		} catch (JDOObjectNotFoundException e) {
			return false;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Counts rows whose movimento belongs to the tipoentidade with the given codigo; for example,
	 * five rows under such movements return 5.
	 */
	public int getNumberOfEntidadesmovimentosivas(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesmovimentosivas.class, "movimento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// With this result clause, execute yields one Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

			query.closeAll();

			tx.commit();

			// The int cast keeps the count only while it fits in an int.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Detached rows for one tipoentidade codigo via movimento, with the query ordering them by key
	 * ascending; empty when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesmovimentosivas> getEntidadesmovimentosivasCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesmovimentosivas.class, "movimento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesmovimentosivas> entidadesmovimentosivas = (Collection<Entidadesmovimentosivas>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidadesmovimentosivas = pm.detachCopyAll(entidadesmovimentosivas);

			query.closeAll();

			tx.commit();

			return entidadesmovimentosivas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Executes the definition's prepared query with its arguments and returns the rows as
	 * transient objects.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesmovimentosivas> getEntidadesmovimentosivasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The query is built on this persistence manager so that it runs in the current
			// transaction.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesmovimentosivas> entidadesmovimentosivas = (Collection<Entidadesmovimentosivas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesmovimentosivas, true);

			tx.commit();

			return entidadesmovimentosivas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
