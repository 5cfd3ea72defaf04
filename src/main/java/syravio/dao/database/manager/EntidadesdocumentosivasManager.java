/*
 * Loads, checks, stores, deletes, counts and lists Entidadesdocumentosivas rows. Each call stands
 * on its own, with no state carried between calls. A key unknown to getObjectById ends as null in
 * load and false in exists, and propagates as JDOObjectNotFoundException from remove. The count
 * and the codigo listing select rows through documento.tipoentidade.codigo, while the
 * QueryDefinition listing runs whatever JDOQL query the definition prepares.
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
import syravio.dao.model.classes.Entidadesdocumentosivas;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesdocumentosivasManager {

	/**
	 * Gives back a detached copy limited to the fetch plan's fields, or null for an unknown key.
	 */
	public Entidadesdocumentosivas loadEntidadesdocumentosivas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentosivas entidadesdocumentosivas = pm.getObjectById(Entidadesdocumentosivas.class, key);
			// The copy must be made before commit and close, because the managed instance is no
			// longer readable afterwards.
			entidadesdocumentosivas = pm.detachCopy(entidadesdocumentosivas);

			tx.commit();

			return entidadesdocumentosivas;

		} catch (JDOObjectNotFoundException e) {
			// The transaction is still active when this return runs, so the rollback in finally
			// ends it.
			return null;

		} finally {
			// This is reached as true only on paths that skipped commit, such as exceptions or the
			// not-found return.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Persists the given object in its own transaction; if commit fails, the exception reaches the
	 * caller after the rollback.
	 */
	public void storeEntidadesdocumentosivas(Entidadesdocumentosivas documentoiva) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// This DataNucleus option locks every object the transaction reads, so parallel writers of
		// the same rows are serialized; it is set before begin.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(documentoiva);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * The lookup and the delete commit together or not at all.
	 */
	public void removeEntidadesdocumentosivas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesdocumentosivas entidadesdocumentosivas = pm.getObjectById(Entidadesdocumentosivas.class, key);
			pm.deletePersistent(entidadesdocumentosivas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Reuses load's key lookup without detaching; a successful lookup yields true.
	 */
	public boolean existsEntidadesdocumentosivas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentosivas entidadesdocumentosivas = pm.getObjectById(Entidadesdocumentosivas.class, key);

			tx.commit();

			return entidadesdocumentosivas != null;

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
	 * Counts rows whose documento has a tipoentidade with the given codigo; for example, no such
	 * rows give 0.
	 */
	public int getNumberOfEntidadesdocumentosivas(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentosivas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// The aggregate result makes execute return one Long rather than rows.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

			query.closeAll();

			tx.commit();

			// The long total is cast to int, so values past Integer.MAX_VALUE do not keep their
			// value.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Returns the detached rows for one tipoentidade codigo, with the query ordering them by key
	 * ascending; an empty result when none match.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentosivas> getEntidadesdocumentosivasCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentosivas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesdocumentosivas> entidadesdocumentosivas = (Collection<Entidadesdocumentosivas>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidadesdocumentosivas = pm.detachCopyAll(entidadesdocumentosivas);

			query.closeAll();

			tx.commit();

			return entidadesdocumentosivas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Executes the prepared query with its argument map and hands back the matching rows made
	 * transient.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentosivas> getEntidadesdocumentosivasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// The query is prepared against this persistence manager so that it runs within the
			// open transaction.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesdocumentosivas> entidadesdocumentosivas = (Collection<Entidadesdocumentosivas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesdocumentosivas, true);

			tx.commit();

			return entidadesdocumentosivas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
