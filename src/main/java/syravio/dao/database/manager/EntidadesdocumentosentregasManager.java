/*
 * Gives callers load, existence check, store, delete, count and listing of
 * Entidadesdocumentosentregas rows. No method keeps state between calls, so they can be called in
 * any order. Key lookups go through getObjectById, where a missing key raises
 * JDOObjectNotFoundException: load turns it into null, exists turns it into false, and remove lets
 * it escape. The count and the string-keyed listing both filter on the entity type codigo reached
 * through each row's documento. The QueryDefinition listing leaves building the query to that
 * definition.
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
import syravio.dao.model.classes.Entidadesdocumentosentregas;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesdocumentosentregasManager {

	/**
	 * Returns a detached copy with the fields the current fetch plan loads, or null when no row
	 * has this key.
	 */
	public Entidadesdocumentosentregas loadEntidadesdocumentosentregas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentosentregas entidadesdocumentosentregas = pm.getObjectById(Entidadesdocumentosentregas.class, key);
			// Detaching inside the transaction, before commit and close, is what keeps the
			// returned object readable once the persistence manager is gone.
			entidadesdocumentosentregas = pm.detachCopy(entidadesdocumentosentregas);

			tx.commit();

			return entidadesdocumentosentregas;

		} catch (JDOObjectNotFoundException e) {
			// The transaction is still active when this return runs, so the finally block rolls it
			// back before closing.
			return null;

		} finally {
			// This is true only when commit was not reached, as after an exception or the
			// not-found return; a committed transaction is left alone.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * makePersistent writes the given object in one transaction; any failure propagates to the
	 * caller after the rollback in finally.
	 */
	public void storeEntidadesdocumentosentregas(Entidadesdocumentosentregas documentoentrega) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option locks objects read in this transaction so that concurrent
		// writers of the same rows are serialized; it is set before begin so it covers the whole
		// transaction.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(documentoentrega);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Lookup and delete share one transaction, so the row goes only if both steps reach commit.
	 */
	public void removeEntidadesdocumentosentregas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesdocumentosentregas entidadesdocumentosentregas = pm.getObjectById(Entidadesdocumentosentregas.class, key);
			pm.deletePersistent(entidadesdocumentosentregas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Uses the same key lookup as load but skips detaching; the method yields true once
	 * getObjectById returns an object.
	 */
	public boolean existsEntidadesdocumentosentregas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentosentregas entidadesdocumentosentregas = pm.getObjectById(Entidadesdocumentosentregas.class, key);

			tx.commit();

			return entidadesdocumentosentregas != null;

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
	 * Counts rows whose documento has a tipoentidade with the given codigo; for example, three
	 * such rows under documents of type codigo X give 3.
	 */
	public int getNumberOfEntidadesdocumentosentregas(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentosentregas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// With count(this), execute returns a single Long instead of a collection.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

			query.closeAll();

			tx.commit();

			// The long count is narrowed to int, so a count above Integer.MAX_VALUE does not keep
			// its value.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Lists the rows with the given tipoentidade codigo as detached copies, with the query
	 * ordering them by key ascending; when nothing matches, the result is empty.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentosentregas> getEntidadesdocumentosentregasCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentosentregas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesdocumentosentregas> entidadesdocumentosentregas = (Collection<Entidadesdocumentosentregas>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidadesdocumentosentregas = pm.detachCopyAll(entidadesdocumentosentregas);

			query.closeAll();

			tx.commit();

			return entidadesdocumentosentregas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Runs the query that the definition builds, passing its named arguments as a map, and returns
	 * the matching rows as transient objects.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentosentregas> getEntidadesdocumentosentregasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The live persistence manager is handed over so that the query built is bound to this
			// transaction.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesdocumentosentregas> entidadesdocumentosentregas = (Collection<Entidadesdocumentosentregas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesdocumentosentregas, true);

			tx.commit();

			return entidadesdocumentosentregas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
