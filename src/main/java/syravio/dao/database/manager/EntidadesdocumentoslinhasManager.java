/*
 * Serves Entidadesdocumentoslinhas rows: keyed load with a chosen fetch depth, existence check,
 * store, delete, a count and listings. Every method is its own unit of work, so none depends on an
 * earlier call. The one-argument load delegates to the depth-taking load, which sets how far along
 * relationships the detached copy reaches. Missing keys give null from load and false from exists,
 * and an exception from remove. Filtering by type goes through documento.tipoentidade.codigo, and
 * the QueryDefinition overload delegates query building to that definition.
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
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

/**
 * Each method opens its own persistence manager and transaction and closes both in finally.
 * Results leave as detached or transient copies.
 */
public class EntidadesdocumentoslinhasManager {

	/**
	 * Returns a detached copy whose reach along relationships is bounded by fetchDepth, or null
	 * when the key is unknown.
	 */
	public Entidadesdocumentoslinhas loadEntidadesdocumentoslinhas(String key, int fetchDepth) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// This must run before getObjectById and detachCopy so that the plan they use already
			// has the depth; relations past that depth are left out of the copy.
			pm.getFetchPlan().setMaxFetchDepth(fetchDepth);

			Entidadesdocumentoslinhas entidadesdocumentoslinhas = pm.getObjectById(Entidadesdocumentoslinhas.class, key);
			entidadesdocumentoslinhas = pm.detachCopy(entidadesdocumentoslinhas);

			tx.commit();

			return entidadesdocumentoslinhas;

		} catch (JDOObjectNotFoundException e) {
			// Not-found still leaves the transaction active; the finally block rolls it back.
			return null;

		} finally {
			// This is true only when commit was skipped, so a successful load is never rolled
			// back.
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Convenience overload that fixes the depth at 2.
	 */
	public Entidadesdocumentoslinhas loadEntidadesdocumentoslinhas(String key) {
		return loadEntidadesdocumentoslinhas(key, 2);
	}

	/**
	 * Writes the given line object in one transaction; errors surface to the caller after the
	 * rollback.
	 */
	public void storeEntidadesdocumentoslinhas(Entidadesdocumentoslinhas documentolinha) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		// Locks objects read during this transaction through a DataNucleus option, set before
		// begin so it applies throughout.
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			pm.makePersistent(documentolinha);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Deletion happens only if the lookup and deletePersistent both succeed and commit.
	 */
	public void removeEntidadesdocumentoslinhas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();
		tx.setOption("transaction.serializeReadObjects", true);

		try {
			tx.begin();

			// An unknown key throws JDOObjectNotFoundException to the caller after rollback.
			Entidadesdocumentoslinhas entidadesdocumentoslinhas = pm.getObjectById(Entidadesdocumentoslinhas.class, key);
			pm.deletePersistent(entidadesdocumentoslinhas);

			tx.commit();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Unlike load, this sets no fetch depth and detaches nothing; the lookup alone decides the
	 * answer.
	 */
	public boolean existsEntidadesdocumentoslinhas(String key) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Entidadesdocumentoslinhas entidadesdocumentoslinhas = pm.getObjectById(Entidadesdocumentoslinhas.class, key);

			tx.commit();

			return entidadesdocumentoslinhas != null;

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
	 * Counts rows whose documento is of the tipoentidade with the given codigo; for example, two
	 * matching lines return 2.
	 */
	public int getNumberOfEntidadesdocumentoslinhas(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentoslinhas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			// Asking for count(this) turns the execute result into a single Long.
			query.setResult("count(this)");

			Long nobjects = (Long) query.execute(tipoentidade);

			query.closeAll();

			tx.commit();

			// Narrowing to int keeps the value only while the count fits in an int.
			return (int) nobjects.longValue();

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Detached rows for the given tipoentidade codigo, with the query ordering them by key
	 * ascending; empty when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentoslinhas> getEntidadesdocumentoslinhasCollection(String tipoentidade) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			Query query = pm.newQuery(Entidadesdocumentoslinhas.class, "documento.tipoentidade.codigo==tipoentidadeParam");
			query.declareParameters("String tipoentidadeParam");
			query.setOrdering("key ascending");
			Collection<Entidadesdocumentoslinhas> entidadesdocumentoslinhas = (Collection<Entidadesdocumentoslinhas>) query.execute(tipoentidade);
			// Detached before closeAll releases the query results.
			entidadesdocumentoslinhas = pm.detachCopyAll(entidadesdocumentoslinhas);

			query.closeAll();

			tx.commit();

			return entidadesdocumentoslinhas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

	/**
	 * Runs the query the definition prepares, using its named arguments, and returns transient
	 * rows.
	 */
	@SuppressWarnings("unchecked")
	public Collection<Entidadesdocumentoslinhas> getEntidadesdocumentoslinhasCollection(QueryDefinition queryDefinition) {
		PersistenceManager pm = DatabaseManager.getPersistenceManager();
		JDOTransaction tx = (JDOTransaction) pm.currentTransaction();

		try {
			tx.begin();

			// Bound to this persistence manager so that the execution happens inside the
			// transaction begun above.
			PreparedQuery pquery = queryDefinition.prepareQuery(pm, true);
			Collection<Entidadesdocumentoslinhas> entidadesdocumentoslinhas = (Collection<Entidadesdocumentoslinhas>) pquery.getJDOQuery().executeWithMap(pquery.getArgumentsMap());
			// Made transient with the fetch plan applied, so the rows stay readable after close.
			pm.makeTransientAll(entidadesdocumentoslinhas, true);

			tx.commit();

			return entidadesdocumentoslinhas;

		} finally {
			if (tx.isActive()) {
				tx.rollback();
			}
			DatabaseManager.closePersistenceManager(pm);
		}
	}

}
